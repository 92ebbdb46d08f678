/*
 * Handles the exit dialog's buttons by drawable id. -6 dismisses the dialog. -5 stops every task
 * in the preload and video upload managers with reason stop_man_made, then finishes. -7 finishes
 * without stopping them, and other ids are ignored.
 */
package com.sohu.sohuvideo;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;
import com.sohu.common.task.manager.TaskManager;

/**
 * @description SohuActivityRoot 退出提示对话框的点击响应监听器;
 * 
 */
final class ExitDialogClickListener implements DialogOnClickListener {

	final SohuActivityRoot activity;
	
	ExitDialogClickListener(SohuActivityRoot context) {
		activity = context;
	}

	@Override
	public final void onDialogClick(DialogInterface dialog, int which, int buttonDrawableId) {
		switch(buttonDrawableId) {
		case -6:
			dialog.dismiss();
			break;
		case -5:
			
			// 	关闭正在进行中的任务
			TaskManager manager;

			// 预缓存任务
			manager = TaskManager.getInstance("preload");
			manager.stopAll("stop_man_made");
			
			// 视频上传任务
			manager = TaskManager.getInstance("video_upload");
			manager.stopAll("stop_man_made");

			activity.finish();
			break;
		case -7:
			activity.finish();
			break;
		}
	}

}
