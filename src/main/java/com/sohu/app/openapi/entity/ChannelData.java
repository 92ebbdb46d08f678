/*
 * Holds a list of channels and a count, exposed through getters only, with no setters.
 */
package com.sohu.app.openapi.entity;

import java.util.List;

public class ChannelData {
	private List<Channel> cateCodes;

	private int count;

	public List<Channel> getCateCodes() {
		return cateCodes;
	}

	public int getCount() {
		return count;
	}
}
