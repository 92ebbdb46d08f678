/*
 * Collects feedback text plus an optional contact that must look like a mobile number or an email
 * address. It sends them through a URL built by URLFactory, then clears the fields and closes the
 * screen. Before sending, the content is cut so that content plus a resource postfix fits
 * MAX_CONTENT_SIZE. onCreate reads the postfix, which commitFeedback appends. The log button only
 * reports a missing network.
 */
package com.sohu.sohuvideo;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.constants.DeviceConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.net_medium.HttpRequestFactory;
import com.sohu.app.widgetHelper.ToastTools;
import com.sohu.common.log.LogHelper;
import com.sohu.tvpay1602.R;

import java.util.regex.Pattern;

public class FeedbackActivity extends SohuActivityRoot implements
        View.OnClickListener {

    /**
     * Caps what each field accepts and the length of the sent content, postfix included.
     */
    private static final int MAX_CONTENT_SIZE = 300;

    private EditText mContentEditText;
    private EditText mAddressEditText;
    private Button mCommitButton;
    private Button mLogPostButton;
    private String postFix;
    private int postFixLength;

    private void commitFeedback(String mobile, String content, String email) {
        int netState = NetTools.checkNetState(this);
        // Network state 0 means no connection, so a toast is shown and nothing is sent.
        if (netState == 0) {
            ToastTools.getToast(this, getString(R.string.netError)).show();
        } else {
            String userID = "", version = "", systemVersion = "";
            DeviceConstants deviceConstants = DeviceConstants
                    .getInstance(getApplicationContext());
            if (deviceConstants != null) {
                // Without device constants every field stays empty. A null UID becomes empty, but
                // the version fields are copied as they are.
                userID = (deviceConstants.mUID == null ? "" : deviceConstants.mUID);
                version = deviceConstants.mVersion;
                systemVersion = deviceConstants.mSystemVersion;
            }
            // The content is cut so the postfix still fits. For example, with a 10-character
            // postfix, content over 290 characters is cut to 290, so the sent text is at most 300.
            content = (content.length() > MAX_CONTENT_SIZE - postFixLength ? content
                    .substring(0, MAX_CONTENT_SIZE - postFixLength) : content)
                    + postFix;
            String feedbackUrl = URLFactory.getFeedBackUrl(userID, version,
                    systemVersion, mobile, content, email);
            LogHelper.info("feedbackUrl = " + feedbackUrl);
            // The success toast, clearing and finish follow this call directly, without checking
            // the request's result.
            HttpRequestFactory.getString(feedbackUrl,
                    new FeedbackRequestListener(
                            FeedbackActivity.this));

            // 清空编辑框
            mAddressEditText.setText("");
            mContentEditText.setText("");
            ToastTools.getToast(this, getString(R.string.feedback_commit_success)).show();
            // 隐藏软键盘
            hideSoftInputFromWindow();
            // 结束这个页面
            finish();
        }
    }

    private void findViews() {
        mAddressEditText = (EditText) findViewById(R.id.feedback_address_editText);
        // The length filter blocks input past MAX_CONTENT_SIZE characters as it is typed.
        mAddressEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                MAX_CONTENT_SIZE) });
        mAddressEditText.addTextChangedListener(new FeedbackAddressWatcher(
                this));

        mContentEditText = (EditText) findViewById(R.id.feedback_content_editText);
        mContentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                MAX_CONTENT_SIZE) });
        mContentEditText.addTextChangedListener(new FeedbackContentWatcher(
                this));

        mCommitButton = (Button) findViewById(R.id.feedback_commit_button);
        mCommitButton.setOnClickListener(this);

        mLogPostButton = (Button) findViewById(R.id.log_post_button);
        mLogPostButton.setOnClickListener(this);
    }
    
    private void postLog() {
        int netState = NetTools.checkNetState(this);
        if (netState == 0) {
            ToastTools.getToast(this, getString(R.string.netError)).show();
            return;
        }
        
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_commit_button) {
            String addressStr = mAddressEditText.getText().toString().trim();
            String contentStr = mContentEditText.getText().toString().trim();

            boolean addressFlag = addressStr != null
                    && !"".equals(addressStr.trim());
            boolean contentFlag = contentStr != null
                    && !"".equals(contentStr.trim());

            // An empty contact is allowed: the content is sent with an empty mobile and an empty
            // email.
            if (!addressFlag) {
                if (!contentFlag) {
                    ToastTools.getToast(this,
                            getString(R.string.feedback_commit_content)).show();
                } else {
                    commitFeedback("", contentStr, "");
                }

            } else if (Pattern.compile(
                    "^((13[0-9])|(15[^4,//D])|(18[025-9]))\\d{8}$").matcher(
                    addressStr).matches()) {
                if (!contentFlag) {
                    ToastTools.getToast(this,
                            getString(R.string.feedback_commit_content)).show();

                } else {
                    // A contact matching the mobile pattern (11 characters starting with 13, 15 or
                    // 18) goes in the mobile slot with an empty email. Because this check comes
                    // first, a string matching both patterns counts as a mobile number.
                    commitFeedback(addressStr, contentStr, "");
                }

            } else if (android.os.Build.VERSION.SDK_INT >= 8 ? Patterns.EMAIL_ADDRESS
                    .matcher(addressStr).matches()
                    : Pattern
                            .compile(
                                    "^([a-z0-9A-Z-_]+[-|_|\\.]?)+[a-z0-9A-Z_-]"
                                            + "@([a-z0-9A-Z_+]+(-[a-z0-9A-Z_+]+)?\\.)+[a-zA-Z]{2,}$")
                            .matcher(addressStr).matches()) {
                if (!contentFlag) {
                    ToastTools.getToast(this,
                            getString(R.string.feedback_commit_content)).show();
                } else {
                    // On SDK 8 and above the platform email pattern decides; older versions use
                    // the local expression. A match goes in the email slot.
                    commitFeedback("", contentStr, addressStr);
                }

            } else {
                // A non-empty contact matching neither pattern is rejected with a toast, and
                // nothing is sent.
                ToastTools.getToast(this,
                        getString(R.string.feedback_commit_check_wrong_content)).show();
            }
        } else if (v.getId() == R.id.log_post_button
                && NetTools.checkNetState(this) == 0) {
            // Apart from this no-network toast, the log button does nothing.
            ToastTools.getToast(this, getString(R.string.netError)).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不过滤触摸事件
        needFilterTouch = false;
        setContentView(R.layout.feedback_activity);

        if (!getResources().getBoolean(R.bool.support_auto_orientation)) {
            if (getResources().getInteger(R.integer.origentation) == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        findViews();
        // Read here so postFix and its length are set before any commit click can reach
        // commitFeedback.
        postFix = getString(R.string.feedback_postfix);
        postFixLength = postFix.length();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
