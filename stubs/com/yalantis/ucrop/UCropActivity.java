package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (see UCrop): it has no crop frame to drag. It cuts the middle of
 * the image to the fixed aspect ratio, or in post mode to the proportions a post may have, scales
 * it down to the largest result size, writes it as JPEG to the destination and answers RESULT_OK
 * with UCrop.EXTRA_OUTPUT_URI, or UCrop.RESULT_ERROR with UCrop.EXTRA_ERROR.
 */
public class UCropActivity extends Activity {

    /** The app's post limits: a wide image at least 1:5 high, an upright one at least 0.68:1 wide. */
    private static final float POST_MIN_HEIGHT_TO_WIDTH = 0.20f;
    private static final float POST_MIN_WIDTH_TO_HEIGHT = 0.68f;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + input);
            }
            Bitmap result = scaleDown(cropMiddle(source, request), request);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap cropMiddle(Bitmap source, Intent request) {
        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                cropWidth = Math.round(height * ratio);
            } else {
                cropHeight = Math.round(width / ratio);
            }
        } else if (request.getBooleanExtra(UCrop.EXTRA_ODOMA_POST, false)) {
            if (width > height && height < width * POST_MIN_HEIGHT_TO_WIDTH) {
                cropWidth = Math.round(height / POST_MIN_HEIGHT_TO_WIDTH);
            } else if (width <= height && width < height * POST_MIN_WIDTH_TO_HEIGHT) {
                cropHeight = Math.round(width / POST_MIN_WIDTH_TO_HEIGHT);
            }
        }
        if (cropWidth == width && cropHeight == height) {
            return source;
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private static Bitmap scaleDown(Bitmap bitmap, Intent request) {
        int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
