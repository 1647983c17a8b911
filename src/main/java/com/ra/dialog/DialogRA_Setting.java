/*
 * Shows and edits four stored settings: full screen, the way a photo is picked, the language and
 * the save folder name. Each row opens a DialogRA_ListSelector or a DialogRA_GalleryChange. The
 * result is written to Pref at once, and showValues then reads every value back from Pref, so the
 * labels match what was stored. The full-screen checkbox is applied to the activity immediately.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ra.data.ComonCenter;
import com.ra.funtion.LanguageManager;
import com.ra.funtion.Pref;
import com.ra.funtion.SettingManager;
import com.ra.libcollage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings; each choice is saved in Pref as soon as it is made. OK calls onOk and
 * closes.
 */
public class DialogRA_Setting extends Dialog {
	/**
	 * onChangeLanguage fires as soon as a language is picked, while this dialog is still open;
	 * onOk fires only from the OK button.
	 */
	public interface ReadyListener {
		void onOk();

		void onChangeLanguage();
	}

	/**
	 * The ways to pick a photo, in the order of the list shown, and their names.
	 */
	private static final int[] METHODS = { SettingManager.Method_gallery, SettingManager.Method_crop,
			SettingManager.Method_thisapp };
	/**
	 * This array must stay index-aligned with METHODS, because the index a selector returns is
	 * used in both arrays.
	 */
	private static final int[] METHOD_NAMES = { R.string.method_gallery, R.string.method_crop,
			R.string.method_thisapp };
	/**
	 * The languages the app has strings for; with none stored the device's own is used.
	 */
	private static final String[] LANGUAGES = { "en", "vi" };
	/**
	 * These names are parallel to LANGUAGES and are shown exactly as written, not looked up in
	 * string resources.
	 */
	private static final String[] LANGUAGE_NAMES = { "English", "Tiếng Việt" };

	private Activity mActivity;
	private ReadyListener readyListener;
	private Pref pref;
	TextView tvwMethod, tvwLanguage, tvwFolder;

	public DialogRA_Setting(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
		this.readyListener = readyListener;
		pref = new Pref(macti);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_setting);
		setCanceledOnTouchOutside(true);
		tvwMethod = (TextView) findViewById(R.id.tvwMethod);
		tvwLanguage = (TextView) findViewById(R.id.tvwLanguage);
		tvwFolder = (TextView) findViewById(R.id.tvwFolder);

		CheckBox cbFullScreen = (CheckBox) findViewById(R.id.cbFullScreen);
		cbFullScreen.setChecked(pref.getBoolean(SettingManager.KEY_FULLSCREEN, SettingManager.FULLSCREEN_Default));
		cbFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The value is written before setFullScreen runs, which is given only the
				// activity, so Pref already holds the new state when it is applied.
				pref.set(SettingManager.KEY_FULLSCREEN, isChecked);
				SettingManager.setFullScreen(mActivity);
			}
		});

		findViewById(R.id.llMethod).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The method names are looked up from resources each time the list opens, so they
				// follow any language chosen meanwhile.
				List<String> list = new ArrayList<String>();
				for (int name : METHOD_NAMES) {
					list.add(mActivity.getString(name));
				}
				DialogRA_ListSelector selector = new DialogRA_ListSelector(mActivity, list,
						new DialogRA_ListSelector.ReadyListener() {
							public void onOk(int index) {
								pref.set(SettingManager.KEY_METHOD_SELECTPHOTO, METHODS[index]);
								showValues();
							}
						});
				// The current choice is marked. A stored value that is not in METHODS marks the
				// in-app entry, index 2.
				selector.setIndex_selected(methodIndex());
				selector.show();
			}
		});

		findViewById(R.id.llLanguage).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogRA_ListSelector selector = new DialogRA_ListSelector(mActivity,
						Arrays.asList(LANGUAGE_NAMES), new DialogRA_ListSelector.ReadyListener() {
							public void onOk(int index) {
								// The code, for example "vi", is stored first because
								// LanguageManager.changeLanguage reads it back from Pref.
								pref.set(ComonCenter.KEY_LANGUAGE, LANGUAGES[index]);
								LanguageManager.changeLanguage(mActivity);
								readyListener.onChangeLanguage();
								showValues();
							}
						});
				// languageIndex is -1 when no language is stored, and Math.max then marks English,
				// index 0.
				selector.setIndex_selected(Math.max(0, languageIndex()));
				selector.show();
			}
		});

		findViewById(R.id.llFolder).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogRA_GalleryChange change = new DialogRA_GalleryChange(mActivity,
						new DialogRA_GalleryChange.ReadyListener() {
							public void onOk(String name) {
								pref.set(ComonCenter.KEY_FOLDERNAME, name);
								showValues();
							}
						});
				// The edit box starts with the stored name, or with FOLDER_DEFAULT when none was
				// saved.
				change.setTextEdit(folderName());
				change.show();
			}
		});

		findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				readyListener.onOk();
				dismiss();
			}
		});
		// This fills the labels once when the dialog opens; each selector callback calls it again
		// after saving.
		showValues();
	}

	/**
	 * Finds the stored method's position in METHODS by a linear search, with the same default that
	 * SettingManager's key read uses.
	 */
	private int methodIndex() {
		int method = pref.getInt(SettingManager.KEY_METHOD_SELECTPHOTO, SettingManager.Method_Default);
		for (int i = 0; i < METHODS.length; i++) {
			if (METHODS[i] == method) {
				return i;
			}
		}
		// pickFromFile uses the in-app picker for any other stored value
		return 2;
	}

	/**
	 * indexOf returns -1 for an empty or unknown stored code, such as "fr", and each caller
	 * handles that case itself.
	 */
	private int languageIndex() {
		return Arrays.asList(LANGUAGES).indexOf(pref.getString(ComonCenter.KEY_LANGUAGE, ""));
	}

	private String folderName() {
		return pref.getString(ComonCenter.KEY_FOLDERNAME, ComonCenter.FOLDER_DEFAULT);
	}

	private void showValues() {
		tvwMethod.setText(METHOD_NAMES[methodIndex()]);
		int language = languageIndex();
		// With no stored language the label stays empty instead of naming the device's language.
		tvwLanguage.setText(language < 0 ? "" : LANGUAGE_NAMES[language]);
		tvwFolder.setText(folderName());
	}
}
