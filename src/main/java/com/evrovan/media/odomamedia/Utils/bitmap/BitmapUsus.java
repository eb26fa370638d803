package com.evrovan.media.odomamedia.Utils.bitmap;

import android.graphics.Bitmap;

/**
 * Bitmap measures.
 */
public class BitmapUsus {

    /** The bytes of the bitmap's pixels (row bytes times height, e.g. 4 per pixel for ARGB_8888). */
    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
