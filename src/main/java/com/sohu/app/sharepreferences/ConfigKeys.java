/*
 * Holds five string key names, each ending in _testaddress. The class has no state and reads or
 * writes nothing itself.
 */
package com.sohu.app.sharepreferences;

public class ConfigKeys {
  public static final String LIVE_TESTADDRESS = "live_testaddress";
  public static final String PUSH_TESTADDRESS = "push_testaddress";
  public static final String SEARCH_TESTADDRESS = "search_testaddress";
  public static final String SUBSCIBE_TESTADDRESS = "subscibe_testaddress";
  public static final String UPGRADE_TESTADDRESS = "upgrade_testaddress";
}
