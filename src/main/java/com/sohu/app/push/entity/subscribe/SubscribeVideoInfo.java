/*
 * Write-only record of one new video: ids, the play list it belongs to, names, order, image and
 * play URLs, and the update date.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * A new video of a subscribed play list.
 */
public class SubscribeVideoInfo {
	private int id;
	/**
	 * vid and playListId are longs while id is an int; videoOrder and updateDate stay Strings.
	 */
	private long vid;
	private long playListId;
	private String playListName;
	private String tvName;
	private String videoOrder;
	private String imageUrl;
	private String playUrl;
	private String updateDate;

	public void setId(int id) {
		this.id = id;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}

	public void setPlayListId(long playListId) {
		this.playListId = playListId;
	}

	public void setPlayListName(String playListName) {
		this.playListName = playListName;
	}

	public void setTvName(String tvName) {
		this.tvName = tvName;
	}

	public void setVideoOrder(String videoOrder) {
		this.videoOrder = videoOrder;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
