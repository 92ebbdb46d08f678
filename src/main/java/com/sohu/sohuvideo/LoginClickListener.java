/*
 * Routes clicks on the login screen by view id. The forgot-password link opens a URL in a viewer
 * activity, and the register button starts RegistActivity for a result. The login button runs its
 * checks in order (network, then user name, then password); any failure shows a toast and stops.
 * Otherwise it builds the account in mInputPassport, hides the keyboard and calls
 * LoginActivity.userlogin.
 */
package com.sohu.sohuvideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sohu.app.constants.url.URLFactory;
import com.sohu.tvpay1602.R;

/**
 * 登录页点击事件处理
 * 
 */
final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.login_activity.textview_forget_password) { // 忘记密码点击事件
            Uri uri = Uri.parse(URLFactory.forget_pwd);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the viewer as a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (v.getId() == R.login_activity.button_login) { // 登录点击事件
            if (!activity.checkNetState()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT).show();
                return;
            }
            // getText is read again further down, so both fields must still be bound when the
            // login button is clicked.
            Editable pName = activity.mEtUserName.getText();
            if (pName == null || 0 == pName.length()) {
                String tipUserName = activity.getString(R.string.input_name_info);
                Toast.makeText(activity, tipUserName, Toast.LENGTH_SHORT).show();
                return;
            }
            Editable pwd = activity.mEtPassWord.getText();
            if (pwd == null || 0 == pwd.length()) {
                String tipPasswd = activity.getString(R.string.input_passwd_info);
                Toast.makeText(activity, tipPasswd, Toast.LENGTH_SHORT).show();
                return;
            }
            // 不含域名时补全@sohu.com
            activity.mInputPassport = activity.mEtUserName.getText().toString();
            if (!activity.mInputPassport.contains("@")) {
                activity.mInputPassport += "@sohu.com";
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden for both fields because either one may hold focus.
            imm.hideSoftInputFromWindow(activity.mEtPassWord.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(activity.mEtUserName.getWindowToken(), 0);
            // Spaces are removed only from the account passed on, so mInputPassport itself keeps
            // them; the password is passed exactly as typed.
            activity.userlogin(activity.mInputPassport.replaceAll(" ", ""), pwd.toString());
        } else if (v.getId() == R.login_activity.button_regist) { // 注册点击事件
            Intent intent = new Intent();
            intent.setClass(activity, RegistActivity.class);
            // Request code 2 tags the registration result when it comes back to the activity.
            activity.startActivityForResult(intent, 2);
        }
    }
}
