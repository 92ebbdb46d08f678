/*
 * Captures a one-time snapshot of device, network, app version, SIM state and screen size into the
 * public fields of a lazily created singleton. The first getInstance call builds it from the given
 * context; later calls return the same object whatever context they pass. Nothing refreshes the
 * fields, so values such as the network type reflect the moment of first use.
 */
package com.sohu.app.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.sohu.app.appHelper.AppVersionHelper;
import com.sohu.app.appHelper.netHelper.NetTools;
import com.sohu.app.statistics.StatisticsUtil;

public class DeviceConstants {
    // 存放一些常用的硬件属性，毕竟这的代码读起来会比较有可读性

    public static final String PREFERENCES_KEY_UID = "uid";

    public String mNetType;
    public String mNetName;
    /**
     * Null when the "config" preferences hold no uid entry.
     */
    public String mUID;
    public String mPID;
    public String mMac;

    // 设备、系统属性相关
    public String mDeviceName;      // MODEL
    public String mManufacturer;    // MANUFACTURER
    public String mSystemVersion;   // VERSION.RELEASE

    public String mVersion;     // version

    /**
     * The constructor always overwrites these with the display metrics, so these defaults are
     * never seen through getInstance.
     */
    public int mScreenWidth = 480;
    public int mScreenHeight = 800;

    public String mHasSim; // 是否有 sim 卡

    private static DeviceConstants mInstance;

    public static DeviceConstants getInstance(Context applicationContext) {
        if (mInstance == null) {
            mInstance = new DeviceConstants(applicationContext);
        }
        return mInstance;
    }

    private DeviceConstants(Context applicationContext) {
        SharedPreferences preferences = applicationContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        mUID = preferences.getString(PREFERENCES_KEY_UID, null);

        mPID = NetTools.getDeviceId(applicationContext);
        mMac = NetTools.getLocalMacAddress(applicationContext);
        mNetType = NetTools.getNetType(applicationContext);
        // Takes mNetType as input, so it must stay after the line that sets it.
        mNetName = NetTools.getNetName(applicationContext, mNetType);

        mDeviceName = android.os.Build.MODEL;
        mManufacturer = Build.MANUFACTURER;
        mVersion = AppVersionHelper.getAppVersion(applicationContext);
        mSystemVersion = Build.VERSION.RELEASE;

        mHasSim = StatisticsUtil.getSimState(applicationContext);

        // 计算屏幕宽高
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metric);
        mScreenWidth = metric.widthPixels;
        mScreenHeight = metric.heightPixels;
    }
}
