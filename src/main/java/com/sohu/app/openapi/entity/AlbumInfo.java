/*
 * Holds an album's episode count as a String and its episode list by reference; both can only be
 * written here.
 */
package com.sohu.app.openapi.entity;

import com.sohu.app.entity.VideoDetail;
import java.util.ArrayList;

/**
 * An album's episode count and its episodes.
 */
public class AlbumInfo {
	private String count;
	private ArrayList<VideoDetail> vDetails;

	public void setCount(String count) {
		this.count = count;
	}

	public void setvDetails(ArrayList<VideoDetail> vDetails) {
		this.vDetails = vDetails;
	}
}
