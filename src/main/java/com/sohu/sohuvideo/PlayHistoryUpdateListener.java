/*
 * After a database write finishes, logs it and posts the PlayHistoryAccessUpdate event on the
 * shared EventBus. The result flag is not read, so the event is posted whether the write succeeded
 * or not.
 */
package com.sohu.sohuvideo;

import com.sohu.app.database.helper.DBExecListener;
import com.sohu.common.database.EventBus;
import com.sohu.common.log.LogHelper;

final class PlayHistoryUpdateListener implements DBExecListener {

    /**
     * External access: this.
     */
    final NewPlayerActivity activity;

    PlayHistoryUpdateListener(NewPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean result) {
        LogHelper.infoTagged("xx", "addOrUpdate()");
        EventBus.getInstance().post("PlayHistoryAccessUpdate");
    }
}
