package com.sohu.app.openapi.entity;

/**
 * No setter, so map stays null unless written directly.
 */
public class AlbumVideoListData$AlbumVideoWrapper {
	private AlbumVideo map;
	
	public AlbumVideo getMap() {
		return map;
	}
}
