/*
 * Registration form with a check-code image, agreement link and third-party login grid. onCreate
 * wires the views, then fires the check-code click handler once so an image is requested without a
 * tap. The submit listener receives the four input fields, and checkSubmit gates submission,
 * stopping at the first failed rule with one toast. onResume reloads the third-party app list on
 * every resume. Registration results arrive through mRegistResultListener.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.sohuvideo.listener.ThirdAppDataListener;
import com.sohu.sohuvideo.adapter.ThirdAppsLoginAdapter;
import com.sohu.sohuvideo.widget.ThirdAppGridView;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 注册页面
 */
public class RegistActivity extends SohuActivityRoot {
    /**
     * Upper and lower bounds for the account name's local part. MIN_LENGTH is also the minimum
     * password length.
     */
    private static final int MAX_LENGTH = 16;
    private static final int MIN_LENGTH = 6;

    LinearLayout mDataLoadingLayout;
    /**
     * Validated by checkUserName rather than the email argument of checkSubmit, so it must be set
     * before checkSubmit runs. Validation may append a domain to it.
     */
    String mPassport;
    String mPassword;


    private TextView textview_agree_protocol;

    Button mBtnRegist;
    private ImageView mIvCheckCode;
    private View.OnClickListener mCheckCodeImageViewOnClickListener = new CheckCodeClickListener(this);
    private ThirdAppGridView thirdAppLoginView;
    private ThirdAppsLoginAdapter thirdAppLoginAdapter;

