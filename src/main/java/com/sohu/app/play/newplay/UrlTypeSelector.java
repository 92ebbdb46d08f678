/*
 * Turns a map of available addresses keyed by UrlType into a map from each definition level to the
 * single UrlType used for it. Each method checks the candidates for a level in a fixed priority
 * order and records the first whose address is non-null. Levels with no candidate are left out, so
 * an empty input gives an empty map. The first two methods apply the same order and cover all four
 * levels. The MP4 method considers only MPEG4 constants and yields at most fluency and high.
 */
package com.sohu.app.play.newplay;

import java.util.EnumMap;

public class UrlTypeSelector {

    /***
     * 得到 MP4/M3U8 格式地址映射表
     */
    static EnumMap<NewDefinitionType, UrlType> getUrlTypeMapFor_M3U_MP4_SYSPLAYER(EnumMap<UrlType, String> clarityUrlMap) {

        // Keyed by the definition enum, so iteration follows the enum's declaration order.
        EnumMap<NewDefinitionType, UrlType> definitionTypeUrlTypeEnumMap = new EnumMap<>(NewDefinitionType.class);

        // Presence means a non-null value, so an empty string still counts as available; a local
        // file beats every network stream for fluency.
        if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL) != null) {  //MPEG4 流畅 本地
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_M3U_NET) != null) { //M3U8 流畅 网络
            // Example: with both URL_FLUENCY_M3U_NET and URL_FLUENCY_MPEG4_SINGLE_NET present,
            // fluency maps to the M3U constant here.
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_M3U_NET);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_M3U_LIVE) != null) { //M3U8 流畅 直播
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_M3U_LIVE);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_NET) != null) { //MPEG4 流畅 单文件 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_NET);
        }

        // For high, playlist addresses are preferred over the multi-file MPEG4 one.
        if (clarityUrlMap.get(UrlType.URL_HIGH_M3U_NET) != null) {  //M3U8 超清 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_M3U_NET);
        } else if (clarityUrlMap.get(UrlType.URL_HIGH_M3U_LIVE) != null) { //M3U8 超清 直播
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_M3U_LIVE);
        } else if (clarityUrlMap.get(UrlType.URL_HIGH_MPEG4_MULTI_NET) != null) { //MPEG4 超清 MULTI
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_MPEG4_MULTI_NET);
        }

        // Super and original each have only one candidate, so each is copied across when present.
        if (clarityUrlMap.get(UrlType.URL_SUPER_M3U_NET) != null) {
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.SUPER, UrlType.URL_SUPER_M3U_NET);
        }


        if (clarityUrlMap.get(UrlType.URL_ORIGINAL_M3U_NET) != null) {  //原画
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.ORIGINAL, UrlType.URL_ORIGINAL_M3U_NET);
        }
        return definitionTypeUrlTypeEnumMap;
    }


    /***
     * 得到 M3U/MPEG4 格式地址映射表
     */
    static EnumMap<NewDefinitionType, UrlType> getUrlTypeMapFor_M3U_SOHUPLAYER_MPEG4_SYSPLAYER(EnumMap<UrlType, String> clarityUrlMap) {
        // Same checks in the same order as the method above, so both give identical results for
        // any input.
        EnumMap<NewDefinitionType, UrlType> definitionTypeUrlTypeEnumMap = new EnumMap<>(NewDefinitionType.class);

        if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL) != null) {  //MPEG4 流畅 本地
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_M3U_NET) != null) { //M3U8 流畅 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_M3U_NET);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_M3U_LIVE) != null) { //M3U8 流畅 直播
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_M3U_LIVE);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_NET) != null) { //MPEG4 流畅 单文件 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_NET);
        }

        if (clarityUrlMap.get(UrlType.URL_HIGH_M3U_NET) != null) {  //M3U8 超清 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_M3U_NET);
        } else if (clarityUrlMap.get(UrlType.URL_HIGH_M3U_LIVE) != null) { //M3U8 超清 直播
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_M3U_LIVE);
        } else if (clarityUrlMap.get(UrlType.URL_HIGH_MPEG4_MULTI_NET) != null) { //MPEG4 超清 MULTI
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_MPEG4_MULTI_NET);
        }

        if (clarityUrlMap.get(UrlType.URL_SUPER_M3U_NET) != null) {
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.SUPER, UrlType.URL_SUPER_M3U_NET);
        }

        if (clarityUrlMap.get(UrlType.URL_ORIGINAL_M3U_NET) != null) {  //原画
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.ORIGINAL, UrlType.URL_ORIGINAL_M3U_NET);
        }
        return definitionTypeUrlTypeEnumMap;
    }


    /***
     * 得到 MP4 格式地址映射表
     */


    static EnumMap<NewDefinitionType, UrlType> getUrlTypeMapFor_MP4_SYSPLAYER(EnumMap<UrlType, String> clarityUrlMap) {
        EnumMap<NewDefinitionType, UrlType> definitionTypeUrlTypeEnumMap = new EnumMap<>(NewDefinitionType.class);
        // Only MPEG4 constants are considered, so M3U and live addresses are ignored even when
        // they are the only ones.
        if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL) != null) {  //MPEG4 流畅 本地
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_LOCAL);
        } else if (clarityUrlMap.get(UrlType.URL_FLUENCY_MPEG4_SINGLE_NET) != null) { //MPEG4 流畅 单文件 网络
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.FLUENCY, UrlType.URL_FLUENCY_MPEG4_SINGLE_NET);
        }
        // Super and original are never set by this method.
        if (clarityUrlMap.get(UrlType.URL_HIGH_MPEG4_MULTI_NET) != null) { //MPEG4 超清 MULTI
            definitionTypeUrlTypeEnumMap.put(NewDefinitionType.HIGH, UrlType.URL_HIGH_MPEG4_MULTI_NET);
        }
        // A fresh map is built on each call, so callers can change it without touching the input.
        return definitionTypeUrlTypeEnumMap;
    }
}
