/*
 * Base activity that subclasses extend for shared screen plumbing: it hides the title bar on
 * create, builds cancelable progress dialogs, and shows or dismisses managed dialogs only where
 * that cannot throw. It also keeps one toast for every subclass. initData resolves a persistent
 * uid, trying the stored value, then the device id, then for one partner the MAC address, then a
 * random UUID. It then copies a partner login from the "setting" preferences into the user store
 * when the "config" preferences do not already show a login.
 */
package com.sohu.sohutvapp.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.play.PlayerUtil;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.tvpay1602.R;

import java.util.UUID;

public class BaseActivity extends Activity {
	/**
	 * Static, so all subclasses share one toast; showToast reuses it so a new message replaces the
	 * visible one instead of queueing behind it.
	 */
	protected static Toast mToast;
	/**
	 * Managed dialog id for the progress dialog; subclasses build that dialog for this id in
	 * onCreateDialog.
	 */
	protected static final int DLG_PGOGRESS = 9999;

	protected ProgressDialog getProgressDialog() {
		return getProgressDialog(getText(R.string.loading));
	}

	protected ProgressDialog getProgressDialog(CharSequence message) {
		return getProgressDialog(message, null);
	}

	/**
	 * Builds an indeterminate, cancelable dialog without showing it; a null listener means a
	 * back-press cancels it with no callback.
	 */
	protected ProgressDialog getProgressDialog(CharSequence message,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}

	protected Context getContext() {
		return this;
	}


	/**
	 * Needs the focused view's window token; with no focused view or no token nothing happens.
	 */
	public final void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focusView = getCurrentFocus();
			if (focusView != null) {
				IBinder token = focusView.getWindowToken();
				if (token != null) {					
					imm.hideSoftInputFromWindow(token, 0);
				}
			}
		}
	}

	protected void initData(Context context) {
		context = context.getApplicationContext();

		PlayerUtil.initSohuPlayer();
		
		String partnerNO = AppConstants.getInstance().mPartnerNo;
		
		String mUid = ConfigurationSharedPreferences.getUid(context);

		// A blank or whitespace-only stored uid counts as missing, so a new one is derived and
		// saved; later runs reuse the saved value.
		if (mUid == null || mUid.trim().length() == 0) {
			String deviceId = NetTools.getDeviceId(context);
			// Only for partner "382" with no device id, the MAC address is used instead, with
			// colons stripped, e.g. 00:11:22:33:44:55 becomes 001122334455.
			if ("382".equals(partnerNO)
					&& (deviceId == null || deviceId.trim().length() == 0)) {
				deviceId = NetTools.getLocalMacAddress(context);
				if (deviceId != null && deviceId.trim().length() > 0) {
					deviceId = deviceId.replaceAll(":", "");
				}
			}

			// 初始化uid
			if (deviceId != null && deviceId.trim().length() > 0) {
				mUid = deviceId;
			} else {
				String uuid = UUID.randomUUID().toString();
				mUid = uuid;
			}
			ConfigurationSharedPreferences.setUid(context, mUid);
		}
		
		SharedPreferences partnerPrefs = context.getSharedPreferences(
				"setting", MODE_PRIVATE);
		SharedPreferences userpreferences = context.getSharedPreferences(
				"config", MODE_PRIVATE);
		boolean uout = userpreferences.getBoolean("user_is_login", false);
		// Login is copied only when the "config" flag is false and the partner's "setting" flag is
		// true, so a login already marked in "config" is left alone.
		if (!uout && partnerPrefs.getBoolean("user_login", false)) {
			SohuUser user = getSohuUser(partnerPrefs);
			SohuUserAccess.addOrUpdate(user,
					new AlbumAccessCallback(this, context));

		}
	}
	
	/**
	 * Numeric preferences are turned into strings, so a missing int or long becomes "0" and a
	 * missing string becomes "".
	 */
	private SohuUser getSohuUser(SharedPreferences partnerPrefs){
		SohuUser user = new SohuUser();
		user.setState(partnerPrefs.getInt("user_status", 0) + "");
		user.setId(partnerPrefs.getLong("user_id", 0l) + "");
		user.setPassport(partnerPrefs.getString("user_passPort", ""));
		user.setNickName(partnerPrefs.getString("user_nickName", ""));
		user.setLevel(partnerPrefs.getInt("user_level", 0) + "");
		user.setScore(partnerPrefs.getInt("user_score", 0) + "");
		user.setSex(partnerPrefs.getString("user_sex", ""));
		user.setBirthday(partnerPrefs.getString("user_birthday", ""));
		user.setMobile(partnerPrefs.getString("user_mobile", ""));
		user.setMail(partnerPrefs.getString("user_mail", ""));
		user.setSmallPhoto(partnerPrefs.getString("user_smallPhoto", ""));	
		return user;
	}
	
	/**
	 * True when either the auto-login flag or the login flag is set.
	 */
	protected boolean isLogin(){
		boolean isAutoLogin = ConfigurationSharedPreferences.getIsAutoLogin(this);
		boolean isLogin = ConfigurationSharedPreferences.getIsLogin(this);
		return (isAutoLogin || isLogin);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must run before any content is added, so subclasses call setContentView only after
    	// super.onCreate, or requestWindowFeature throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);    	
	}

	protected void safeDismissDialog(int id) {
		// dismissDialog throws IllegalArgumentException for an id never shown through showDialog;
		// both catches swallow errors so callers may dismiss regardless of state.
		try {
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
		} catch (Exception e) {
		}
	}

	protected void safeShowDialog(int id) {
		// Skipped while the activity is finishing so no dialog is attached to a window that is
		// being removed.
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	protected void showToast(CharSequence text) {
		if (!isFinishing()) {
			if (mToast == null) {
				mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
			} else {
				// Cancelling before setText hides the current message at once, so rapid calls show
				// only the latest text.
				mToast.cancel();
				mToast.setText(text);
			}
			mToast.show();
		}
	}

	protected void showToast(int resId) {
		if (!isFinishing()) {
			if (mToast == null) {
				mToast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
			} else {
				mToast.cancel();
				mToast.setText(resId);
			}
			mToast.show();
		}
	}
}
