/*
 * Carries the search helper data: a hot key, a list of hot names, a suggest key with its length,
 * and a list of suggestions. Getters and setters only store and return values, and every field
 * stays null until it is set.
 */
package com.sohu.app.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索辅助类
 *
 */
public class SearchHotKey implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * The lists are stored and returned by reference, so a caller's changes show through.
     */
    private ArrayList<SearchSuggest> suggestList;
    /**
     * Holds plain names, not SearchSuggest objects, in whatever order the caller supplied.
     */
    private ArrayList<String> hotNameArrayList;
    private String hotKey;
    /**
     * Stored with no link to suggestLen or to the size of suggestList; nothing here keeps them
     * consistent.
     */
    private String suggestKey;
    /**
     * The length is kept as a String and is never parsed here.
     */
    private String suggestLen;

    public String getHotKey() {
        return hotKey;
    }

    public ArrayList<String> getHotNameArrayList() {
        return hotNameArrayList;
    }

    public String getSuggestKey() {
        return suggestKey;
    }

    public String getSuggestLen() {
        return suggestLen;
    }

    public ArrayList<SearchSuggest> getSuggestList() {
        return suggestList;
    }

    public void setHotKey(String hotKey) {
        this.hotKey = hotKey;
    }

    public void setHotNameArrayList(ArrayList<String> hotNameArrayList) {
        this.hotNameArrayList = hotNameArrayList;
    }

    public void setSuggestKey(String suggestKey) {
        this.suggestKey = suggestKey;
    }

    public void setSuggestLen(String suggestLen) {
        this.suggestLen = suggestLen;
    }

    public void setSuggestList(ArrayList<SearchSuggest> suggestList) {
        this.suggestList = suggestList;
    }
}
