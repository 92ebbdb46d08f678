package com.sohu.sohuvideo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.sohu.app.appHelper.AppVersionHelper;
import com.sohu.tvpay1602.R;

public class CopyrightActivity extends SohuActivityRoot {
    private void loadVersionInfo() {
        TextView textView = (TextView) findViewById(R.id.copyright_textView2);
        String versonString = AppVersionHelper.getAppVersion(this);
        String vlaue = String.format(getString(R.string.copyright_platform),
                versonString);
        textView.setText(vlaue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.copyright_activity);

        // Only when auto orientation is off is a fixed orientation requested: integer resource 0
        // means landscape, and any other value means portrait.
        if (!getResources().getBoolean(R.bool.support_auto_orientation)) {
            if (getResources().getInteger(R.integer.origentation) == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // This must follow setContentView, because findViewById looks the text view up in the
        // inflated layout.
        loadVersionInfo();
    }

}
