/*
 * Runs one media-picking session as an activity: the static entry point stores the target view,
 * the callbacks and the crop settings in static fields, then starts the activity, which reads them
 * in onCreate. Depending on those fields it either crops a given URI directly, or, after a storage
 * permission check, opens the camera, the image picker or the video picker through Activity Result
 * launchers. Picked or captured images are decoded, re-saved as a JPEG in one fixed internal file
 * and handed to UCrop, whose result comes back through onActivityResult. Videos are checked
 * against duration and size limits and are never cropped. Outcomes are reported through the
 * callbacks, and close clears the caller references and finishes the activity.
 */
package com.evrovan.media.odomamedia.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.bitmap.LoadBitmap;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.yalantis.ucrop.UCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity that never sets a content view of its own; all of its input arrives through static
 * fields that starte fills before the activity is started.
 */
@Deprecated
public class ImageLoadingUsusNeu extends AppCompatActivity {

    /*
     Hier Portrait Ratio für Odoma Posts rein:
     */
    public final static float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER = 0.20f; // 0.20f ... width hochkant MINDESTENS 1:5 von der höhe her
    /**
     * Both limits are used by sindProportionenPostTauglich as the short side divided by the long
     * side: a landscape image needs height/width of at least 0.20, while a portrait or square one
     * needs width/height of at least 0.68. For example, 1080x1350 gives 0.8 and passes, but
     * 1080x1920 gives 0.5625 and fails.
     */
    public final static float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER = 0.68f; // 0.68f ... height hochkant MINDESTENS 1:1.47 im verhältnis zur width sein


    /*
    meine begrenzungen...
     */
    public final static int MAX_MEGABYTES_VIDEO = 170;
    /**
     * The limit is in seconds and is compared as 600 * 1000 = 600000 against the millisecond
     * duration. The megabyte limit above is compared against a truncated whole-megabyte size.
     */
    public final static int MAXIMAL_VIDEO_SEKUNDEN_DAUER = 600; // 10 min

    /**
     * These three hold the caller's objects and are cleared by nachBeenden. Because they are
     * static, a new call to starte overwrites whatever an earlier session left.
     */
    private static ImageLoadingUsusCallbacks callbacks;
    private static ImageView imageView;
    private static Context context;
    private static int aspectRatioX;
    /**
     * A zero in either aspect value makes handleInputBitmap start a free crop with no fixed ratio.
     */
    private static int aspectRatioY = 1;
    private static boolean isOdomaPost = false;
    /**
     * Null is passed only when a URI is given, and then onCreate takes the direct-URI branch and
     * never reaches the switch in ladeBild.
     */
    private static CHOOSE_MEDIA_FROM chooseMediaFrom = null;

    /**
     * When non-null, onCreate skips permission and pickers and crops this URI directly.
     */
    private static Uri mitURI_Starten = null;

    public enum CHOOSE_MEDIA_FROM {
        CAMERA, IMAGES, VIDEOS
    }

