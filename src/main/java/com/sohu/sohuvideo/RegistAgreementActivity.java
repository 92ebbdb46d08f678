/*
 * Shows a user agreement page in a WebView with a title bar and close button. Callers use launch,
 * which passes the URL and title as extras. onCreate falls back to a built-in URL and title string
 * when either extra is missing or empty. Between onStart and onStop the activity observes network
 * changes and shows a toast when the reported state is "None".
 */
package com.sohu.sohuvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.app.appHelper.netHelper.NetworkInfoObservable;
import com.sohu.tvpay1602.R;

import java.util.Observable;
import java.util.Observer;

/**
 * 注册页面-用户注册协议
 */
public class RegistAgreementActivity extends SohuActivityRoot implements Observer {

    private TextView tvTitle;
    private WebView webView;
    private Button closeBtn;
    /**
     * Page loaded when the caller supplies no URL.
     */
    private static final String REGISTAGREEMENT_URL = "http://tv.video.example/upload/clientapp/agreement.htm";
    private String url;
    private String title;

    private static final String KEY_URL = "url_load";
    private static final String KEY_NAME = "name_title";

    private void findView() {
        // Loads immediately, so url and title must be set before findView runs.
        webView = (WebView) findViewById(R.id.regist_agreement_webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);		//设置滚动条样式
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        closeBtn = (Button) findViewById(R.id.view_exit_button);
        closeBtn.setOnClickListener(new RegistAgreementCloseListener(this));
        tvTitle = (TextView) findViewById(R.id.title_bar_textview);
        tvTitle.setText(title);
    }

    /**
     * Starts the page with url and title under the keys that onCreate reads back.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, RegistAgreementActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_NAME, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_agreement_activity);
        if (!this.getResources().getBoolean(R.bool.support_auto_orientation)) {
            if (this.getResources().getInteger(R.integer.origentation) == 0) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        Intent intent = getIntent();
        this.url = intent.getStringExtra(KEY_URL);
        this.title = intent.getStringExtra(KEY_NAME);
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // defaults.
        if (TextUtils.isEmpty(this.url)) {
            this.url = REGISTAGREEMENT_URL;
        }
        if (TextUtils.isEmpty(this.title)) {
            this.title = getString(R.string.user_regist_agreement);
        }
        findView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and removal in onStop keep the receiver registration paired with the
        // visible lifetime.
        addNetworkInfoObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        removeNetworkInfoObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof NetworkInfoObservable) {
            // The data is cast to String, and only the value "None" triggers the no-network toast.
            if (data != null && ((String) data).equals("None")) {
                Toast.makeText(this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
