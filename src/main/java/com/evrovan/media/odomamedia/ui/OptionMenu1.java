/*
 * Bottom sheet of actions on a post, a profile, a chat partner or a comment, configured through
 * setters before it is shown. onCreateView inflates the layout, bounces the icons, hides rows by
 * typeNr, by the admin and moderator flags and by which media paths are set, then wires each row.
 * The rows read and write the Firebase Realtime Database, download from Firebase Storage, use the
 * clipboard, edit the local mute lists or open confirmation dialogs. Most finished actions end in
 * onActionDone, which dismisses the sheet. The static download helpers save into a DCIM subfolder,
 * either at once or after a storage permission prompt answered through handlePermissionResult.
 */
package com.evrovan.media.odomamedia.ui;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.Profile.EditPost;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Stories.AddStoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.content.MutedUsers;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.Utils.share.ShareUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.evrovan.nnkphbs.truthsocialmedia.databinding.Bottomsheet1Binding;

import app.db.DbChildPaths;

import app.moderation.ModActions;
import app.moderation.ReportHelper;

import app.feed2.PostHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.models.PhotoModel;
import app.models.UserModel;

/**
 * Keeps its configuration in plain fields filled by the setters, not in fragment arguments.
 * onCreateView reads them once, so every setter the chosen type relies on must be called on the
 * instance before the sheet is shown.
 */
public class OptionMenu1 extends BottomSheetDialogFragment {

    /**
     * Post the post rows act on. Pin, share, copy link, report of kind 1, edit and delete all use
     * it as the child key under Photo or under the pinned-post list.
     */
    private String postID;
    private String comment___commentID;
    /**
     * Filled by setReportID. loeschePost removes this report only when someone other than the
     * poster deletes the post and the value is non-null.
     */
    private String reportID;
    /**
     * comment___comment is the text the copy row puts on the clipboard; a null or blank value
     * makes that row just close the sheet.
     */
    private String comment___postID, comment___comment, comment___posterUID;
    /**
     * Image URL handed to Glide by the download row. It takes precedence over videoPath when both
     * are non-empty, and for types 0 and 1 the download row is hidden only when both are blank.
     */
    private String imagePath;
    /**
     * Firebase Storage download URL. downloadVideo recovers the storage path from it, so it has to
     * contain the appspot.com/o/ segment and a ?alt= query.
     */
    private String videoPath;
    /**
     * User the menu acts on: the profile opened, the user blocked, muted, reported as kind 2 or
     * shared as a profile, and the poster when a post is deleted. When it equals
     * Home.getCurrentUserId(), the content counts as the signed-in user's own.
     */
    private String current_userID;
    /**
     * Read only for type 3, where it replaces current_userID in the lookup that switches the block
     * label to unblock.
     */
    private String chat_userID;
    /**
     * Types 4, 5 and 6 are also handled in onCreateView, each defined only by the rows it hides.
     * Any other value hides nothing in the type switch.
     */
    private int typeNr = 0; // 0, 1 = post, 2 = user, 3 = chatpartner

