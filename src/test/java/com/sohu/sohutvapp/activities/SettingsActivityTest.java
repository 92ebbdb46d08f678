/*
 * Checks the settings screen. Rows are found by their label text rather than by position. Four
 * rows must each start their own screen. The playback row opens a definition dialog whose radio
 * choice is stored only when the positive button is pressed. The choose helper opens that dialog
 * and ticks a button, and the test then confirms or cancels and reads the result through
 * DefinitionTypeStore, the store the player reads from.
 */
package com.sohu.sohutvapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.sharepreferences.SettingsSharedpreferenceTools;
import com.sohu.sohuvideo.CopyrightActivity;
import com.sohu.sohuvideo.FeedbackActivity;
import com.sohu.sohuvideo.PersonalInformationActivity;
import com.sohu.sohuvideo.settings.DefinitionTypeStore;
import com.sohu.tvpay1602.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Scans every child of the holder and compares its setting_textview text with the label
	 * string, so reordering rows does not break the test; children without that text view are
	 * skipped, and no match throws an AssertionError naming the label.
	 */
	private static View row(SettingsActivity activity, int label) {
		ViewGroup holder = (ViewGroup) activity.findViewById(R.id.setting_holder_layout);
		for (int i = 0; i < holder.getChildCount(); i++) {
			TextView text = (TextView) holder.getChildAt(i).findViewById(R.id.setting_textview);
			if (text != null && activity.getString(label).contentEquals(text.getText()))
				return holder.getChildAt(i);
		}
		throw new AssertionError("no row " + activity.getString(label));
	}

	@Test
	public void eachRowOpensItsScreen() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// The two arrays are parallel: the row labelled labels[i] must start screens[i].
		int[] labels = { R.string.individual_information, R.string.myorder_title, R.string.feedback, R.string.about };
		Class<?>[] screens = { PersonalInformationActivity.class, OrderManagerActivity.class, FeedbackActivity.class,
				CopyrightActivity.class };
		for (int i = 0; i < labels.length; i++) {
			row(activity, labels[i]).performClick();
			// Taking the next started intent consumes it, so each pass sees only the start caused
			// by its own click.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	/**
	 * A definition stored earlier (HIGH) is replaced by the
	 * one chosen in the dialog and confirmed. Cancel keeps the stored one.
	 */
	@Test
	public void theDefinitionChosenInTheDialogIsTheOneThePlayerReads() {
		Application app = RuntimeEnvironment.getApplication();
		// Both preferences are written before any screen exists, so the dialog opens with HIGH as
		// the stored value that Cancel must keep.
		SettingsSharedpreferenceTools.setSharedData(app, "definition_viptv", true);
		SettingsSharedpreferenceTools.setSharedData(app, "definitiontype", DefinitionType.HIGHDEFINITION.getValue());

		choose(Robolectric.setupActivity(SettingsActivity.class), DefinitionType.SUPERDEFINITION)
				.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so anything the dialog button posts has run before the stored
		// value is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DefinitionType.HIGHDEFINITION, DefinitionTypeStore.getDefinitionType(app));

		// A fresh screen opens a fresh dialog, so the positive run does not reuse the dismissed
		// dialog from the cancel run.
		choose(Robolectric.setupActivity(SettingsActivity.class), DefinitionType.SUPERDEFINITION)
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DefinitionType.SUPERDEFINITION, DefinitionTypeStore.getDefinitionType(app));
	}

	private static AlertDialog choose(SettingsActivity activity, DefinitionType type) {
		row(activity, R.string.setting_play).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The radio group is expected to be the first child of definition_linearlayout.
		RadioGroup group = (RadioGroup) ((ViewGroup) dialog.findViewById(R.id.definition_linearlayout)).getChildAt(0);
		// The button is picked by the type's index in DefinitionType.getSettingValues(), so the
		// dialog must lay out its buttons in that order; the tag check below fails if it does not.
		RadioButton button = (RadioButton) group.getChildAt(DefinitionType.getSettingValues().indexOf(type));
		assertEquals(type, button.getTag());
		button.performClick();
		return dialog;
	}
}
