/*
 * Public counts as longs and scores as doubles, all defaulting to zero.
 */
package com.sohu.app.openapi.entity;

/**
 * Play and comment counts and scores of an album.
 */
public class CommentsCount {
	public long sid;
	public long playCount;
	public long commentCount;
	public double score;
	public double tv_score;
}
