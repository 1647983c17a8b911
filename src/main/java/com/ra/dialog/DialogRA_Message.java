/*
 * A dialog that lets the user write a message over a background taken from the RA_Mess list, then
 * captures the styled EditText as a Bitmap and passes it to ReadyListener.onOk. The text, text
 * size and shadow setting are stored in Pref, so reopening the dialog restores them, and every
 * dismiss or cancel saves the current text. The style buttons change the EditText's typeface,
 * gravity and colour, while Back and Next step through listItem and stop at either end. The size
 * and font pickers are child dialogs that are created on first use and then reused.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ra.bean.RA_Mess;
import com.ra.funtion.Pref;
import com.ra.libcollage.R;
import com.ra.view.ButtonIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DialogRA_Message extends Dialog implements android.view.View.OnClickListener {

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_sms);
		setCanceledOnTouchOutside(true);
		init();
	}

	private Activity mActivity;
	private ReadyListener readyListener;
	private EditText edtValue;
	private Button btnOk, btnClose, btnBack, btnNext;
	private RA_Mess objMess;
	private List<RA_Mess> listItem;
	private CheckBox tbShadow;
	private Button bN, bB, bI;
	private ButtonIcon bLeft, bRight, bCenter, bColor;
	private Button  bFonts;
	private Pref pref;
	

	public interface ReadyListener {
		public void onOk(Bitmap bmp);
	}

	public DialogRA_Message(Activity macti, ReadyListener readyListener, RA_Mess objMess, List<RA_Mess> listItem) {
		super(macti, R.style.DialogTheme);
		mActivity = macti;
		this.readyListener = readyListener;
		this.objMess = objMess;
		this.listItem = listItem;
	}

	DialogRA_ListSelector dialogN_ListSelector;
	Typeface typeface;
	public static final String KEY_CAPTION_SIZE = "KEY_CAPTION_SIZE";
	
	/**
	 * OK and Close both end in dismiss, so the text is saved on every way out. The null check also
	 * covers the case where init never ran and pref is still null.
	 */
	public void dismiss() {
		if (edtValue != null) {
			pref.set("KEY_SMSTEXT_DIALOG", edtValue.getText().toString());
		}
		super.dismiss();
	}
	
	public void cancel() {
		if (edtValue != null) {
			pref.set("KEY_SMSTEXT_DIALOG", edtValue.getText().toString());
		}
		super.cancel();
	}
	final String KEY_SHADOW = "KEY_SHADOW2";
	private void init() {
		pref = new Pref(mActivity);
		edtValue = (EditText) findViewById(R.id.tvw);
		
		btnOk = (Button) findViewById(R.id.btnOk);
		btnClose = (Button) findViewById(R.id.btnClose);
		
		bB = (Button) findViewById(R.id.btnB);
		bI = (Button) findViewById(R.id.btnI);
		bRight = (ButtonIcon) findViewById(R.id.btnRight);
		bN = (Button) findViewById(R.id.btnN);
		bLeft = (ButtonIcon) findViewById(R.id.btnLeft);
		bCenter = (ButtonIcon) findViewById(R.id.btnCenter);
		
		bColor = (ButtonIcon) findViewById(R.id.btnColor);
		bFonts = (Button) findViewById(R.id.btnF);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnNext = (Button) findViewById(R.id.btnNext);
		
		tbShadow = (CheckBox) findViewById(R.id.tbShadow);
		// 18 is used until the user picks a size, and the field is shared with the size picker
		// callback.
		textSize = pref.getInt("KEY_TEXTSIZE", 18);
		// objMess must be an element of listItem, because Back and Next find their place with
		// indexOf and then call get on the result.
		edtValue.setBackgroundResource(objMess.getRes());
		edtValue.setTextColor(objMess.getColor());
		edtValue.setTextSize(textSize);
		edtValue.setText(pref.getString("KEY_SMSTEXT_DIALOG", ""));

		btnBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		bB.setOnClickListener(this);
		bRight.setOnClickListener(this);
		bN.setOnClickListener(this);
		bI.setOnClickListener(this);
		bLeft.setOnClickListener(this);
		bCenter.setOnClickListener(this);
		bFonts.setOnClickListener(this);
		bColor.setOnClickListener(this);

		// Uppercasing with Locale.US gives the same button text whatever locale the device uses.
		btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
		btnClose.setText(btnClose.getText().toString().toUpperCase(Locale.US));
		
		
		boolean check = pref.getBoolean(KEY_SHADOW, false);
		
		// The listener is attached before setChecked, so restoring a saved true value runs it and
		// applies the shadow. Restoring false on an unchecked box fires nothing, which is fine
		// because no shadow is set yet.
		tbShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				 if (isChecked) {
					 // This sets radius 2 with a 1px offset down and right. Radius 0 on the other
					 // branch removes the shadow.
					 edtValue.setShadowLayer(2, 1, 1, Color.BLACK);
				 } else {
					 edtValue.setShadowLayer(0, 0, 0, Color.BLACK);
				 }
				 pref.set(KEY_SHADOW, isChecked);
			}
		});
		tbShadow.setChecked(check);
		 
		final Button btnFSize = (Button) findViewById(R.id.btnFSize);

		btnFSize.setText(mActivity.getString(R.string.FontSize) + ": " + textSize);
		
		
		
		btnFSize.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				final List<String> listTextSize = new ArrayList<String>();
				listTextSize.add("12");
				listTextSize.add("14");
				listTextSize.add("16");
				listTextSize.add("18");
				listTextSize.add("20");
				listTextSize.add("25");
				listTextSize.add("30");
				listTextSize.add("45");
				listTextSize.add("60");
				listTextSize.add("72");
				// The selector is built once and keeps the first listTextSize in its callback.
				// Later clicks build lists with the same entries, so the indexes still match.
				if (dialogN_ListSelector == null) {
					dialogN_ListSelector = new DialogRA_ListSelector(mActivity, listTextSize, new DialogRA_ListSelector.ReadyListener() {
						
						public void onOk(int index) {
							// The index maps to the entry text, so index 5 gives "25" and a text
							// size of 25.
							textSize = Integer.parseInt(listTextSize.get(index));
							btnFSize.setText(mActivity.getString(R.string.FontSize) + ": " + textSize);
							pref.set("KEY_TEXTSIZE", textSize);
							edtValue.setTextSize(textSize);
						}
					});
				}
				// A saved size missing from the list, such as 17, gives -1, and no row is
				// highlighted.
				dialogN_ListSelector.setIndex_selected(listTextSize.indexOf(String.valueOf(textSize)));
				dialogN_ListSelector.show();
			}
		});

	}
	
	private int textSize;

	
	public void onClick(View v) {
		
		if (v.equals(btnOk)) {
			// Removing focus and the pending composing text keeps the cursor and input underline
			// out of the captured image.
			edtValue.clearComposingText();
			edtValue.setFocusable(false);
			edtValue.setFocusableInTouchMode(false);

			edtValue.setDrawingCacheEnabled(true);
			// The drawing cache is copied before the cache is turned off, because turning it off
			// can release the cached bitmap.
			Bitmap bitmap = Bitmap.createBitmap(edtValue.getDrawingCache());
			edtValue.setDrawingCacheEnabled(false);
			readyListener.onOk(bitmap);
			dismiss();
		}
		
		if (v.equals(btnBack)) {
			int index = listItem.indexOf(objMess);
			// At the first item the index stays at 0, so Back keeps the same background and does
			// not wrap around.
			if (index == 0) {
				
			} else {
				index--;
			}
			objMess = listItem.get(index);
			edtValue.setBackgroundResource(objMess.getRes());
		}
		
		if (v.equals(btnNext)) {
			int index = listItem.indexOf(objMess);
			// At the last item the index stays where it is, so Next does not wrap around either.
			if (index == listItem.size() - 1) {
				
			} else {
				index++;
			}
			objMess = listItem.get(index);
			edtValue.setBackgroundResource(objMess.getRes());
		}
		
		if (v.equals(btnClose)) {
			dismiss();
		}
		
		if (v.equals(bB)) {
			// Until a font is picked, typeface is null, and the platform then uses its default
			// family in the requested style.
			edtValue.setTypeface(typeface, Typeface.BOLD);
		}
		if (v.equals(bI)) {
			edtValue.setTypeface(typeface, Typeface.ITALIC);
		}
		if (v.equals(bN)) {
			edtValue.setTypeface(typeface, Typeface.NORMAL);
		}
		
		if (v.equals(bRight)) {
			edtValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
		if (v.equals(bLeft)) {
			// Only vertical centring is set here, so the text falls back to the start edge
			// horizontally.
			edtValue.setGravity(Gravity.CENTER_VERTICAL);
		}
		if (v.equals(bCenter)) {
			edtValue.setGravity(Gravity.CENTER);
		}
		
		if (v.equals(bFonts)) {
			if (dialog_FontChanger == null) {
				dialog_FontChanger = new DialogRA_FontList(mActivity, new DialogRA_FontList.ReadyListener() {
					
					public void onOk(Typeface ty, String name) {
						typeface = ty;
						edtValue.setTypeface(typeface);
						// The folder prefix and the extension are removed for the label, so
						// "fonts/Example.ttf" becomes "Example".
						bFonts.setText(name.replace("fonts/", "").replace("fonts2/", "").replace(".ttf", "").replace(".otf", ""));
						bFonts.setTypeface(ty);
					}
				});
			}
			dialog_FontChanger.setS(edtValue.getText().toString().trim());
			dialog_FontChanger.show();
		}
		
		
		if (v.equals(bColor)) {
			DialogRA_ColorPicker dlg = new DialogRA_ColorPicker(mActivity, new DialogRA_ColorPicker.ReadyListener() {
				
				public void onOk(int color) {
					// A result of 0 is ignored, so the current colour is kept when the picker
					// returns 0.
					if (color != 0) {
						edtValue.setTextColor(color);
					}
				}
				
				
				public void onCancel() {
					
				}
			});
			dlg.show();
		}
	}
	

	DialogRA_FontList dialog_FontChanger;
}
