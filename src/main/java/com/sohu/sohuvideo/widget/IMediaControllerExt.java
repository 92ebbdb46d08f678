/*
 * Hooks for series and live-series URLs, definition switching, and reporting whether the current
 * video was found.
 */
package com.sohu.sohuvideo.widget;

import com.sohu.app.play.entity.DefinitionType;

public interface IMediaControllerExt {
	
	public String getSeriesUrl(int pageNum, int numPerPage);
	
	public void onCurrentVideoFound(int position);

	public void switchDefinition(DefinitionType dt);
	
	public String getLiveSeriesUrl();
	
	public void onCurrentVideoNotFound();
	
}
