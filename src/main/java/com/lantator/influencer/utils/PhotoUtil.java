package com.lantator.influencer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.lantator.influencer.model.GalleryModel;
import com.lantator.influencer.ui.PhotoChooseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device gallery through MediaStore: its folders (buckets), the image files of one folder,
 * and the file path of a picked image. Timing notes are kept and written to the log on request.
 */
public class PhotoUtil {
    private static final String TAG = PhotoUtil.class.getSimpleName();
    private static final StringBuilder debugLog = new StringBuilder();

    /**
     * Receives the image files of a gallery folder, newest first, on the scanning thread.
     */
    public interface ScanCallback {
        void onScanned(String galleryId, List<File> files);
    }

    /**
     * One GalleryModel per folder that holds images, in the order of their newest image. Its
     * path is that newest image, its count the number of images.
     */
    public static List<GalleryModel> queryGallery(FragmentActivity activity) {
        List<GalleryModel> galleries = new ArrayList<GalleryModel>();
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return galleries;
        }
        LinkedHashMap<String, GalleryModel> buckets = new LinkedHashMap<String, GalleryModel>();
        try {
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(0);
                String path = cursor.getString(2);
                if (bucketId == null || path == null) {
                    continue;
                }
                GalleryModel gallery = buckets.get(bucketId);
                if (gallery == null) {
                    gallery = new GalleryModel();
                    gallery.setGallery_id(bucketId);
                    gallery.setGallery_name(cursor.getString(1));
                    gallery.setPath(path);
                    gallery.setId(buckets.size());
                    buckets.put(bucketId, gallery);
                }
                gallery.setCount(gallery.getCount() + 1);
            }
        } finally {
            cursor.close();
        }
        galleries.addAll(buckets.values());
        debugLoadingImageFileList(" queryGallery folders:" + galleries.size());
        return galleries;
    }

    /**
     * Lists the existing image files of the folder on a new thread and hands them to the
     * callback there.
     */
    public static void asyncScanImageFile(final Context context, final String galleryId, final ScanCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                List<File> files = queryImageFiles(context.getContentResolver(), galleryId);
                debugLoadingImageFileList(" asyncScanImageFile gallery:" + galleryId + ",count:" + files.size()
                        + ",time:" + (System.currentTimeMillis() - start) + "ms");
                callback.onScanned(galleryId, files);
            }
        }, TAG).start();
    }

    private static List<File> queryImageFiles(ContentResolver resolver, String galleryId) {
        List<File> files = new ArrayList<File>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(galleryId)}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    File file = new File(path);
                    if (file.isFile()) {
                        files.add(file);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return files;
    }

    /**
     * The file path of a picked image: a file Uri's own path, or the DATA column of a content
     * Uri; null when it cannot be resolved.
     */
    public static String getPath(PhotoChooseActivity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Logs a timing note and keeps it for writeDebugToFile.
     */
    public static void debugLoadingImageFileList(String message) {
        Trace.d(TAG, message);
        synchronized (debugLog) {
            debugLog.append(message).append('\n');
        }
    }

    /**
     * Hands the kept notes to the operation log and starts a new set.
     */
    public static void writeDebugToFile() {
        String content;
        synchronized (debugLog) {
            if (debugLog.length() == 0) {
                return;
            }
            content = debugLog.toString();
            debugLog.setLength(0);
        }
        WatchLog.writeLog(content, "album_image_list");
    }
}
