/*
 * Holds one third-party account provider as read from a provider list answer. The nested Converter
 * is the only code that sets the provider field, and it fills the other fields straight from each
 * JSON entry. The static isNeedFilterSohu flag is shared by every conversion, so it must be set
 * before convert is called and it stays set for later calls. A missing string field becomes null
 * and a missing bind becomes false.
 */
package com.sohu.app.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A third-party account provider (login grid, bind list). The list answer reads
 * {"data":[{"provider":"…","name":"…","iconUrl":"…","iconLoginSmall":"…","iconLoginLarge":"…","bind":true}]}.
 */
public class ThirdAppAccountInfo {

	public static final String PROVIDER_SOHU = "sohu";

	/**
	 * When true, CONVERTER leaves out the Sohu account itself. Callers set it before converting.
	 */
	public static boolean isNeedFilterSohu = false;

	public static final Converter CONVERTER = new Converter();

	private String provider;
	private String name;
	private String iconUrl;
	private String iconLoginSmall;
	private String iconLoginLarge;
	private boolean bind;

	public String getProvider() {
		return provider;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconLoginSmall() {
		return iconLoginSmall;
	}

	public void setIconLoginSmall(String iconLoginSmall) {
		this.iconLoginSmall = iconLoginSmall;
	}

	public String getIconLoginLarge() {
		return iconLoginLarge;
	}

	public void setIconLoginLarge(String iconLoginLarge) {
		this.iconLoginLarge = iconLoginLarge;
	}

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public static class Converter {
		/**
		 * Throws JSONException when the answer has no "data" array.
		 */
		public List<ThirdAppAccountInfo> convert(JSONObject json) throws JSONException {
			JSONArray data = json.getJSONArray("data");
			List<ThirdAppAccountInfo> list = new ArrayList<ThirdAppAccountInfo>();
			// The entries keep the order of the data array. For example, three entries whose
			// second is "sohu" give a list of two when the filter flag is set, and a list of three
			// when it is not.
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				ThirdAppAccountInfo info = new ThirdAppAccountInfo();
				info.provider = obj.optString("provider", null);
				// An entry without a provider gets null here, so the filter never removes it.
				if (isNeedFilterSohu && PROVIDER_SOHU.equals(info.provider)) {
					continue;
				}
				info.name = obj.optString("name", null);
				info.iconUrl = obj.optString("iconUrl", null);
				info.iconLoginSmall = obj.optString("iconLoginSmall", null);
				info.iconLoginLarge = obj.optString("iconLoginLarge", null);
				info.bind = obj.optBoolean("bind", false);
				list.add(info);
			}
			return list;
		}
	}
}
