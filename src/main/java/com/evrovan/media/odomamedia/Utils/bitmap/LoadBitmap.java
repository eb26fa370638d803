/*
 * Loads an image from a content Uri as a Bitmap, scaled down toward a 1024x1024 budget and turned
 * upright according to its EXIF orientation. handleSamplingAndRotationBitmap opens the Uri twice.
 * The first pass uses inJustDecodeBounds to read only the dimensions, which calculateInSampleSize
 * turns into a subsampling factor. The second pass decodes the pixels at that factor. The bitmap
 * then goes to rotateImageIfRequired, which opens the Uri a third time to read EXIF and calls
 * rotateImage for 90, 180 or 270 degrees.
 */
package com.evrovan.media.odomamedia.Utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import com.evrovan.media.odomamedia.Utils.IntegerUsus;

import java.io.IOException;
import java.io.InputStream;

public class LoadBitmap {

    /**
     * Starts from the rounded height ratio and a width value passed through IntegerUsus.coKSS, and
     * takes the smaller of the two. It then increments the factor until the sampled pixel count is
     * at most twice the requested area. Example: 4000x3000 against 1024x1024 gives a height ratio
     * of round(2.93) = 3. If the width value is 4, the minimum is 3, and 12,000,000 / 9 ≈
     * 1,333,333 is under the cap of 2,097,152, so 3 is returned. Images within both bounds return
     * 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = IntegerUsus.coKSS(Math.round((float) width / (float) reqWidth),
                    false, heightRatio);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Each step divides the pixel count by the square of the factor, so the loop ends once
            // the area is at or below twice the requested area.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage)
            throws IOException {

        final int MAX_HEIGHT = 1024;
        final int MAX_WIDTH = 1024;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode allocates no pixels; it only fills outWidth and outHeight, which
        // calculateInSampleSize reads.
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The first stream was consumed and closed, so a fresh stream is opened for the real
        // decode.
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        return rotateImageIfRequired(context, img, selectedImage);
    }


    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The rotation matrix yields a new bitmap whose width and height swap for 90 and 270
        // degrees. The source is recycled afterwards, so callers must not use img again.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {

        ExifInterface ei;
        InputStream in = context.getContentResolver().openInputStream(selectedImage);
        // The InputStream constructor exists only above API 23 (M). Older releases use the
        // constructor that takes a file path, with the Uri's path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            ei = new ExifInterface(in);
        else
            ei = new ExifInterface(selectedImage.getPath());
        in.close();

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Only the three plain rotations are handled. Mirrored or transposed orientations, and a
        // missing tag (which defaults to NORMAL), return the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

}
