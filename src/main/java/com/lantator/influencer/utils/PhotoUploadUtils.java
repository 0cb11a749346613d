/*
 * Each public entry point starts its own named thread, runs one or two blocking upload calls in
 * turn, and hands every result back through the shared static mainHandler, so the callback sees
 * progress values followed by done or failed. upload checks the file, sends it under a key from
 * newObjectKey and builds the URL from that key. postDone and postFailed wrap the final callback
 * in a main-thread runnable. The two-file path always sends the small file before the large one,
 * and an IOException at any step skips the rest.
 */
package com.lantator.influencer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.mbaas.oss.OSSClient;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.ui.CameraActivity.PhotoType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Uploads photo files to the object store (OSSClient) on a worker thread and reports to an
 * UploadCallBack2 on the main thread. Each file gets a new key "<photo type>/<time>_<random>.jpg";
 * its public URL is FileUtil.getUploadOssFilePath(key).
 */
public class PhotoUploadUtils {
    private static final String TAG = PhotoUploadUtils.class.getSimpleName();
    private static final String CONTENT_TYPE = "image/jpeg";
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posted it; all uploads share it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * All methods are called on the main thread.
     */
    public interface UploadCallBack2 {
        void onProgress(String localPath, int uploadedSoFar, int total);

        /** One file uploaded: its local path and public URL. */
        void done(String localPath, String serverPath);

        /** Both files of a photo uploaded: the two local paths, then the small and large public URLs. */
        void done(String smallLocalPath, String largeLocalPath, String smallUrl, String largeUrl);

        void failed(Exception e, String localPath);
    }

    /**
     * Uploads the small file, then the large one. With no small file the large URL serves for
     * both.
     */
    public static void uploadPhotoToOSS(final String smallLocalPath, final String largeLocalPath, final PhotoType type,
                                        final UploadCallBack2 callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tracks the path being sent so that failed names the right file; it starts as the
                // small path because that upload runs first.
                String current = smallLocalPath;
                try {
                    String smallUrl = null;
                    // A null or empty small path skips the small upload and leaves smallUrl null.
                    if (!TextUtils.isEmpty(smallLocalPath)) {
                        smallUrl = upload(smallLocalPath, newObjectKey(type, "_small"), callBack);
                    }
                    // Switched before the large upload, so an IOException from it is reported with
                    // the large path.
                    current = largeLocalPath;
                    String largeUrl = upload(largeLocalPath, newObjectKey(type, ""), callBack);
                    // With no small upload, smallUrl is still null and largeUrl is passed in both
                    // URL positions, while the local paths are passed as given.
                    postDone(callBack, smallLocalPath, largeLocalPath, smallUrl == null ? largeUrl : smallUrl, largeUrl);
                } catch (IOException e) {
                    postFailed(callBack, e, current);
                }
            }
        }, TAG).start();
    }

    public static void uploadSingleImageToOSS(Context context, final String localPath, final PhotoType type,
                                              final UploadCallBack2 callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread until the file is sent; progress reaches the main
                    // thread in the meantime.
                    final String url = upload(localPath, newObjectKey(type, ""), callBack);
                    // Posted through the same handler after the progress posts, so done runs on
                    // the main thread after any progress already queued.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.done(localPath, url);
                            }
                        }
                    });
                } catch (IOException e) {
                    postFailed(callBack, e, localPath);
                }
            }
        }, TAG).start();
    }

    /**
     * e.g. "event/20150302_143000123_9f0c…_small.jpg"
     */
    private static String newObjectKey(PhotoType type, String suffix) {
        // Locale.US keeps the digits ASCII whatever the device locale; the time goes down to
        // milliseconds.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        // 32 hex digits with the hyphens removed, so two keys made in the same millisecond still
        // differ.
        String unique = UUID.randomUUID().toString().replace("-", "");
        return type.name().toLowerCase(Locale.US) + "/" + time + "_" + unique + suffix + ".jpg";
    }

    /**
     * Blocking upload of one file; returns its public URL.
     */
    private static String upload(final String localPath, String key, final UploadCallBack2 callBack) throws IOException {
        // A null, empty, missing or non-regular path becomes an IOException, so the caller's catch
        // reports it through failed like an upload error.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            throw new IOException("no file to upload: " + localPath);
        }
        Trace.d(TAG, "upload " + localPath + " as " + key);
        OSSClient.upload(key, new File(localPath), CONTENT_TYPE, new OSSClient.ProgressListener() {
            @Override
            public void onProgress(String objectKey, final int written, final int total) {
                // Each progress value is posted to the main thread and reported with the local
                // path rather than the object key.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onProgress(localPath, written, total);
                        }
                    }
                });
            }
        });
        // Reached only after upload returns; the URL is derived from the key alone.
        return FileUtil.getUploadOssFilePath(key);
    }

    private static void postDone(final UploadCallBack2 callBack, final String smallLocalPath, final String largeLocalPath,
                                 final String smallUrl, final String largeUrl) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.done(smallLocalPath, largeLocalPath, smallUrl, largeUrl);
                }
            }
        });
    }

    private static void postFailed(final UploadCallBack2 callBack, final Exception e, final String localPath) {
        // Logged on the worker thread before the callback is posted.
        Trace.d(TAG, "upload failed " + localPath + ": " + e.getMessage());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.failed(e, localPath);
                }
            }
        });
    }
}
