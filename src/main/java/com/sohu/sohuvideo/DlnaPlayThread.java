/*
 * Background thread that prepares the activity's DLNA renderer, sends it the subject id, title and
 * mobile URL of the current play data, and then starts position tracking.
 */
package com.sohu.sohuvideo;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

final class DlnaPlayThread extends Thread {
    
    final DlnaHandler holder;

	DlnaPlayThread(DlnaHandler param) {
        holder = param;
    
    }
    
    @Override
    public final void run() {
        try {
            holder.activity.dlna.prepare();
            holder.activity.dlna.playMedia(String.valueOf(holder.activity.mPlayData.getSubjectId()), holder.activity.movieTitle, holder.activity.mPlayData.getMobileUrl());
            // Reached only if playMedia returns; a DlnaException skips this and is only printed.
            holder.activity.startPositionListenerThread();
        } catch(DlnaException e) {
            e.printStackTrace();
        }
    }
}
