/*
 * Reads the saved play definition through the shared preferences helpers. A boolean flag says
 * whether a choice was saved, and only then is the stored integer turned into a DefinitionType.
 * getDefinitionType adds the low-definition fallback on top of loadDefinitionType.
 */
package com.sohu.sohuvideo.settings;

import android.content.Context;

import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.sharepreferences.SettingsSharedpreferenceTools;

/**
 * The play definition chosen in Settings: "definitiontype" in "sohu_settings", valid once
 * "definition_viptv" is set.
 */
public class DefinitionTypeStore {

	/** null when nothing was chosen yet. */
	public static DefinitionType loadDefinitionType(Context context) {
		// Without the flag the integer key is never read, so whatever it holds is trusted only
		// after a choice was saved.
		if (!SettingsSharedpreferenceTools.getSharedBooleanData(context, "definition_viptv")) {
			return null;
		}
		return DefinitionType.valueToType(SettingsSharedpreferenceTools.getSharedIntData(context, "definitiontype"));
	}

	/** The chosen definition, LOWDEFINITION when nothing was chosen. */
	public static DefinitionType getDefinitionType(Context context) {
		DefinitionType type = loadDefinitionType(context);
		return type == null ? DefinitionType.LOWDEFINITION : type;
	}
}
