/*
 * Builds Android share choosers for posts, user profiles, images and videos. Images are fetched as
 * bitmaps through Glide, written as PNG into the app's external pictures directory and passed on
 * through a FileProvider content URI. Videos are mapped from their Firebase Storage download URL
 * back to a storage path, downloaded into a folder under public DCIM, registered with the media
 * scanner and shared by the URI the scanner returns. Profile sharing reads the user record once
 * from the Realtime Database and composes a text-only summary. A waiting dialog is shown before
 * the asynchronous work and dismissed in the success and failure callbacks before the chooser or
 * an error toast appears.
 */
package com.evrovan.media.odomamedia.Utils.share;

import com.bumptech.glide.request.target.CustomTarget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Profile.Account_Settings;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import app.models.UserModel;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stateless holder of static helpers; every method either returns a result directly or reports it
 * through callbacks and chooser intents.
 */
public class ShareUsus {

    /**
     * Writes the bitmap to a fixed file name, so each call overwrites the image from the previous
     * share. Returns null on failure; only non-IO exceptions also show a toast, so an IOException
     * fails silently apart from the stack trace.
     */
    public static File getLocalBitmapFile(Bitmap bmp, Activity activity) {
        try {
            // getExternalFilesDir points to app-specific storage, the directory that the
            // FileProvider in shareItem exposes.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + 77 + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) { //general guard
            e.printStackTrace();
            try {
                UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Unlike getLocalBitmapFile, this adds the current time in milliseconds to the file name, so
     * each call leaves a new file behind, and it returns a plain file URI instead of a File.
     */
    public static Uri getLocalBitmapUri(Bitmap bmp, Activity activity) {
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) { //general guard
            e.printStackTrace();
            try {
                UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (bmpUri == null) return null;
        else return bmpUri;
    }


    /**
     * Expects loadDialog to be showing already and dismisses it once the load fails, the file
     * cannot be written, or the chooser is about to open. The activity supplies the storage
     * directory and error toasts, and the context supplies the provider lookup and starts the
     * chooser.
     */
    public static void shareItem(String imageURL, String text, String title, DialogWarte loadDialog, final Context context, final Activity activity) {

        final DialogWarte l = loadDialog;

        GlideUsus.execute(
                context,
                glide -> {
                    RequestBuilder<Bitmap> bitmapRequestBuilder = glide
                            .asBitmap()
                            .load(imageURL);

                    // A CustomTarget created without a size receives the bitmap at its original
                    // dimensions.
                    bitmapRequestBuilder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            File file = getLocalBitmapFile(bitmap, activity);
                            // getLocalBitmapFile returns null on any write failure, so the dialog
                            // is closed here and the user gets a toast instead of an empty share.
                            if (file == null) {
                                l.dismiss();
                                if (activity != null)
                                    UtilActivity.showErrorToast(activity);
                            } else {

                                // The authority must match the provider declared in the manifest,
                                // or getUriForFile throws; the content URI lets the receiving app
                                // read the file instead of a raw file path.
                                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.evrovan.nnkphbs.truthsocialmedia.provider", file);
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                                //TODO maybe 2 sec delay?
                                l.dismiss();
                                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_using)));
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            l.dismiss();
                            if (activity != null)
                                UtilActivity.showErrorToast(activity);
                        }
                    });
                });

    }

    /**
     * Reverses a Firebase download URL to its storage path and downloads the file. The path is the
     * text between "appspot.com/o/" and "?alt=", URL-decoded, so
     * ".../appspot.com/o/videos%2Fa.mp4?alt=media&token=t" becomes "videos/a.mp4". erfolg receives
     * the local File on success, and fail is called otherwise.
     */
    public static void downloadVideo(String videoUrl, Activity activity, @NonNull StandardEineMethodeCallbackReturn erfolg, @NonNull StandardEineMethodeCallback fail) {

        try {
            // split takes a regular expression, so Pattern.quote keeps the dot and question mark
            // literal. A URL without the marker makes index 1 throw, which ends in the fail
            // callback below.
            String[] separationString = videoUrl.split(Pattern.quote("appspot.com/o/"));
            String[] separationString2 = separationString[1].split(Pattern.quote("?alt="));

            String finalPath = URLDecoder.decode(separationString2[0], "UTF-8");
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(finalPath);

            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
            ); // Gets public dcim folder.
            File dir = new File(path, "Camera/" + activity.getString(R.string.app_name));

            // Saving goes ahead if the folder already exists or mkdirs creates it; otherwise fail
            // is called without any download.
            boolean doSave = true;
            if (!dir.exists()) {
                doSave = dir.mkdirs();
            }

            if (doSave) {
                // The fixed name means every video share reuses and replaces the same file.
                File localFile = new File(dir, "shared_video.mp4");

                // An earlier download is removed first, so a stale copy is never reported as the
                // new file.
                if (localFile.exists()) {
                    localFile.delete();
                }

                storageReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        erfolg.einfachesCallback(localFile);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        exception.printStackTrace();
                        fail.einfachesCallback();
                    }
                });
            } else {
                fail.einfachesCallback();
            }


        } catch (Exception e) {
            e.printStackTrace();
            fail.einfachesCallback();
        }
    }

    /**
     * Will create a chooser so the User can decide which App to use for sharing
     * Empty shortText: using empty string ""
     *
     * @param originalContext Context used for the strings and to start the chooser
     * @param url             Tha post
     * @param shortText       Quoted at the start of the text if not empty
     */
    public static void sharePost_NoImage(Context originalContext, String url, String shortText) {

        // The store link fills the last format argument so recipients can install the app.
        String appLink = Account_Settings.getStoreLink(originalContext);

        String niceShortText = "";
        if (!TextUtils.isEmpty(shortText)) {
            // A non-empty text is quoted and followed by a blank line, so it sits above the link
            // in the message body.
            niceShortText = "\"" + shortText + "\"\n\n";
        }

        // Format arguments in order: quoted text (possibly empty), post URL, app name, store link.
        String shareMainText = String.format(originalContext.getString(R.string.SeeWholeInApp),
                niceShortText,
                url,
                originalContext.getString(R.string.app_name),
                appLink);

        //The subject takes the first words and adds the app-name at the end

        String niceShortText2;
        // The length counts the added quotes and line breaks. A 50-character text gives 54, so the
        // first 39 characters (opening quote plus 38 of text) are kept and "..." is added, 42 in
        // all. Shorter texts keep their trailing blank line in the subject.
        if(niceShortText.length() > 40) {
            niceShortText2 = niceShortText.substring(0, 39);
            niceShortText2 += "...";
        } else {
            niceShortText2 = niceShortText;
        }

        // An empty shortText produces the subject " (AppName)" with a leading space.
        StringBuilder title = new StringBuilder(niceShortText2);
        title.append(" (");
        title.append(originalContext.getString(R.string.app_name));
        title.append(")");


        Intent shareIntent = new Intent(); //Create share intent
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMainText);
        originalContext.startActivity(Intent.createChooser(shareIntent, originalContext.getString(R.string.share_using)));

    }

    /**
     * Shares the post with its image, or with its video if there is no image.
     *
     * @param URL_ImageFromPost If there is no image then null or empty!
     */
    public static void sharePost_WithImage(Activity a, Context context, String url, String shortText, String URL_ImageFromPost, String URL_VideoFromPost) { //Share per Chooser-Intent
        //No image

        boolean doNotImage = false;
        // A null or empty image URL sends the post down the video path instead.
        if (URL_ImageFromPost == null || TextUtils.isEmpty(URL_ImageFromPost)) {
            doNotImage = true;
        }

        // The dialog is created before the text is built so it covers the Glide load in shareItem.
        DialogWarte l = new DialogWarte(context, false);
        l.createAndShow();

        String appLink = Account_Settings.getStoreLink(context);

        String niceShortText = "";
        if (!TextUtils.isEmpty(shortText)) {
            niceShortText = "\"" + shortText + "\"\n\n";
        }

        String shareMainText = String.format(context.getString(R.string.SeeWholeInApp),
                niceShortText,
                url,
                context.getString(R.string.app_name),
                appLink);

        //The subject takes the first words and adds the app-name at the end

        String niceShortText2;
        // Same subject truncation as sharePost_NoImage: above 40 characters, 39 are kept plus
        // "...".
        if(niceShortText.length() > 40) {
            niceShortText2 = niceShortText.substring(0, 39);
            niceShortText2 += "...";
        } else {
            niceShortText2 = niceShortText;
        }

        StringBuilder title = new StringBuilder(niceShortText2);
        title.append(" (");
        title.append(context.getString(R.string.app_name));
        title.append(")");

        // The value logged as isVideo is the no-image flag, not a check of the video URL.
        Log.v("DraugasD", "isVideo=" + doNotImage + ", imageURL=" + URL_ImageFromPost + ", videoURL=" + URL_VideoFromPost);

        if (doNotImage) {
            // The dialog is closed here because shareVideo creates and shows its own.
            l.dismiss();
            shareVideo(a, shareMainText, title.toString(), URL_VideoFromPost);
        } else {
            // Ownership of the dialog passes to shareItem, which dismisses it on every outcome it
            // handles.
            shareItem(URL_ImageFromPost, shareMainText, title.toString(), l, context, a);
        }
    }

    /**
     * Reads the user record once and shares a text summary; a missing record closes nothing and
     * shows nothing.
     */
    public static void shareProfile(Activity a, Context c, String user_uid) {

        //Get variables
        DatabaseReference usersRef = DbPaths2.childPath("Users", user_uid);

        // A single-value listener fires once and then detaches, so later profile edits do not
        // trigger new share sheets.
        usersRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // A null context leaves nothing to start the chooser with, so the result is
                // dropped.
                if (c == null) return;

                if (!dataSnapshot.exists()) {
                    return;
                }

                UserModel user = dataSnapshot.getValue(UserModel.class);

                //Creating shared string
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                // Format arguments in order: full name, app name, username.
                String shareSubText = String.format(c.getString(R.string.user_x_is_on_app), user.getFullName(), c.getString(R.string.app_name), user.getUsername());

                // The bio is trimmed so whitespace-only bios are left out of the message.
                String u_bio = user.getBio().trim();
                if (!TextUtils.isEmpty(u_bio)) {

                    shareSubText += "\n\n" + "\"" + u_bio + "\"";
                }

                shareSubText += "\n";
                // Each count goes through ProfileFragment.PrepareNumber, so the figures match
                // those shown on the profile screen.
                shareSubText += "\n" + c.getString(R.string.posts) + ": " + ProfileFragment.PrepareNumber(user.getPostCount());
                shareSubText += "\n" + c.getString(R.string.followers) + ": " + ProfileFragment.PrepareNumber(user.getFollowerCount());
                shareSubText += "\n" + c.getString(R.string.followings) + ": " + ProfileFragment.PrepareNumber(user.getFollowingCount());
                shareSubText += "\n" + c.getString(R.string.xxx_reputation) + ": " + ProfileFragment.PrepareNumber(user.getReputation());
                shareSubText += "\n";
                shareSubText += "\n" + c.getString(R.string.download) + ": " + Account_Settings.getStoreLink(c);

                shareIntent.setType("text/plain");
                // The whole summary is used as both subject and body.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSubText);
                c.startActivity(Intent.createChooser(shareIntent, c.getString(R.string.share_using)));


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Database read failures show a toast on the activity rather than the context.
                UtilActivity.showErrorToast(a);
            }
        });
    }

    /**
     * Shows its own waiting dialog, downloads the video through downloadVideo, then shares the
     * scanned media URI; the dialog closes before scanning begins.
     */
    public static void shareVideo(final Activity a, final String shareMainText, final String title, String uri) {

        final DialogWarte l = new DialogWarte(a);
        l.createAndShow();

        downloadVideo(uri, a, new StandardEineMethodeCallbackReturn() {
            @Override
            public void einfachesCallback(Object anonym_object) {
                if (a == null) return;
                l.dismiss();

                // The success callback of downloadVideo always passes the local File it wrote.
                File localFile = (File) anonym_object;

                // Scanning registers the file with the media store; the URI passed to the
                // completion callback is what goes into EXTRA_STREAM.
                MediaScannerConnection.scanFile(a, new String[]{localFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("video/*");
                                // Add data to the intent, the receiving app will decide what to do with it.
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMainText);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // NEW_DOCUMENT opens the chooser as its own entry in the
                                // recent-tasks list.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                a.startActivity(Intent.createChooser(sharingIntent, a.getString(R.string.share_using)));

                            }
                        }
                );
            }
        }, new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {
                // Skipped when no activity exists, since both the dialog and the toast need it.
                if (a == null) return;
                l.dismiss();
                UtilActivity.showErrorToast(a);
            }
        });


    }


}
