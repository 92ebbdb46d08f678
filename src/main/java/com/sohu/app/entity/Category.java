/*
 * Base of the type, area and year filter categories. It keeps the owning channel, an optional tag
 * and the selected sub-category, which callers write directly through the public field.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * A filter category of a channel (type, area or year) and the sub-category selected in it.
 */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	// 当前选中的子分类, null when nothing is selected
	public CategoryInfo mSelectCategory = null;

	private ChannelInfo mChannelInfo;

	private Object mTag = null;

	public Category(ChannelInfo channelInfo) {
		mChannelInfo = channelInfo;
	}

	public void setTag(Object tag) {
		this.mTag = tag;
	}
}
