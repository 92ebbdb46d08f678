/*
 * Collects a channel's topics in insertion order; the list starts empty and keeps duplicates.
 */
package com.sohu.app.openapi.entity;

import java.util.ArrayList;

/**
 * The topic columns of a channel page.
 */
public class ChannelTopicList {
	public int count;
	public String video_url;
	private ArrayList<ChannelTopic> mTopics = new ArrayList<ChannelTopic>();

	public void addTopic(ChannelTopic topic) {
		mTopics.add(topic);
	}
}
