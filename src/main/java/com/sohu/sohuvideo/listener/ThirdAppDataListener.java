/*
 * Data callback that parses a JSON string of third-party accounts into ThirdAppAccountInfo
 * entries, loads them into a ThirdAppsLoginAdapter, and shows or hides the given view to match. A
 * parse failure, a list of fewer than two entries, or onNoData hides the view. A null or blank
 * payload leaves it unchanged.
 */
package com.sohu.sohuvideo.listener;

import android.view.View;

import com.sohu.app.DataProvider.DataHolder;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.sohuvideo.adapter.ThirdAppsLoginAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdAppDataListener implements DataListener {

    private ThirdAppsLoginAdapter adapter;

    private View view;

    public ThirdAppDataListener(ThirdAppsLoginAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onDataReady(DataHolder data) {
        if (data != null && data.mData != null) {
            // mData must hold a String; any other type throws on this cast.
            String dataStr = (String) data.mData;
            if (dataStr != null && !"".equals(dataStr.trim())) {
                List<ThirdAppAccountInfo> list = null;
                try {
                    // The static filter flag is set before converting and stays set for every
                    // later conversion.
                    ThirdAppAccountInfo.isNeedFilterSohu = true;
                    list = ThirdAppAccountInfo.CONVERTER.convert(new JSONObject(dataStr));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // At least two entries are needed, so a single entry hides the view just as none
                // does.
                if (list != null && list.size() > 1) {
                    adapter.setAdapter(list);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onNoData(int param) {
    	view.setVisibility(View.GONE);
    }
}
