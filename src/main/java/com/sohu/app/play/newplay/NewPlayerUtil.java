/*
 * Helpers that read a definition-to-UrlType map, as built by PlayerSelector.getUrlTypeMap. They
 * pick the starting definition or list the playable ones, both in the fixed order fluency, high,
 * super, original.
 */
package com.sohu.app.play.newplay;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public class NewPlayerUtil {

    /**
     * Returns the lowest definition that has a mapped UrlType; for example, a map with HIGH and
     * SUPER gives HIGH. An empty map gives null, and a null map throws NullPointerException.
     */
    static NewDefinitionType getCurrentDefinition(
            EnumMap<NewDefinitionType, UrlType> newDefinitionTypeUrlTypeMap) {
        NewDefinitionType result = null;
        if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.FLUENCY) != null) {
            result = NewDefinitionType.FLUENCY;
        } else if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.HIGH) != null) {
            result = NewDefinitionType.HIGH;
        } else if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.SUPER) != null) {
            result = NewDefinitionType.SUPER;
        } else if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.ORIGINAL) != null) {
            result = NewDefinitionType.ORIGINAL;
        }

        return result;
    }

    /**
     * Lists every mapped definition from lowest to highest. An empty map gives an empty list,
     * never null.
     */
    static List<NewDefinitionType> getOrderAvailableDefinitionList(
            EnumMap<NewDefinitionType, UrlType> newDefinitionTypeUrlTypeMap) {
        List<NewDefinitionType> result = new ArrayList<NewDefinitionType>();

        if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.FLUENCY) != null) {
            result.add(NewDefinitionType.FLUENCY);
        }
        if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.HIGH) != null) {
            result.add(NewDefinitionType.HIGH);
        }
        if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.SUPER) != null) {
            result.add(NewDefinitionType.SUPER);
        }
        if (newDefinitionTypeUrlTypeMap.get(NewDefinitionType.ORIGINAL) != null) {
            result.add(NewDefinitionType.ORIGINAL);
        }
        return result;
    }
}
