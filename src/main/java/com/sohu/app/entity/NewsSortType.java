/*
 * Write-only holder of a news category's id, name and vmsId; no getters exist.
 */
package com.sohu.app.entity;

/**
 * A news category.
 */
public class NewsSortType {
	private int id;
	private String name;
	private int vmsId;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVmsId(int vmsId) {
		this.vmsId = vmsId;
	}
}
