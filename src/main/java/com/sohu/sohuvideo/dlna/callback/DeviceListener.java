/*
 * Callback that receives a list of devices as strings, plus a boolean add flag.
 */
package com.sohu.sohuvideo.dlna.callback;

import java.util.List;

public interface DeviceListener {

    /**
     * @param devices 设备列表
     */
    public void onDevicesFound(List<String> devices, boolean add);

}
