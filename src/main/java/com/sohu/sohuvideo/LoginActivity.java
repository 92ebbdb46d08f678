/*
 * Runs the login screen: the user enters a passport and password, or picks a third-party account
 * from a grid, and the activity sends an encoded login request through DataProvider. The answer
 * goes to listener objects built with this activity. The package-private fields and methods, such
 * as mUser, setUserStatus, updateUserInfo, dismissLoading and safeShowDialog, are within those
 * listeners' reach. Account and expiry dialogs are built on demand in onCreateDialog from ids.
 * Registration and other screens report back through onActivityResult, which either logs in with
 * the returned credentials or finishes this screen with RESULT_OK.
 */
package com.sohu.sohuvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.appHelper.manufacturerHelper.FeeHelper;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;
import com.sohu.common.util.PasswordEncoder;
import com.sohu.sohuvideo.listener.ThirdAppDataListener;
import com.sohu.sohuvideo.adapter.ThirdAppsLoginAdapter;
import com.sohu.sohuvideo.widget.ThirdAppGridView;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends SohuActivityRoot {

	/**
	 * Intent extra key. Only whether the extra is present matters here; its text is never put into
	 * the hint view.
	 */
	public final static String LOGIN_HINT="login_hint";
	
	/**
	 * Request codes matched in onActivityResult. A LOGIN_CODE result of 4 finishes this screen. A
	 * REGIST_CODE result either logs in with the returned credentials or, with no data and code 2,
	 * finishes the screen.
	 */
	public static final int LOGIN_CODE = 3;
	
	public static final int REGIST_CODE = 2;
	
	public static final int THIRD_LOGIN_RESULT_OK = 2;
	
	EditText mEtUserName;
	EditText mEtPassWord;
	private Button mBtnRegist;
	private TextView mTextView;
	
	private TextView mLoginHintTextView;
	
	public static final String SOHU_PROVIDER = "sohu";
	/**
	 * Package-private state is shared with the listener classes that receive this activity. mUser
	 * must be set before setUserStatus or updateUserInfo is called, because both use it directly.
	 */
	SohuUser mUser;
	String mExpireTime;
	String mPassport;
	String mVipStatus;
	HashMap<String, String> mFormMap = new HashMap<String, String>();
	/**
	 * Ids passed to showDialog and resolved in onCreateDialog. They must stay distinct, because
	 * the legacy dialog API creates and caches one dialog per id.
	 */
	private static final int WRONG_NAME_OR_PASSWORD_MESSAGE_DIALOG = 1;
	private static final int USER_NOT_ACTIVITED_MESSAGE_DIALOG = 2;
	private static final int WRONG_PARAMS_MESSAGE_DIALOG = 3;
	private static final int LOGIN_FAILED_MESSAGE_DIALOG = 4;
	private static final int OPEN_SUCCESS_FOR_LENOVO = 5;
	private static final int OPEN_FAILED_FOR_LENOVO = 7;
	private static final int OPEN_YI_CREATE_SUCCESS_FOR_LENOVO = 6;
	boolean mIsFeeUser;
	boolean mRemind;
	private LinearLayout mTipsLinearLayout;
	private String mPartnerNo;
	View mLoadingLayout;
	private LayoutInflater inflater;
	
	String mInputPassport;
	
	public static final String REGIST_PASSPORT="passport";
	public static final String REGIST_PASSWORD="password";

	private ThirdAppsLoginAdapter thirdAppLoginAdapter;
	private ThirdAppGridView thirdAppLoginView;
	
	/**
	 * Field initializers run when the activity is constructed, so these listeners exist before
	 * onCreate wires them to views.
	 */
	private OnClickListener mOnClickListener = new LoginClickListener(this);

	DataListener mLenovoListener = new LoginVipStatusListener(this);

	private void findViews() {
		mEtUserName = (EditText) findViewById(R.login_activity.edittext_user_name);
		mEtPassWord = (EditText) findViewById(R.login_activity.edittext_password);
		mBtnRegist = (Button) findViewById(R.login_activity.button_regist);
		mBtnRegist.setOnClickListener(mOnClickListener);
		mTextView = (TextView) findViewById(R.id.tips_content);
		mLoginHintTextView=(TextView) findViewById(R.id.login_hint_textview);
		// Only the extra's presence is checked. The hint view becomes visible but keeps whatever
		// text the layout gives it.
		Intent intent = getIntent();
		if(intent!=null){
			String text=intent.getStringExtra(LOGIN_HINT);
			if(text!=null){
				mLoginHintTextView.setVisibility(View.VISIBLE);
			}
		}

		mTipsLinearLayout = (LinearLayout) findViewById(R.id.tips);

		// The partner number decides fee mode. If FeeHelper lists it, mIsFeeUser is true and the
		// tips block shows; otherwise the flag is false and the block is gone.
		mPartnerNo = AppConstants.getInstance().mPartnerNo;
		if (FeeHelper.isContainsPartnerNo(mPartnerNo)) {
			mIsFeeUser = true;
			mTipsLinearLayout.setVisibility(View.VISIBLE);
		} else {
			mIsFeeUser = false;
			mTipsLinearLayout.setVisibility(View.GONE);
		}
		findViewById(R.login_activity.textview_forget_password).setOnClickListener(mOnClickListener);
		findViewById(R.login_activity.button_login).setOnClickListener(mOnClickListener);
		findViewById(R.login_activity.button_regist).setOnClickListener(mOnClickListener);
		
		thirdAppLoginView = (ThirdAppGridView) findViewById(R.id.third_apps_login_view);
		// The grid starts with an empty list. Its entries are requested in loadThirdAppInfo, which
		// runs from onResume.
		ArrayList<ThirdAppAccountInfo> list =  new ArrayList<ThirdAppAccountInfo>();
		thirdAppLoginAdapter = new ThirdAppsLoginAdapter(this,list);
		thirdAppLoginView.setAdapter(thirdAppLoginAdapter);
		thirdAppLoginView.setOnItemClickListener(thirdAppLoginAdapter);
	}
	
	/**
	 * Starts a login: the loading overlay goes up first. The request URL is built from a user
	 * holding the passport, the encoded password and the device UID. The answer is delivered to
	 * mDataListener.
	 */
	final void userlogin(String passport, String password) {
		showLoading();
		SohuUser user = new SohuUser();
		user.setPassport(passport);
		// The password must be non-null, since toString is called on it before encoding.
		user.setPassword(PasswordEncoder.encode(password.toString()));
		
		String url = URLFactory.getLoginUrl(user, DeviceConstants.getInstance(getApplicationContext()).mUID);

		DataProvider.getInstance().getData(url, mDataListener, 3, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needFilterTouch = false;
		// Orientation is locked unless the resource allows auto-rotation. An orientation integer
		// of 0 gives landscape; any other value gives portrait.
		if (!getResources().getBoolean(R.bool.support_auto_orientation)) {
			if (getResources().getInteger(R.integer.origentation) == 0) {//landscape
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		// The inflater must be ready before showLoading is first called. setContentView must come
		// before findViews so the lookups find the layout's views.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		setContentView(R.layout.login_activity);
		findViews();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// An unknown id falls through to default, and null is returned.
		Dialog dialog = null;
		switch(id) {
			case WRONG_NAME_OR_PASSWORD_MESSAGE_DIALOG:
				dialog = DialogTools.getMessageDialog(this, getString(R.string.login_failed), 
						getString(R.string.wrong_name_or_password),
						getString(R.string.ok), null, null, mDialogOnClickListener);
				break;
			case USER_NOT_ACTIVITED_MESSAGE_DIALOG:
				dialog = DialogTools.getMessageDialog(this, getString(R.string.login_failed), 
						getString(R.string.user_not_activated),
						getString(R.string.ok), null, null, mDialogOnClickListener);
				break;
			case WRONG_PARAMS_MESSAGE_DIALOG:
				dialog = DialogTools.getMessageDialog(this, getString(R.string.login_failed), 
						getString(R.string.wrong_params),
						getString(R.string.ok), null, null, mDialogOnClickListener);
				break;
			case LOGIN_FAILED_MESSAGE_DIALOG:
				dialog = DialogTools.getMessageDialog(this, getString(R.string.login_failed), 
						getString(R.string.login_failed_network),
						getString(R.string.ok), null, null, mDialogOnClickListener);
				break;
			// These three dialogs come from helper methods that read fields such as mPassport and
			// mExpireTime when the dialog is created.
			case OPEN_SUCCESS_FOR_LENOVO: 
				dialog = getOpenSuccessDialog();
				break;
			case OPEN_YI_CREATE_SUCCESS_FOR_LENOVO:
				dialog = getExpireDialog();
				break;
			case OPEN_FAILED_FOR_LENOVO:
				dialog = getOpenFaileDialog();
				break;
			default:
				break;
		}
		return dialog;
	}

	private DialogOnClickListener mDialogOnClickListener = new LoginDialogDismissListener(this);

	/**
	 * The fee status is always replaced. The expiry date changes only for a non-empty string: null
	 * or an empty string leaves the previous date on mUser.
	 */
	void setUserStatus(String status, String expire) {
		mUser.setfeeStatus(status);
		if (null != expire && expire.length() > 0) {
			mUser.setVip_expire_date(FeeHelper.getExpireTime(expire));
		}
	}

	private DataListener mDataListener = new LoginResultListener(this);

	@Override
	public void safeShowDialog(int dialog){
		if(!isFinishing()){
			showDialog(dialog);
		}
	}
	
	/**
	 * Counts as online when Wi-Fi is enabled, even if it is not connected. Otherwise the SIM must
	 * be ready and an active network must be available. For example, Wi-Fi disabled with no SIM
	 * gives false, even if another network is active.
	 */
	public boolean checkNetState() {
		boolean flag = false;
        
        WifiManager wifimanager;        
        wifimanager = (WifiManager)getSystemService(Context.WIFI_SERVICE);        
        if (wifimanager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)        {
                flag = true;
        } else {
                TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);       
                    NetworkInfo info = connMgr.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        flag = true;
                    }
                }
        }
        return flag;
	}
	
	/**
	 * Runs on every resume. It hands the grid's adapter and its container layout to
	 * ThirdAppDataListener and requests the third-party app list.
	 */
	private void loadThirdAppInfo(){
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.thirdAccountLogin);
		ThirdAppDataListener thirdAppDataListener = new ThirdAppDataListener(thirdAppLoginAdapter, linearLayout);
		DataProvider.getInstance().getData(URLFactory.URL_THIRD_APP_LIST, thirdAppDataListener,0);
	}
	
	
	//提供三种选择：一、更换账号  二、续费  三、重新登录
	private Dialog getOpenFaileDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.account_info));
		// The two messages differ only in the stated service length. Any other partner number
		// leaves the dialog with a title and buttons but no message.
		if (AppConstants.getInstance().mPartnerNo.equals("347")) {
			builder.setMessage(Html.fromHtml("抱歉，您的手机已经为搜狐视频用户[<font color=\"#ff0000\">"
					+ FeeHelper.getUserName(mPassport) + "</font>]领取过六个月的手机包月服务。"));
		} else if (AppConstants.getInstance().mPartnerNo.equals("391")
				|| AppConstants.getInstance().mPartnerNo.equals("60")
				|| AppConstants.getInstance().mPartnerNo.equals("382")) {
			builder.setMessage(Html.fromHtml("抱歉，您的手机已经为搜狐视频用户[<font color=\"#ff0000\">"
					+ FeeHelper.getUserName(mPassport) + "</font>]领取过一个月的手机包月服务。"));
		}
		// 第一种选择
		builder.setPositiveButton(getResources().getString(R.string.change_account),
				new ClearInputListener(this));
		// 第二种选择
		builder.setNeutralButton(getResources().getString(R.string.xufei), new SaveUserListener(this));
		// 第三种选择
		builder.setNegativeButton(getResources().getString(R.string.login_agin),
				new CancelDialogListener(this));
		// 后退的监听
		builder.setOnKeyListener(new BackKeyListener(this));
		AlertDialog alertDialog = builder.create();
		// Outside touches and cancel are both off, so only the buttons and the key listener can
		// close this dialog.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		return alertDialog;
	}

	private Dialog getExpireDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Unlike the other two account dialogs, this one has no title.
		builder.setMessage("您的搜狐手机视频包月服务已到期，需要续费之后，才能继续观看搜狐VIP频道提供的包月影片。");
		builder.setNeutralButton(getResources().getString(R.string.no_remind), new LoginRemindDismissListener(this));

		builder.setNegativeButton(getResources().getString(R.string.xufei), new LoginVipOpenClickListener(this));
		builder.setOnKeyListener(new LoginRemindKeyListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		return alertDialog;
	}

	private Dialog getOpenSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.account_info));
		// Each branch states a different validity period and the expiry from mExpireTime. A
		// partner number outside these four gives no message.
		if (AppConstants.getInstance().mPartnerNo.equals("347")) {
			builder.setMessage("您的手机视频包月服务已经激活，（有效期六个月，" + FeeHelper.getExpireTime(mExpireTime) + "到期），期间可以免费观看搜狐VIP频道提供的包月影片。");
		} else if (AppConstants.getInstance().mPartnerNo.equals("391") 
				|| AppConstants.getInstance().mPartnerNo.equals("60")
				|| AppConstants.getInstance().mPartnerNo.equals("382")) {
			builder.setMessage("您的手机视频包月服务已经激活，（有效期一个月，" + FeeHelper.getExpireTime(mExpireTime) + "到期），期间可以免费观看搜狐VIP频道提供的包月影片。");
		} else if (AppConstants.getInstance().mPartnerNo.equals("27")){
			builder.setMessage("您的手机视频包月服务已经激活，（有效期三个月，" + FeeHelper.getExpireTime(mExpireTime) + "到期），期间可以免费观看搜狐VIP频道提供的包月影片。");
		} 
		builder.setPositiveButton(getString(R.string.ok), new LoginDialogOkListener(this));
		// 后退按钮的监听
		builder.setOnKeyListener(new LoginBackKeyListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		return alertDialog;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadThirdAppInfo();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key closes login. It broadcasts the search action with from set to search and
		// reports RESULT_CANCELED. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			finish();
			Intent i = new Intent("com.sohu.sohuvideo.action.search");
    		i.putExtra("from", "search");
    		sendBroadcast(i);
			setResult(Activity.RESULT_CANCELED);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		if(REGIST_CODE==requestCode){
			// After registration, the returned passport and password are used for an immediate
			// login. A missing password extra would reach userlogin as null.
			if(data!=null){
				String passport = data.getStringExtra(REGIST_PASSPORT);
				String password = data.getStringExtra(REGIST_PASSWORD);
				mInputPassport = passport;
				userlogin(passport, password);
			}else{
				// No data but a result code of 2 means the caller is told RESULT_OK and this
				// screen closes.
				if(resultCode==2){
					setResult(RESULT_OK);
					finish();
				}
			}
		}else if(LOGIN_CODE==requestCode){
			if(resultCode==4){
				setResult(RESULT_OK);
				finish();
			}
		}

	}

	void updateUserInfo() {
		// Saves mUser to the local user store. The outcome goes to LoginDbResultListener.
		SohuUserAccess.addOrUpdate(mUser, new LoginDbResultListener(this));
	}
	
	/**
	 * Ends the login that is under way: the overlay goes and the answer's user is dropped, so the
	 * form can be used again.
	 */
	static void cancelLogin(LoginActivity activity) {
		activity.dismissLoading();
		activity.mUser = null;
	}

	private void showLoading() {
		// The previous overlay is hidden and forgotten before a new one is added, so only the
		// newest overlay is tracked. Older ones stay in the view tree but are gone from view.
		if (null != mLoadingLayout) {
			mLoadingLayout.setVisibility(View.GONE);
			mLoadingLayout = null;
		}
		mLoadingLayout = inflater.inflate(R.layout.data_loading, null);
		// Added on top of the existing content and filling the parent, so it covers the whole
		// form.
		addContentView(mLoadingLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 17.0f));
		mLoadingLayout.setVisibility(View.VISIBLE);
	}

	void dismissLoading() {
		// Only hides the overlay and keeps the reference. The next showLoading hides it again and
		// replaces it.
		if (null != mLoadingLayout) {
			mLoadingLayout.setVisibility(View.GONE);
		}
	}

}
