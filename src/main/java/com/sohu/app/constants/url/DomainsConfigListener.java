/*
 * Reacts to changes of five test-address switches in SharedPreferences by reloading the matching
 * entry in Domains. When a switch is on, the value comes from /assets/devinfo.properties, and when
 * it is off, from /assets/info.properties. Any other key is ignored.
 */
package com.sohu.app.constants.url;

import android.content.SharedPreferences;

import com.sohu.app.appHelper.properties.PropertiesHelper;

/**
 * 该类监听测试域名变化
 */

public class DomainsConfigListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("subscibe_testaddress".equals(key)) {
			// The default of true means that when the preference has no stored value, the devinfo
			// address is chosen.
			if (sharedPreferences.getBoolean("subscibe_testaddress", true)) {
				Domains.setMy_tv_sohu_domain(PropertiesHelper.getValueA("/assets/devinfo.properties",
						PropertiesHelper.MY_TV_SOHU_DOMAIN));
			} else {
				Domains.setMy_tv_sohu_domain(PropertiesHelper.getValueA("/assets/info.properties",
						PropertiesHelper.MY_TV_SOHU_DOMAIN));
			}
		} else if ("push_testaddress".equals(key)) {
			if (sharedPreferences.getBoolean("push_testaddress", true)) {
				Domains.setPush_domain(PropertiesHelper.getValueA("/assets/devinfo.properties", PropertiesHelper.PUSH_DOMAIN));
			} else {
				Domains.setPush_domain(PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.PUSH_DOMAIN));
			}
		} else if ("upgrade_testaddress".equals(key)) {
			if (sharedPreferences.getBoolean("upgrade_testaddress", true)) {
				Domains.setUpdate_domain(PropertiesHelper.getValueA("/assets/devinfo.properties", "update_domain"));
			} else {
				Domains.setUpdate_domain(PropertiesHelper.getValueA("/assets/info.properties", "update_domain"));
			}
		} else if ("live_testaddress".equals(key)) {
			if (sharedPreferences.getBoolean("live_testaddress", true)) {
				Domains.setLive_domain(PropertiesHelper.getValueA("/assets/devinfo.properties", PropertiesHelper.LIVE_DOMAIN));
			} else {
				Domains.setLive_domain(PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.LIVE_DOMAIN));
			}
		} else if ("search_testaddress".equals(key)) {
			// The search switch changes two values, the host and its key parameter, so both
			// setters run in each branch.
			if (sharedPreferences.getBoolean("search_testaddress", true)) {
				Domains.setSearch_domain(PropertiesHelper.getValueA("/assets/devinfo.properties", PropertiesHelper.SEARCH_DOMAIN));
				Domains.setApi_key_search(PropertiesHelper.getValueA("/assets/devinfo.properties", PropertiesHelper.API_KEY_SEARCH));
			} else {
				// Switching off restores the host from API_TV_SOHU_DOMAIN, the same key Domains
				// reads at start-up, while the on branch reads SEARCH_DOMAIN instead.
				Domains.setSearch_domain(PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.API_TV_SOHU_DOMAIN));

				Domains.setApi_key_search(PropertiesHelper.getValueA("/assets/info.properties", PropertiesHelper.API_KEY_SEARCH));
			}
		}

	}
}
