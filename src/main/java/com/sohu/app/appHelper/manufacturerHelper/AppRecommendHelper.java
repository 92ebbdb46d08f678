package com.sohu.app.appHelper.manufacturerHelper;

import com.sohu.app.play.PlayerUtil;
import com.sohu.app.play.entity.DefinitionType;

import java.util.ArrayList;

public class AppRecommendHelper {

	/**
	 * Without the Sohu player STANDARDDEFINITION is not offered, as
	 * NewPlayerActivity.getDefinitionTypeListFromPlayData decides for the same case.
	 */
	public static void removeUnsupportedDefinition(ArrayList<DefinitionType> definitions) {
		// The player check runs on every call, so the list reflects the player's state at the time
		// it is trimmed.
		if (!PlayerUtil.isSohuPlayerAvailable()) {
			// ArrayList.remove(Object) removes only the first equal entry and leaves the list
			// unchanged when the entry is absent.
			definitions.remove(DefinitionType.STANDARDDEFINITION);
		}
	}
}
