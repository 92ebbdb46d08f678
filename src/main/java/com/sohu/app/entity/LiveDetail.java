/*
 * Holds one programme's id, name and start date. startDate stays a String, and id can be written
 * but not read here.
 */
package com.sohu.app.entity;

/**
 * One programme of a live channel's schedule.
 */
public class LiveDetail {
	private int id;
	private String name;
	private String startDate;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
