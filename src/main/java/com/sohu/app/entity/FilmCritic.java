/*
 * Public String fields of one review, all null until assigned.
 */
package com.sohu.app.entity;

/**
 * One film review.
 */
public class FilmCritic {
	public String nickName;
	public String content;
	public String timeFrom;
	public String userPic;
}
