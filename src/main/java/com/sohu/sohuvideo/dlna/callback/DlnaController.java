package com.sohu.sohuvideo.dlna.callback;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

import java.util.Map;

/**
 * Control interface for a DLNA device. Every call can throw DlnaException, so callers must handle
 * failures for each playback step. Each name is the UPnP action it sends.
 */
public interface DlnaController {


    public void searchDevices(DeviceListener deviceListener) throws DlnaException;

    /** SetMute on RenderingControl: 1 mutes, 0 unmutes. */
    public void setMute(int mute) throws DlnaException;


    public void selectDevice(String friendlyName) throws DlnaException;

    /** SetAVTransportURI, then Play. */
    public void playMedia(String itemId, String title, String url) throws DlnaException;


    /** GetMediaInfo's CurrentURI. */
    public String getPlayUrl() throws DlnaException;

    /** Seek to a position in milliseconds. */
    public void seekTo(int position) throws DlnaException;

    public void resume() throws DlnaException;

    public void setVolume(int volume) throws DlnaException;

    public void pause() throws DlnaException;

    /** Stop, so the renderer is idle before the next media is set. */
    public void prepare() throws DlnaException;

    public int getVolume() throws DlnaException;

    /** GetTransportInfo's CurrentTransportState. */
    public String getTransportState() throws DlnaException;

    /** GetPositionInfo's RelTime and TrackDuration. */
    public Map<String, String> getPositionInfo() throws DlnaException;


}
