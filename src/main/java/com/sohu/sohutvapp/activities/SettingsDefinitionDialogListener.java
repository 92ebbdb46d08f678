/*
 * Confirms or cancels the definition chosen in the settings dialog: confirm copies the pending
 * value to the current one and saves it to shared preferences, and cancel resets the pending value
 * to the current one.
 */
package com.sohu.sohutvapp.activities;

import android.content.Context;
import android.content.DialogInterface;

import com.sohu.app.sharepreferences.SettingsSharedpreferenceTools;
import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;

final class SettingsDefinitionDialogListener implements DialogOnClickListener{

    final SettingsActivity activity;

    SettingsDefinitionDialogListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog, final int whichButton,
                              final int dialogId) {
        switch (dialogId) {
            case -5:
                dialog.dismiss();
                // Example: with current 2 and pending 3, it saves 3 and sets the definition_viptv
                // flag; when pending equals current, nothing is written.
                if (activity.currentDefinitionTypeValue != activity.tempDefinitionTypeValue) {
                    activity.currentDefinitionTypeValue = activity.tempDefinitionTypeValue;
                    Context context = activity.getApplicationContext();
                    SettingsSharedpreferenceTools.setSharedData(context, "definition_viptv", true);
                    SettingsSharedpreferenceTools.setSharedData(context, "definitiontype",
                            activity.currentDefinitionTypeValue);
                }
                break;
            case -7:
                dialog.dismiss();
                // Without this reset, a cancelled pick would still differ from the current value
                // and be saved by a later confirm.
                activity.tempDefinitionTypeValue = activity.currentDefinitionTypeValue;
                break;
            default:
                break;
        }
    }
}
