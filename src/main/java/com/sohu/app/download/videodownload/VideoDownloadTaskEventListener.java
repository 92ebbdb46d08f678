/*
 * Implements TaskEventListener with both callbacks left empty, so every download task event
 * delivered here is ignored.
 */
package com.sohu.app.download.videodownload;

import com.sohu.common.task.TaskInfo;
import com.sohu.common.task.TaskEvent;
import com.sohu.common.task.TaskEventListener;

public class VideoDownloadTaskEventListener implements TaskEventListener {

	public void onTaskEvent(TaskEvent event, TaskInfo info) {
	
	}

	@Override
	public void onTaskEvent(TaskEvent event, Object value) {
		
	}

}