    private static final int CODE_PERMISSIONS_WRITE_STORAGE = 1009;
    /**
     * Filled by setPostOpenedFromProfileView. Only when it is true is the pin row shown and its
     * pinned state queried.
     */
    private boolean isPostOpenedFromProfileView;

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. The boolean answer goes to
     * handlePermissionResult, which resumes the download that requestPermission interrupted.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                handlePermissionResult(isGranted);
            });

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * configuration arrives through the setters instead.
     */
    public OptionMenu1(){
        // Required empty public constructor
    }

    private Bottomsheet1Binding mBinding;
    /**
     * Icon views bounced by popUpAnimation. The list is filled at the top of onCreateView, before
     * the animation starts.
     */
    private List<View> buttonList;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        mBinding = Bottomsheet1Binding.inflate(inflater, container, false);
        buttonList = new ArrayList<>();
        // The order of this list only affects the order in which the bounce is started; every icon
        // receives the same animation.
        buttonList.add(mBinding.bottomsheetShareButtonIcon);
        buttonList.add(mBinding.openprofileBottomsheetIcon);
        buttonList.add(mBinding.bottomsheetReportButtonIcon);
        buttonList.add(mBinding.bottomsheetBlockButtonIcon);
        buttonList.add(mBinding.bottomsheetDownloadButtonIcon);
        buttonList.add(mBinding.bottomsheetMuteButtonIcon);
        buttonList.add(mBinding.bottomsheetEditButtonIcon);
        buttonList.add(mBinding.bottomsheetCopyButtonIcon);
        buttonList.add(mBinding.bottomsheetChatsettingsIcon);
        buttonList.add(mBinding.bottomsheetDeleteButtonIcon);
        buttonList.add(mBinding.openprofileCopyInternalLinkIcon);
        buttonList.add(mBinding.addstoryIcon);
        buttonList.add(mBinding.bottomsheetPinPostButtonIcon);
        /*
         *
         * 1) Animation
         *
         */
        popUpAnimation();

        /*
         * 1A) Pinning, only when post is opened from profile view
         */
        if (isPostOpenedFromProfileView){
            // Visibility here follows only the flag. Whether the row reads pin or unpin is decided
            // later, once the database answers.
            mBinding.bottomsheetPinPostButton.setVisibility(View.VISIBLE);
        } else {
            mBinding.bottomsheetPinPostButton.setVisibility(View.GONE);
        }

        /*
        *
        * 0) Bestimme, ob bestimmte Buttons sichtbar oder unsichtbar gemacht werden sollen
        *
        */
        if (typeNr==0) {
            // Type 0 does not hide share, edit, delete, copy link or pin, and keeps download when
            // there is media. Report, block, mute and open profile, the user-directed rows, are
            // hidden.
            mBinding.bottomsheetReportButton.setVisibility(View.GONE); // report
            mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block
            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE);
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings
            mBinding.bottomsheetMuteButton.setVisibility(View.GONE); // mute
            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile
            // Download is hidden only when both paths are blank. Example: imagePath "" and
            // videoPath set leaves the row visible, and the click then takes the video branch.
            if (imagePath==null || imagePath.trim().length()==0){
                if (videoPath==null || videoPath.trim().length()==0){
                    mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
                }
            }
            mBinding.addstory.setVisibility(View.GONE);
        } else if(typeNr==1) {
            // For type 1, edit is offered only to admins, delete to admins and moderators (whose
            // deletion passes ModActions' checks). Report and mute stay for everyone.
            if (!Home.isAdmin){
                mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
                if (!Home.isModerator) mBinding.bottomsheetDeleteButton.setVisibility(View.GONE);
            }

            // Unlike type 0, type 1 does not hide report or mute. Report uses postID, and mute
            // uses current_userID.
            mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block
            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE);
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings
            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile

            if (imagePath==null || imagePath.trim().length()==0){
                if (videoPath==null || videoPath.trim().length()==0){
                    mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
                }
            }
            mBinding.addstory.setVisibility(View.GONE);
        } else if(typeNr==2){ //user
            // Type 2 does not hide share, report, mute, block or copy link. Share and copy link
            // switch to their profile variants for this type.
            mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
            mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
            mBinding.bottomsheetDeleteButton.setVisibility(View.GONE); // delete post

            // On the signed-in user's own profile the block row is also removed, so a user is
            // never offered blocking themselves.
            if(Home.getCurrentUserId().equals(this.current_userID)) {
                mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block
            }
            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings
            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile

            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE); // delete comment
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.addstory.setVisibility(View.GONE);
        } else if (typeNr ==3){ //chatpartner
            // Type 3 does not hide report, block or chat settings. The block label is adjusted
            // further down from chat_userID.
            mBinding.bottomsheetShareButton.setVisibility(View.GONE); // share post
            mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
            mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
            mBinding.bottomsheetDeleteButton.setVisibility(View.GONE); // delete post

            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE); // delete comment
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile

            mBinding.bottomsheetMuteButton.setVisibility(View.GONE); // mute
            mBinding.openprofileCopyInternalLink.setVisibility(View.GONE); // copy link
            mBinding.addstory.setVisibility(View.GONE);

        } else if (typeNr ==4){
            // Type 4 does not hide report or copy. Delete comment is kept only for admins by the
            // check below.
            mBinding.bottomsheetShareButton.setVisibility(View.GONE); // share post
            mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
            mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
            mBinding.bottomsheetDeleteButton.setVisibility(View.GONE); // delete post

            mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block
            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings

            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile
            mBinding.bottomsheetMuteButton.setVisibility(View.GONE); // mute

            mBinding.openprofileCopyInternalLink.setVisibility(View.GONE); // copy link

            mBinding.addstory.setVisibility(View.GONE);
            if (!Home.isAdmin) {
                mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE); // delete comment
            }
        } else if (typeNr == 5){
            // Type 5 does not hide report, mute or open profile.
            mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
            mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
            mBinding.bottomsheetDeleteButton.setVisibility(View.GONE); // delete post
            mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block

            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings
            mBinding.bottomsheetShareButton.setVisibility(View.GONE); // share post

            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE); // delete comment
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.openprofileCopyInternalLink.setVisibility(View.GONE); // copy link
            mBinding.addstory.setVisibility(View.GONE);
        } else if (typeNr == 6){
            // Type 6 hides every row of the switch except add story. Only that row remains, plus
            // the pin row when the profile flag is set.
            mBinding.bottomsheetEditButton.setVisibility(View.GONE); // edit post
            mBinding.bottomsheetDownloadButton.setVisibility(View.GONE); // download image or video
            mBinding.bottomsheetDeleteButton.setVisibility(View.GONE); // delete post
            mBinding.bottomsheetBlockButton.setVisibility(View.GONE); // block

            mBinding.openprofileBottomsheet.setVisibility(View.GONE); // go to user = go to profile
            mBinding.bottomsheetChatsettings.setVisibility(View.GONE); // chat settings
            mBinding.bottomsheetShareButton.setVisibility(View.GONE); // share post

            mBinding.bottomsheetReportButton.setVisibility(View.GONE);
            mBinding.bottomsheetMuteButton.setVisibility(View.GONE);
            mBinding.bottomsheetDeleteCommentButton.setVisibility(View.GONE); // delete comment
            mBinding.bottomsheetCopyButton.setVisibility(View.GONE);
            mBinding.openprofileCopyInternalLink.setVisibility(View.GONE); // copy link

        }

        /*
         *
         * 1B) Pin post, if it is open from profile view
         * Maximum: 24
         *
         */
        if (isPostOpenedFromProfileView) {
            // Whether the postID child exists under the pinned-post list built by
            // DbChildPaths.withUserChild decides both the label and the branch the confirmation
            // runs. The answer is read once and captured in isPinned; it is not read again at
            // click time.
            DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostList")
                    .child(postID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The read finishes asynchronously, possibly after the sheet was dismissed. A
                    // null context means the fragment is detached, so the callback stops before
                    // touching the views or resources.
                    if (getContext() == null) {
                        return;
                    }

                    boolean isPinned = snapshot.exists();

                    if (isPinned) {
                        mBinding.bottomsheetPinPostButtonText.setText(getContext().getString(R.string.UnpinPostToProfile));
                    }

                    mBinding.bottomsheetPinPostButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String tempString;

                            // The dialog text mirrors the captured state: unpin wording when the
                            // entry existed, pin wording otherwise.
                            if (isPinned) {
                                tempString = getString(R.string.UnpinPostToProfile);
                            } else {
                                tempString = getString(R.string.PinPostToProfile);
                            }

                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unpinning removes the list entry and lowers PinnedPostCount
                                    // with a server-side increment of -1. The database applies the
                                    // increment atomically, so concurrent counter changes are not
                                    // lost.
                                    if (isPinned) {
                                        // unpin post
                                        DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostList")
                                                .child(postID).removeValue();
                                        DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostCount")
                                                .setValue(ServerValue.increment(-1));

                                        if (getActivity() != null) {
                                            UtilActivity.showPlainToast(getActivity(), getString(R.string.Unpinned));
                                        }

                                        onActionDone();

                                    } else {
                                        // pin post
                                        // check if maximum is reached (currently 24), then only add it if it is not reached
                                        DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostCount")
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    // Pinning first reads the current counter, and only
                                                    // then decides whether to write.
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        // get current number of pinned posts by the current user
                                                        long postCount;

                                                        // A missing counter node means nothing has been
                                                        // pinned yet, so the count starts at 0.
                                                        if (snapshot.exists()) {
                                                            postCount = snapshot.getValue(Long.class);
                                                        } else {
                                                            postCount = 0;
                                                        }

                                                        final int MAX_PINNED_POSTS = 24;

                                                        // Example: with 24 stored, the limit dialog appears
                                                        // and nothing is written. With 23 stored, the list
                                                        // entry is set to true and increment(1) brings the
                                                        // counter to 24.
                                                        if (postCount >= MAX_PINNED_POSTS) {
                                                            // you have reached the limit of 24 pinned posts

                                                            if (getContext() != null) {
                                                                // String.format puts MAX_PINNED_POSTS into the limit
                                                                // message resource.
                                                                String string = String.format(getString(R.string.PinPostToProfile_LimitReached), MAX_PINNED_POSTS);
                                                                new DialogOneButton(getContext(),
                                                                        "",
                                                                        string,
                                                                        getString(R.string.ok_caps),
                                                                        null).createAndShow();
                                                            }

                                                        } else {
                                                            // add post
                                                            DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostList")
                                                                    .child(postID).setValue(true);
                                                            DbChildPaths.withUserChild(Home.getRootReference().child("UserSettings"), "PinnedPostCount")
                                                                    .setValue(ServerValue.increment(1));

                                                            if (getActivity() != null) {
                                                                UtilActivity.showPlainToast(getActivity(), getString(R.string.Pinned));
                                                            }
                                                        }

                                                        // Runs after both the limit dialog and a successful
                                                        // pin, so the sheet closes either way. A cancelled
                                                        // read only shows an error toast and leaves the
                                                        // sheet open.
                                                        onActionDone(); // dismiss alert dialog
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        if (getActivity() != null) {
                                                            UtilActivity.showErrorToast(getActivity());
                                                        }
                                                    }
                                                });
                                    }
                                }
                            };

                            // Confirmation dialog: cancel gets a null listener, and yes runs the
                            // pin or unpin listener built above.
                            new DialogTwoButtons(getContext(),
                                    "",
                                    tempString,
                                    getString(R.string.cancel),
                                    getString(R.string.yes),
                                    null,
                                    listener).createAndShow();
                        }
                    });
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // If the pinned state cannot be read, the pin row is hidden rather than
                    // offering an action whose state is unknown.
                    mBinding.bottomsheetPinPostButton.setVisibility(View.GONE);
                }
            });
        }

        /*
         *
         * 2) click listeners
         *
         */
        mBinding.bottomsheetChatsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // create Intent
                Intent intent = new Intent(getContext(), ChatSettings.class);
                // fire Intent
                startActivity(intent);

                onActionDone();
            }
        });

        // Add-story flow. The sheet is dismissed right after the chooser opens, so the picker
        // callbacks start AddStoryActivity through Home.instance instead of through this fragment.
        mBinding.addstory.setOnClickListener(new View.OnClickListener() {
            // Latest URI reported by the picker. It is set after choosing, again after cropping
            // and finally in doAfterFinished, whose value is passed on as the ImageUri extra.
            public Uri mImageUri;

            @Override
            public void onClick(View view) {
                ImageLoadingUsusCallbacks callbacks = new ImageLoadingUsusCallbacks() {

                    @Override
                    public void doWithImageUriAfterChoosingPhoto(Uri imageUri, boolean isImageFromCamera) {
                        mImageUri = imageUri;
                    }

                    @Override
                    public void doWithImageUriAfterCroppingPhoto(Uri imageUri) {
                        mImageUri = imageUri;
                    }

                    @Override
                    public void doAfterFinished(Uri imageUri, boolean formatIsJpegOrPng, byte[] imageByteArray) {
                        mImageUri = imageUri;
                        Intent intent = new Intent(Home.instance, AddStoryActivity.class);
                        intent.putExtra("ImageUri", mImageUri);
                        Home.instance.startActivity(intent);

                        onActionDone();
                    }

                    // Video results from the picker are ignored; this flow forwards only images.
                    @Override
                    public void doAfterFinished_Video(Uri uri, long videoDurationLongVal) {

                    }

                    // Shown when the picker reports a denied permission; the dialog has no button
                    // listener and fades in.
                    @Override
                    public void permissionDenied() {
                        DialogOneButton dialog;
                        dialog = new DialogOneButton(getContext(),
                                "",
                                getContext().getString(R.string.permission_expl),
                                getContext().getString(R.string.ok_caps),
                                null,
                                false); // FALSE!!!

                        dialog.set_AnimFadeIn(true);
                        dialog.createAndShow();
                    }
                };

                // Without Home.instance no chooser can be opened, so an error toast is shown and
                // the sheet stays open.
                if (Home.instance != null){
                    ImageLoadingUsusNeu.showChooseDialog(Home.instance,
                            null,
                            callbacks,
                            true,
                            9,
                            16,
                            false,
                            false,
                            true,
                            null
                    );

                    onActionDone();
                } else {
                    if (getActivity() != null) {
                        UtilActivity.showErrorToast(getActivity());
                    }
                }

            }
        });

        // Starts UserSearchProfileActivity with current_userID as the SearchedUserid extra, then
        // closes the sheet.
        mBinding.openprofileBottomsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", current_userID);
                startActivity(intent);

                onActionDone();
            }
        });


        // The muted state merges the persisted Feed_MutedUIDs list with the temporary mutes from
        // MutedUsers; a user in either list counts as muted. This is computed once when the view
        // is created, so the label and the click branch both use that snapshot.
        ArrayList<String> convertedFollowers = ListPersist.getStringArrayPref(getContext(), "Feed_MutedUIDs");

        List<String> tempMutedUsers = MutedUsers.getTempMutedUsers(getContext());  // muted uids only saved temporarily for feed

        ArrayList<String> joinedList = new ArrayList<>();
        joinedList.addAll(convertedFollowers);
        joinedList.addAll(tempMutedUsers);

        final boolean isUserMuted = joinedList.contains(current_userID);

        if (isUserMuted){
            // A muted user gets the unmute label; otherwise the layout's mute label stays.
            mBinding.bottomsheetMuteButtonText.setText(getString(R.string.Unmute));
        }

        mBinding.bottomsheetMuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Muted: confirm first, then remove the user from whichever list holds them.
                if (isUserMuted){

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            boolean success = false;

                            // Membership in the temporary list decides the preference key:
                            // Feed_MutedUIDs_Temp for a temporary mute, Feed_MutedUIDs for a
                            // permanent one. Each case removes from one list only.
                            if (tempMutedUsers.contains(current_userID)){
                                // temp muted

                                success = ListPersist.removeQueryStartsWith(current_userID,
                                        getContext(),
                                        "Feed_MutedUIDs_Temp");

                            } else {
                                // permanently muted

                                success = ListPersist.removeQueryStartsWith(current_userID,
                                        getContext(),
                                        "Feed_MutedUIDs");

                            }


                            // On success a toast with an icon appears and the sheet closes. On
                            // failure an error toast appears and the sheet stays open.
                            if (success) {
                                UtilActivity.showBottomToastWithIcon(getActivity(),
                                        getString(R.string.user_unmuted),
                                        getResources().getDrawable(R.drawable.ic_rocket));

                                onActionDone();

                            } else {
                                UtilActivity.showErrorToast(getActivity());
                            }
                        }
                    };

                    new DialogTwoButtons(getContext(),
                            "",
                            getString(R.string.unmute_user_desc),
                            getString(R.string.cancel),
                            getString(R.string.Unmute),
                            null,
                            listener).createAndShow();

                } else {

                    // Not muted: MutedUsers.muteUserDialog takes over and calls back to close the
                    // sheet.
                    StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                        @Override
                        public void einfachesCallback() {
                            onActionDone();
                        }
                    };

                    MutedUsers.muteUserDialog(current_userID, getActivity(), getContext(), callback);

                }


            }

        });

        // Shared block listener, attached to the block row here and again for types 2 and 3. It
        // toggles based on the database, not the label: the entry under BlockedUsers for the
        // signed-in user and current_userID is read only after the user confirms.
        View.OnClickListener method = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Single read of the entry. Its result decides whether to remove it or to
                        // write true.
                        Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(current_userID).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                if (getContext() == null){
                                    return;
                                }

                                // Example: if the entry exists it is removed and the unblocked
                                // toast shows. If it is absent, true is written and the blocked
                                // toast shows. Both outcomes, and a cancelled read, close the
                                // sheet.
                                if (dataSnapshot.exists()) {
                                    // wenn schon blockiert, dann unblocken
                                    Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(current_userID)
                                            .removeValue();
                                    UtilActivity.showPlainToast(getActivity(), getActivity().getString(R.string.userunblocked));
                                } else {
                                    // wenn nicht blockiert, dann blocken
                                    Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(current_userID)
                                            .setValue(true);
                                    UtilActivity.showPlainToast(getActivity(), getActivity().getString(R.string.userblocked));
                                }

                                onActionDone();
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                onActionDone();
                            }
                        });

                    }
                };

                // The cancel listener is empty; only the yes button acts.
                View.OnClickListener listener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                DialogTwoButtons dialog2 = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.blockuser_desc_notban),
                        getString(R.string.cancel),
                        getString(R.string.yes),
                        listener2,
                        listener);
                // The confirmation fades in, unlike the other two-button dialogs in this class.
                dialog2.set_AnimFadeIn(true);
                dialog2.createAndShow();
            }
        };

        mBinding.bottomsheetBlockButton.setOnClickListener(method); // block
        mBinding.openprofileCopyInternalLink.setOnClickListener(new View.OnClickListener() {  // copy link
            @Override
            public void onClick(View view) {

                // part 0: no link yet
                String appInternalLink = null;

                // part 1: build app internal link

                if (typeNr == 0 || typeNr == 1) {
                    // Types 0 and 1 build a post link and type 2 a profile link. Any other type
                    // leaves the link null.
                    appInternalLink = OpenSocialMedia.getAppInternalLink_Post(postID);
                } else if (typeNr == 2) {
                    appInternalLink = OpenSocialMedia.getAppInternalLink_Profile(current_userID);
                }

                // step 2: if internal link wasn't created, show error toast. otherwise copy link to clipboard
                if (appInternalLink == null) {
                    // With no link, an error toast is shown and the handler returns, so nothing is
                    // copied and the sheet stays open.
                    UtilActivity.showErrorToast(getActivity());
                    return;
                }

                // setText replaces the clipboard content with the plain link text.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(appInternalLink);

                UtilActivity.showCopiedToast(getActivity());

                // The sheet is dismissed before the explanation dialog is shown. That dialog is
                // built from getContext() alone.
                onActionDone();

                // step 3: show alert dialog explaining what u can do with the link
                OpenSocialMedia.showAppInternalLinkExplanation(getContext());


            }
        });
        mBinding.bottomsheetShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);

                // Posts are read again from Photo/postID so that PostHelper.sharePost receives the
                // full PhotoModel. A missing post or a failed read shows an error toast. Sharing a
                // post or a profile leaves the sheet open.
                if (typeNr == 0 || typeNr == 1) {

                    Home.getRootReference()
                            .child("Photo")
                            .child(postID)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    if (getContext() == null){
                                        return;
                                    }

                                    if (dataSnapshot.exists()) {
                                        PhotoModel mIncomingPostsObj = dataSnapshot.getValue(PhotoModel.class);
                                        PostHelper.sharePost(mIncomingPostsObj, getContext(), getActivity());
                                    } else {
                                        UtilActivity.showErrorToast(getActivity());
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    UtilActivity.showErrorToast(getActivity());
                                }
                            });
                } else if (typeNr == 2){ // share user --> share profile
                    // Profile sharing needs only the user id, so no database read is made.
                    ShareUsus.shareProfile(getActivity(), getContext(), current_userID);
                } else if (typeNr == 4){
                    onActionDone();
                }



            }
        });
        mBinding.bottomsheetCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or blank comment text leaves nothing to copy, so the row only closes the
                // sheet.
                if (comment___comment==null || comment___comment.trim().isEmpty()) {
                    onActionDone();
                } else {
                    // The text is captured now; the confirm listener copies this value, not
                    // whatever the field holds later.
                    String textCopy = comment___comment;
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(textCopy);

                            UtilActivity.showCopiedToast(getActivity());

                            onActionDone();
                        }
                    };

                    View.OnClickListener listener2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    };

                    DialogTwoButtons dialog2 = new DialogTwoButtons(getContext(),
                            "",
                            getContext().getString(R.string.copy_text),
                            getContext().getString(R.string.cancel),
                            getContext().getString(R.string.yes),
                            listener2,
                            listener);
                    dialog2.createAndShow();

                }

            }
        });
        mBinding.bottomsheetReportButton.setOnClickListener(new View.OnClickListener() { // report user
            @Override
            public void onClick(View view) {
                animate(view);

                // A waiting dialog is shown, then the report is held for 2500 ms. If the dialog is
                // no longer showing when the delay ends, nothing is submitted and no follow-up
                // dialog appears.
                final DialogWarteAbbrechbar progressDialog = new DialogWarteAbbrechbar(getContext(), false);
                progressDialog.createAndShow();

                // A Handler created without arguments posts to the looper of the calling thread,
                // here the main thread running the click.
                new Handler().postDelayed(new Runnable() { // warte 2,5 sekunden, dann meldung abschicken
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {     // prüfen ob immer noch Dialog angezeigt wird

                            // Types 0 and 1 (sent as kind 1 with the post id) and types 2 and 3,
                            // a profile or a chat partner (sent as kind 2 with the user id),
                            // submit a report. Other types still get the "reported" dialog below.
                            if (typeNr == 0 || typeNr == 1) {
                                ReportHelper.submitReport(1, postID);
                            } else if (typeNr == 2 || typeNr == 3) {
                                ReportHelper.submitReport(2, current_userID);
                            }

                            // The waiting dialog is closed before the confirmation dialog is
                            // built.
                            progressDialog.dismiss();

                            // OK on the confirmation hands current_userID to askForMutingUser,
                            // which counts reports and may offer to mute.
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    askForMutingUser(current_userID);
                                }
                            };

                            // continue reporting process
                            new DialogOneButton(getContext(),
                                    getString(R.string.user_reported),
                                    getString(R.string.user_reported_received),
                                    getString(R.string.ok_caps),
                                    listener,
                                    false).createAndShow();
                        }
                    }
                }, 2500);
            }
        });
        mBinding.bottomsheetDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animate(view);

                // requestPermission returns false after launching the system prompt. The download
                // then resumes in handlePermissionResult, which repeats the image-before-video
                // choice below.
                if (requestPermission()) {
                    StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                        @Override
                        public void einfachesCallback() {
                            onActionDone();
                        }
                    };


                    // The image wins when both paths are set. With neither set, nothing is
                    // downloaded and the sheet stays open.
                    if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                        downloadImage(imagePath, getActivity(), callback);
                    } else if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
                        downloadVideo(videoPath, getActivity(), callback);
                    }
                }
            }
        });
        mBinding.bottomsheetDeleteButton.setOnClickListener(new View.OnClickListener() { // post löschen
            @Override
            public void onClick(View v) {

                animate(v);

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // A null current_userID throws on equals and lands in this catch, which
                        // shows an error and closes the sheet. Exceptions raised later inside the
                        // asynchronous callbacks are not caught here.
                        try {

                            // Own post: deleted at once. Someone else's post: the poster's user
                            // node is loaded and checked through ModActions first.
                            if (current_userID.equals(Home.getCurrentUserId())) {
                                loeschePost();
                            } else {
                                Home.getRootReference().child("Users").child(current_userID)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                // Same detached-fragment guard as the other database
                                                // callbacks: without a context the check is skipped.
                                                if (getContext() == null){
                                                    return;
                                                }

                                                // getValue returns null when the Users node does not
                                                // exist, and that null is passed to checkAccess as
                                                // it is.
                                                UserModel mIncomingUsersObj = dataSnapshot.getValue(UserModel.class);

                                                StandardEineMethodeCallback nichtbefugt = new StandardEineMethodeCallback() {
                                                    @Override
                                                    public void einfachesCallback() {
                                                        onActionDone();
                                                    }
                                                };

                                                StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                                                    @Override
                                                    public void einfachesCallback() {

                                                        StandardEineMethodeCallback callback2 = new StandardEineMethodeCallback() {
                                                            @Override
                                                            public void einfachesCallback() {
                                                                loeschePost();
                                                            }
                                                        };

                                                        // Second stage with action kind 1. loeschePost runs
                                                        // only when checkAccess and then checkActionAllowed
                                                        // both call their success callback; otherwise
                                                        // nichtbefugt closes the sheet.
                                                        ModActions.checkActionAllowed(getActivity(), 1, callback2, nichtbefugt);
                                                    }
                                                };

                                                // First stage: access is checked against the loaded
                                                // poster. Its success callback starts the second
                                                // stage above.
                                                ModActions.checkAccess(getContext(), mIncomingUsersObj, callback, nichtbefugt);
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                UtilActivity.showErrorToast(getActivity());
                                            }
                                        });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilActivity.showErrorToast(getActivity());
                            onActionDone();
                        }

                    }
                };

                View.OnClickListener listener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                DialogTwoButtons dialog2 = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.are_you_sure_you_want_to_delete),
                        getString(R.string.cancel),
                        getString(R.string.yes),
                        listener2,
                        listener);
                // Delete confirmation: the empty listener goes to cancel, the deletion listener to
                // yes.
                dialog2.createAndShow();
            }
        });
        mBinding.bottomsheetEditButton.setOnClickListener(new View.OnClickListener() { // editieren
            @Override
            public void onClick(View v) {
                // The post id reaches EditPost through its static field rather than an intent
                // extra, so it must be assigned before startActivity.
                EditPost.postIdToEdit = postID;
                // create Intent
                Intent intent = new Intent(getContext(), EditPost.class);
                // fire Intent
                startActivity(intent);

                onActionDone();
            }
        });
        // Types 2 and 3 look up whether the target is already blocked, so the row can read
        // unblock.
        if (typeNr == 3 || typeNr == 2) {
            String injectUID;

            // Type 3 looks up chat_userID and type 2 current_userID. The path is built by
            // DbChildPaths.withUserChild from BlockedUsers and that id.
            if (typeNr==3){
                injectUID = chat_userID;
            } else {
                injectUID = current_userID;
            }

            DbChildPaths.withUserChild(Home.getRootReference().child("BlockedUsers"), injectUID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (getContext() == null){
                        return;
                    }

                    // An existing entry switches the label to unblock; otherwise the layout's
                    // label stays. A failed read changes nothing.
                    if (dataSnapshot.exists()) {
                        // user is already blocked, so offer unblocking
                        mBinding.bottomsheetBlockButtonText.setText(getString(R.string.unblockuser));
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            mBinding.bottomsheetBlockButton.setOnClickListener(method); // block
        }
        mBinding.bottomsheetDeleteCommentButton.setOnClickListener(new View.OnClickListener() { // delete comment
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UtilActivity.showDeletedToast(getActivity());

                        onActionDone();
                    }
                };

                View.OnClickListener listener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                DialogTwoButtons dialog2 = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.are_you_sure_you_want_to_delete),
                        getString(R.string.cancel),
                        getString(R.string.yes),
                        listener2,
                        listener);
                dialog2.createAndShow();
            }
        });


        // Asynchronous callbacks above keep using mBinding after this returns, which is why each
        // of them checks getContext first.
        return mBinding.getRoot();

    }

    /**
     * Static, needing only an activity and an optional callback. It shows a loading toast, then
     * hands loading to GlideUsus.execute with a lambda that calls loadAndSaveImage. Only
     * exceptions thrown synchronously reach this catch, which reports the error and still runs the
     * callback; load failures are reported inside loadAndSaveImage.
     */
    public static void downloadImage(String imageUrl, Activity activity, StandardEineMethodeCallback callbackEgalObErfolg) {

        UtilActivity.showPlainToast(activity, activity.getString(R.string.loading_with_dots));

        try {
            GlideUsus.execute(activity, requestManager -> loadAndSaveImage(imageUrl, activity, callbackEgalObErfolg, requestManager));
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
            if (callbackEgalObErfolg != null) {
                callbackEgalObErfolg.einfachesCallback();
            }
        }
    }


    /**
     * Downloads a Firebase Storage video into the public DCIM folder and reports the outcome with
     * toasts. Exceptions from parsing the URL or building the file land in the catch, which shows
     * an error toast.
     */
    public static void downloadVideo(String videoUrl, Activity activity, StandardEineMethodeCallback callbackEgalObErfolg) {
        UtilActivity.showPlainToast(activity, activity.getString(R.string.loading_with_dots));

        try {
            // The storage path is the URL-encoded part between appspot.com/o/ and ?alt=. Example:
            // ...appspot.com/o/videos%2Fa.mp4?alt=media gives videos%2Fa.mp4, decoded to
            // videos/a.mp4. A URL without the first marker leaves index 1 out of range and lands
            // in the catch.
            String[] splittedByAppspot = videoUrl.split(Pattern.quote("appspot.com/o/"));
            String[] splittedByAlt = splittedByAppspot[1].split(Pattern.quote("?alt="));
            String videoPathDecoded = null;

            videoPathDecoded = URLDecoder.decode(splittedByAlt[0], "UTF-8");

            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference().child(videoPathDecoded);

            // Create a local file to save the video
            File video;
            boolean mkdirsSuccess = true;
            // Files are saved under DCIM/Camera/app_name, the same folder the image path uses.
            // mkdirs runs only when the folder is missing, so an existing folder counts as
            // success.
            File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File parentDir = new File(pictureDirectory, "Camera/" + activity.getString(R.string.app_name));
            if (!parentDir.exists()) {
                mkdirsSuccess = parentDir.mkdirs();
            }
            if (mkdirsSuccess) {
                // A millisecond timestamp makes each name distinct; an existing file with that
                // name is deleted first.
                String name = "video_" + System.currentTimeMillis() + ".mp4";
                video = new File(parentDir, name);
                if (video.exists()) {
                    video.delete();
                }

                // Download the video into the local file
                storageRef.getFile(video)
                        .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                UtilActivity.showPlainToast(activity, activity.getString(R.string.video_saved));
                                // The media scan makes the new file visible to gallery apps; no
                                // completion listener is passed.
                                MediaScannerConnection.scanFile(activity,
                                        new String[]{video.getPath()},
                                        new String[]{"video/mp4"},
                                        null);
                                // The callback runs after success and after failure alike. It is
                                // called here without a null check, so callers of downloadVideo
                                // must pass one.
                                callbackEgalObErfolg.einfachesCallback();

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                                UtilActivity.showErrorToast(activity);
                                callbackEgalObErfolg.einfachesCallback();
                            }
                        });

            } else {
                Log.v("DraugasD", "FUCK:: mkdirsSuccess=" + mkdirsSuccess);
                UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showPlainToast(activity, activity.getString(R.string.error_occurred));
        }
    }

    /**
     * Loads imageUrl as a Bitmap through the given Glide RequestManager into a CustomTarget. The
     * target writes the bitmap to disk in onResourceReady, and failures are handled in
     * onLoadFailed.
     */
    public static void loadAndSaveImage(final String imageUrl, final Activity activity, final StandardEineMethodeCallback callbackEgalObErfolg, RequestManager glideRequestManager) {
        RequestBuilder<Bitmap> requestBuilder = glideRequestManager.asBitmap();
        requestBuilder.load(imageUrl);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            // Nothing needs releasing: the bitmap is used only inside onResourceReady and is not
            // kept.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load shows an error toast and still runs the callback when one was
                // given.
                UtilActivity.showErrorToast(activity);
                if (callbackEgalObErfolg != null) {
                    callbackEgalObErfolg.einfachesCallback();
                }
            }

            @Override
            public void onResourceReady(@NonNull final Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {

                final Bitmap loadedImage = resource;

                FileOutputStream outStream = null;

                File file = null;
                boolean mkdirsSuccess = true;
                // Same DCIM/Camera/app_name folder and timestamped naming as downloadVideo, with
                // image_ and .png.
                File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File parentDir = new File(pictureDirectory, "Camera/" + activity.getString(R.string.app_name));
                if (!parentDir.exists()) {
                    mkdirsSuccess = parentDir.mkdirs();
                }
                if (mkdirsSuccess) {

                    String name = "image_" + System.currentTimeMillis() + ".png";
                    file = new File(parentDir, name);
                    if (file.exists()) {
                        file.delete();
                    }

                    // write the bitmap to file and close the stream
                    try {
                        outStream = new FileOutputStream(file);
                        // PNG is lossless, so Android ignores the quality value 100 for this
                        // format.
                        loadedImage.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                        outStream.close();

                        UtilActivity.showPlainToast(activity, activity.getString(R.string.image_saved));

                        // The scan registers the new file as image/png so gallery apps list it.
                        MediaScannerConnection.scanFile(activity,
                                new String[]{file.getPath()},
                                new String[]{"image/png"},
                                null);
                    } catch (Exception e) { // also checks FileNotFoundException
                        e.printStackTrace();
                        UtilActivity.showErrorToast(activity);
                    }

                } else {
                    Log.v("DraugasD", "FUCK:: mkdirsSuccess=" + mkdirsSuccess);
                    UtilActivity.showErrorToast(activity);
                }
                // Runs exactly once after every outcome of onResourceReady: written, write failed,
                // or folder not created.
                if (callbackEgalObErfolg != null) {
                    callbackEgalObErfolg.einfachesCallback();
                }
            }
        });
    }

    /**
     * Answer to the permission prompt. When granted, the download row's image-before-video choice
     * runs with a callback that closes the sheet. When denied, an explanation dialog is shown and
     * the sheet stays open.
     */
    public void handlePermissionResult(Boolean isGranted){
        if (isGranted){ // case 1: Permission granted
            StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                @Override
                public void einfachesCallback() {
                    onActionDone();
                }
            };
            if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
                downloadImage(imagePath, getActivity(), callback);
            } else if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
                downloadVideo(videoPath, getActivity(), callback);
            }
        } else {
            DialogOneButton dialog;
            dialog = new DialogOneButton(getContext(),
                    "",
                    getString(R.string.permission_expl),
                    getString(R.string.ok_caps),
                    null,
                    false); // FALSE!!!

            dialog.createAndShow();
        }
    }

    /**
     * Returns a bare instance; the caller still has to call the setters the chosen type needs
     * before showing it.
     */
    public static OptionMenu1 newInstance() {
        OptionMenu1 fragment = new OptionMenu1();
        return fragment;
    }
    /**
     * Writes the bitmap as JPEG at quality 100 into Pictures/app_name under a timestamped name,
     * asks the media scanner to index it through galleryAddPic and returns the absolute path. When
     * the folder cannot be created it shows an error toast and returns an empty string.
     */
    private String saveImage(Bitmap mBitmap) {
        String name = "image_" + System.currentTimeMillis() + ".png";
        String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" +getString(R.string.app_name);
        boolean mkdirsSuccess = true;
        File folder = new File(PATH);
        if (!folder.exists()){
            mkdirsSuccess = folder.mkdirs();
        }
        if (mkdirsSuccess){
            File mFile = new File(folder, name);
            String mFilePath = mFile.getAbsolutePath();
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(mFile);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            galleryAddPic(mFilePath);
            return mFilePath;

        } else {
            UtilActivity.showErrorToast(getActivity());
            return "";
        }
    }
    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri for the path, so the media store
     * picks up the file.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imagePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getContext().sendBroadcast(mediaScanIntent);
    }
    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted, in which case the caller downloads
     * at once.
     */
    public boolean requestPermission(){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED){
            return true;
        } else {
            /*
             *
             * if has not granted permission yet
             *
             */
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // False means the prompt was launched; the caller must not download now, because
            // handlePermissionResult does it once the answer arrives.
            return false;
        }
    }

    /**
     * Plays the R.anim.anim__1 animation on the tapped row as visual feedback; the action itself
     * does not wait for it.
     */
    public void animate(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.anim__1);
        view.startAnimation(animation);
    }

    /**
     * the mute option is offered only once in every four reports of the same user
     */
    public void askForMutingUser(String reportedUserID){

        // The counter is kept per reported user in the default SharedPreferences and wraps at 4.
        // Trace from nothing stored: report 1 stores 1; report 2 reads 1, prompts and stores 2;
        // report 3 stores 3; report 4 computes 4 and stores 0; report 5 stores 1; report 6 prompts
        // again. Prompts therefore fall on reports 2, 6, 10 and so on.
        String key = "KEY___COUNT_REPORTED_USER___" + reportedUserID;

        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        int previousCounter = preferences1.getInt(key, 0);
        int counter = previousCounter + 1;

        // only 1 of 4 times we want to ask the user
        if (counter % 4 == 0){ // % = modulo
            // The wrap happens before the value is saved, so the stored counter always stays
            // between 0 and 3.
            counter = 0;
        }

        SharedPreferences.Editor editor1 = preferences1.edit();
        editor1.putInt(key, counter);
        // commit writes synchronously on the calling thread; its boolean result is not used.
        editor1.commit();

        // The prompt is decided from the value read before this report, not from the new counter.
        if (previousCounter % 4 == 1){

            // After a 100 ms delay getContext is checked again, because the sheet may have been
            // dismissed in the meantime.
            new Handler().postDelayed(new Runnable() { // warte 0,1 sekunde
                @Override
                public void run() {

                    if (getContext() == null){
                        return;
                    }

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The mute dialog gets a null callback; the sheet is closed right
                            // after the dialog is opened.
                            MutedUsers.muteUserDialog(reportedUserID, getActivity(), getContext(), null);
                            onActionDone(); // dismiss menu
                        }
                    };

                    View.OnClickListener listenerCancel = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onActionDone(); // dismiss menu
                        }
                    };

                    // The buttons are stacked vertically. The mute button runs the mute listener,
                    // and cancel only closes the sheet.
                    new DialogTwoButtonsUntereinander(getContext(),
                            getString(R.string.mute_user_questionmark),
                            getString(R.string.ask_mute_user_feed),
                            getString(R.string.mute_user),
                            getString(R.string.cancel),
                            listener,
                            listenerCancel).createAndShow();
                }
            }, 100);

        }
    }

    /**
     * Deletes postID. The post is read first, then every removal is issued from inside the read
     * callback.
     */
    public void loeschePost(){
        Home.getRootReference().child("Photo").child(postID)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The read comes first so that ModActions.savePost receives the post's
                        // data before its node is removed.
                        PhotoModel post = dataSnapshot.getValue(PhotoModel.class);
                        ModActions.savePost(post);

                        // delete post
                        Home.getRootReference().child("Photo").child(postID).removeValue();
                        // Besides the Photo node, the poster's UserPostList entry is removed and
                        // their postCount is lowered by an atomic server-side increment of -1.
                        Home.getRootReference().child("UserPostList").child(current_userID).child(postID).removeValue();

                        // decrease the post count on the poster's profile
                        Home.getRootReference().child("Users").child(current_userID)
                                .child("postCount").setValue(ServerValue.increment(-1));

                        // Only a deletion by someone other than the poster clears the linked
                        // report, and only when a reportID was set.
                        if (!Home.getCurrentUserId().equals(current_userID)) {
                            if (reportID != null) {
                                ReportHelper.deleteReport(reportID);
                            }
                        }

                        // The same condition logs mod action kind 1 with the post id.
                        if (!Home.getCurrentUserId().equals(current_userID)) {
                            ModActions.logModAction(1, postID);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        if (getActivity() != null) {
                            UtilActivity.showErrorToast(getActivity());
                        }
                    }
                });

        // notify
        UtilActivity.showDeletedToast(getActivity());

        // The toast and the dismissal happen right after the read is started, without waiting for
        // its result.
        onActionDone();
    }

    /**
     * Run on click on an action in the bottom sheet
     */
    public void onActionDone() {
        // Common exit for finished actions: dismiss() closes the bottom sheet dialog and removes
        // the fragment.
        dismiss();
    }



    /**
     * One bounce animation with a BounceInterpolator is loaded from
     * R.anim.bounce_bottom_frag_options and started on every icon in buttonList.
     */
    public void popUpAnimation() {
        Animation animBounce = AnimationUtils.loadAnimation(getContext(),R.anim.bounce_bottom_frag_options);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        animBounce.setInterpolator(bounceInterpolator);

        // The same Animation instance is shared by all icons, so they bounce in step. This runs
        // before the type switch, so icons that are then hidden were animated too.
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).startAnimation(animBounce);
        }
    }

    /*
    *
    * Setters
    *
    */

    public void setComment___posterUID(String comment___posterUID) {
        // The setters only store values; nothing is refreshed until onCreateView reads them, so
        // they take effect only when called before the view is created.
        this.comment___posterUID = comment___posterUID;
    }

    public void setComment___postID(String comment___postID) {
        this.comment___postID = comment___postID;
    }

    public void setComment___comment(String comment___comment) {
        this.comment___comment = comment___comment;
    }

    public void setComment___commentID(String comment___commentID) {
        this.comment___commentID = comment___commentID;
    }

    public void setUID_forReport(String uidForReport) {
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    /**
     * Sets the post id and both media paths together. Blank paths hide the download row for types
     * 0 and 1.
     */
    public void setPost(String postID, String imagePath, String videoPath) {
        this.postID = postID;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }

    public void setPostOpenedFromProfileView(boolean postOpenedFromProfileView) {
        isPostOpenedFromProfileView = postOpenedFromProfileView;
    }

    /**
     * Picks the row layout in onCreateView; values 0 to 6 have branches there.
     */
    public void setType(int typeNr) {
        this.typeNr = typeNr;
    }

    /**
     * Also decides ownership for deletion, by comparison with Home.getCurrentUserId().
     */
    public void setCurrent_userID(String current_userID) {
        this.current_userID = current_userID;
    }

    /**
     * Needed only for type 3, for the block label lookup.
     */
    public void setChatUserID(String chat_userID) {
        this.chat_userID = chat_userID;
    }

}
