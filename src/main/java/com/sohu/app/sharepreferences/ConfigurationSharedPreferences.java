/*
 * Static helpers that read and write app settings in Android SharedPreferences. Most methods open
 * the file named config in mode 0 (Context.MODE_PRIVATE) on every call, then either read one key
 * with a fixed default or write it and commit synchronously. Nothing is cached between calls.
 * Login state also consults the older setting file, so a user counts as logged in if either store
 * says so. Getters never write their defaults back, so an unset key keeps returning its default.
 */
package com.sohu.app.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.app.appHelper.manufacturerHelper.PushHelper;

public class ConfigurationSharedPreferences {
  /**
   * CONFIG and OLD_CONFIG name the two preference files, but the methods below pass the same names
   * as literals. Renaming a constant here does not move where the data is stored.
   */
  public static final String CONFIG = "config";
  public static final String OLD_CONFIG = "setting";

  public static int getChannelSubscribeInterval(Context context) {
    // Returns 1440 (24 * 60) until setChannelSubscribeInterval stores a value.
    return context.getSharedPreferences("config", 0).getInt("channel_subscribe_interval", 24 * 60);
  }

  public static boolean getDisclaimer(Context context) {
    return context.getSharedPreferences("config", 0).getBoolean("showDisclaimer", false);
  }

  public static boolean getIsAutoLogin(Context context) {
    return context.getSharedPreferences("config", 0).getBoolean("user_auto_login", false);
  }

  public static boolean getIsLogin(Context context) {
    SharedPreferences configPreferences = context.getSharedPreferences("config", 0);
    SharedPreferences settingPreferences = context.getSharedPreferences("setting", 0);
    // The old setting file is checked first. If its user_login is true, the result is true without
    // reading config; otherwise config's user_is_login decides. Example: setting false and config
    // true gives true; both false or absent gives false.
    Boolean loggedIn = false;
    // logged in if either the old "setting" flag or the new "config" flag is set
    if (!settingPreferences.getBoolean("user_login", false))
      if (!configPreferences.getBoolean("user_is_login", false))
        return loggedIn;
    loggedIn = true;
    return loggedIn;
  }

  public static long getLastPushTimeStamp(Context context) {
    // The default is 1, not 0, so a caller gets a positive value before any push timestamp has
    // been stored.
    return context.getSharedPreferences("config", 0).getLong("last_push_timestamp", 1L);
  }

  public static int getLastSubscribeId(Context context) {
    return context.getSharedPreferences("config", 0).getInt("last_subscribe_id", 0);
  }

  public static int getLastUserSubscribeChannelId(Context context) {
    return context.getSharedPreferences("config", 0).getInt("last_user_subscribe_channel_id", 0);
  }

  public static boolean getOpenPushService(Context context) {
    // When open_push has never been written, the default comes from PushHelper.getPushFlag() at
    // call time. The result can therefore follow that flag until setOpenPushService stores an
    // explicit value.
    return context.getSharedPreferences("config", 0).getBoolean("open_push", PushHelper.getPushFlag());
  }

  public static String getPartnerNo(Context context) {
    return context.getSharedPreferences("config", 0).getString("partnerNo", "");
  }

  public static int getPushTimeInterval(Context context) {
    return context.getSharedPreferences("config", 0).getInt("push_time_interval", 240);
  }

  public static Long getS880LoginTime(Context context) {
    return Long.valueOf(context.getSharedPreferences("config", 0).getLong("s880_time", 0L));
  }

  public static boolean getShowFeeTips(Context context) {
    return context.getSharedPreferences("config", 0).getBoolean("show_fee_tips", false);
  }

  public static int getSubscribeInterval(Context context) {
    return context.getSharedPreferences("config", 0).getInt("subscribe_interval", 240);
  }

