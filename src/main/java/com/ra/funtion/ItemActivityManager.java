/*
 * Loads images from content URIs at sizes fitted to the screen, renders a view tree into one
 * bitmap, saves bitmaps through MediaStore into a chosen folder, and offers flip, rotate and
 * layout-resizing helpers. The three loaders share one pattern: a bounds-only decode, a sample
 * size worked out from the width, a second decode from a reopened stream, then an optional
 * 90-degree turn through rotate(Bitmap). The loaders catch exceptions and out-of-memory errors,
 * print them and return null. The renderers return null only if no bitmap was built. initMenuChild
 * separately fills the caller's menu list with header drawables and image categories.
 */
package com.ra.funtion;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ra.bean.RA_HL;
import com.ra.data.ComonCenter;
import com.ra.data.Database_Enimo;
import com.ra.data.Database_Sticker;
import com.ra.data.Database_Style;
import com.ra.libcollage.R;
import com.ra.view.ScaleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class ItemActivityManager {

	/**
	 * Values accepted by flip's type argument; any other value makes flip return null.
	 */
	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;
	
	/**
	 * Appends to the list without clearing it, so the list order follows the order of the add
	 * calls below. Entries built with one argument carry only a drawable (menu_styles,
	 * menu_sticker, menu_other) and sit between the groups of category entries. Each category
	 * pairs a label, an icon and an image list from the Database classes with TYPE_PHOTOSTRING.
	 */
	public void initMenuChild(List<RA_HL> listFuntions, Context mContext)
	{	
		// One Pref is created here and handed, together with false, to the later sticker entries
		// only; the category entries above them get neither.
		Pref pref=new Pref(mContext);
		listFuntions.add(new RA_HL(R.drawable.menu_styles));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Hat),R.drawable.me_hat,Database_Style.listStyleMu(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Hair),R.drawable.me_hair,Database_Style.listStyleToc(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Glasses),R.drawable.me_glass,Database_Style.listStyleGlass(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Beard),R.drawable.me_bread,Database_Style.listStyleRau(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Hand),R.drawable.me_hand,Database_Style.listHand(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Ear),R.drawable.me_ear,Database_Style.listEar(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Tattoo),R.drawable.me_tattoo,Database_Style.listTattoo(),RA_HL.TYPE_PHOTOSTRING));
		
		listFuntions.add(new RA_HL(R.drawable.menu_sticker));
		listFuntions.add(new RA_HL("Chat",R.drawable.me_chat,Database_Sticker.listStickerChat(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL("Feel",R.drawable.me_bang,Database_Sticker.listStickyBubblefeel(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL("Tag",R.drawable.me_tag,Database_Sticker.listStickyTag(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Cute),R.drawable.me_cute,Database_Sticker.listStickyCute(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL("Valentine",R.drawable.me_valentine,Database_Sticker.listStickyValentine(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL("Troll",R.drawable.me_rageface,Database_Enimo.listEnimoMeme(),RA_HL.TYPE_PHOTOSTRING));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Trace),R.drawable.me_trade,Database_Sticker.listStickyTrace(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Flower),R.drawable.me_flower,Database_Sticker.listStickyFlower(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Love),R.drawable.me_love,Database_Sticker.listLoveAll(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL(mContext.getString(R.string.stuffedtoy),R.drawable.me_bear,Database_Sticker.listStickyGauBong(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Smileys),R.drawable.me_enimo,Database_Enimo.listVangDen(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL("White Border",R.drawable.me_whiteborder,Database_Sticker.listStickyWhiteBorder(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL(mContext.getString(R.string.Panda),R.drawable.me_panda,Database_Sticker.listStickyPanda(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL("Halloween",R.drawable.me_halloween,Database_Enimo.listHalloFull(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		listFuntions.add(new RA_HL("XMas",R.drawable.me_xmas,Database_Enimo.listNoenFull(),RA_HL.TYPE_PHOTOSTRING,pref,false));
		
		listFuntions.add(new RA_HL(R.drawable.menu_other));
		// The last two entries hold only a label, an icon and a type constant, with no image list.
		listFuntions.add(new RA_HL(mContext.getString(R.string.Review),R.drawable.me_review,RA_HL.TYPE_Rate));
		listFuntions.add(new RA_HL(mContext.getString(R.string.MoreApp),R.drawable.me_gift,RA_HL.TYPE_MORE));
	}

/**
*lấy dữ liệu theo 1 kích thước tối ưu.
* @param isRotate: true là sẽ bỏ chiều dài nếu ảnh xoay ngang.
*/
public Bitmap getPhotoFromURI2(Activity mActivity,Uri mImageCaptureUri, boolean isRotate, int type)
{
	// The target width is the display width divided by type, so type 2 aims at half the screen;
	// type 0 throws ArithmeticException, which the generic catch turns into a null result. The
	// stream is opened twice because the bounds-only pass consumes it.
	try {

		ContentResolver cr = mActivity.getContentResolver();
		
		BitmapFactory.Options opts =null;
		
		// Get the dimensions of the bitmap
		opts = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
		// allocating pixels, so even a very large image can be measured.
		opts.inJustDecodeBounds = true;

		InputStream in = cr.openInputStream(mImageCaptureUri);
		BitmapFactory.decodeStream(in, null, opts);
		in.close();
		int height = opts.outHeight;
		int width = opts.outWidth;
		// Cleared again so the same options object yields real pixels in the second decode.
		opts.inJustDecodeBounds = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screen_w = dm.widthPixels/type;
		
		/* Work out what sample size to use */
		int inSampleSize = 1; 
		Bitmap mBitmap=null;
		// Only landscape images are rotated, so width takes the height they will have after it.
		// The sample-size check below always runs.
		if (isRotate && width > height)
			width = height; 
		else isRotate = false;
		
			in = cr.openInputStream(mImageCaptureUri);
			// Only width is compared, so a tall narrow image within screen_w is decoded at full
			// size by the else branch, whatever its height.
			if(width > screen_w)
			{
				// Math.round(x - 0.3) equals floor(x + 0.2), so a width ratio from 1.8 up to 2.8
				// gives 2 and from 2.8 up to 3.8 gives 3; for example 3000 px against a 1080 px
				// target gives 2.78 - 0.3 = 2.48, rounded to 2.
				inSampleSize = Math.round((float) width / screen_w -0.3f);// -0.3f: khi nguyên lm tròn dưới thì cho nó tròn trên
				// A 3 becomes 4 only when width/2 reaches twice the target. With 3100 px against
				// 1080 the ratio rounds to 3, and 3100/2 = 1550 is below 2160, so 2 is used.
				if (inSampleSize==3)inSampleSize= width /2 >= screen_w*2?4:2;
				opts.inSampleSize = inSampleSize;
				mBitmap = BitmapFactory.decodeStream(in, null, opts);
			} else mBitmap = BitmapFactory.decodeStream(in);
			in.close();
		
		// The turn is applied to the already down-sampled bitmap, so it needs memory only for the
		// smaller size.
		if(isRotate)
			mBitmap= rotate(mBitmap);
		
		// mBitmap may itself be null if the decoder could not read the data and no rotation was
		// requested.
		return mBitmap;
		
		
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (NullPointerException e) {
		e.printStackTrace();
	} catch (OutOfMemoryError e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}


/**
*lấy dữ liệu theo 1 kích thước tối ưu.
* @param isRotate: true là sẽ bỏ chiều dài nếu ảnh xoay ngang.
*/
public Bitmap getPhotoFromURI(Activity mActivity,Uri mImageCaptureUri, boolean isRotate)
{
	// Unlike getPhotoFromURI2, the target is the full display, and both dimensions are tested, so
	// a portrait image taller than the screen also takes the sampled path.
	try {

		ContentResolver cr = mActivity.getContentResolver();
		
		BitmapFactory.Options opts =null;
		
		// Get the dimensions of the bitmap
		opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;

		InputStream in = cr.openInputStream(mImageCaptureUri);
		BitmapFactory.decodeStream(in, null, opts);
		in.close();
		int height = opts.outHeight;
		int width = opts.outWidth;
		opts.inJustDecodeBounds = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screen_w = dm.widthPixels;
		int screen_h = dm.heightPixels;
		
		/* Work out what sample size to use */
		int inSampleSize = 1; 
		Bitmap mBitmap=null;
		// For a landscape image that will be turned, width and height are swapped so the checks
		// below measure the image as it will stand after the 90-degree rotation.
		if (isRotate && width > height)
		{
			int oldWidth=width;
			width = height; 
			height=oldWidth;
		}else isRotate=false;
		
		
		in = cr.openInputStream(mImageCaptureUri);
		// Either dimension over the screen enters this branch, but the sample size still comes
		// from width alone. A 1000x3000 image on a 1080x1920 display gives round(0.93 - 0.3) = 1,
		// so it is decoded at full size; a width under about a third of the screen rounds to 0,
		// which BitmapFactory treats as 1.
		if (width > screen_w  || height> screen_h) 
		{
			inSampleSize = Math.round((float) width / screen_w -0.3f);// -0.3f: khi nguyên lm tròn dưới thì cho nó tròn trên
			 // Both outcomes of this check are 4, so a ratio that rounds to 3 always samples by 4
			 // here.
			 if (inSampleSize==3)inSampleSize= width /2 >= screen_w*2?4:4;
			opts.inSampleSize = inSampleSize;
			mBitmap = BitmapFactory.decodeStream(in, null, opts);
		} else
			mBitmap = BitmapFactory.decodeStream(in);
		in.close();
		
		if(isRotate)
			mBitmap= rotate(mBitmap);
		
		// Images narrower than two thirds of the screen are scaled up to that width, keeping the
		// aspect ratio: on a 1080 px display a 480x640 bitmap becomes 720x960. A null bitmap
		// throws here and the method returns null.
		if(mBitmap.getWidth()<screen_w*2/3)
		{
			int w=screen_w*2/3;
			int scaleHeight = (int) (mBitmap.getHeight() * ((float) w / mBitmap.getWidth()));
			mBitmap=Bitmap.createScaledBitmap(mBitmap, w, scaleHeight, true);
		}
		return mBitmap;
		
		
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (NullPointerException e) {
		e.printStackTrace();
	} catch (OutOfMemoryError e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Same two-pass decode as getPhotoFromURI, but rotation is always requested, so every landscape
 * image is turned 90 degrees. The result is always scaled to exactly the display width, up or
 * down, with its aspect ratio kept.
 */
public Bitmap getPhotoFromURICAM(Activity mActivity,Uri mImageCaptureUri)
{
	try {

		ContentResolver cr = mActivity.getContentResolver();
		
		BitmapFactory.Options opts =null;
		
		// Get the dimensions of the bitmap
		opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;

		InputStream in = cr.openInputStream(mImageCaptureUri);
		BitmapFactory.decodeStream(in, null, opts);
		in.close();
		int height = opts.outHeight;
		int width = opts.outWidth;
		opts.inJustDecodeBounds = false;
		
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screen_w = dm.widthPixels;
		int screen_h = dm.heightPixels;
		
		/* Work out what sample size to use */
		int inSampleSize = 1; 
		Bitmap mBitmap=null;
		// Fixed to true, so the check below depends only on the image being wider than tall.
		boolean isRotate = true;
		if (isRotate && width > height)
		{
			int oldWidth=width;
			width = height; 
			height=oldWidth;
		}else isRotate=false;
		
		
		in = cr.openInputStream(mImageCaptureUri);
		if (width > screen_w  || height> screen_h) 
		{
			inSampleSize = Math.round((float) width / screen_w -0.3f);// -0.3f: khi nguyên lm tròn dưới thì cho nó tròn trên
			 // As in getPhotoFromURI, both outcomes are 4.
			 if (inSampleSize==3) inSampleSize= width /2 >= screen_w*2? 4:4;
			opts.inSampleSize = inSampleSize;
			mBitmap = BitmapFactory.decodeStream(in, null, opts);
		} else
			mBitmap = BitmapFactory.decodeStream(in);
		in.close();
		
		if(isRotate)
			mBitmap= rotate(mBitmap);
		// Example: a decoded 1500x2000 bitmap on a 1080 px wide display becomes 1080x1440, and a
		// 540x720 one is enlarged to the same size.
		int w=screen_w;
		int scaleHeight = (int) (mBitmap.getHeight() * ((float) w / mBitmap.getWidth()));
		mBitmap=Bitmap.createScaledBitmap(mBitmap, w, scaleHeight, true);
		return mBitmap;
		
		
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (NullPointerException e) {
		e.printStackTrace();
	} catch (OutOfMemoryError e) {
		e.printStackTrace();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}
	/**
	 * Renders the panel's current drawing into a new ARGB_8888 bitmap. The bitmap takes the
	 * frame's size if a frame is given, else the panel's measured size, and its width is then
	 * capped at ComonCenter.MAX_WIDTH_PHOTO.
	 */
	public Bitmap combineImages(Activity mActivity, FrameLayout mainPanel, ScaleImageView frame) {
		Bitmap resuilt = null;
		try 
		{
			// A null panel is looked up by the panelc id, so a null argument only works if the
			// activity's layout contains that view.
			if(mainPanel==null)mainPanel=(FrameLayout)mActivity.findViewById(R.id.panelc);
			int width,height;
			 if(frame!=null)
			 {
				 width=frame.getWidth();
				 height=frame.getHeight();
			 }else
			 {
				 width=mainPanel.getMeasuredWidth();
				 height=mainPanel.getMeasuredHeight();
			 
			 }
			// A zero or negative size, as before the views are measured, makes createBitmap throw
			// IllegalArgumentException; it is caught below and the result stays null.
			resuilt = Bitmap.createBitmap(width ,height, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(resuilt);
			// Laying the panel out at the origin with the chosen size makes its drawing start at
			// the bitmap's top-left corner and fill it; as a side effect this sets the panel's own
			// bounds.
			mainPanel.layout(0, 0, width, height);
			mainPanel.draw(c);
			int max = ComonCenter.MAX_WIDTH_PHOTO;
			if(resuilt.getWidth()>max)
			{
				// Height is scaled by the same factor as width, so halving the width halves the
				// height.
				int scaleHeight = (int) (resuilt.getHeight() * ((float) max / resuilt.getWidth()));
				resuilt = Bitmap.createScaledBitmap(resuilt, max, scaleHeight, true);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If a failure comes after the bitmap was created, such as running out of memory while
		// scaling, the unscaled render is returned rather than null.
		return resuilt;
	}
	
	/**
	 * Captures the panel through its drawing cache instead of drawing into a new canvas, at the
	 * panel's current size and with no width cap.
	 */
	public Bitmap combineImages2(Activity mActivity, FrameLayout mainPanel) {
		Bitmap resuilt = null;
		try 
		{
			mainPanel.setDrawingCacheEnabled(true);
			// getDrawingCache can return null, for example for a view of zero size; createBitmap
			// then throws NullPointerException, which is caught, and the method returns null.
			resuilt= Bitmap.createBitmap(mainPanel.getDrawingCache());
			// The cache is switched off only after the result has been built from it.
			mainPanel.setDrawingCacheEnabled(false);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resuilt;
	}

	
	/**
	 * Lưu dữ liệu vào bộ nhớ. và tự động update lại trong file thư viện
	 * 
	 * @param bitmap
	 *            : là bitmar cần lưu.
	 * @param path
	 *            :đường dẫn được lưu
	 * @param fileName
	 *            : tên file được lưu.
	 */


	public Uri saveToSdCard(Activity mActivity ,String path,String patchShort,String fileName,Bitmap bitmap, TextView tvwPatch)
	{
		
		// Lưu ảnh chính
		File dir = new File(path);
		// Creates any missing folders of path; the result of mkdirs is not checked.
		dir.mkdirs();
		// path is used both as a File parent here and as a string prefix in path + fileName below,
		// so it must end with a separator for f and the moved file to be the same file.
		File f = new File(dir, fileName);

		boolean checkResult = false;
		// checkResult starts false, so this block always runs; it becomes true only once
		// MediaStore returned a URI and the file was moved.
		if (!checkResult) {
			String savedUri = null;
			if(bitmap!=null)
			{
				try {

					// MediaStore writes the image to its own location. Errors here are printed
					// and leave the result null.
					savedUri = MediaStore.Images.Media.insertImage(
							mActivity.getContentResolver(),
							bitmap, 
							fileName, 
							fileName);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				String prePath=null;
				if (savedUri != null) {

					// Resolves the content URI string that MediaStore returned to the file it
					// wrote, then moves that file to path + fileName.
					prePath = FileManager.getPathFromURI(mActivity,
							Uri.parse(savedUri));

					FileManager.moveFile(prePath, path+ fileName, path);

					checkResult = true;
				}

				if (checkResult) {

					String savePath = path+ fileName;
				
					// Update to Media
					FileManager.scanFile(mActivity, savePath);
					// Both the new path and the old one are scanned, so the media index picks up
					// the moved file and updates its entry for the old location.
					FileManager.scanFile(mActivity, prePath);

					// The returned Uri points at path/fileName; null is returned when bitmap is
					// null or MediaStore gave no URI.
					return Uri.fromFile(f);

				}
			}
		}
	return null;
	}
	
	
	
	
	/**
	 * Builds a name from the day, month and time fields. Calendar.MONTH counts from 0, the fields
	 * are not zero-padded, day and month are joined with no separator and the year is left out, so
	 * two calls in the same second return the same name.
	 */
	public static final String getfileName() {
		Calendar now = Calendar.getInstance();
		int hour = 0, minute = 0, second = 0, day = 0, month = 0;
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DATE);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		second = now.get(Calendar.SECOND);
		
		return "photo " + day + "" + month + " " + hour + "-" + minute + "-"
				+ second + ".jpg";

	}
	
	/**
	 * Mirrors the image with a negative scale on one axis; createBitmap applies the matrix and
	 * places the result back at the origin, so the output keeps the source size.
	 */
	public static Bitmap flip(Bitmap src, int type) {
	    // create new matrix for transformation    
	    Matrix matrix = new Matrix();    		
	    // if vertical axis   
	    if(type == FLIP_VERTICAL){       
	    	
	        // y = y * -1  
	        matrix.preScale(1.0f, -1.0f);    
	        
	    }
	    // if horizontal axis   
	    else if(type == FLIP_HORIZONTAL){      
	    	
	        // x = x * -1  
	        matrix.preScale(-1.0f, 1.0f);    
	        
	     // unknown type   
	    } else {      
	    	
	        // An unknown type yields null, so callers passing any other value must check the
	        // result.
	        return null; 
	        
	    } 
	    // return transformed image   
	    return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);  
	    }
	
		/**
		 * Turns the bitmap 90 degrees clockwise as shown on screen; the result's width and height
		 * are the source's height and width.
		 */
		public static Bitmap rotate(Bitmap mBitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		return Bitmap.createBitmap(mBitmap, 0,
				0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
	}
		
		/**
		 * Rotates by any angle. For angles that are not multiples of 90, the result grows to the
		 * bounding box of the turned image.
		 */
		public static Bitmap rotate(Bitmap mBitmap, int deg) {
			Matrix matrix = new Matrix();
			matrix.postRotate(deg);
			return Bitmap.createBitmap(mBitmap, 0,
					0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
		}
		
		/**
		 * Gives the outer panel the frame's layout-parameter size, centred in a RelativeLayout
		 * parent, and the inner panel the same size. Every other item, the overlay and the border
		 * then get the frame's current laid-out size. Layout-parameter sizes may be MATCH_PARENT
		 * or WRAP_CONTENT, while getWidth stays 0 until the frame has been laid out.
		 */
		public void refreshFrame(FrameLayout mainPanel,FrameLayout panel, ScaleImageView frame, List<View> listItem, ImageView overlay, ImageView border)
		{
			// Nothing changes when frame is null; each of the other view arguments may be null and
			// is then skipped.
			if(frame!=null)
			{
				RelativeLayout.LayoutParams viewParamsR = new RelativeLayout.LayoutParams(frame.getLayoutParams().width,frame.getLayoutParams().height);
				viewParamsR.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getLayoutParams().width,frame.getLayoutParams().height);
				
				if(mainPanel!=null)mainPanel
				.setLayoutParams(viewParamsR);
				if(panel!=null)panel
				.setLayoutParams(viewParams);

				// One params object, built from getWidth and getHeight, is shared by all the views
				// set below.
				viewParams = new FrameLayout.LayoutParams(frame.getWidth(),frame.getHeight());
				if(listItem!=null&&listItem.size()>0)
				for(View img:listItem)
				{
					if(!img.equals(frame))img.setLayoutParams(viewParams);
				}
			
				if(overlay!=null)overlay
				.setLayoutParams(viewParams);
				
				if(border!=null)border
				.setLayoutParams(viewParams);
			}
		}
		
		/**
		 * A null panel or frame returns early, but listItem must be non-null because the loop runs
		 * without a check. Any running animation on the frame is cleared first. The panel then
		 * takes the frame's layout-parameter size, and each other item gets the frame's laid-out
		 * size in its own params object.
		 */
		public void refreshFrame(FrameLayout mainPanel,ScaleImageView frame, List<View> listItem)
		{
			if(mainPanel==null||frame==null)return;
			frame.clearAnimation();
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getLayoutParams().width,frame.getLayoutParams().height);
			
			mainPanel
			.setLayoutParams(viewParams);

					for(View img:listItem)
					{
						if(!img.equals(frame))
						{
							viewParams = new FrameLayout.LayoutParams(frame.getWidth(),frame.getHeight());
							img.setLayoutParams(viewParams);
						}
						
					}
		}
		/**
		 * Same steps as the ScaleImageView overload, for a plain ImageView frame.
		 */
		public void refreshFrame(FrameLayout mainPanel,ImageView frame, List<View> listItem)
		{
			if(mainPanel==null||frame==null)return;
			frame.clearAnimation();
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getLayoutParams().width,frame.getLayoutParams().height);
			
			mainPanel
			.setLayoutParams(viewParams);

					for(View img:listItem)
					{
						if(!img.equals(frame))
						{
							viewParams = new FrameLayout.LayoutParams(frame.getWidth(),frame.getHeight());
							img.setLayoutParams(viewParams);
						}
						
					}
		}	
		
		/**
		 * Maps the EXIF orientation tag to the degrees expected by rotate(Bitmap, int). Every
		 * other value, including the mirrored orientations and undefined, gives 0, so flips
		 * recorded in EXIF are not reproduced.
		 */
		public static int exifToDegrees(int exifOrientation) {        
	        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
	        { return 90; }
	        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) 
	        {  return 180; }
	        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) 
	        {  return 270; }             
	        return 0;    } 
		
		/**
		 * Callback that receives the saved image's URI as a string.
		 */
		public interface CombineImageListener {
			public void onProgress(String savedUri);
		}
		
}
