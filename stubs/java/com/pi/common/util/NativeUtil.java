// Stand-in for a native (libjpeg) JPEG writer, not served by any registry: Bitmap.compress does the work.
package com.pi.common.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    /**
     * Writes bitmap to path as a JPEG of the given quality (0-100). optimize (the native coder's Huffman
     * optimisation) has no counterpart in Bitmap.compress.
     */
    public static void a(Bitmap bitmap, int quality, String path, boolean optimize) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("NativeUtil", "cannot write " + path, e);
        }
    }
}
