package com.sohu.app.entity;

/**
 * An entry of SearchHotKey's suggestion list.
 */
public class SearchSuggest {
}
