/*
 * Runs on a background thread for clearImageCache. It empties the image loader's disk and memory
 * caches and deletes the camera temp folder when storage is mounted. It then lets a new clear
 * start and notifies subscribers on the default EventBus.
 */
package com.lantator.influencer.layout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import com.lantator.influencer.event.ClearCacheEvent;

import java.io.File;

final class CacheClearTask implements Runnable {
    @Override public void run() {
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        if (FileUtil.isExternalStorageMounted()) {
            File tmpFile = new File(FileUtil.cameraTmpDir);
            if (null != tmpFile && tmpFile.exists()) {
                FileUtil.deleteRecursively(tmpFile);
            }
        }

        FileUtil.clearing = false;
        EventBus.getDefault().post(new ClearCacheEvent());
    }
}
