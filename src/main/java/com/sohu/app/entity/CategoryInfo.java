/*
 * Pairs a display name with its key; both fields are public and null until assigned.
 */
package com.sohu.app.entity;

import java.io.Serializable;

/**
 * A sub-category: the name shown in the UI and the URL-encoded key sent to the server.
 */
public class CategoryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mName;

	public String mUrlKey;
}
