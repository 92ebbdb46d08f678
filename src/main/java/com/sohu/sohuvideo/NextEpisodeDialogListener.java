/*
 * When its dialog returns the value -5, this listener raises NewPlayerActivity's play order by one
 * and loads that episode through fillPlayDataUrlToPlay, with resetPlayTime set. Unlike
 * NextClickListener, it checks neither vcount nor the order type. Other values do nothing, and the
 * dialog is not dismissed here.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class NextEpisodeDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	NextEpisodeDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() + 1);
                this.activity.resetPlayTime = true;
                this.activity.fillPlayDataUrlToPlay();
                break;
        }
    }
}
