/*
 * When its dialog returns the value -5, this listener lowers NewPlayerActivity's play order by one
 * and loads that episode through fillPlayDataUrlToPlay, with resetPlayTime set. Unlike
 * PrevClickListener, it checks neither the lower bound nor the order type. Other values do
 * nothing, and the dialog is not dismissed here.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class PreviousEpisodeDialogListener implements DialogOnClickListener {

    /**
	 * External access: this.
	 */
	final NewPlayerActivity activity;

	PreviousEpisodeDialogListener(NewPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onDialogClick(DialogInterface dialog, int requestCode, int which) {
        switch (which) {
            case -5:
                this.activity.playData.setPlayOrder(this.activity.playData.getPlayOrder() - 1);
                this.activity.resetPlayTime = true;
                this.activity.fillPlayDataUrlToPlay();
                break;
        }
    }
}
