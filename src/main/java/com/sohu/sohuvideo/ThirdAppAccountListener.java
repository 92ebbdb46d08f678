/*
 * Parses the third-party account list returned for the personal information screen and binds it to
 * the activity's adapter. The isNeedFilterSohu class flag is set before each conversion.
 */
package com.sohu.sohuvideo;

import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.entity.ThirdAppAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdAppAccountListener implements DataListener {
    final PersonalInformationActivity activity;
    
	ThirdAppAccountListener(PersonalInformationActivity param) {
        activity = param;
    
    }
	@Override
	public final void onDataReady(com.sohu.app.DataProvider.DataHolder holder) {
        if (holder != null && holder.mData != null) {
            String response = (String) holder.mData;
            if ((response != null && !"".equals(response.trim())) == true) {
                try {
                    /*
                     * 过滤掉搜狐账户信息
                     */
                    ThirdAppAccountInfo.isNeedFilterSohu = true;
                    activity.infos = ThirdAppAccountInfo.CONVERTER.convert(new JSONObject(response));
                    // The adapter is set only when there is more than one entry; with 0 or 1
                    // entries, infos is still replaced but the adapter keeps its old data.
                    if (activity.infos != null && activity.infos.size() > 1) {
                        activity.bindAdapter.setAdapter(activity.infos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
	}
	
	/**
	 * A failed request leaves infos and the adapter unchanged.
	 */
	@Override
	public final void onNoData(int code) {
	}
}
