/*
 * Holds a category id and name with its subjects array. size is set on its own, so nothing here
 * keeps it equal to subscribe.length.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * Subscribable subjects of one category.
 */
public class SubscribeInfo {
	private int catId;
	private String catName;
	private int size;
	private SubscribeSubjectInfo[] subscribe;

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSubscribe(SubscribeSubjectInfo[] subscribe) {
		this.subscribe = subscribe;
	}
}
