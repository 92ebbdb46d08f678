/*
 * Area filter category; it adds nothing to Category but its own serialVersionUID.
 */
package com.sohu.app.entity;

/**
 * 地区Category of a channel.
 */
public class AreaCategory extends Category {
	private static final long serialVersionUID = 1L;

	public AreaCategory(ChannelInfo channelInfo) {
		super(channelInfo);
	}
}
