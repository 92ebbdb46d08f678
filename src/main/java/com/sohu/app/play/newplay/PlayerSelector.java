/*
 * Strategy enum deciding which player handles which stream type. getPlayerType maps a URL's stream
 * type to SOHU_PLAYER or SYS_PLAYER. getUrlTypeMap delegates to UrlTypeSelector to choose a URL
 * type per definition from the available URLs. isSupportStreamType tells whether the strategy can
 * play a stream type at all.
 */
package com.sohu.app.play.newplay;

import com.sohu.app.play.newplay.UrlType.StreamType;
import com.sohu.common.play.newplay.PlayerType;

import java.util.EnumMap;

/**
 * 选择器
 */
public enum PlayerSelector {
    M3U_SOHUPLAYER_MPEG4_SYSPLAYER, M3U_MP4_SYSPLAYER, MP4_SYSPLAYER;

    /**
     * Returns null when this strategy cannot play the URL's stream type, for example MP4_SYSPLAYER
     * with an M3U URL. M3U_SOHUPLAYER_MPEG4_SYSPLAYER is the only strategy that sends M3U to
     * SOHU_PLAYER.
     */
    public final PlayerType getPlayerType(UrlType urlType) {
        PlayerType playerType = null;
        if (this == PlayerSelector.M3U_SOHUPLAYER_MPEG4_SYSPLAYER) {
            if (urlType.getStreamType() == StreamType.M3U) {
                playerType = PlayerType.SOHU_PLAYER;
            } else if (urlType.getStreamType() == StreamType.MPEG4) {
                playerType = PlayerType.SYS_PLAYER;
            }
        } else if (this == PlayerSelector.M3U_MP4_SYSPLAYER) {
            if (urlType.getStreamType() == StreamType.M3U
                    || urlType.getStreamType() == StreamType.MPEG4) {
                playerType = PlayerType.SYS_PLAYER;
            }

        } else if (this == PlayerSelector.MP4_SYSPLAYER) {
            if (urlType.getStreamType() == StreamType.MPEG4) {
                playerType = PlayerType.SYS_PLAYER;
            } else if (urlType.getStreamType() == StreamType.M3U) {
            }
        }

        return playerType;
    }

    /**
     * Each constant has its own UrlTypeSelector method, and the result is whatever that method
     * builds from urlMap.
     */
    public final EnumMap<NewDefinitionType, UrlType> getUrlTypeMap(EnumMap<UrlType, String> urlMap) {

        EnumMap<NewDefinitionType, UrlType> result = null;
        switch (this) {
            case M3U_SOHUPLAYER_MPEG4_SYSPLAYER:
                result = UrlTypeSelector.getUrlTypeMapFor_M3U_SOHUPLAYER_MPEG4_SYSPLAYER(urlMap);
                break;
            case M3U_MP4_SYSPLAYER:
                result = UrlTypeSelector.getUrlTypeMapFor_M3U_MP4_SYSPLAYER(urlMap);
                break;
            case MP4_SYSPLAYER:
                result = UrlTypeSelector.getUrlTypeMapFor_MP4_SYSPLAYER(urlMap);
                break;
        }
        return result;
    }

    /**
     * Agrees with getPlayerType: a stream type is supported exactly when getPlayerType returns a
     * non-null player for it. For example, MP4_SYSPLAYER rejects M3U.
     */
    public final boolean isSupportStreamType(StreamType streamType) {
        boolean result = false;

        if (this == PlayerSelector.M3U_SOHUPLAYER_MPEG4_SYSPLAYER) {
            result = streamType == StreamType.M3U || streamType == StreamType.MPEG4;
        } else if (this == PlayerSelector.M3U_MP4_SYSPLAYER) {
            result = streamType == StreamType.M3U || streamType == StreamType.MPEG4;

        } else if (this == PlayerSelector.MP4_SYSPLAYER) {
            result = streamType == StreamType.MPEG4;
        }

        return result;
    }
}
