/*
 * Builds the intent for the third-party login screen when a row's button is pressed and starts it
 * for a result through the adapter's context. The action comes from the account's current bind
 * state. Context, screenSize and passport are read from the adapter at click time, so later
 * changes to them are used.
 */
package com.sohu.sohuvideo.adapter;

import android.content.Intent;
import android.view.View;

import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.sohuvideo.ThirdLoginActivity;

/**
 * Link or unlink button of a binding row: opens the provider's page for this passport, with the
 * action "bind" or "unbind"; the answer comes back with BIND_REQUEST (result 3, extras provider
 * and bind).
 */
final class BindButtonClickListener implements View.OnClickListener {

	final BindAccountListAdapter adapter;
	final ThirdAppAccountInfo info;

	BindButtonClickListener(BindAccountListAdapter adapter, ThirdAppAccountInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// A bound account offers unbinding and an unbound one offers binding; the same word goes
		// into both the extra and the URL.
		String action = info.isBind() ? "unbind" : "bind";
		Intent intent = new Intent(adapter.context, ThirdLoginActivity.class);
		intent.putExtra("provider", info.getProvider());
		intent.putExtra("appName", info.getName());
		// A screenSize below 2 takes the small login icon; 2 and above take the large one.
		intent.putExtra("icon_url", adapter.screenSize < 2 ? info.getIconLoginSmall() : info.getIconLoginLarge());
		intent.putExtra("action", action);
		// Only the passport is encoded, so a + or @ in it reaches the server intact; provider and
		// action are appended as they are.
		intent.putExtra("url", String.format(URLFactory.URL_THIRD_APP_LOGIN, info.getProvider()) + "&action=" + action
				+ "&passport=" + android.net.Uri.encode(adapter.passport));
		adapter.context.startActivityForResult(intent, BindAccountListAdapter.BIND_REQUEST);
	}
}
