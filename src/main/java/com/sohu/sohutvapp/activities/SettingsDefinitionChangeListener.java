/*
 * Tracks the definition picked in the settings radio group as a pending value on the activity,
 * read from the button's DefinitionType tag; nothing is saved until the confirm button in
 * SettingsDefinitionDialogListener.
 */
package com.sohu.sohutvapp.activities;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sohu.app.play.entity.DefinitionType;

final class SettingsDefinitionChangeListener implements RadioGroup.OnCheckedChangeListener{

    final SettingsActivity activity;

    SettingsDefinitionChangeListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group,
                                 final int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        radioButton.setChecked(true);
        DefinitionType defType = (DefinitionType) radioButton.getTag();
        if (null != defType) {
            activity.tempDefinitionTypeValue = defType.getValue();
        } else {
            // A button without a tag records -1.
            activity.tempDefinitionTypeValue = -1;
        }
    }
}
