/*
 * Accumulates an album's videos page by page, together with the total count from the latest page,
 * so callers can tell whether another page is needed.
 */
package com.sohu.sohutvapp.order;

import com.sohu.app.openapi.entity.Album;
import com.sohu.app.openapi.entity.AlbumVideoListData;
import com.sohu.app.openapi.entity.AlbumVideoListData.AlbumVideoWrapper;

import java.util.List;

public final class AlbumVideoPager {
	private int count;
	private String albumId;
	private Album album;
	private List<AlbumVideoWrapper> videos;

	public AlbumVideoPager(String albumId) {
		this.albumId = albumId;
	}

	public void clear() {
		this.count = 0;
		this.videos = null;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public void setVideoList(AlbumVideoListData data) {
		count = data == null ? 0 : data.getCount();
		videos = data == null ? null : data.getVideos();
	}

	/**
	 * The count always comes from the newest page, or 0 for null data; the first non-null page's
	 * list is adopted and later lists are added to it.
	 */
	public void appendVideoList(AlbumVideoListData data) {
		count = data == null ? 0 : data.getCount();
		if (videos == null && data != null)
			videos = data.getVideos();
		else if (videos != null && data != null && data.getVideos() != null)
			videos.addAll(data.getVideos());
	}

	/**
	 * For example, a count of 25 with 20 videos loaded gives true; no videos with a count of 0
	 * gives false.
	 */
	public boolean hasMoreVideos() {
		int size = videos == null ? 0 : videos.size();
		return size < count;
	}

	public String getAlbumId() {
		return albumId;
	}

	public Album getAlbum() {
		return album;
	}

	public List<AlbumVideoWrapper> getVideos() {
		return videos;
	}

	public int getCount() {
		return count;
	}
}
