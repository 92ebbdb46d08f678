package com.sohu.sohutvapp.order;

import android.content.Context;

import com.sohu.app.constants.url.URLFactory;
import com.sohu.sohutvapp.compose.RecommandApp;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;

/**
 * Builds a static list of recommended apps on first call: one entry from a string resource and
 * fixed values, then one per item of five parallel comma-separated lists. Later calls return the
 * same list object.
 */
public final class RecommendAppProvider {
	private static final ArrayList<RecommandApp> apps = new ArrayList<RecommandApp>();

	public static ArrayList<RecommandApp> getRecommendApps(Context context) {
		RecommandApp app;
		if (apps.size() == 0) {
			app = new RecommandApp();
			app.packageName = context.getString(R.string.detail_sohuapp_name);
			app.iconUrl = "http://files.example/tv/android_apk/Video_Android_Phone.apk";
			app.description = "com.sohu.sohuvideo";
			app.appName = "0";
			app.downloadUrl = "recommand" + app.appName;
			apps.add(app);

			String bitrate = "5,5,5,5,5";
			// The five lists are indexed together, so each must split into at least as many items
			// as bitrates, or the loop throws.
			String[] bitrates = bitrate.split(",");
			String names = "金星小姐(高清),鹅毛笔(高清),冰川时代3(高清),时间规划局(高清),驱魔者(高清)";
			String[] appnames = names.split(",");
			String appids = "677,1602,1869,1824,1828";
			String[] appidvalues = appids.split(",");
			String versions = "1.0.1,1.0.1,1.0.1,1.0.1,1.0.1";
			String[] version = versions.split(",");
			String PLATFORM = URLFactory.platform;
			int size = bitrates.length;
			for (int i = 0; i < size; i++) {
				String appid = appidvalues[i];
				// Skipping one id leaves five entries in total: the first one plus four of the
				// five listed.
				if (!appid.equals("1602")) {// 不加载1602
					app = new RecommandApp();
					app.appName = bitrates[i];
					app.packageName = appnames[i];
					app.downloadUrl = "recommand" + appid;
					// The download address is built from the bitrate value, platform, a fixed
					// number, version and id, ending in "_normal" when the platform is "6" and
					// "_pad" otherwise.
					app.iconUrl = String.format("http://203.0.113.10/channels/%s/%s/%s/%s/tvpay%s%s.apk", app.appName, PLATFORM, "426", version[i], appid, "6".equals(PLATFORM) ? "_normal" : "_pad");
					app.description = "com.sohu.tvpay" + appid;
					apps.add(app);
				}
			}
		}
		return apps;
	}
}
