/*
 * Page data made of an int count and a list of wrappers, each wrapping one AlbumVideo. getVideos
 * returns null when the list was never filled.
 */
package com.sohu.app.openapi.entity;

import java.util.List;

/**
 * One page of an album's video list, as the "data" of an OpenAPIResponse.
 */
public class AlbumVideoListData {
	private int count;
	private List<AlbumVideoWrapper> videos;

	public int getCount() {
		return count;
	}

	public List<AlbumVideoWrapper> getVideos() {
		return videos;
	}

	/**
	 * No setter, so map stays null unless written directly.
	 */
	public static class AlbumVideoWrapper {
		private AlbumVideo map;

		public AlbumVideo getMap() {
			return map;
		}
	}
}
