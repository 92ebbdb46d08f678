/*
 * Holds a single integer registration flag, which setIsRegist sets.
 */
package com.sohu.app.push.entity.subscribe;

/**
 * Whether the user is registered for subscriptions.
 */
public class UserSubscribeIsRegist {
	private int isRegist;

	public void setIsRegist(int isRegist) {
		this.isRegist = isRegist;
	}
}