    /**
     * Content URI the camera writes into. It is saved in onSaveInstanceState so that the result
     * can still be found if the activity is recreated while the camera is open.
     */
    private Uri uri_cameraImageSavedTo;

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires; the answer goes to handlePermissionResult.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> handlePermissionResult(isGranted)
    );

    /**
     * Dispatches on the static source. Any exception thrown while launching becomes an error toast
     * followed by close.
     */
    private void ladeBild() {
        try {

            switch (chooseMediaFrom) {
                case CAMERA:
                    makeFromCamera();
                    break;

                case IMAGES:
                    chooseImage();
                    break;

                case VIDEOS:
                    chooseVideo();
                    break;

                default:
                    UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
                    close();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
            close();
        }
    }

    /**
     * Loads into the static imageView with both the disk and the memory cache skipped. Crop output
     * reuses one file path, so skipping the caches keeps an earlier picture from being shown for
     * the same URI.
     */
    public static void applyUriToImageView(Uri uri, RequestManager glide) {
        RequestBuilder builder = glide.asDrawable();
        builder.load(uri);
        ((RequestBuilder) ((RequestBuilder) builder
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Camera
     */
    private void makeFromCamera() {
        // The camera writes into the same temp file that handleInputBitmap later overwrites and
        // that UCrop uses as both source and destination.
        File imagePath = getTempSaveFile();
        Uri uri = Uri.fromFile(imagePath);
        // The authority must match the FileProvider declared for the app. The content URI lets the
        // camera app write into app-internal storage.
        Uri photoURI = FileProvider.getUriForFile(this, "com.evrovan.nnkphbs.truthsocialmedia.provider", imagePath);

        // Kept in a field because the result callback locates the photo through this URI, not
        // through the result intent.
        uri_cameraImageSavedTo = photoURI;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


        // Null means no activity can handle image capture, so the session ends with an error
        // instead of launching.
        if (intent.resolveActivity(getPackageManager()) != null) {
            cameraImageLauncher.launch(intent);
        } else {
            UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
            close();
        }
    }

    /**
     * Decodes the captured photo with sampling and rotation handling, falls back to a plain full
     * decode, and passes the bitmap to handleInputBitmap, which saves it and starts the crop.
     */
    public ActivityResultLauncher<Intent> cameraImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {

                        Uri resultUri = null;
                        resultUri = uri_cameraImageSavedTo;

                        try {
                            Bitmap inputbitmap;
                            try {
                                inputbitmap = LoadBitmap.handleSamplingAndRotationBitmap(ImageLoadingUsusNeu.this, resultUri);
                            } catch (Exception samplingError) {
                                try {
                                    inputbitmap = MediaStore.Images.Media.getBitmap(ImageLoadingUsusNeu.this.getContentResolver(), resultUri);
                                    samplingError.printStackTrace();
                                } catch (Exception decodeError) {
                                    // Rethrown to the outer catch, so a failure of both decoders
                                    // ends in an error toast and close.
                                    throw decodeError;
                                }
                            }
                            handleInputBitmap(inputbitmap);
                        } catch (Exception e) {
                            UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                            e.printStackTrace();
                            close();
                        }

                    } else {
                        // Any other result code, including cancel, shows the error toast and
                        // closes.
                        UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                        close();
                    }
                }
            });


    /**
     * Gallery
     */
    private void chooseImage() {
        // All three pickers share chooseImageLauncher, which sorts the result by MIME type rather
        // than by the picker that was opened.
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");

        chooseImageLauncher.launch(intent);
    }

    private void chooseImageOrVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The chosen URI is classified in chooseImageLauncher, so either kind of media is handled
        // there.
        intent.setType("image/* video/*");
        chooseImageLauncher.launch(intent);
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setType("video/*");
        chooseImageLauncher.launch(intent);
    }

    /**
     * Writes the bitmap as a JPEG into the given file.
     */
    private void createDirectoryAndSaveFile(Bitmap imageToSave, File imagePath) {
        // Only writes the file at quality 100; the directory is made by getTempSaveFile. A false
        // return from compress and any stream error are rethrown unchecked, which stops
        // handleInputBitmap before cropping starts.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            if (!imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    public ActivityResultLauncher<Intent> chooseImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                            if (result.getResultCode() == RESULT_OK) {
                                // Classifies the pick by MIME type: images go on to cropping,
                                // videos are validated and reported, and anything else ends with
                                // an error.
                                Uri resultUri = result.getData().getData();

                                if (isImageFile(resultUri)) {
                                    // The true flag marks an image; the video branch calls the
                                    // same method with false.
                                    callbacks.doWithImageUriAfterChoosingPhoto(resultUri, true);

                                    try {
                                        Bitmap inputbitmap;
                                        try {
                                            inputbitmap = LoadBitmap.handleSamplingAndRotationBitmap(ImageLoadingUsusNeu.this, resultUri);
                                        } catch (Exception samplingError) {
                                            try {
                                                inputbitmap = MediaStore.Images.Media.getBitmap(ImageLoadingUsusNeu.this.getContentResolver(), resultUri);
                                                samplingError.printStackTrace();
                                            } catch (Exception decodeError) {
                                                throw decodeError;
                                            }
                                        }
                                        handleInputBitmap(inputbitmap);
                                    } catch (Exception e) {
                                        UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                                        e.printStackTrace();
                                        close();
                                    }

                                } else if (isVideoFile(resultUri)) {

                                    Log.v("DraugasD", "VIDEO!");

                                    // Integer division truncates, so for example 178257920 bytes
                                    // gives exactly 170 and passes, while anything of 171 whole MB
                                    // or more is rejected.
                                    final long fileSizeMb = getFileSizeBytes(resultUri) / 1024L / 1024L;


                                    // check duration
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    long duration;
                                    try {
                                        // Uses the caller's static context, not this activity.
                                        mmr.setDataSource(context, resultUri);
                                        // A missing duration makes parseLong throw
                                        // NumberFormatException, which is a RuntimeException, so
                                        // it is caught below and ends with an error.
                                        duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    } catch (RuntimeException e) {
                                        e.printStackTrace();
                                        UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                                        close();
                                        return;
                                    } finally {
                                        try {
                                            // The finally block releases the retriever on the
                                            // early return too; release declares IOException, so
                                            // it is caught separately.
                                            mmr.release();
                                        } catch (java.io.IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The comparison is strict: a duration of exactly 600000 ms
                                    // passes, while 600001 ms is rejected.
                                    boolean isForeverVideo = duration > MAXIMAL_VIDEO_SEKUNDEN_DAUER * 1000;
                                    // end check duration


                                    if (isForeverVideo) {
                                        // Built on the caller's context, which stays alive after
                                        // close finishes this activity.
                                        DialogOneButton dialog = new DialogOneButton(context,
                                                getString(R.string.video_too_long),
                                                getString(R.string.video_requirements),
                                                getString(R.string.ok_caps), null, false
                                        );
                                        dialog.createAndShow();
                                        // This uses close, so the static references are cleared.
                                        close();
                                    } else if (fileSizeMb > MAX_MEGABYTES_VIDEO) {
                                        DialogOneButton dialog = new DialogOneButton(context,
                                                getString(R.string.video_too_large),
                                                getString(R.string.video_requirements),
                                                getString(R.string.ok_caps), null, false
                                        );
                                        dialog.createAndShow();
                                        close();
                                    } else {
                                        // Videos skip cropping: the caller is told with the false
                                        // flag, then beendeAlles_Video sets a thumbnail, reports
                                        // the result and closes.
                                        callbacks.doWithImageUriAfterChoosingPhoto(resultUri, false);
                                        beendeAlles_Video(resultUri);
                                    }

                                } else {
                                    // A URI that is neither image nor video shows the error toast
                                    // and closes.
                                    UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                                    close();
                                }


                            } else if (result.getResultCode() == RESULT_CANCELED) {
                                // Cancel closes.
                                close();
                            } else {
                                // Any result code other than OK or cancel is treated as an error.
                                UtilActivity.showErrorToast(ImageLoadingUsusNeu.this);
                                close();
                            }
                        }
                    });


    /**
     * Reads the length from a descriptor opened through the content resolver. If that length is
     * unknown or opening fails, it falls back to a File built from the URI path, and File.length
     * returns 0 for a path that does not exist.
     */
    private long getFileSizeBytes(Uri uri) {
        try (AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (afd != null && afd.getLength() != AssetFileDescriptor.UNKNOWN_LENGTH) {
                return afd.getLength();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new File(uri.getPath()).length();
    }

    /**
     * Drops the caller's callbacks, view and context so they are not held after the session; the
     * crop settings and source fields are kept until the next call to starte.
     */
    private void nachBeenden() {

        imageView = null;
        callbacks = null;
        context = null;

    }

    /**
     * A denial is reported through the callbacks before closing; a grant continues into ladeBild.
     */
    private void handlePermissionResult(Boolean isGranted) {
        if (isGranted) {
            ladeBild();
        } else {
            callbacks.permissionDenied();
            close();
        }
    }

    /**
     * If a view was given, it shows a frame taken with getFrameAtTime as a thumbnail. A failure in
     * the callback only shows a toast, because close still follows.
     */
    private void beendeAlles_Video(Uri uri_video) {

        if (imageView != null) {

            final MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(context, uri_video);
            final Bitmap b = retr.getFrameAtTime();
            try {
                retr.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }

            imageView.setImageBitmap(b);

        }

        try {
            callbacks.doAfterFinished_Video(uri_video, Long.MIN_VALUE + 1);
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
        }

        close();

    }

    /**
     * Shows the cropped result in the view through Glide when both the view and the URI exist,
     * reports it through doAfterFinished, then ends the session.
     */
    private void beendeAlles(Uri resultUri) {

        if (imageView != null) {
            if (null != resultUri) GlideUsus.execute(context, glide -> applyUriToImageView(resultUri, glide));
        }

        callbacks.doAfterFinished(resultUri, true, null);

        close();

    }


    /**
     * Public entry point. A non-null URI goes straight to starte with no source. Otherwise, when
     * neither the camera nor video may be chosen, the image gallery opens at once; in all other
     * cases a bottom-sheet fragment offers the allowed sources, each of which calls starte.
     */
    public static void showChooseDialog(AppCompatActivity activity, ImageView imageView, ImageLoadingUsusCallbacks callbacks,
                                        boolean animation, int aspectRatioX, int aspectRatioY,
                                        boolean isOdomaPost, boolean canSelectVideo, boolean canSelectPhotoFromCamera, Uri uri) {

        if (uri != null) {
            starte(activity, imageView, callbacks, animation, aspectRatioX, aspectRatioY, isOdomaPost, null, uri);
            return;
        }

        // Dismissing the sheet calls this empty callback, so no session starts.
        StandardEineMethodeCallback undoCallback = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

            }
        };

        StandardEineMethodeCallback choosePhotoFromCamera = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

                starte(activity, imageView, callbacks, animation, aspectRatioX, aspectRatioY, isOdomaPost, CHOOSE_MEDIA_FROM.CAMERA, uri);

            }
        };

        StandardEineMethodeCallback choosePhotoFromGallery = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

                starte(activity, imageView, callbacks, animation, aspectRatioX, aspectRatioY, isOdomaPost, CHOOSE_MEDIA_FROM.IMAGES, uri);

            }
        };


        StandardEineMethodeCallback chooseVideoFromGallery = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

                starte(activity, imageView, callbacks, animation, aspectRatioX, aspectRatioY, isOdomaPost, CHOOSE_MEDIA_FROM.VIDEOS, uri);

            }
        };

        // also wenn keine auswahl aus Kamera oder sowas, direkt zu gallerie/bibliothek ...
        if (!canSelectVideo && !canSelectPhotoFromCamera) {

            choosePhotoFromGallery.einfachesCallback();

        } else {

            final ImageLoadingChooseDialogBottomFragment fragment = ImageLoadingChooseDialogBottomFragment.newInstance(
                    canSelectPhotoFromCamera, canSelectVideo, undoCallback,
                    choosePhotoFromCamera, choosePhotoFromGallery, chooseVideoFromGallery
            );

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.add(fragment, "ImageLoadingChooseDialogBottomFragment");
            // commitAllowingStateLoss still commits after the activity state is saved, accepting
            // that the fragment may not be restored.
            ft.commitAllowingStateLoss();

        }

    }


    /**
     * Activity to Start
     */
    private static void starte(Activity activity, ImageView imageView, ImageLoadingUsusCallbacks callbacks, boolean animation, int aspectRatioX, int aspectRatioY, boolean isOdomaPost, CHOOSE_MEDIA_FROM chooseMediaFrom, Uri uri) {

        // The statics must be written before startActivity, because the new instance reads them in
        // onCreate.
        ImageLoadingUsusNeu.imageView = imageView;
        ImageLoadingUsusNeu.callbacks = callbacks;
        context = activity;
        ImageLoadingUsusNeu.aspectRatioX = aspectRatioX;
        ImageLoadingUsusNeu.aspectRatioY = aspectRatioY;
        ImageLoadingUsusNeu.isOdomaPost = isOdomaPost;
        ImageLoadingUsusNeu.chooseMediaFrom = chooseMediaFrom;
        mitURI_Starten = uri;

        Intent intent = new Intent(activity, ImageLoadingUsusNeu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        activity.startActivity(intent);

        // Chooses between the slide transition and no transition for opening the activity.
        if (animation) {
            activity.overridePendingTransition(R.anim.anim_leftright, R.anim.anim_rightleft);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }


    /**
     * Activity Lifecycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early keeps a recreated instance from launching a second picker or permission
        // request.
        if (savedInstanceState != null) {
            // The running camera, picker or crop reports back to this recreated instance.
            uri_cameraImageSavedTo = savedInstanceState.getParcelable("uri_cameraImageSavedTo");
            return;
        }
        try {

            // Order of precedence: a given URI is cropped directly, a granted permission opens the
            // source, and otherwise permission is requested first.
            if (null != mitURI_Starten) {
                starteBearbeiteDirektMitURI(mitURI_Starten);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ladeBild();
            } else {
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The toast is wrapped again because it can fail too; close runs either way.
            try {
                UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
            } catch (Exception e2) {
                ;
            }
            close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putParcelable("uri_cameraImageSavedTo", uri_cameraImageSavedTo);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // UCrop.start delivers its result through this older callback with REQUEST_CROP, not
        // through the launchers. OK with a crop result reports and finishes, a crop error or a
        // cancel closes, and any other combination leaves the activity open.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);

            callbacks.doWithImageUriAfterCroppingPhoto(resultUri);

            beendeAlles(resultUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UtilActivity.showPlainToast(this, getString(R.string.error_occurred));
            close();
        } else if (resultCode == RESULT_CANCELED) {
            close();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The result code is RESULT_OK on every path, including cancel and error, so the outcome is
     * reported through the callbacks rather than the result code.
     */
    public void close() {

        nachBeenden();

        Intent back = new Intent();
        back.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        back.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        setResult(Activity.RESULT_OK, back);
        finish();
    }

    /**
     * Applies no exit animation whenever the activity finishes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * some Image Utils
     */

    public byte[] getBytes(InputStream inputStream) throws IOException {
        // Reads the stream in 1 KB chunks until end of stream and returns all the bytes; the
        // stream is not closed here.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * Returns the mime type of the data specified by the given Uri.
     */
    public String getMimeType(Uri uri) {
        // A null context, as after close, yields null, so isImageFile and isVideoFile both return
        // false. Content URIs ask the resolver; other URIs are mapped by their lower-cased file
        // extension, for example clip.MP4 becomes mp4 and then video/mp4.
        if (context == null) {
            return null;
        }

        String mimeType;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Creates the odhub folder under internal files if it is missing and always returns the same
     * file, so each capture or pick replaces the previous one.
     */
    public File getTempSaveFile() {

        File dir = new File(getFilesDir() + "/odhub");
        if (!dir.exists()) dir.mkdir();

        return new File(getFilesDir() + "/odhub/hub_post_tmp_img.jpg");
    }

    /**
     * Saves the bitmap to the temp file, then picks the crop setup. For a post, setOdomaPost is
     * applied only when the proportions fail the check; otherwise a free crop is used. Outside
     * posts, a zero ratio gives a free crop and any other ratio is fixed.
     */
    public void handleInputBitmap(Bitmap inputbitmap) {

        final File imagePath = getTempSaveFile();
        // A save error is thrown to the caller, so cropping does not start.
        createDirectoryAndSaveFile(inputbitmap, imagePath);


        UCrop crop = null;
        if (isOdomaPost) {

            if (!sindProportionenPostTauglich(inputbitmap)) {
                // isOdomaPost is always true inside this branch.
                crop = UCrop.of(Uri.fromFile(imagePath), Uri.fromFile(imagePath)).setOdomaPost(isOdomaPost);
            } else {
                crop = UCrop.of(Uri.fromFile(imagePath), Uri.fromFile(imagePath));
            }

        } else {

            if (aspectRatioX == 0 || aspectRatioY == 0) {
                crop = UCrop.of(Uri.fromFile(imagePath), Uri.fromFile(imagePath));
            } else {
                // For example, aspectRatioX 16 and aspectRatioY 9 lock the crop frame to 16:9.
                crop = UCrop.of(Uri.fromFile(imagePath), Uri.fromFile(imagePath)).withAspectRatio(aspectRatioX, aspectRatioY);
            }

        }

        // Source and destination are the same file, so the crop overwrites the input. The output
        // is limited to 1080 by 1080.
        crop.withMaxResultSize(1080, 1080).start(ImageLoadingUsusNeu.this);

    }

    /**
     * Returns true if uri points to an image.
     */
    public boolean isImageFile(Uri uri) {
        String mimeType = getMimeType(uri);
        if (mimeType == null) {
            return false;
        }

        // Prefix match, so for example image/jpeg and image/png both count as images.
        return mimeType.startsWith("image");
    }

    public boolean isVideoFile(Uri uri) {
        String mimeType = getMimeType(uri);
        if (mimeType == null) {
            return false;
        }

        return mimeType.startsWith("video");
    }

    /**
     * Divides the short side by the long side and compares the result with the limit for that
     * orientation. A square falls into the else branch with ratio 1 and passes; 4000x600 gives
     * 0.15 against 0.20 and fails. A null bitmap throws inside the try and returns false.
     */
    public boolean sindProportionenPostTauglich(Bitmap inputbitmap) {
        float ratio;
        final float MIN_RATIO_WENN_WIDTH_GROESSER = ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER;
        final float MIN_RATIO_WENN_HEIGHT_GROESSER = ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER;
        try {

            // normal rotation
            int width = inputbitmap.getWidth();
            int height = inputbitmap.getHeight();

            boolean sindProportionenPostTauglich = true;

            if (width > height) {
                ratio = (float) height / (float) width;
                sindProportionenPostTauglich = !(ratio < MIN_RATIO_WENN_WIDTH_GROESSER);
            } else {
                ratio = (float) width / (float) height;
                sindProportionenPostTauglich = !(ratio < MIN_RATIO_WENN_HEIGHT_GROESSER);
            }

            return sindProportionenPostTauglich;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fully decodes the URI only to measure its proportions, then crops it in place, with the URI
     * as both source and destination. The aspect ratio fields are not applied here, and a decode
     * failure propagates to the catch in onCreate.
     */
    public void starteBearbeiteDirektMitURI(Uri uri) throws IOException {

        Bitmap inputbitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        boolean sindProportionenPostTauglich = sindProportionenPostTauglich(inputbitmap);

        UCrop crop = UCrop.of(uri, uri);
        if (!sindProportionenPostTauglich) {
            crop = crop.setOdomaPost(isOdomaPost);
        }

        crop.withMaxResultSize(1080, 1080).start(ImageLoadingUsusNeu.this);

    }

}
