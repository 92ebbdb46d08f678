/*
 * Enum of playback definition levels with a numeric code from 1 (low) to 5 (original) and a
 * Chinese display label. valueToType and getValue convert between the code and the constant, and
 * getSettingValues gives the subset offered as settings.
 */
package com.sohu.app.play.entity;

import java.util.ArrayList;

public enum DefinitionType {

	SUPERDEFINITION,
	HIGHDEFINITION,
	STANDARDDEFINITION,
	LOWDEFINITION,
	ORIGINALDEFINITION;// 原画

	/**
	 * Builds a new list each call with three levels in the order super, high, low; standard and
	 * original are left out.
	 */
	public static ArrayList<DefinitionType> getSettingValues() {
		ArrayList<DefinitionType> objects = new ArrayList<DefinitionType>();
		objects.add(SUPERDEFINITION);
		objects.add(HIGHDEFINITION);
		objects.add(LOWDEFINITION);
		return objects;
	}

	/**
	 * Any unknown code, such as 0 or 6, falls to the default and yields LOWDEFINITION, so this
	 * never returns null.
	 */
	public static DefinitionType valueToType(int type) {
		DefinitionType result = DefinitionType.LOWDEFINITION;
		switch (type) {
		case 1:
			result = DefinitionType.LOWDEFINITION;
			break;
		case 2:
			result = DefinitionType.STANDARDDEFINITION;
			break;
		case 3:
			result = DefinitionType.HIGHDEFINITION;
			break;
		case 4:
			result = DefinitionType.SUPERDEFINITION;
			break;
		case 5:
			result = DefinitionType.ORIGINALDEFINITION;
			break;
		default:
			break;
		}
		return result;
	}

	public final int getValue() {
		int value = 1;
		switch (this) {
		case ORIGINALDEFINITION:
			value = 5;
			break;
		case SUPERDEFINITION:
			value = 4;
			break;
		case HIGHDEFINITION:
			value = 3;
			break;
		case STANDARDDEFINITION:
			value = 2;
			break;
		case LOWDEFINITION:
			value = 1;
			break;
		}
		return value;
	}

	@Override
	public final String toString() {
		// Low and standard share the same label, so they cannot be told apart by text.
		String result = "流畅";
		switch (this) {
		case LOWDEFINITION:
			result = "流畅";
			break;
		case STANDARDDEFINITION:
			result = "流畅";
			break;
		case HIGHDEFINITION:
			result = "高清";
			break;
		case SUPERDEFINITION:
			result = "超清";
			break;
		case ORIGINALDEFINITION:
			result = "原画";
		default:
			break;
		}
		return result;
	}

}
