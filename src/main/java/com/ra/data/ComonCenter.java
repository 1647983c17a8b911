/*
 * Holds app-wide constants: preference keys, popup mode codes and limits, file names, folder paths
 * and package names of related apps, plus a few static helpers. Every field and method is static,
 * so nothing is instantiated. Storage paths are fixed from the external storage directory when the
 * class loads. getPathToSave and getPathShort then append the folder name saved under
 * KEY_FOLDERNAME through Pref, falling back to FOLDER_DEFAULT. Several keys are public but not
 * final, so any code can reassign them and every later reader sees the new value.
 */
package com.ra.data;

import android.content.Context;
import android.os.Environment;

import com.ra.funtion.Pref;

public class ComonCenter {
	 public static final String AvarySecretKey = "YOUR_AVARY_SECRET_KEY";

	    public static final String KeyStartAPPDevID = "YOUR_STARTAPP_DEV_ID"; 
	    public static final String KeyMobicore = "YOUR_MOBICORE_KEY";
	    
	    
	    /**
	     * Show codes are 2, 0 and 4, while DEFAULT and HIDE are negative, so the two groups never
	     * share a value.
	     */
	    public static final int EXIT_SHOW_POPUP = 2;
	    public static final int START_SHOW_POPUP = 0;
	    public static final int RANDOM_SHOW_POPUP = 4;
	    public static final int DEFAULT = -1;
	    public static final int HIDE = -2;
	    public static final int MAX_SHOWNEW = 7;
	    public static final int NUMLOAD = 20;
	    public static final int COUNT_DIALOG_POPUP = 7;
	    public static final int COUNT_MAIN_POPUP = 4;

	    public static final String Wallpaper_PACKAGE = "at.software.vn.wallpaperhd";
	    public static final String HDPhotoEditorPackage = "com.atsdev.hdphotoeditor";
	    public static final String ACTION_PICK = "at.ACTION_PICK";
	    public static final String ACTION_MULTIPLE_PICK = "at.ACTION_MULTIPLE_PICK";
	    public static final String ACTION_HDPhotoEditor = "go.com.atsdev.hdphotoeditor";
	    public static final String KEY_TEXTSIZE = "KEY_TEXTSIZE";
	    public static final String KEY_RATE = "KEY_RATE";
	    public static final String KEY_SOUND = "KEY_SOUND";
	    public static final String camera = "-camera";
	    public static final String focus = "-focus";
	    public static final String tattoo = "-tattoo";
	    public static final String meme = "-meme";

	    public static final String KEY_BORDERPic_SIZE = "KEY_BORDERPic_SIZE";

	    public static final String KEY_BORDER_SIZE = "KEY_BORDER_SIZE";

	    public static final String KEY_BORDER2_SIZE = "KEY_BORDER2_SIZE";

	    public static final String KEY_BORDERPic_COLOR = "KEY_BORDERPic_COLOR";

	    public static final String KEY_APPLYALLTEXT = "KEY_APPLYALLTEXT";

	    /**
	     * setting
	     */
	    public static String KEY_LANGUAGE = "KEY_LANGUAGE";
	    /**
	     * This key and several others in this block are not final, so assigning to one changes the
	     * key used by every later preference lookup that reads it.
	     */
	    public static String KEY_ISSTICKERSHOW = "KEY_ISSTICKERSHOW";
	    public static String KEY_REMEMBER_DIALOGALERT = "KEY_REMEMBER_DIALOGALERT";
	    public static final String KEY_COUNT_SAVE = "KEY_COUNT_SAVE";
	    public static final String KEY_COUNT_MAIN_POPUP = "KEY_COUNT_MAIN_POPUP";
	    public static String KEY_COUNT_RATE = "KEY_COUNT_RATE";
	    public static final String KEY_COUNT_CLOSE = "KEY_COUNT_CLOSE";
	    public static String KEY_REVIEW = "KEY_REVIEW";
	    public static final String KEY_PATCH_SHORT = "KEY_PATCH_SHORT";
	    public static final String KEY_PATCH_PICTURE = "KEY_PATCH_PICTURE";
	    public static final String KEY_MAX_MORE = "KEY_MAX_MORE";
	    public static final String KEY_FOLDERNAME = "KEY_FOLDERNAME";
	    public static String KEY_SHARE = "KEY_SHARE";
	    public static final String KEY_START_MCPOPUP = "KEY_START_MCPOPUP";
	    public static String KEY_FRISTTUTGRID1 = "KEY_FRISTTUTGRID1";
	    public static String KEY_FRISTTUTBLUR1 = "KEY_FRISTTUTBLUR1";
	    public static String KEY_CLASS = "KEY_CLASS";
	    public static final String KEY_SMSTEXT_DIALOG = "KEY_SMSTEXT_DIALOG";
	    public static final String KEY_TUT = "KEY_TUT";