  public static int getTvSetInfo(Context context, String key, int defaultValue) {
    // A null context, or a null or empty key, returns -1 without touching preferences. That -1
    // cannot be told apart from a stored -1 or a caller default of -1.
    if ((context == null) || (key == null) || (key.equals("")))
      return -1;
    return context.getSharedPreferences("config", 0).getInt(key, defaultValue);
  }

  public static String getUid(Context context) {
    return context.getSharedPreferences("config", 0).getString("uid", "");
  }

  public static boolean isLogin(Context context) {
    // True when auto login is on or getIsLogin reports a login. Both values are read up front, so
    // both preference files are opened even when auto login alone decides.
    boolean isAutoLogin = getIsAutoLogin(context);
    boolean isLogin = getIsLogin(context);
    boolean result = false;
    if (!isAutoLogin) {
      if (!isLogin)
        return result;
    }
    result = true;
    return result;
  }

  public static void setChannelSubscribeInterval(Context context, int interval) {
    context.getSharedPreferences("config", 0).edit().putInt("channel_subscribe_interval", interval).commit();
  }

  public static void setDisclaimer(Context context, Boolean showDisclaimer) {
    // The argument is unboxed, so a null Boolean throws NullPointerException. The same holds for
    // setS880LoginTime and setShowFeeTips.
    context.getSharedPreferences("config", 0).edit().putBoolean("showDisclaimer", showDisclaimer.booleanValue()).commit();
  }

  public static void setIsAutoLogin(Context context, boolean autoLogin) {
    SharedPreferences.Editor editor = context.getSharedPreferences("config", 0).edit();
    editor.putBoolean("user_auto_login", autoLogin);
    editor.commit();
  }

  public static void setIsLogin(Context context, boolean login) {
    SharedPreferences.Editor editor = context.getSharedPreferences("config", 0).edit();
    // Only the config flag is written; the old setting file's user_login is left unchanged.
    // getIsLogin can therefore still return true after false is stored here.
    editor.putBoolean("user_is_login", login);
    editor.commit();
  }

  public static void setLastPushTimeStamp(Context context, long timeStamp) {
    context.getSharedPreferences("config", 0).edit().putLong("last_push_timestamp", timeStamp).commit();
  }

  public static void setLastSubscribeId(Context context, int subscribeId) {
    context.getSharedPreferences("config", 0).edit().putInt("last_subscribe_id", subscribeId).commit();
  }

  public static void setLastUserSubscribeChannelId(Context context, int channelId) {
    context.getSharedPreferences("config", 0).edit().putInt("last_user_subscribe_channel_id", channelId).commit();
  }

  public static void setOpenPushService(Context context, boolean openPush) {
    context.getSharedPreferences("config", 0).edit().putBoolean("open_push", openPush).commit();
  }

  public static void setPartnerNo(Context context, String partnerNo) {
    context.getSharedPreferences("config", 0).edit().putString("partnerNo", partnerNo).commit();
  }

  public static void setPushTimeInterval(Context context, int interval) {
    context.getSharedPreferences("config", 0).edit().putInt("push_time_interval", interval).commit();
  }

  public static void setS880LoginTime(Context context, Long loginTime) {
    context.getSharedPreferences("config", 0).edit().putLong("s880_time", loginTime.longValue()).commit();
  }

  public static void setShowFeeTips(Context context, Boolean showFeeTips) {
    context.getSharedPreferences("config", 0).edit().putBoolean("show_fee_tips", showFeeTips.booleanValue()).commit();
  }

  public static void setSubscribeInterval(Context context, int interval) {
    context.getSharedPreferences("config", 0).edit().putInt("subscribe_interval", interval).commit();
  }

  public static void setTvSetInfo(Context context, String key, int value) {
    // A null context, or a null or empty key, is ignored without writing anything.
    if ((context != null) && (key != null) && (!key.equals(""))) {
      context.getSharedPreferences("config", 0).edit().putInt(key, value).commit();
    }
  }

  public static void setUid(Context context, String uid) {
    context.getSharedPreferences("config", 0).edit().putString("uid", uid).commit();
  }
}