    /**
     * 验证表单填写信息的结果
     *
     * @return 没有问题返回true
     */
    final boolean checkSubmit(String email, String password, String confirm_password, String checkcode) {
        // 验证用户名
        if (checkUserName()) {
            // 验证密码长度
            if (null == password || password.length() < MIN_LENGTH) {
                DialogTools.showToast(this, getString(R.string.password_length_limit));

            } else if (!password.equals(confirm_password)) {
                // 两次输入的密码不一致
                DialogTools.showToast(this, getString(R.string.inconsistent_password));

            } else if (null == checkcode || checkcode.length() == 0) {
                // 验证码不能为空
                DialogTools.showToast(this, getString(R.string.checkcode_null_forbid));

            } else {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断用户名是否合法
     *
     * @return 合法返回true，不合法返回false
     */
    private boolean checkUserName() {
        boolean ret = true;

        if (mPassport.contains("@")) {
            String[] emailSplit = mPassport.split("@", -1);
            String userName = emailSplit[0];
            if (userName.length() > MAX_LENGTH) {
                ret = false;
            } else if (userName.length() < MIN_LENGTH) {
                ret = false;
            }
        } else {
            // Without "@", the whole string must be 6 to 16 characters. A valid name gets the
            // default domain appended, and later calls then take the "@" branch, so the domain is
            // never added twice.
            if (mPassport.length() > MAX_LENGTH) {
                ret = false;
            } else if (mPassport.length() < MIN_LENGTH) {
                ret = false;
            }
            // 没有@，直接拼串就好
            if (ret) {
                mPassport += "@video.example";
            }
        }

        if (ret) {
            // 低版本系统没有Patterns.EMAIL_ADDRESS，改用正则匹配
            if (Build.VERSION.SDK_INT >= 8) {
                ret = Patterns.EMAIL_ADDRESS.matcher(mPassport).matches();
            } else {
                ret = Pattern.compile("^([a-z0-9A-Z-_]+[-|_|\\.]?)+[a-z0-9A-Z_-]@([a-z0-9A-Z_+]+(-[a-z0-9A-Z_+]+)?\\.)+[a-zA-Z]{2,}$")
                        .matcher(mPassport).matches();
            }
            if (!ret) {
                DialogTools.showToast(this, getString(R.string.wrong_user_name));
            }
        } else {
            DialogTools.showToast(this, getString(R.string.email_null_forbid));

        }

        return ret;

    }

    /**
     * 寻找页面中的各个组件
     */
    private void findViews() {
        mDataLoadingLayout = (LinearLayout) findViewById(R.id.sohu_activity_group_data_loading);
        // The loading overlay starts hidden and is given its own touch listener.
        mDataLoadingLayout.setVisibility(View.GONE);
        mDataLoadingLayout.setOnTouchListener(new TouchBlockListener(this));

        mIvCheckCode = (ImageView) findViewById(R.regist_activity.imageview_checkcode);
        mIvCheckCode.setOnClickListener(mCheckCodeImageViewOnClickListener);

        final EditText etMail = (EditText) findViewById(R.regist_activity.edittext_email);
        final EditText etPassword = (EditText) findViewById(R.regist_activity.edittext_password);
        final EditText etConfirmPassword = (EditText) findViewById(R.regist_activity.edittext_confirm_password);
        final EditText etCheckcode = (EditText) findViewById(R.regist_activity.edittext_checkcode);

        ((CheckBox)findViewById(R.regist_activity.checkbox_agree)).setOnCheckedChangeListener(new RegistCheckedListener(this));
        textview_agree_protocol = (TextView) findViewById(R.regist_activity.user_regist_protocol);
        textview_agree_protocol.setOnClickListener(new RegistAgreementClickListener(this));
        mBtnRegist = (Button) findViewById(R.regist_activity.button_regist);
        // The submit listener holds the four EditTexts and reads them itself when clicked.
        mBtnRegist.setOnClickListener(new RegistSubmitClickListener(this, etMail, etPassword, etConfirmPassword, etCheckcode));
        thirdAppLoginView = (ThirdAppGridView)this.findViewById(R.id.third_apps_login_view);
		ArrayList<ThirdAppAccountInfo> infos = new ArrayList<ThirdAppAccountInfo>();
        // The adapter starts with an empty list that loadThirdAppInfo's listener fills. It also
        // serves as the grid's item-click handler.
        thirdAppLoginAdapter = new ThirdAppsLoginAdapter(this, infos);
        thirdAppLoginView.setAdapter(thirdAppLoginAdapter);
        thirdAppLoginView.setOnItemClickListener(thirdAppLoginAdapter);
    }

    //加载第三方登录应用信息
    private void loadThirdAppInfo() {
        LinearLayout thirdAccountLogin = (LinearLayout) this.findViewById(R.id.thirdAccountLogin);
        // The listener receives the adapter and the container layout, so it can fill the grid and
        // act on the section when the response arrives.
        DataListener listener = new ThirdAppDataListener(thirdAppLoginAdapter, thirdAccountLogin);
        DataProvider.getInstance().getData(URLFactory.URL_THIRD_APP_LIST, listener,
                0);
    }

    /**
     * 获取验证码图片，并把图片地址存储到Tag中
     */
    final void setCheckCode() {

        // The check-code URL is built from the device UID and stored as the image's tag before the
        // asynchronous load.
        String urlString = URLFactory.getCheckCodeUrl(DeviceConstants.getInstance(getApplicationContext()).mUID);
        mIvCheckCode.setTag(urlString);
        DataProvider.getInstance().getImage(urlString, mIvCheckCode, 2, false);
    }
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 with result 4 is passed to this page's caller as result 2, and then this page
		// closes.
		if(3 == requestCode &&  resultCode == 4){
			setResult(2);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before any input. With the base filter on, only a few keys would be
        // dispatched, and typing into the form fields needs every key.
        needFilterTouch = false;

        setContentView(R.layout.regist_activity);
        if (!this.getResources().getBoolean(R.bool.support_auto_orientation)) {
            if (this.getResources().getInteger(R.integer.origentation) == 0) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        findViews();
        // Triggers the check-code click listener immediately, just as a user tap would.
        mIvCheckCode.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadThirdAppInfo();
    }

    /**
     * Passed to the registration request so the outcome comes back to this activity.
     */
    DataListener mRegistResultListener = new RegistDataListener(this);
}
