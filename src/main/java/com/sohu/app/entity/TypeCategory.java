/*
 * Type filter category; it adds nothing to Category but its own serialVersionUID.
 */
package com.sohu.app.entity;

/**
 * 类型Category of a channel.
 */
public class TypeCategory extends Category {
	private static final long serialVersionUID = 1L;

	public TypeCategory(ChannelInfo channelInfo) {
		super(channelInfo);
	}
}
