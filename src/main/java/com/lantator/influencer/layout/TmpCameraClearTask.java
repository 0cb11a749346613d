/*
 * Run on a new thread by clearTmpCamera; empties the camera temp folder if it exists.
 */
package com.lantator.influencer.layout;

import java.io.File;

final class TmpCameraClearTask implements Runnable {
    @Override public void run() {
        File tmpFile = new File(FileUtil.cameraTmpDir);
        if (null != tmpFile && tmpFile.exists()) {
            FileUtil.deleteRecursively(tmpFile);
        }
    }
}
