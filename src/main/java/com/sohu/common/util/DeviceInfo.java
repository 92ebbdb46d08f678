/*
 * Reads the device model, OS release string and telephony device ID once and caches each in a
 * static field, returning the cached value on later calls while it is non-blank. Any Exception or
 * Error during a read is logged and the current cached value is returned instead.
 */
package com.sohu.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sohu.common.log.LogHelper;

/**
 * 
 * @描述：记录设备信息
 *
 */
public final class DeviceInfo {
	private static String model;
	/**
	 * Starts as an empty string, so the first getImei call always queries the telephony service;
	 * if that query returns null, the next call queries again.
	 */
	private static String imei = "";
	private static String release;
	
	public static String getModel() {
		try{
			if(model != null && model.trim().length() > 0){
				return model;
			}
			model = Build.MODEL;
			
		}catch(Exception e){
			LogHelper.logException(e);
		}catch(Error e){
			LogHelper.logException(e);
		}
		return model;
	}

	/**
	 * @本函数需传入Context对象
	 */
	public static String getImei(Context pContext) {
		try{
			
			if(imei != null && imei.trim().length() > 0){
				return imei;
			}
			TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
			
		}catch(Exception e){
			LogHelper.logException(e);
		}catch(Error e){
			LogHelper.logException(e);
		}
		return imei;
	}

	
	public static String getRelease() {
		try{
			if(release != null && release.trim().length() > 0){
				return release;
			}
			release = Build.VERSION.RELEASE;
			
		}catch(Exception e){
			LogHelper.logException(e);
		}catch(Error e){
			LogHelper.logException(e);
		}
		return release;
	}
}
