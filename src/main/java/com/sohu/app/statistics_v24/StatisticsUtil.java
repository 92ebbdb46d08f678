/*
 * Supplies helpers for the statistics code: network and SIM checks, two ways of packing the same
 * play fields (a JSONObject and a form map), a mapping from platform code to device type, and an
 * offline store under sohu/offlineDate on external storage. The store is a single off_data.txt.
 * writeJSONObjectToFile appends each record followed by a comma, readJSONObjectData returns the
 * whole text trimmed and passes it to a listener, and deleteOfflineData removes every plain file
 * in the folder. StatisticsOrUpgrade.startRecord_OfflinePlay depends on that trailing comma when
 * it cuts the last character.
 */
package com.sohu.app.statistics_v24;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类
 */
public class StatisticsUtil {
	/** 监听器 */
	public interface ReadListener{
		/**
		 * Called with the trimmed file text, and only when the file was read without an exception.
		 */
		public void prepareComplete(String message);
	}
	/**
	 * 判断网络状态
	 * @return
	 */
	public static boolean checkNetState(Context context) {
		// Returns true whenever Wi-Fi is switched on, even if it is not connected. When Wi-Fi is
		// off, it returns true only if the SIM is ready and an active network is available; with
		// Wi-Fi off and no ready SIM the result is always false.
		WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		boolean hasSim = false;
		// 开启WIFI状态
		if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			hasSim = true;
		}
		// 开启了2G/3G状态
		else {
			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			int state = telManager.getSimState();
			
			if(state == TelephonyManager.SIM_STATE_READY){
				ConnectivityManager connectivityManager =
					(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo infor = connectivityManager.getActiveNetworkInfo();
				if(infor != null && infor.isAvailable()){
					hasSim = true;
				}
			}
		}
		return hasSim;
	}
	
	
	/**
	 * 非离线数据封装成json对象格式
	 * @return
	 */
	public static JSONObject converToJsonObject(String msg, String uid, String vid, String type, String playtime, String ltype, String mtype, String cv, String mosv, 
			String td, String webtype, String memo, String version, String time, String possport,
			String channeled, String wtype, String channelid, String language) {
		// cateid, company, playlistid, language and area are always empty strings, and a null
		// argument leaves its key out. If put throws, the trace is printed and the partly filled
		// object is returned.
		JSONObject   jsobj  =   new JSONObject();  		
		try {
			jsobj.put("msg", msg);
			jsobj.put("uid",uid);
			jsobj.put("vid", vid);
			jsobj.put("type", type);
			jsobj.put("playtime", playtime);
			jsobj.put("ltype", ltype);
			jsobj.put("mtype", mtype);
			jsobj.put("cv", cv);
			jsobj.put("mosv", mosv);
			jsobj.put("td", td);
			jsobj.put("webtype", webtype);
			jsobj.put("memo", memo);
			jsobj.put("version", version);
			jsobj.put("time", time);
			jsobj.put("possport", possport);
			jsobj.put("cateid", "");
			jsobj.put("company", "");
			jsobj.put("channeled", channeled);
			jsobj.put("playlistid", "");
			jsobj.put("language", "");
			jsobj.put("area", "");
			jsobj.put("wtype", wtype);
			jsobj.put("channelid", channelid);
			jsobj.put("sim", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsobj;
	}
	
	/**
	 * 将数据封装到form表单中，和URL不用，这里不用URLEncode
	 * @return
	 */
	public static HashMap<String, String> buildForm(String msg,
			String uid, String vid, String type, String playtime, String ltype,
			String mtype, String cv, String mosv, String td,
			String webtype, String memo, String version, String time, String possport,
			String channeled, String wtype, String channelid, String language) {
		// Uses the same keys and the same fixed empty values as converToJsonObject, but a null
		// argument is stored as a null value rather than left out.
		HashMap<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("msg", msg);
		nameValuePairs.put("uid", uid);
		nameValuePairs.put("vid", vid);
		nameValuePairs.put("type", type);
		nameValuePairs.put("playtime", playtime);
		nameValuePairs.put("ltype", ltype);
		nameValuePairs.put("mtype", mtype);
		nameValuePairs.put("cv", cv);
		nameValuePairs.put("mosv", mosv);
		nameValuePairs.put("td", td);
		nameValuePairs.put("webtype", webtype);
		nameValuePairs.put("memo", memo);
		nameValuePairs.put("version", version);
		nameValuePairs.put("time", time);
		nameValuePairs.put("possport", possport);
		nameValuePairs.put("cateid", "");
		nameValuePairs.put("company", "");
		nameValuePairs.put("channeled", channeled);
		nameValuePairs.put("playlistid", "");
		nameValuePairs.put("language", "");
		nameValuePairs.put("area", "");
		nameValuePairs.put("wtype", wtype);
		nameValuePairs.put("channelid", channelid);
		nameValuePairs.put("sim", language);
		return nameValuePairs;
	}
	
	/**
	 * 根据平台类型获取设备类型：0-gpad,10-gtv,6-gphone,其它为空
	 * @param platform
	 * @return
	 */
	public static String getDevicesType(String platform) {
		// Examples: "6" gives gphone and "10" gives gtv; any other code, including null, gives an
		// empty string, so mtype is then sent empty.
		String result = "";
		if("0".equals(platform)) {
			result = "gpad";
		} else if("10".equals(platform)) {
			result = "gtv";
		} else if("6".equals(platform)) {
			result = "gphone";
		} 
		return result;
	}
	/**
	 * 判断是否插入了SIM卡
	 * @return
	 */
	public static String  getSimState(Context mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		// Only SIM_STATE_ABSENT gives "0"; every other state, including unknown or locked, gives
		// "1".
		String result = "0";
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			// 无SIM卡
			result = "0";
			break;
		default:
			result = "1";
			break;
		}
		return result;
	}
	
	/**
	 * 离线播放数据写入文件夹
	 * @param jsonObject
	 */
	public static void writeJSONObjectToFile(JSONObject jsonObject) {
		// 获取SD卡
		String getSdCardPath = Environment.getExternalStorageDirectory().getPath();
		try{
    		// Both branches end the same way: the record is appended, then a comma, so the file
    		// holds a comma-joined list with a trailing comma. Any exception, for example when
    		// storage is unavailable, is printed and that record is dropped.
    		File file = new File(getSdCardPath + "/sohu/offlineDate");
    		if(file.exists()){
    			File smallFile=new File(file+"/off_data.txt");
     			if (!smallFile.exists()){
     				smallFile.createNewFile();
     			}
     			// Append mode keeps the records written earlier.
     			FileWriter fw=new FileWriter(smallFile,true);
     			fw.write(jsonObject.toString());
     			fw.write(",");
     			fw.close();
        	}else{
        		// mkdirs creates both sohu and offlineDate when missing, and the data file is then
        		// created in the new folder.
        		file.mkdirs();
        		File smallFile = new File(file + "/off_data.txt");
     			smallFile.createNewFile();
     			FileWriter fw=new FileWriter(smallFile,true);
    			fw.write(jsonObject.toString());
    			fw.write(",");
    			fw.close();
        	}
        } catch(Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * 读离线数据，读取完成后通知监听器
	 * @param listener
	 * @return
	 */
	public static String readJSONObjectData(ReadListener listener){
		// 获取SD卡
		String getSdCardPath = Environment.getExternalStorageDirectory().getPath();
		/*文件夹*/
		File file;
		/*文件名称*/
		File scrFile;
		// Stays empty when the folder or the file is missing or the read fails; in those cases the
		// listener is not called.
		String offline_data = "";
		String scrPath ="";
		FileReader fr = null;
		StringBuffer strBuffer = new StringBuffer();
		scrPath = getSdCardPath + "/sohu/offlineDate";
		file = new File(scrPath);			
		if (file.exists()) 
		{
			scrFile = new File(file+"/off_data.txt");	
			if(scrFile.exists()){
				// 读取文件内容
				try {
					fr = new FileReader(scrFile);
					// Reads in blocks of 4096 chars until read returns -1, appending only the
					// number of chars actually read each time.
					char[] chars = new char[4096];
					int number = 0;
					while ((number = fr.read(chars)) != -1) 
					{ 
						for (int i = 0; i < number; i++) 
						{ 
							strBuffer.append(chars[i]);
						}
					}
					// Trimming removes surrounding whitespace but keeps the trailing comma that
					// startRecord_OfflinePlay removes.
					offline_data = strBuffer.toString().trim();
					fr.close();
					// 通知监听器
					listener.prepareComplete(offline_data);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return offline_data;
	}
	
	
	 /**
	  * 删除离线数据文件
	  */
	 public static void deleteOfflineData() {
		  // 获取SD卡
		  String getSdCardPath = Environment.getExternalStorageDirectory().getPath();
		  // 指定目录
		  File f=new File(getSdCardPath + "/sohu/offlineDate");
		 // Only plain files directly inside the folder are deleted; subfolders stay. The folder
		 // itself remains, so the next writeJSONObjectToFile takes its existing-folder branch and
		 // creates off_data.txt again.
		 if(f.exists()&&f.isDirectory()){
			 // 获取该目录下的文件
              File[] fs = f.listFiles();
              // 删除目录下的所有文件
              for (File file : fs) {
            	  if(!file.isDirectory()){
            		  file.delete();
            	  }
             }
		 }
	 }
}
