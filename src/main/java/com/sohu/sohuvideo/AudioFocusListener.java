/*
 * Audio focus callback tied to the player activity; its handler takes no action for any focus
 * change.
 */
package com.sohu.sohuvideo;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    
	AudioFocusListener(NewPlayerActivity param) {
        activity = param;
    
    }
    
	@Override
	public final void onAudioFocusChange(int focusChange) {
	}
	
	final NewPlayerActivity activity;
}
