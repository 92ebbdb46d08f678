/*
 * Write-only holder of one suggested title name.
 */
package com.sohu.app.entity;

/**
 * A suggested search word.
 */
public class SuggestWd {
	private String tvName;

	public void setTvName(String tvName) {
		this.tvName = tvName;
	}
}
