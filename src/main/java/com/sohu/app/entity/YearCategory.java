/*
 * Year filter category; it adds nothing to Category but its own serialVersionUID.
 */
package com.sohu.app.entity;

/**
 * 年代Category of a channel.
 */
public class YearCategory extends Category {
	private static final long serialVersionUID = 1L;

	public YearCategory(ChannelInfo channelInfo) {
		super(channelInfo);
	}
}
