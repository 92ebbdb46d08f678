/*
 * onCreate reads the provider details from the intent into package-visible fields that
 * ThirdLoginWebViewClient uses, then sets up the WebView and loads the given page. After that the
 * client drives the flow, using loadingLayout and retryTimes on this activity.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.sohu.tvpay1602.R;

/**
 * Third-party login and binding: shows the provider's page (extra "url") in a WebView, and
 * ThirdLoginWebViewClient catches the callback address, which logs the user in (result 4) or
 * reports the binding (result 3). Extras: provider, appName, icon_url, action, url.
 */
public class ThirdLoginActivity extends SohuActivityRoot {

	View loadingLayout;
	String provider;
	String appName;
	String icon_url;
	/** Timeouts so far on the current page; ThirdLoginWebViewClient gives up after 5. */
	int retryTimes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The provider's page takes typed input.
		needFilterTouch = false;
		setContentView(R.layout.third_login_activity);
		Intent intent = getIntent();
		// A missing extra leaves its field null.
		provider = intent.getStringExtra("provider");
		appName = intent.getStringExtra("appName");
		icon_url = intent.getStringExtra("icon_url");
		loadingLayout = findViewById(R.id.third_login_loading);
		WebView webView = (WebView) findViewById(R.id.third_login_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl, so the events of the very first page already reach it.
		webView.setWebViewClient(new ThirdLoginWebViewClient(this));
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
