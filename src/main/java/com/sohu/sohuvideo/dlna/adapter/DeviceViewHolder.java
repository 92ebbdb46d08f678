/*
 * Holds the TextView of a device row, along with the DeviceAdapter passed at construction.
 */
package com.sohu.sohuvideo.dlna.adapter;

import android.widget.TextView;

final class DeviceViewHolder {

    TextView textView;
    final DeviceAdapter adapter;

    /**
     * 构造方法
     */
    DeviceViewHolder(DeviceAdapter deviceAdapter) {
        adapter = deviceAdapter;
    }

}
