/*
 * Public fields of one comment; replyId defaults to 0 until assigned.
 */
package com.sohu.app.entity;

/**
 * One user comment.
 */
public class Comments {
	public String nickname;
	public String content;
	public String createTime;
	public String smallphoto;
	public int replyId;
}
