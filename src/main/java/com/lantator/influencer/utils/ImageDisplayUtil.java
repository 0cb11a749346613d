package com.lantator.influencer.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal-Image-Loader display options: the default one, cached in memory and on disk, and
 * rounded variants by corner radius in px.
 */
public class ImageDisplayUtil {

    private static DisplayImageOptions displayOption;

    private static DisplayImageOptions.Builder getBuilder() {
        // RGB_565 halves the memory of each bitmap; EXIF orientation is applied to local photos.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions getDisplayOption() {
        if (displayOption == null) {
            displayOption = getBuilder().build();
        }
        return displayOption;
    }

    public static DisplayImageOptions getRoundDisplayOption(int cornerRadiusPixels) {
        return getBuilder().displayer(new RoundedBitmapDisplayer(cornerRadiusPixels)).build();
    }
}
