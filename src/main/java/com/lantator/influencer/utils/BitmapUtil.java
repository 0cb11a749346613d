package com.lantator.influencer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap decode, scale, rotate, blur, compress and save helpers, and the target sizes of head
 * images and thumbnails. Methods that cannot work on their input return null rather than throw.
 */
public class BitmapUtil {
    private static final String TAG = BitmapUtil.class.getSimpleName();

    /** Longest side of a cropped image, the same as the 640x640 of a rotated one. */
    private static final int MAX_CROP_SIZE = 640;
    /** compressImage lowers the JPEG quality until the image fits in this many KB. */
    private static final int MAX_COMPRESS_KB = 100;
    private static final int SAVE_QUALITY = 90;
    private static final float HEAD_IMAGE_SIZE_DP = 120f;
    /** Thumbnails are a third of the screen width, the size of a tile in a three-column grid. */
    private static final int THUMB_COLUMNS = 3;

    /**
     * Width and height of the image file without decoding it; {0, 0} when it is not an image.
     */
    public static int[] getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least the
     * requested size. A size of 0 decodes at full size.
     */
    public static Bitmap decodeBitmapFromSDCard(String path, int reqWidth, int reqHeight) {
        int[] size = getBitmapSize(path);
        if (size[0] == 0 || size[1] == 0) {
            return null;
        }
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (size[0] / (sampleSize * 2) >= reqWidth && size[1] / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Trace.d(TAG, "decodeBitmapFromSDCard out of memory: " + path);
            return null;
        }
    }

    /**
     * The clockwise rotation the EXIF orientation of the file asks for: 0, 90, 180 or 270.
     */
    public static int getRotatedDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns a new rotated bitmap, or the same bitmap when memory runs out.
     */
    public static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Trace.d(TAG, "rotaingImageView out of memory");
            return bitmap;
        }
    }

    /**
     * Scales the bitmap to cover newWidth x newHeight and cuts off what overflows, keeping the
     * centre.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newWidth, int newHeight) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        float scale = Math.max((float) newWidth / sourceWidth, (float) newHeight / sourceHeight);
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return dest;
    }

    /**
     * Encodes as JPEG, lowering the quality by 10 until it fits in MAX_COMPRESS_KB (or quality
     * 10 is reached), and decodes the result.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null || image.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_COMPRESS_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * Writes the bitmap as JPEG, creating the parent folders. Failures are only printed.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cuts the rectangle (left, top, width, height), clipped to the image, out of the image file
     * and scales it down to at most MAX_CROP_SIZE on its longer side.
     */
    public static Bitmap imageLoaderCompress(String path, int left, int top, int width, int height) {
        Bitmap source = decodeBitmapFromSDCard(path, 0, 0);
        if (source == null) {
            return null;
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        width = Math.min(width, source.getWidth() - left);
        height = Math.min(height, source.getHeight() - top);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap crop = Bitmap.createBitmap(source, left, top, width, height);
        int longer = Math.max(width, height);
        if (longer > MAX_CROP_SIZE) {
            float scale = (float) MAX_CROP_SIZE / longer;
            crop = Bitmap.createScaledBitmap(crop, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return crop;
    }

    /**
     * Returns a blurred copy: three passes of a box blur of the given radius in each direction,
     * which comes close to a Gaussian blur.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, int radius) {
        if (sentBitmap == null || sentBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurRowsTransposed(pixels, buffer, width, height, radius);
            blurRowsTransposed(buffer, pixels, height, width, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each row of src (width x height) over a window of 2 * radius + 1 pixels, the edges
     * repeated, and writes it transposed into dst, so two calls blur both directions.
     */
    private static void blurRowsTransposed(int[] src, int[] dst, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                dst[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int next = src[row + Math.min(x + radius + 1, width - 1)];
                int prev = src[row + Math.max(x - radius, 0)];
                a += (next >>> 24) - (prev >>> 24);
                r += ((next >> 16) & 0xff) - ((prev >> 16) & 0xff);
                g += ((next >> 8) & 0xff) - ((prev >> 8) & 0xff);
                b += (next & 0xff) - (prev & 0xff);
            }
        }
    }

    public static int getHeadImageWidth(Context context) {
        return (int) (HEAD_IMAGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getHeadImageHeight(Context context) {
        return getHeadImageWidth(context);
    }

    public static int getThumbImageWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / THUMB_COLUMNS;
    }

    public static int getThumbImageHeight(Context context) {
        return getThumbImageWidth(context);
    }
}
