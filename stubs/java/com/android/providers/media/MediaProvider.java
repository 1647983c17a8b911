// Stand-in for the device's media store (the "media" content provider), which a host without
// Android lacks: it answers MediaStore image queries over the image files under external storage,
// each folder a bucket, and the insert, write and update of MediaStore.Images.Media.insertImage.
// The start command and the tests register it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaProvider extends ContentProvider {
	private static final String[] COLUMNS = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	private final Map<String, Long> ids = new HashMap<String, Long>();
	private long nextId = 1;
	private File root;

	@Override
	public boolean onCreate() {
		root = Environment.getExternalStorageDirectory();
		return true;
	}

	/** Finds the images on storage; one seen for the first time gets the next id, oldest first. */
	private synchronized List<File> scan() {
		List<File> found = new ArrayList<File>();
		collect(root, found);
		List<File> unseen = new ArrayList<File>();
		for (File f : found) {
			if (!ids.containsKey(f.getPath())) {
				unseen.add(f);
			}
		}
		Collections.sort(unseen, new Comparator<File>() {
			public int compare(File a, File b) {
				int c = Long.compare(a.lastModified(), b.lastModified());
				return c != 0 ? c : a.getPath().compareTo(b.getPath());
			}
		});
		for (File f : unseen) {
			ids.put(f.getPath(), nextId++);
		}
		Collections.sort(found, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.compare(ids.get(a.getPath()), ids.get(b.getPath()));
			}
		});
		return found;
	}

	private void collect(File dir, List<File> found) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				collect(f, found);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				found.add(f);
			}
		}
	}

	private File fileOf(Uri uri) throws FileNotFoundException {
		long id = ContentUris.parseId(uri);
		for (File f : scan()) {
			if (ids.get(f.getPath()) == id) {
				return f;
			}
		}
		throw new FileNotFoundException(uri.toString());
	}

	/**
	 * Selection, its arguments and sortOrder are ignored here: every image matching the URI's last
	 * segment comes back in id order, whereas the platform provider filters and sorts by them.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : COLUMNS;
		MatrixCursor cursor = new MatrixCursor(columns);
		String last = uri.getLastPathSegment();
		for (File f : scan()) {
			long id = ids.get(f.getPath());
			if (!"media".equals(last) && !String.valueOf(id).equals(last)) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				row[i] = value(columns[i], id, f);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	private Object value(String column, long id, File f) {
		File dir = f.getParentFile();
		if (column.equals(MediaStore.Images.Media._ID)) {
			return id;
		} else if (column.equals(MediaStore.Images.Media.DATA)) {
			return f.getPath();
		} else if (column.equals(MediaStore.Images.Media.BUCKET_ID)) {
			return String.valueOf(dir.getPath().toLowerCase().hashCode());
		} else if (column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) {
			return dir.getName();
		}
		return null;
	}

	/** A new, empty image file under Pictures, named by DISPLAY_NAME; the caller writes it. */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		String name = values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
		if (!name.toLowerCase().endsWith(".jpg")) {
			name += ".jpg";
		}
		File dir = new File(root, Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File f = new File(dir, name);
		try {
			f.createNewFile();
		} catch (IOException e) {
			return null;
		}
		scan();
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids.get(f.getPath()));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
	}

	/** Only IS_PENDING is ever updated, and a file here is never pending. */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns 1 for any existing image without writing the values, whereas the platform
		// provider stores the given columns.
		try {
			fileOf(uri);
			return 1;
		} catch (FileNotFoundException e) {
			return 0;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		try {
			return fileOf(uri).delete() ? 1 : 0;
		} catch (FileNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Gives image/jpeg for every URI, even collection URIs and .png files, where the platform
	 * provider gives a type per URI.
	 */
	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}
}
