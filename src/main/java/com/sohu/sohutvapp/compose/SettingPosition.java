/*
 * The four places a settings row can take in its group, with POS_SINGLE for a group of one row.
 */
package com.sohu.sohutvapp.compose;

/**
 * Where a settings row stands in its group.
 */
public enum SettingPosition {
	POS_FIRST, POS_MIDDLE, POS_LAST, POS_SINGLE
}
