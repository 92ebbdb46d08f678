/*
 * Public fields of one topic; apiVersion defaults to 0.
 */
package com.sohu.app.entity;

/**
 * A topic: id, name, its list URL and the API version of that list.
 */
public class Topic {
	public String mId;
	public String mName;
	public String mTopicUrl;
	public int apiVersion;
}
