package com.evrovan.media.odomamedia.Utils;

import android.net.Uri;

/**
 * What the image/video picker (ActivityWithImageLoading, ImageLoadingUsusNeu) reports back, step
 * by step: an image was chosen (from the camera or the gallery), it was cropped, the image is
 * ready, a video is ready (with its length in ms), or the storage permission was refused.
 */
public interface ImageLoadingUsusCallbacks {

    void doWithImageUriAfterChoosingPhoto(Uri uri, boolean isImageFromCamera);

    void doWithImageUriAfterCroppingPhoto(Uri uri);

    void doAfterFinished(Uri uri, boolean isImage, byte[] bytes);

    void doAfterFinished_Video(Uri uri, long durationMs);

    void permissionDenied();
}
