package com.sohu.app.appHelper.manufacturerHelper;

import com.sohu.app.play.PlayerUtil;
import com.sohu.app.play.entity.DefinitionType;

import java.util.ArrayList;

public class AppRecommendHelper {

	/**
	 * Without the Sohu player only LOWDEFINITION can be played (as NewPlayerActivity decides), so
	 * every other definition is taken off the list.
	 */
	public static void removeUnsupportedDefinition(ArrayList<DefinitionType> definitions) {
		if (!PlayerUtil.isSohuPlayerAvailable()) {
			definitions.retainAll(java.util.Collections.singleton(DefinitionType.LOWDEFINITION));
		}
	}
}
