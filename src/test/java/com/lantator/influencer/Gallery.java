/*
 * Stands in for the media provider in tests: add files rows into a static list and query serves
 * them back in the columns asked for. A photo's bucket id is the hash of its folder's path, so
 * photos in one folder share a bucket. Inserts, updates and deletes change nothing.
 */
package com.lantator.influencer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The phone's gallery as MediaStore serves it: image rows of bucket id, bucket name and file. */
public class Gallery extends ContentProvider {
    /**
     * Static, so rows stay from one test to the next unless a caller clears them.
     */
    public static final List<String[]> rows = new ArrayList<>();

    /** A photo file as a row of its folder. */
    public static void add(String path) {
        File folder = new File(path).getParentFile();
        // Example: for /sdcard/DCIM/a.jpg the row is the hash of "/sdcard/DCIM", then "DCIM", then
        // the full path.
        rows.add(new String[]{String.valueOf(folder.getPath().hashCode()), folder.getName(), path});
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up: all data lives in the static rows.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            // Any non-null selection is taken as a bucket filter: its text is not read, only
            // args[0] is compared with the bucket id.
            if (selection == null || row[0].equals(args[0])) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Any column other than bucket id and bucket name gets the file path.
                    values[i] = projection[i].equals(MediaStore.Images.Media.BUCKET_ID) ? row[0]
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? row[1] : row[2];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
