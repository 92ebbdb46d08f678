/*
 * Helpers for statistics reporting: building a play record as a JSON object or as a form map with
 * the same keys, keeping records in an offline file on external storage, and reading device state.
 * writeJSONObjectToFile appends each record followed by a comma to
 * videoapp/offlineDate/off_data.txt, readJSONObjectData reads the whole file back trimmed, and
 * deleteOfflineData removes the files in that directory.
 * StatisticsOrUpgrade.startRecord_OfflinePlay strips the trailing comma from that content, posts
 * it and then deletes the file. The network, device type and SIM helpers turn system state into
 * flags used in report URLs.
 */
package com.sohu.app.statistics;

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
 * 数据统计工具
 */
public class StatisticsUtil {

    /**
     * Puts 24 keys into the object: 19 from the arguments plus cateid, company, playlistid,
     * language and area, which are always empty. A JSONException is printed, and the object is
     * returned with whatever keys were put before it.
     */
    public static JSONObject converToJsonObject(String msg, String uid, String vid, String type, String playtime,
                                                String ltype, String mtype, String cv, String mosv, String td, String webtype, String memo, String version,
                                                String time, String possport, String channeled, String wtype, String channelid, String sim) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("msg", msg);
            jo.put("uid", uid);
            jo.put("vid", vid);
            jo.put("type", type);
            jo.put("playtime", playtime);
            jo.put("ltype", ltype);
            jo.put("mtype", mtype);
            jo.put("cv", cv);
            jo.put("mosv", mosv);
            jo.put("td", td);
            jo.put("webtype", webtype);
            jo.put("memo", memo);
            jo.put("version", version);
            jo.put("time", time);
            jo.put("possport", possport);
            jo.put("cateid", "");
            jo.put("company", "");
            jo.put("channeled", channeled);
            jo.put("playlistid", "");
            jo.put("language", "");
            jo.put("area", "");
            jo.put("wtype", wtype);
            jo.put("channelid", channelid);
            jo.put("sim", sim);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Holds the same 24 keys as converToJsonObject, with the same five always empty; a later put
     * with an existing key would replace the earlier value.
     */
    public static HashMap<String, String> buildForm(String msg, String uid, String vid, String type, String playtime,
                                                    String ltype, String mtype, String cv, String mosv, String td, String webtype, String memo, String version,
                                                    String time, String possport, String channeled, String wtype, String channelid, String sim) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("msg", msg);
        params.put("uid", uid);
        params.put("vid", vid);
        params.put("type", type);
        params.put("playtime", playtime);
        params.put("ltype", ltype);
        params.put("mtype", mtype);
        params.put("cv", cv);
        params.put("mosv", mosv);
        params.put("td", td);
        params.put("webtype", webtype);
        params.put("memo", memo);
        params.put("version", version);
        params.put("time", time);
        params.put("possport", possport);
        params.put("cateid", "");
        params.put("company", "");
        params.put("channeled", channeled);
        params.put("playlistid", "");
        params.put("language", "");
        params.put("area", "");
        params.put("wtype", wtype);
        params.put("channelid", channelid);
        params.put("sim", sim);
        return params;
    }

    /**
     * 将JSONObject保存到手机SD卡中
     *
     */
    public static void writeJSONObjectToFile(JSONObject jsonObject) {
        String root = Environment.getExternalStorageDirectory().getPath();
        try {

            // The directory path is also used by readJSONObjectData and deleteOfflineData, so all
            // three must agree on it.
            File file = new File(root + "/videoapp/offlineDate");
            if (file.exists()) {
                File fileText = new File(file + "/off_data.txt");

                if (!fileText.exists()) {
                    fileText.createNewFile();
                }
                // Opens in append mode, so records build up across calls until deleteOfflineData
                // removes the file.
                FileWriter fileWriter = new FileWriter(fileText, true);
                fileWriter.write(jsonObject.toString());
                // The comma separates records, leaving one after the last record that
                // startRecord_OfflinePlay removes before posting.
                fileWriter.write(",");
                fileWriter.close();

            } else {
                // mkdirs also creates any missing parent directories.
                file.mkdirs();
                File fileText = new File(file + "/off_data.txt");
                fileText.createNewFile();
                FileWriter fileWriter = new FileWriter(fileText, true);
                fileWriter.write(jsonObject.toString());
                fileWriter.write(",");
                fileWriter.close();
            }

        } catch (Exception e) {
            // Any failure, such as storage being unavailable, is printed and swallowed; the record
            // is lost without the caller knowing.
            e.printStackTrace();
        }
    }

    public static void deleteOfflineData() {
        String root = Environment.getExternalStorageDirectory().getPath();
        File file = new File(root + "/videoapp/offlineDate");

        if (file.exists()) {
            // Only plain files directly in the directory are deleted; subdirectories and the
            // directory itself remain.
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // 判断是否文件的话
                    if (!files[i].isDirectory()) {
                        files[i].delete(); // 删除所有文件
                    }
                }
            }
        }
    }

    /**
     * 接口回调，读取离线文件内容完成后调用
     *
     */
    public interface ReadListener {
        /**
         * Receives the trimmed file content; it is called only when the file exists and was read
         * without an exception.
         */
        void prepareComplete(String content);
    }

    /**
     * 从手机SD卡中读取JSONObject
     *
     */
    public static String readJSONObjectData(ReadListener listener) {
        String root = Environment.getExternalStorageDirectory().getPath();
        // Characters are copied from each 4096-char read, so the buffer ends up holding the whole
        // file regardless of its size.
        StringBuffer buffer = new StringBuffer();
        String jsonDate = "";
        File file = new File(root + "/videoapp/offlineDate");
        if (file.exists()) {
            File fileText = new File(file + "/off_data.txt");
            if (fileText.exists()) {
                try {
                    FileReader read = new FileReader(fileText);
                    char[] chars = new char[4096];
                    int index = 0;
                    while ((index = read.read(chars)) != -1) {
                        for (int i = 0; i < index; i++) {
                            buffer.append(chars[i]);
                        }
                    }
                    jsonDate = buffer.toString();
                    jsonDate = jsonDate.trim();
                    read.close();
                    listener.prepareComplete(jsonDate);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns "" when the directory or file is missing or reading fails; in those cases the
        // listener is not called.
        return jsonDate;
    }

    public static boolean checkNetState(Context mContext) {

        boolean isNetAvailable = true;

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // An enabled Wi-Fi radio counts as available even if it is not connected to any network.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {

            // wifi已经开启
            isNetAvailable = true;

        } else {

            // 手机属性
            TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            // 如果sim卡已就绪
            if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {

                ConnectivityManager connectivity = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Returns true only if an active network exists and reports itself available.
                if (info != null && info.isAvailable()) {
                    isNetAvailable = true;

                } else {
                    isNetAvailable = false;
                }

            } else {

                isNetAvailable = false;
            }

        }
        return isNetAvailable;

    }

    /**
     * Maps platform codes to type names: "0" gives "gpad", "10" gives "gtv", "6" gives "gphone",
     * and any other value, including null, gives "".
     */
    public static String getDevicesType(String mPlatform) {
        String mWebType = "";
        if ("0".equals(mPlatform)) {// GPAD
            mWebType = "gpad";
        } else if ("10".equals(mPlatform)) {// GTV
            mWebType = "gtv";
        } else if ("6".equals(mPlatform)) {// GPHONE
            mWebType = "gphone";
        }
        return mWebType;
    }

    public static String getSimState(Context context) {
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only an absent SIM gives "0"; every other state, including unknown or locked, gives "1".
        if (mgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
            return 0 + "";
        return 1 + "";
    }

}
