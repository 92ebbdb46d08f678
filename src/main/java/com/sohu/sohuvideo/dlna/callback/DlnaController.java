package com.sohu.sohuvideo.dlna.callback;

import com.sohu.sohuvideo.dlna.exception.DlnaException;

import java.util.Map;

/**
 * Control interface for a DLNA device. Every call except setAgent can throw DlnaException, so
 * callers must handle failures for each playback step.
 */
public interface DlnaController {


    public void setDeviceListener(DeviceListener deviceListener) throws DlnaException;

    public void setVolume(int volume) throws DlnaException;


    public void setAgent(String userAgent);

    public void setMediaSource(String filePath, String headers, String mDeviceName) throws DlnaException;


    public String getMediaUrl() throws DlnaException;

    public void setSpeed(int speed) throws DlnaException;

    public void play() throws DlnaException;

    public void seek(int position) throws DlnaException;

    public void pause() throws DlnaException;

    public void stop() throws DlnaException;

    public int getPosition() throws DlnaException;

    public String getState() throws DlnaException;

    public Map<String, String> getInfo() throws DlnaException;


}
