/*
 * Static helpers whose only shared state is two DecimalFormat instances. They cover score scaling
 * and number formatting, and builders for play, passport, product and payment parameters, two of
 * which are signed with MD5. They also provide small Android utilities for dialing, measuring a
 * view before layout, parsing key=value text into JSON and checking installed packages. The string
 * builders append values as given, with no URL encoding.
 */
package com.sohu.sohutvapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.sohutvapp.plugin.MD5;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AppUtils {

	/**
	 * Lifts values below 8 into the band just above 8 by adding a tenth of the value: 5.0 becomes
	 * 8.5 and 0 becomes 8.0. Values of 8 and above pass through unchanged.
	 */
	public static double scaleBelowEight(double service) {
		if (service < 8.0) {
			return 8.0 + service / 10;
		}
		return service;
	}
	
    /**
     * The pattern always gives one digit after the point and at least one before it; 3.14159
     * prints as "3.1".
     */
    private static final DecimalFormat oneDecimalFormat = new DecimalFormat("##0.0");

	public static String formatOneDecimal(double d){
		return oneDecimalFormat.format(d);
	}
	
	/**
	 * The result starts with "&", so it fits after an existing query. The date is today's in
	 * yyyyMMdd form, taken from the device clock and the default time zone.
	 */
	public static String buildPlayParams(String pid, long vid, String channel){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String d = format.format(new Date());
		StringBuilder sb = new StringBuilder();
		sb.append("&pid=").append(pid).append("&vid=").append(vid).append("&channel=").append(channel)
						.append("&d=").append(d);
		return sb.toString();
	}
	
	public static String buildPassportParams(String passport, String deviceId){
		StringBuilder sb = new StringBuilder();
		sb.append("passport=").append(passport).append("&id=").append(deviceId);
		return sb.toString();
	}
	
	/**
	 * The signature is the MD5 of passport, pid, vid, channel and key joined with no separators,
	 * in that order. The key enters only the hash, not the returned string.
	 */
	public static String buildSignedParams(String passport, String pid, long vid, String channel, String encryptKey){
		String sign = MD5.MD5Encode(passport + pid + vid + channel + encryptKey);
		StringBuilder sb = new StringBuilder();
		sb.append("passport=").append(passport).append("&pid=").append(pid).append("&vid=").append(vid).append("&channel=").append(channel)
						.append("&sign=").append(sign).append("&enable=0");
		return sb.toString();
	}
	
	public static String buildProductParams(String passport, String pid, long vid, String channelId,
					String otype, String productId){
		StringBuilder sb = new StringBuilder();
		sb.append("passport=").append(passport).append("&pid=").append(pid).append("&vid=").append(vid)
						.append("&productid=").append(productId).append("&otype=").append(otype)
						.append("&channelid=").append(channelId);
		return sb.toString();
	}
	/**
	 * signstr hashes productId, orderId, passport, price, the date, quantity, notifyUrl, version,
	 * channel and the secret in that fixed order. productName and payMethod are sent but not
	 * signed. The wire names differ from the Java names: quantity goes out as moneytype and
	 * version as notifytype.
	 */
	public static List<NameValuePair> buildPaymentParams(String payMethod, String productId, String orderId,
			String passport, String productName, String price, String quantity,
			String notifyUrl, String version, String channel, String paySecret){
		// Computed once, so the ymd parameter and the date inside the hash always match.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String ymd = format.format(new Date());
		String signstr = MD5.MD5Encode(productId + orderId + passport + price + ymd
						+ quantity + notifyUrl + version + channel + paySecret);
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("service", payMethod));
		paramsList.add(new BasicNameValuePair("psid", productId));
		paramsList.add(new BasicNameValuePair("orderid", orderId));
		paramsList.add(new BasicNameValuePair("username", passport));
		paramsList.add(new BasicNameValuePair("productname", productName));
		paramsList.add(new BasicNameValuePair("amount", price));
		paramsList.add(new BasicNameValuePair("ymd", ymd));
		paramsList.add(new BasicNameValuePair("moneytype", quantity));
		paramsList.add(new BasicNameValuePair("returl", notifyUrl));
		paramsList.add(new BasicNameValuePair("notifytype", version));
		paramsList.add(new BasicNameValuePair("paygate", channel));
		paramsList.add(new BasicNameValuePair("signstr", signstr));
		paramsList.add(new BasicNameValuePair("input_charset", "UTF-8"));
		
		return paramsList;
	}
	
	/**
	 * ACTION_CALL dials at once and needs the CALL_PHONE permission; without it, startActivity
	 * throws a SecurityException.
	 */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}
	
	/**
	 * Measures a view that may not have been laid out yet, so its measured size can be read before
	 * it is drawn.
	 */
	public static void measureView(View child) {  
        ViewGroup.LayoutParams p = child.getLayoutParams();  
        // A view without layout params gets match-parent width and wrap-content height, and keeps
        // them afterwards.
        if (p == null) {  
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  
                    ViewGroup.LayoutParams.WRAP_CONTENT);  
            child.setLayoutParams(p);  
        }   
        // With parent spec 0, whose mode is UNSPECIFIED, and no padding, both MATCH_PARENT and
        // WRAP_CONTENT become UNSPECIFIED with size 0. A fixed width becomes EXACTLY that width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width );  
        int tempHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is measured exactly; 0, MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) all let the view choose its own height.
        if (tempHeight > 0) {  
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(tempHeight,  
                    View.MeasureSpec.EXACTLY);  
        } else {  
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,  
                    View.MeasureSpec.UNSPECIFIED);  
        }  
        child.measure(childWidthSpec, childHeightSpec);  
    }
	
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");
	
	public static String formatTwoDecimals(double d){
		return twoDecimalFormat.format(d);
	}
	
	/**
	 * Splits on type, which is a regular expression, so delimiters such as "|" or "." must be
	 * escaped. Each part is then split at its first "=": "a=b=c" stores "b=c" under key a, and a
	 * repeated key keeps its last value. A part without "=" makes substring throw, which abandons
	 * the remaining parts but still returns the entries put so far.
	 */
	public static JSONObject stringToJson(String param, String type) {
		JSONObject obj = new JSONObject();
		try{
		String[] params = param.split(type);
		int len = params.length;
		for (int i = 0; i < len; i++) {
			String[] p = params[i].split("=");
			obj.put(p[0], params[i].substring(p[0].length() + 1));
		}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("task", "string2JSON:" + param);
		}
		return obj;
	}
	
	/**
	 * Scans every installed package and compares names ignoring case; it returns false when no
	 * name matches.
	 */
	public static boolean isPackageInstalled(Context context, String packageName){  
        List<PackageInfo> packages =  
            context.getPackageManager().getInstalledPackages(0);  
        for(int i = 0; i < packages.size(); i++) {  
            PackageInfo packageInfo = packages.get(i);  
            if(packageInfo.packageName.equalsIgnoreCase(packageName))  
                return true;  
        }  
        return false;  
    }  
}
