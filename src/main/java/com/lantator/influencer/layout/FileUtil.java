/*
 * Builds paths under an influencer folder on external storage and creates, opens or deletes the
 * files and folders there. The getters return null when external storage is not mounted, so
 * callers must handle null. Photo and video paths are timestamped names in the camera temp folder,
 * which is created as a side effect. Cache clearing runs on new threads, and image cache clears
 * are guarded by the clearing flag.
 */
package com.lantator.influencer.layout;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import com.lantator.influencer.utils.Trace;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * sdcard内的目录, 先调用创建目录方法，再调用打开文件方法， 因为打开文件内部不创建目录，所以没有先后顺序就失败了
 */
@SuppressLint("SimpleDateFormat")
public class FileUtil {
    private static final String tag = FileUtil.class.getSimpleName();

    /**
     * Resolved once at class load from the external storage root.
     */
    public final static String appDir = Environment.getExternalStorageDirectory() + "/influencer";
    public final static String imageCacheDir = appDir + "/cache/image";
    public final static String cameraTmpDir = appDir + "/cache/TmpCamera";
    public final static String logDir = appDir + "/Log";

    /**
     * get: 如果目录或者文件不存在，自动创建
     */

    public static File getImageCacheDir() {
        // Null when storage is not mounted; initImageLoader then builds its config without a disk
        // cache.
        return getDirectory(imageCacheDir);
    }

    // type 1: image, type 2: video
    public static File getMediaFile(int type) {
        // Any type other than 1 or 2 returns null, as does unmounted storage; otherwise the new
        // file is created empty on disk.
        File file = null;
        if (type == 1) {
            file = getFile(FileUtil.newImageFilePath());
        } else if (type == 2) {
            file = getFile(FileUtil.newVideoFilePath());
        }

        return file;
    }

    /**
     * Creates the whole folder chain when it is missing. The File is returned even if mkdirs
     * fails; only unmounted storage gives null.
     */
    public static  File getDirectory ( String path ) {
        Trace.d( tag + " getDirectory: " + path );
        File file = null;

        if ( isExternalStorageMounted() ) {
            file = new File( path );
            if( !file.exists() ) {
                file.mkdirs ();
            }
        }

        return file;
    }

    /**
     * @param path     文件path
     * @param isDelete 是否需要先删除文件
     */
    public static File getFile(String path, boolean isDelete) {
        // With isDelete true an existing file is removed first, so the caller gets an empty one.
        // If createNewFile throws, the error is only printed and the File is still returned.
        Trace.d(tag + " getFile: " + path);

        File file = null;
        if (isExternalStorageMounted()) {
            file = new File(path);
            if (isDelete) {
                file.delete();
            }

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // 打开文件失败
                    e.printStackTrace();
                }
            }
        }

        if (null != file) {
            if (file.isDirectory()) {
                Trace.d(tag + " is directory");
            } else {
                Trace.d(tag + " is file");
            }
        }

        return file;
    }

    /**
     * Deletes a file or an empty folder directly. For a non-empty folder it deletes each child and
     * leaves the folder itself: TmpCamera holding a.jpg loses a.jpg but stays.
     */
    static void deleteRecursively( File file ) {
        if ( file.isFile() || file.list().length == 0 ) {
            file.delete();
        } else {
            for ( File f : file.listFiles() ) {
                deleteRecursively( f );
                f.delete();
            }
        }
    }

    public static File getFile(String path) {
        return getFile(path, false);
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; read-only storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String newImageFilePath() {
        // The name has no extension. Millisecond resolution keeps two photos taken in the same
        // second apart.
        String timeStamp = new SimpleDateFormat( "yyyyMMdd_HHmmssSSS" ).format( new Date() );
        FileUtil.getDirectory ( FileUtil.cameraTmpDir );
        return FileUtil.cameraTmpDir + File.separator + timeStamp;
    }

    /**
     * Writes to the log only. Integer division truncates, so sizes under 1025 KB are logged in KB
     * and larger ones in whole MB: 3,000,000 bytes is 2929 KB, which is logged as 2M. A missing
     * file has length 0.
     */
    public static void logFileSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Trace.d(tag + " calculateFileSize: 0, path: " + filePath);
            return;
        }

        long fileLength = 0;
        File imageFile = new File( filePath );
        if (null != imageFile) {
            Trace.d(tag + " calculateFileSize file length : " + imageFile.length() + ", path: " + filePath);
            fileLength = imageFile.length();
        }

        if (fileLength / 1024 > 1024) {
            Trace.d(tag + " calculateFileSize: " + (fileLength / 1024 / 1024) + "M, path: " + filePath);
        } else {
            Trace.d(tag + " calculateFileSize: " + (fileLength / 1024) + "KB, path: " + filePath);
        }

    }
    public static String newVideoFilePath() {
        // Second resolution, so two videos named in the same second share a path. Like
        // newImageFilePath, this creates cameraTmpDir as a side effect.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        FileUtil.getDirectory ( FileUtil.cameraTmpDir );
        return FileUtil.cameraTmpDir + File.separator + timeStamp + ".mp4";
    }

    public static String getUploadOssFilePath(String filePath) {
        String server = System.getProperty("influencer.server");
        StringBuilder sb = new StringBuilder(server != null ? server + "/oss" : "http://");
        if (server == null) {
            sb.append("example-bucket");
            sb.append(".");
            sb.append("oss-cn-hangzhou.aliyuncs.com");
        }
        sb.append("/");
        sb.append(filePath);
        Trace.d(tag + " getUploadOssFilePath : " + sb.toString());
        return sb.toString();
    }

    //异步清除缓存
    public static boolean clearing = false;

    /**
     * Calls made while a clear is running return at once. CacheClearTask resets clearing and posts
     * ClearCacheEvent when it is done.
     */
    public static void clearImageCache() {
        if (clearing) {
            return;
        }
        // Set before the thread starts, so a second call made right away already sees it.
        clearing = true;

        Thread t = new Thread(new CacheClearTask());
        t.start();
    }

    /**
     * A null or empty path does nothing. A folder goes through deleteRecursively, which keeps the
     * folder itself when it has contents.
     */
    public static void deletePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists()) {
                if (file.isDirectory())
                    deleteRecursively(file);
                else
                    file.delete();
            }
        }
    }

    /**
     * Has no flag like clearImageCache, so each call starts its own thread.
     */
    public static void clearTmpCamera() {
        Thread t = new Thread(new TmpCameraClearTask());
        t.start();
    }
}
