/*
 * Gives the media controller the current video's category, play id, episode count and title from
 * the activity's playData, returning 0 or null while playData is null. Unlike
 * DefinitionListControllerInfo, it reads the current definition and the definition list from the
 * activity live on every call.
 */
package com.sohu.sohuvideo;

import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.play.entity.IMediaControllerInfo;

import java.util.ArrayList;

final class PlayerControllerInfo implements IMediaControllerInfo {
    final NewPlayerActivity activity;
    
	PlayerControllerInfo(NewPlayerActivity playerActivity) {
        activity = playerActivity;
    }
	@Override
	public final int getCategoryId() {
		int result = 0;
		if(activity.playData != null){
			result = activity.playData.getCategoryId();
		}
		return result;
	}

	@Override
	public final DefinitionType getCurrentDefinition() {
		// Returned as is, possibly null, with no check on the definition list.
		return activity.currentDefinitionType;
	}

	@Override
	public final long getPlayId() {
		long result = 0;
		if(activity.playData != null){
			result  = activity.playData.getPlayId();
		}
		return result;
	}

	@Override
	public final int getSeriesNum() {
		int result = 0;
		if(activity.playData != null){
			result = activity.playData.getVcount();
		}
		return result;
	}

	@Override
	public final String getTitle() {
		String title = null;
		if(activity.playData != null){
			title =  activity.playData.getVideoTitle();
		}
		return title;
	}

	@Override
	public final ArrayList<DefinitionType> getUsableDefinitionTypes() {
		return activity.getChangeDefinitionTypeList();
	}

	@Override
	public final boolean isVipVideo() {
		return false;
	}

}
