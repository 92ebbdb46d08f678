/*
 * Tracks the playback seek bar: dragging updates the shared position and its time label, and
 * releasing starts a SeekThread to send that position.
 */
package com.sohu.sohuvideo;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final DLNAControlActivity activity;
	
	SeekBarListener(DLNAControlActivity context) {
		activity = context;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		new SeekThread(this).start();
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is a percentage, and the division runs first: a 600000 ms duration at 25 gives
		// 150000 ms, while a 12345 ms duration moves in 123 ms steps.
		int playTime = DLNAControlActivity.movieDur / 100 * progress; // 毫秒
		activity.currentPlayTime = playTime;
		activity.textview_currenttime.setText(activity.getMovieDuration(playTime));
	}
	
}
