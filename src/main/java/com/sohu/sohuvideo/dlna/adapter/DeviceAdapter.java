/*
 * Shows a list of strings as single-choice rows built from the platform layout. A recycled row is
 * reused together with the holder kept in its tag. Each position doubles as its item id. The
 * caller's list is read on every call, so changes to it appear after the list refreshes.
 */
package com.sohu.sohuvideo.dlna.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The renderers' friendly names in the device choice dialog, one row each, in list order. The
 * rows take the theme of the list they are shown in (the dialog's), so their text stays readable
 * on its background.
 */
public final class DeviceAdapter extends BaseAdapter {

    /**
     * The caller's own list, held by reference; nothing in this adapter modifies it.
     */
    private final List<String> devices;

    public DeviceAdapter(Activity activity, List<String> devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // while leaving the attaching to the list itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    android.R.layout.simple_list_item_single_choice, parent, false);
            holder = new DeviceViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Storing the holder as the tag lets a recycled row skip findViewById.
            convertView.setTag(holder);
        } else {
            // Every recycled row was made by the branch above, so its tag is always a
            // DeviceViewHolder.
            holder = (DeviceViewHolder) convertView.getTag();
        }
        holder.textView.setText(devices.get(position));
        return convertView;
    }

}
