/*
 * A themed dialog that asks for a name and hands the cleaned name to ReadyListener.onOk before it
 * closes. The name is the trimmed EditText text with the characters / : " ? > < | * removed. The
 * setters store the label and starting text in fields, and init copies those fields into the views
 * once they exist, so the setters work before or after onCreate. If nothing is left after removing
 * those characters, an error message shows and the dialog stays open.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ra.libcollage.R;

public class DialogRA_GalleryChange extends Dialog {

	public interface ReadyListener {
		public void onOk(String name);
	}

	private ReadyListener readyListener;
	TextView tvwContent;
	EditText edt;
	/**
	 * Both values default to empty strings, so init clears the views when no setter was called
	 * before the dialog was shown.
	 */
	private String content = "";
	private String textEdit = "";

	public DialogRA_GalleryChange(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.readyListener = readyListener;
	}

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_gallery_change);
		// init reads views from the layout, so it must run after setContentView.
		init();		 		
		 setCanceledOnTouchOutside(true);
	}

	
	private void init() {
		tvwContent = (TextView) findViewById(R.id.dialog_content);
		final TextView tvwError = (TextView) findViewById(R.id.tvwError);
		TextView view = (TextView) findViewById(R.id.dialog_title);
		
		edt = (EditText) findViewById(R.id.editText1);
		
		Button btnOk = (Button) findViewById(R.id.dialog_positive);
		Button btnNo = (Button) findViewById(R.id.dialog_negative);

		btnOk.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// The text is trimmed once, before the characters are removed and not after, so "/
				// a" becomes " a" with a leading space.
				String str = edt.getText().toString().trim();
				// Emptiness is checked on the name as it is once stripped, so input made only of
				// stripped characters, such as "//", shows the error too.
				if (str.replaceAll("[/:\"?><|*]", "").trim().length() == 0) {
					tvwError.setVisibility(View.VISIBLE);
					tvwError.setText(R.string.lengthcheck);
				} else {
					// Strip characters that are not allowed in file names
					str = str.replace("/", "");
					str = str.replace(":", "");
					str = str.replace("\"", "");
					str = str.replace("?", "");
					str = str.replace(">", "");
					str = str.replace("<", "");
					str = str.replace("|", "");
					str = str.replace("*", "");
					
					// The listener runs before dismiss, so its code still sees the dialog as
					// showing.
					readyListener.onOk(str);
					dismiss();
				}
			}
		});

		btnNo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();
			}
		});

		// These copy values that a setter stored before onCreate, when tvwContent and edt were
		// still null.
		tvwContent.setText(content);
		edt.setText(textEdit);
	}

	
	public void cancel() {
		super.cancel();
	}

	
	public void dismiss() {
		super.dismiss();
	}

	public void setContent(String content) {
		this.content = content;
		// Before onCreate the view is null, so only the field is stored, and init applies it
		// later.
		if (tvwContent != null) {
			tvwContent.setText(content);
		}
	}

	public void setTextEdit(String textEdit) {
		this.textEdit = textEdit;
		if (edt != null) {
			edt.setText(textEdit);
		}
	}

}
