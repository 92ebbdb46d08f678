/*
 * Answers the media controller's requests for episode list URLs and acts on what it finds about
 * the current episode, always through the activity's playData. When the current video is found,
 * its play order is set and the prev/next buttons are wired; when it is not found, only a next
 * button may be offered.
 */
package com.sohu.sohuvideo;

import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.play.PlayerUtil;
import com.sohu.app.play.entity.DefinitionType;
import com.sohu.common.log.LogHelper;
import com.sohu.sohuvideo.widget.IMediaControllerExt;

final class MediaControllerCallback implements IMediaControllerExt {
    final NewPlayerActivity activity;

	MediaControllerCallback(NewPlayerActivity param) {
        activity = param;
    }

	@Override
	public final String getLiveSeriesUrl() {
		String result = null;
		if(activity.playData != null){
			String liveChannelId = activity.playData.getLiveChannelId();
			// A null, empty or blank channel id gives null; a non-numeric id makes parseInt throw.
			if(liveChannelId != null && !"".equals(liveChannelId.trim())){
				result = URLFactory.getLiveDetailUrl(Integer.parseInt(activity.playData.getLiveChannelId()), "");
			}
		}
		
		return result;
	}

	@Override
	public final String getSeriesUrl(int startIndex, int count) {
		String result = null;
		// With no playData or a subject id of 0, no list URL is built and null is returned.
		if(activity.playData != null && activity.playData.getSubjectId() != 0){
			result = URLFactory.getUrlAlbumVideoList(String.valueOf(activity.playData.getSubjectId()), startIndex, count, "1", String.valueOf(activity.playData.getCategoryId()), activity.playData.getOrderType());
			LogHelper.debugTagged("NewPlayerActivity", "723getVideoDetailUrl:" + result);
		}
		return result;
	}

	@Override
	public final void onCurrentVideoFound(int seriesNum) {
		activity.hasFindCurrentIndexFail = false;
		// With orderType 1, vcount 20 and seriesNum 4 give play order 16, and a result of 0 or
		// less leaves the order unchanged; otherwise seriesNum 4 becomes order 5.
		if(activity.playData.getOrderType() == 1){
			int playOrder = activity.playData.getVcount() - seriesNum;
			if(playOrder > 0) {
				activity.playData.setPlayOrder(playOrder);
			}
		}else{
			activity.playData.setPlayOrder(seriesNum + 1);
		}
		activity.setPrevNextListenersFormMediaController();
	}

	@Override
	public final void switchDefinition(DefinitionType type) {
		if(PlayerUtil.isSohuPlayerAvailable()) {
		    activity.ChangeDefinitonType(type);
		}else {
		    activity.safeShowDialog(8);
		}
	}

	@Override
	public final void onCurrentVideoNotFound() {
		// The next-only fallback applies only when no play order is set, the subject id is nonzero
		// and vcount is above 1.
		if(activity.playData.getPlayOrder() == 0 && activity.playData.getSubjectId() != 0 && activity.playData.getVcount() > 1) {
		    activity.hasFindCurrentIndexFail = true;
			activity.mMediaController.setPrevNextListeners(null, new NextEpisodeClickListener(this));
		}
		
	}
}
