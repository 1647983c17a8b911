package com.ra.funtion;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * The file path of a file:// uri, or of a content:// image through its MediaStore DATA column;
	 * null when it has none.
	 */
	public static String getPathFromURI(Context mContext, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = mContext.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Moves from to to, making the folder dir first: a rename, or else a copy and a delete.
	 */
	public static void moveFile(String from, String to, String dir) {
		new File(dir).mkdirs();
		File src = new File(from);
		if (src.renameTo(new File(to))) {
			return;
		}
		try {
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(to);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		src.delete();
	}

	/**
	 * Asks the media scanner to index the file again.
	 */
	public static void scanFile(Context mContext, String path) {
		MediaScannerConnection.scanFile(mContext, new String[] { path }, null, null);
	}
}
