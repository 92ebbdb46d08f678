/*
 * Gives the media controller facts about the current video by reading the player activity's
 * playData on each call, and a definition list that is fixed when the object is built. Each getter
 * falls back to 0 or null while playData is null, so it can be called before play data exists.
 */
package com.sohu.sohuvideo;

import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.play.entity.IMediaControllerInfo;

import java.util.ArrayList;

final class DefinitionListControllerInfo implements IMediaControllerInfo {

    final NewPlayerActivity activity;
    final ArrayList definitionTypes;

	DefinitionListControllerInfo(NewPlayerActivity activty, ArrayList list) {
	    activity = activty;
        definitionTypes = list;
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
		DefinitionType definitionType = null;
		// The activity's current definition is reported only when the list has at least one entry;
		// with a null or empty list this returns null even if the activity has a definition set.
		if(definitionTypes != null && definitionTypes.size() != 0 ){
			definitionType = activity.currentDefinitionType;
		}
		return definitionType;
	}

	@Override
	public final long getPlayId() {
		long result = 0;
		if(activity.playData != null){
			result = activity.playData.getPlayId();
		}
		return result;
	}

	@Override
	public final int getSeriesNum() {
		int result = 0;
		if(activity.playData != null){
			result  = activity.playData.getVcount();
		}
		return result;
	}

	@Override
	public final String getTitle() {
		String title = null;
		if(activity.playData != null){
			title = activity.playData.getVideoTitle();
		}
		return title;
	}

	@Override
	public final ArrayList<DefinitionType> getUsableDefinitionTypes() {
		return definitionTypes;
	}

	@Override
	public final boolean isVipVideo() {
		return false;
	}

}
