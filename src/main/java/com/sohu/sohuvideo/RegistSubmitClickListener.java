/*
 * Submits a registration: after a network check, it reads the passport, password, confirmation and
 * check code fields, lets the activity validate them, shows the loading layout and sends a request
 * built from these values and the device UID. The reply goes to the activity's
 * mRegistResultListener.
 */
package com.sohu.sohuvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sohu.app.DataProvider;
import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

final class RegistSubmitClickListener implements View.OnClickListener {
    
    final RegistActivity activity;
    /**
     * The fields are read on each click, so edits made after construction are picked up.
     */
    final EditText passportField;
    final EditText passwordField;
    final EditText confirmField;
    final EditText checkCodeField;
    
	RegistSubmitClickListener(RegistActivity activity, EditText passportField, EditText passwordField, EditText confirmField, EditText checkCodeField) {
        this.activity = activity;
        this.passportField = passportField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.checkCodeField = checkCodeField;
    }
    
	@Override
	public final void onClick(View view) {

        // A network state of 0 is treated as offline: a short toast is shown and nothing is sent.
        if(NetTools.checkNetState(activity.getApplicationContext()) == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the passport is trimmed; the password is stored and sent untrimmed, so leading or
        // trailing spaces stay in it.
        activity.mPassport = passportField.getText().toString().trim();
        activity.mPassword = passwordField.getText().toString();
        String rePassword = confirmField.getText().toString();
        String checkCode = checkCodeField.getText().toString();

        // checkSubmit alone decides whether to go on; when it returns false the click ends here
        // with no further change.
        if(!activity.checkSubmit(activity.mPassport, activity.mPassword, rePassword, checkCode)) { 
            return;
        }
        // The loading layout is shown before the request, and mRegistResultListener receives the
        // reply.
        activity.mDataLoadingLayout.setVisibility(View.VISIBLE);
        String registUrl = URLFactory.getRegistUrl(checkCode, DeviceConstants.getInstance(activity.getApplicationContext()).mUID, activity.mPassport, activity.mPassword);
        // the URL carries the password, so it is not logged
        LogHelper.infoTagged("regist", "registUrl built");
        // The request is handed to the shared DataProvider instance, and the click returns at
        // once.
        DataProvider.getInstance().getData(registUrl, activity.mRegistResultListener, 6, false);
	}
}
