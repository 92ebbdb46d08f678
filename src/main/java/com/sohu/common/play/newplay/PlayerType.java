/*
 * Two player choices, SOHU_PLAYER and SYS_PLAYER, with no fields or methods.
 */
package com.sohu.common.play.newplay;

public enum PlayerType {
	SOHU_PLAYER, 
	SYS_PLAYER
}
