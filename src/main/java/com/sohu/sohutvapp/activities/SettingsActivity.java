/*
 * Displays the settings menu and the playback definition chooser. A static list of five
 * StatusResult entries is filled once and handed to ComposeSettingGroup. That group reports taps
 * back to onSettingItemClick, which opens the matching screen or dialog by code. getDefinitionType
 * loads the stored definition, writing defaults when none is stored, and copies its value into
 * currentDefinitionTypeValue and tempDefinitionTypeValue. The definition dialog then builds one
 * radio button per supported definition and checks the current one. Changes are handled by the
 * listener objects, which receive this activity.
 */
package com.sohu.sohutvapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sohu.app.appHelper.manufacturerHelper.AppRecommendHelper;
import com.sohu.app.play.entity.DefinitionType;
import com.sohu.app.sharepreferences.SettingsSharedpreferenceTools;
import com.sohu.app.widgetHelper.DialogTools;
import com.sohu.sohutvapp.compose.ComposeSettingGroup;
import com.sohu.sohutvapp.compose.ComposeTitleBar;
import com.sohu.sohutvapp.compose.OnSettingItemClickListener;
import com.sohu.sohutvapp.order.StatusResult;
import com.sohu.sohuvideo.CopyrightActivity;
import com.sohu.sohuvideo.FeedbackActivity;
import com.sohu.sohuvideo.PersonalInformationActivity;
import com.sohu.sohuvideo.settings.DefinitionTypeStore;
import com.sohu.tvpay1602.R;

import java.util.ArrayList;

/**
 * 设置页面
 */
public class SettingsActivity extends Activity implements OnSettingItemClickListener {
	
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_DEFINITION_ID = 0; 

	/**
	 * Static, so it outlives each activity instance; initSettingItem fills it only while empty, so
	 * reopening the page adds no duplicates, and labels keep the strings resolved at the first
	 * fill.
	 */
	private static final ArrayList<StatusResult> items = new ArrayList<StatusResult>();

	public static void launch(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The caller receives the result under its own requestCode.
	 */
	public static void launchForResult(Activity parent, int requestCode) {
		Intent intent = new Intent(parent, SettingsActivity.class);
		parent.startActivityForResult(intent, requestCode);
	}

	/**
	 * 清晰度设置值
	 */
	int currentDefinitionTypeValue = 1;
	/**
	 * Working copy beside currentDefinitionTypeValue; getDefinitionType sets both to the same
	 * stored value.
	 */
	int tempDefinitionTypeValue = 1;
	
	/**
	 * Both listeners are built with a reference to this activity.
	 */
	private RadioGroup.OnCheckedChangeListener mDefinitiOnCheckedChangeListener = new SettingsDefinitionChangeListener(this);

	private DialogTools.DialogOnClickListener mDefinitionDialogListener = new SettingsDefinitionDialogListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 获取清晰度设置
	 * 
	 * @return 清晰度名称
	 */
	private String getDefinitionType() {
		// When nothing is stored, LOWDEFINITION is used and the two shared-preference keys below
		// are written, so later loads find a value.
		DefinitionType definitionType = DefinitionTypeStore
				.loadDefinitionType(getApplicationContext());
		if (null == definitionType) {
			definitionType = DefinitionType.LOWDEFINITION;
			
			Context applicationContext = this.getApplicationContext();
			
			SettingsSharedpreferenceTools
				.setSharedData(applicationContext, "definition_viptv", true);
			
			SettingsSharedpreferenceTools
				.setSharedData(applicationContext, "definitiontype", 1);
		}
		// The current value and the working copy both reset to the loaded value on every call.
		currentDefinitionTypeValue = definitionType.getValue();
		tempDefinitionTypeValue = currentDefinitionTypeValue;
		return definitionType.toString();

	}

	private void initSettingItem() {
		// Guard against refilling the shared static list.
		if (items.size() == 0) {
			// Codes 1 to 5 must match the cases in onSettingItemClick.
			items.add(new StatusResult(1,
					getString(R.string.individual_information)));
			items.add(new StatusResult(2,
					getString(R.string.myorder_title)));
			items.add(new StatusResult(3, getString(R.string.setting_play)));
			items.add(new StatusResult(4, getString(R.string.feedback)));
			items.add(new StatusResult(5, getString(R.string.about)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		initSettingItem();
		// Called for its side effect: it sets currentDefinitionTypeValue, which the definition
		// dialog reads to pre-check a button.
		getDefinitionType();
		ComposeTitleBar titleBar = new ComposeTitleBar(this,
				findViewById(R.id.title_bar));
		titleBar.showHideRightButton(false);
		titleBar.showHideLeftButton(false);
		titleBar.setTitle(R.string.settings);
		View holderLayout = findViewById(R.id.setting_holder_layout);
		ComposeSettingGroup composeSettingGroup = new ComposeSettingGroup(this,
				holderLayout);
		composeSettingGroup.setSettingItems(items);
		composeSettingGroup.setOnItemClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Dialogs created through showDialog are cached per id, so the checked state reflects
		// currentDefinitionTypeValue at the first show.
		if (DIALOG_DEFINITION_ID == id) {// 清晰度
			LayoutInflater mInflater = LayoutInflater.from(this);
			View view = mInflater.inflate(R.layout.settings_definition_dialog, null);
			
			LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.definition_linearlayout);
			RadioGroup radioGroup = new RadioGroup(this);
			
			ArrayList<DefinitionType> settingValues = DefinitionType.getSettingValues();
			
			// The list is filtered in place before any buttons are created.
			AppRecommendHelper.removeUnsupportedDefinition(settingValues);
			
			for (int i = 0; i < settingValues.size(); i++) {
				RadioButton radioButton = new RadioButton(this);
				DefinitionType definitionType = settingValues.get(i);
				String tips = definitionType.toString();
				// Radio ids are list indexes (0, 1, 2, …), and the tag keeps the DefinitionType
				// itself for the change listener.
				radioButton.setId(i);
				radioButton.setText(tips);
				radioButton.setTag(settingValues.get(i));
				// Buttons are matched by numeric value, so exactly the stored definition is
				// checked when it survives the filter.
				if (definitionType.getValue() == currentDefinitionTypeValue) {
					radioButton.setChecked(true);
				} else {
					radioButton.setChecked(false);
				}
				
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
				radioGroup.addView(radioButton, params);
			}
			radioGroup.setOnCheckedChangeListener(mDefinitiOnCheckedChangeListener);
			linearLayout.addView(radioGroup);
			String dialogTitle = getResources().getString(R.string.settings_definition);
			String negativeTips = getResources().getString(R.string.cancel);
			// OK and cancel buttons both route to mDefinitionDialogListener.
			dialog = DialogTools.dialogCustom(this, dialogTitle,R.drawable.icon_small ,view, getResources().getString(R.string.ok),
					null, negativeTips,
					mDefinitionDialogListener);
		}else{
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public void onSettingItemClick(StatusResult item) {
		// The codes are those assigned in initSettingItem; any other code is ignored.
		int code = item.getCode();
		switch (code) {
		case 1:
		
			Intent intent = new Intent(SettingsActivity.this,
					PersonalInformationActivity.class);
			startActivity(intent);
			break;
		case 2:
			OrderManagerActivity.launch(this);
			break;
		case 3:
			showDialog(DIALOG_DEFINITION_ID);
			break;
		case 4:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case 5:
			startActivity(new Intent(this, CopyrightActivity.class));
			break;
		default:
			break;
		}
	}
}
