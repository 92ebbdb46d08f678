/*
 * Public fields filled by the caller: the search word, videos, per-category results and the
 * counts. All of them default to null or 0.
 */
package com.sohu.app.entity;

import java.util.ArrayList;

/**
 * A page of search results with the per-channel counts.
 */
public class SearchResult {
	public String searchWord;
	public ArrayList<Video> videoList;
	public ArrayList<SearchResultObj> mSearchResults;
	public int count;
	public int total;
	public int pageNum;
	public int n;
	public int mFilmCount;
	public int mTvCount;
	public int mDonghua;
	public int mYuangchuang;
	public int mZongyi;
	public int mJilupian;
	public int mNew;
	public int mJiaojupian;
}
