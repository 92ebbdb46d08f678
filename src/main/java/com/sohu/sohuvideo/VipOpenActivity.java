/*
 * Shows the current user's name, passport and number once firstInitView runs, then builds a VIP
 * info query from the passport and number and shows the phone type when resetView runs. The four
 * fields are package-private and nothing in this class sets them, so they must hold their values
 * before either view method is called.
 */
package com.sohu.sohuvideo;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.constants.url.Domains;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.tvpay1602.R;

/**
 * VIP opening: shows the logged-in user (VipUserQueryListener), asks the VIP server about the
 * user's phone number (a POST, parse type 9) and shows the phone type it answers
 * (VipOpenDataListener).
 */
public class VipOpenActivity extends SohuActivityRoot {

	/**
	 * Two %s slots, filled by firstInitView in order: the passport, then the mobile number, each
	 * URI-encoded first.
	 */
	private static final String VIP_INFO_URL = "http://" + Domains.getPassport_domain() + "/vip/info.json?passport=%s&mobile=%s";

	String mPhoneType;
	String mUserPossport;
	String mUserNumber;
	String mUserName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_open_activity);
		// The layout must be set before the user lookup starts, because firstInitView finds its
		// text views by id.
		SohuUserAccess.queryCurrentLoginUser(new VipUserQueryListener(this));
	}

	/** The user's details are known: show them and ask the VIP server. */
	final void firstInitView() {
		((TextView) findViewById(R.id.vip_user_name)).setText(mUserName);
		((TextView) findViewById(R.id.vip_user_passport)).setText(mUserPossport);
		((TextView) findViewById(R.id.vip_user_number)).setText(mUserNumber);
		// Encoding stops characters such as + or & in a passport from splitting or changing the
		// query; a null number is sent as an empty value.
		String url = String.format(VIP_INFO_URL, Uri.encode(mUserPossport), Uri.encode(mUserNumber == null ? "" : mUserNumber));
		DataProvider.getInstance().getVIPInfo(url, new VipOpenDataListener(this), DataProvider.PARSE_VIP);
	}

	/** The VIP server answered: show the phone type. */
	final void resetView() {
		((TextView) findViewById(R.id.vip_phone_type)).setText(mPhoneType);
	}
}
