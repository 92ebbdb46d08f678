/*
 * Drives the third-party login web page. Every navigation is intercepted, and ordinary pages load
 * behind a loading overlay. URLs on the callback host are parsed rather than shown, either
 * returning a bind result or saving a logged-in user record whose save listener closes the screen.
 */
package com.sohu.sohuvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.common.log.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @description 第三方登录WebViewClient对象，用于相关事件的响应;
 * 
 */
final class ThirdLoginWebViewClient extends WebViewClient {

	final ThirdLoginActivity activity;
	
	ThirdLoginWebViewClient(ThirdLoginActivity tlActivity) {
		activity = tlActivity;
	}
	
	/**
	 * @description 在WebView加载新的url前的拦截处理，如果是第三方登录之后，成功返回之后的链接地址，则先自行处理，不进行真正的页面加载；
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		LogHelper.debugTagged("thirdlogin", "loading:" + url);
		
		if(url != null && !"".equals(url.trim())) {
			if(isCallbackUrl(url)) {
				parseCallbackUrl(url);
			} else {
				activity.loadingLayout.setVisibility(View.VISIBLE);
				view.loadUrl(url);
			}
		}
		
		// Returning true for every URL means the WebView never navigates on its own. Only the
		// explicit loadUrl above loads a page, and a null or blank URL is dropped.
		return true;
	}

	private static boolean isCallbackUrl(String url) {
		String host = Uri.parse(url).getHost();
		if(host == null) {
			return false;
		}
		// Lowercasing with a fixed locale lets mixed-case hosts match. Because of the leading dot,
		// a.thirdlogin.video.example is accepted but xthirdlogin.video.example is not.
		host = host.toLowerCase(Locale.US);
		return "thirdlogin.video.example".equals(host) || host.endsWith(".thirdlogin.video.example");
	}

	/**
	 * @description 第三方登录，返回，解析并获取返回URL中的参数值，进行自动登录或绑定；
	 */
	private void parseCallbackUrl(String url) {
		// With no '?', indexOf gives -1, so the whole URL is parsed as the query.
		url = url.substring(url.indexOf("?") + 1);
		String[] params = url.split("&");
		Map<String, String> urlParams = new HashMap<String, String>();
		for(int i = 0; i < params.length; i ++) {
			// Pairs without a value are skipped, and a later duplicate key overwrites an earlier
			// one. For a=b=c only b is kept, and values stay encoded except the nick name.
			if(params[i].split("=").length > 1) {
				urlParams.put(params[i].split("=")[0], params[i].split("=")[1]);
			}
		}
		
		String operator = urlParams.get("operator");
		boolean bOperator = (operator != null && !"".equals(operator.trim()));
		if(bOperator) {
			//第三方绑定
			if("bind".equals(operator)) {
				Intent intent = new Intent();
				intent.putExtra("provider", activity.provider);
				// Any status other than "1", including none, reports bind as false under result
				// code 3.
				if("1".equals(urlParams.get("status"))) {
					intent.putExtra("bind", true);
				} else {
					intent.putExtra("bind", false);
				}
				activity.setResult(3, intent);
				activity.finish();
			} 
			//第三方登录，获取用户信息，添加到SohuUser数据库表中
			else if("login".equals(operator)) {
				SohuUser sohuUser = new SohuUser();
				sohuUser.setSmallPhoto(activity.icon_url);
				sohuUser.setState("0");
				sohuUser.setAppName(activity.appName);
				sohuUser.setProvider(activity.provider);
				sohuUser.setId(urlParams.get("userId"));
				String nickName = urlParams.get("nickName");
				try {
					if(nickName != null) {
						sohuUser.setNickName(URLDecoder.decode(nickName, "UTF-8"));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sohuUser.setPassport(urlParams.get("passport"));
				
				SohuUserAccess.addOrUpdate(sohuUser, new UserAccessListener(this));
			}
		}
	}
	
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.loadingLayout.setVisibility(View.GONE);
		
		boolean bFailingUrl = failingUrl != null && !"".equals(failingUrl.trim());
		if(!bFailingUrl) {
			Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			//回调地址加载失败时，不关闭界面，解析其中的参数
			if(isCallbackUrl(failingUrl)) {
				parseCallbackUrl(failingUrl);
			} else {
				// Only timeouts are retried: counts 1 to 4 each reload the page. The fifth
				// timeout, like any other error, resets the count and closes the screen.
				if(errorCode == WebViewClient.ERROR_TIMEOUT) {
					activity.retryTimes ++;
					if(activity.retryTimes < 5) {
						view.loadUrl(failingUrl);
						return;
					}
				} 
				//加载失败，结束界面
				activity.retryTimes = 0;
				Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		}
	}
	
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	public void onPageFinished(WebView view, String url) {
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
