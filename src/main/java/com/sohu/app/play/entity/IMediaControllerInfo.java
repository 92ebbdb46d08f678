/*
 * Read-only contract giving a media controller the current video's definitions, identifiers,
 * title, VIP flag, series number and category.
 */
package com.sohu.app.play.entity;

import java.util.ArrayList;

public interface IMediaControllerInfo {

	public ArrayList<DefinitionType> getUsableDefinitionTypes();

	public DefinitionType getCurrentDefinition();

	public long getPlayId();

	public String getTitle();

	/**
	 * vip视频
	 */
	public boolean isVipVideo();

	public int getSeriesNum();

	public int getCategoryId();

}