	    public static final int DEFAULT_COUNT_RATE = 70;
	    public static final int DEFAULT_COUNT_FRAME = 100;
	    /**
	     * These names differ from the ones getFILEAPP and getFILEBASE return, so the constant and
	     * the method of the same purpose name different files.
	     */
	    public static final String FILESTORE = "setting5.obj";
	    public static final String FILESTOREURL = "appat5.txt";

	    /**
	     * File
	     */
	    public static final String SDCARD_TEMP_FILE = Environment.getExternalStorageDirectory().toString() + "/Android/temp/";
	    public static final String IMG_TEMP_FILE = "temp.jpg";
	    /**
	     * Evaluated once at class load from the external storage root plus /Pictures/. It ends in
	     * a slash, so a folder name can be appended directly, as getPathToSave does.
	     */
	    public static final String FOLDERSD = Environment.getExternalStorageDirectory().toString() + "/Pictures/";
	    public static final String FOLDER_DEFAULT = "Rhino Photo";
	    /**
	     * Relative, with no storage root in front, unlike FOLDERSD.
	     */
	    public static final String SHORT_FOLDER = "Store/Pictures/";

	    public static final String FILE_HISTORY = "history.atsoft";
	    public static final String FILE_FAVORIS = "favoris.atsoft";
	    public static String APP_CAMERA = "com.atsdev.hdcameraeditor";
	    public static String APP_TATTOO = "com.atsdev.tattooforphoto";
	    public static String APP_TATTOOC = ".tattoo";
	    public static String APP_MEME = "com.atsdev.mememakerpro";
	    public static String APP_MEMEC = ".meme";
	    public static boolean isACRA = false;

	    public static final String KEY_VERSION = "KEY_VERSION";
	    public static final String KEY_PRO = "KEY_PRO";
	    public static final boolean DEBUG = false;

	    public static final String ITEM_ID = "ITEM_ID";
	    public static final String CATEGORY_ID = "CATEGORY_ID";
	    public static final int MAX_WIDTH_PHOTO = 1080;

	    /**
	     * Builds a new Pref on each call and reads KEY_FOLDERNAME. With nothing saved, the result
	     * is FOLDERSD followed by FOLDER_DEFAULT and a slash. The returned path always ends in a
	     * slash.
	     */
	    public static String getPathToSave(Context mContext) {
	        Pref mPref = new Pref(mContext);
	        return FOLDERSD + mPref.getString(ComonCenter.KEY_FOLDERNAME, (ComonCenter.FOLDER_DEFAULT)) + "/";
	    }

	    /**
	     * Reads the same saved folder name as getPathToSave but prefixes the relative
	     * SHORT_FOLDER, giving a path of the form Store/Pictures/<folder>/ with no storage root.
	     */
	    public static String getPathShort(Context mContext) {
	        Pref mPref = new Pref(mContext);
	        return ComonCenter.SHORT_FOLDER + mPref.getString(ComonCenter.KEY_FOLDERNAME, (ComonCenter.FOLDER_DEFAULT)) + "/";
	    }

	    public static String getHDPhotoEditorPackage() {
	        return HDPhotoEditorPackage;
	    }

	    /**
	     * A case-sensitive substring test on three fragments, so HDPhotoEditorPackage itself
	     * matches through "hdphotoeditor". A null packageName throws NullPointerException.
	     */
	    public static boolean isOtherPhotoEditorPackage(String packageName) {
	        return (packageName.contains("photoeditorwonderful") || packageName.contains("hdphotoeditor") || packageName.contains("magicphotoeditor"));
	    }

	    public static String getHDPhotoEditorName() {
	        return "HD Photo Editor";
	    }

	    public static String getFILEBASE() {
	        return "appat3.txt";
	    }

	    public static String getFILEAPP() {
	        return "setting3.obj";
	    }
}
