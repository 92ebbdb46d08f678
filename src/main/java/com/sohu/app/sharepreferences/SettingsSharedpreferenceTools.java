/*
 * Lazily opens one shared SharedPreferences instance for the sohu_settings file and offers typed
 * reads, typed writes, removal, a contains check and listener registration on it. Each public
 * method first opens the file from the given context if the static field is still null. If that
 * context is null, it logs an error and falls back to a default. Once the field is set it is
 * reused, and later contexts are ignored. Reads return 0, 0L, 0.0F, false or an empty string when
 * the key is absent or nothing could be opened. Writes commit synchronously and report false when
 * nothing is open.
 */
package com.sohu.app.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.common.log.LogHelper;

public class SettingsSharedpreferenceTools {
  /**
   * These fields are public and non-final, so they can be reassigned at runtime. Mode 0 is
   * Context.MODE_PRIVATE. Changing PREFERENCE_NAME or PREFERENCE_MODE has no effect once
   * sharedPreferences is already open.
   */
  public static String INIT_APP_FLAG = "init_app_flag";
  public static int PREFERENCE_MODE = 0;
  public static String PREFERENCE_NAME = "sohu_settings";
  /**
   * This cached handle is shared by every method and never reset. The first non-null context to
   * reach any method decides which file is used for the life of the process.
   */
  private static SharedPreferences sharedPreferences;

  public static boolean getSharedBooleanData(Context context, String key) {
    boolean flag = false;
    // The file is opened only while nothing is cached. With a null context and nothing cached, the
    // method logs an error and returns false instead of throwing.
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // Absent keys read as false. A key stored with another type makes getBoolean throw
      // ClassCastException.
      return sharedPreferences.getBoolean(key, false);
    }
    return flag;
  }

  public static float getSharedFloatData(Context context, String key) {
    float f = 0.0F;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // Absent keys read as 0.0F, the same value f returned when nothing could be opened.
      return sharedPreferences.getFloat(key, f);
    }
    return f;
  }

  public static int getSharedIntData(Context context, String key) {
    int i = 0;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // Absent keys and a missing instance both give 0, so callers cannot tell a stored 0 from no
      // store.
      return sharedPreferences.getInt(key, 0);
    }
    return i;
  }

  public static long getSharedLongData(Context context, String key) {
    long l = 0L;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.getLong(key, 0L);
    }
    return l;
  }

  public static String getSharedStringData(Context context, String key) {
    String str = "";
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // Absent keys and a missing instance both give an empty string.
      return sharedPreferences.getString(key, "");
    }
    return str;
  }

  /**
   * Holds the same open-once logic that each public method repeats inline. A change to how the
   * file is opened must also be made in every one of those copies.
   */
  private static void init(Context context) {
    if (sharedPreferences != null)
      return;
    if (context == null) {
      LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      return;
    }
    sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
  }

  public static boolean isContainData(Context context, String key) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // contains is true for a key of any type, so it does not tell which typed getter will
      // succeed.
      return sharedPreferences.contains(key);
    }
    return flag;
  }

  public static void registerOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    // With nothing opened, the listener is dropped silently and will never be called.
    if (sharedPreferences == null) {
      return;
    }
    // Android holds these listeners only weakly, so the caller must keep its own reference or the
    // listener may stop firing.
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
  }

  public static boolean removeSharedPreference(Context context, String key) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      // commit writes synchronously and returns whether the write succeeded. Removing an absent
      // key still commits.
      return sharedPreferences.edit().remove(key).commit();
    }
    return flag;
  }

  /**
   * The five setSharedData overloads differ only in the put method they call. Each returns
   * commit's result, or false when no instance could be opened.
   */
  public static boolean setSharedData(Context context, String key, float value) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.edit().putFloat(key, value).commit();
    }
    return flag;
  }

  public static boolean setSharedData(Context context, String key, int value) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.edit().putInt(key, value).commit();
    }
    return flag;
  }

  public static boolean setSharedData(Context context, String key, long value) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.edit().putLong(key, value).commit();
    }
    return flag;
  }

  public static boolean setSharedData(Context context, String key, String value) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.edit().putString(key, value).commit();
    }
    return flag;
  }

  public static boolean setSharedData(Context context, String key, boolean value) {
    boolean flag = false;
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences != null) {
      return sharedPreferences.edit().putBoolean(key, value).commit();
    }
    return flag;
  }

  public static void unregisterOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
    if ((sharedPreferences == null) && (sharedPreferences == null)) {
      if (context == null) {
        LogHelper.error("[SettingsSharedpreferenceTools|init]Error, context is null!");
      } else {
        sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
      }
    }
    if (sharedPreferences == null) {
      return;
    }
    // Unregistering a listener that was never registered has no effect.
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
  }
}
