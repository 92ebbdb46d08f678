/*
 * Merges device strings carried in a Message into a list kept by reference, then refreshes the
 * adapter. A sender puts an ArrayList<String> under the Bundle key "devices" and sets what to 0.
 * Entries already in the list are skipped, so this path only appends and never adds a duplicate.
 * Messages with any other code are ignored.
 */
package com.sohu.sohuvideo.dlna.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceHandler extends Handler {

    private static final int RESULT_OK = 0x000;

    /**
     * 设备列表
     */
    private List<String> devices;

    /**
     * Device列表的适配器
     */
    private BaseAdapter adapter;

    /**
     * 构造方法
     *
     * @param devices 设备列表
     * @param adapter Device列表的适配器
     */
    public DeviceHandler(List<String> devices, BaseAdapter adapter) {
        // The no-argument Handler constructor binds to the creating thread's Looper. Build this
        // handler on the thread that owns the adapter's view, because handleMessage mutates the
        // list and notifies the adapter on that thread.
        super();
        this.devices = devices;
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RESULT_OK:
                Bundle data = msg.getData();
                boolean isUpdate = false;
                ArrayList<String> _devices = data.getStringArrayList("devices");
                for (String device : _devices) {
                    // contains() is a linear scan, so duplicate checks cost O(n) per incoming
                    // entry.
                    if (!devices.contains(device)) {
                        isUpdate = true;
                        devices.add(device);
                    }
                }
                // The adapter is notified only when at least one new device was appended, which
                // avoids redraws for repeated search results.
                if (isUpdate) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
