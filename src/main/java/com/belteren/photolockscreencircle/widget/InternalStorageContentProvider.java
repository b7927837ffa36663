/*
 * Opens the same file in the app's private files directory, whatever URI it is asked for. Only
 * file opening does any work: the table operations return null or zero.
 */
package com.belteren.photolockscreencircle.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.belteren.photolockscreencircle.activity.SetPinPhotoActivity;

import java.io.File;
import java.io.FileNotFoundException;

/** Lets the camera write the digit photo into SetPinPhotoActivity's temp file. */
public class InternalStorageContentProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.belteren.photolockscreencircle/");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The URI is ignored. The mode string is turned into flags and MODE_CREATE is added, so a
		// write creates the file if it does not exist yet.
		return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), SetPinPhotoActivity.TEMP_PHOTO_FILE_NAME),
				ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public String getType(Uri uri) {
		// Every URI reports JPEG, whatever the file holds.
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
