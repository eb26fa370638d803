/*
 * Static helpers that fill one feed post's views from a PhotoModel and carry out the actions on it
 * against Firebase Realtime Database: video playback through one shared ExoPlayer, likes, comments
 * with mention notifications, shares, bookmarks and username and profile photo loading. bindPost
 * is the entry point. It sets the text, counts and media views, starts one-shot reads for profile
 * photos, like, verified and bookmark state, and installs the click, double-tap and long-press
 * handlers that lead to toggleLike, the comments sheet, the share listener and the option menu.
 * All state lives in static fields (player, progress bars, mute flag, current URL, username and
 * bookmark caches, in-progress flags), so every bound post shares it. Calls are expected on the
 * main thread. setupPlayer must run before pausePlayer, stopPlayer or toggleMute have a player to
 * act on.
 */
package app.feed2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ablanco.zoomy.DoubleTapListener;
import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import com.evrovan.media.odomamedia.Utils.OpenSocialMedia;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.StringsUtilOD;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.Utils.customizedesign.CustomTextDesign;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.Utils.share.ShareUsus;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.FullscreenVideoActivity;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.CommentsSheet;
import app.accounts.PostViewerFragment;
import app.chat4.ChildRefs;
import app.chat4.SnapshotTextBinder;
import app.db.DbChildPaths;
import app.db.DbPaths2;
import app.db.DbPaths3;
import app.feed.FeedFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.models.Comment;
import app.models.NotificationItem;
import app.models.PhotoModel;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Holds no instances: every member is static, so the fields below are shared by every post and
 * screen that uses these helpers.
 */
public class PostHelper {
    /**
     * The single player reused across posts. setupPlayer stops the previous one and replaces it
     * with the player it is given; the other playback methods return early or catch the failure
     * while it is null.
     */
    public static SimpleExoPlayer player;
    /**
     * aktivProgressbar is the bar the player listener updates at event time. progressBar keeps the
     * feed's bar so it can be put back after fullscreen.
     */
    public static ProgressBar aktivProgressbar, progressBar;
    /**
     * Set while a like overlay animation runs, so another animateLike call on any post is ignored
     * until the 700 ms timer clears it.
     */
    public static boolean likeAnimating;

    /**
     * Last non-zero player volume, captured by toggleMute so unmuting can restore it. It starts at
     * 0 until a non-zero volume has been read.
     */
    public static float savedVolume;
    /**
     * Global mute choice applied by toggleMute to every video started afterwards; only the mute
     * button's click handler flips it.
     */
    public static boolean muted;
    /**
     * URL of the video currently prepared. It starts empty, so the first setupPlayer call with a
     * non-empty URL never matches it. stopPlayer clears it again.
     */
    public static String currentVideoUrl = "";

    /**
     * Maps user ID to username, filled by loadUsername and created lazily there; it stays null
     * until the first call.
     */
    public static Map<String, String> usernameCache;

    /**
     * Reads the auto-play preference once, defaulting to true when it was never stored, and then
     * answers from the cached field. Later changes to the stored preference are not seen until
     * autoPlayLoaded is cleared.
     */
    public static boolean isAutoPlayEnabled(Context context) {
        if(autoPlayLoaded)
            return autoPlayEnabled;
        // The application context is used, so any Activity or Fragment context gives the same
        // default preferences.
        var prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        autoPlayEnabled = prefs.getBoolean("KEY___IST_AUTO_PLAY_AKTIVIERT", true);
        autoPlayLoaded = true;
        return autoPlayEnabled;
    }
    /**
     * Cached preference value. It starts as true, but isAutoPlayEnabled only trusts it once
     * autoPlayLoaded is set.
     */
    public static boolean autoPlayEnabled = true;
    public static boolean autoPlayLoaded;

    /**
     * Only clears play-when-ready, so the prepared media and its position are kept.
     * currentVideoUrl is left as is, so a later setupPlayer with the same URL returns early and
     * does not resume playback.
     */
    public static void pausePlayer()
    {
if(player==null)
    return;
try{
        player.setPlayWhenReady(false);
        var state = player.getPlaybackState();
}catch(Exception e){e.printStackTrace();}
    }

    /**
     * Unlike pausePlayer, this drops the prepared media. Clearing currentVideoUrl makes the next
     * setupPlayer call prepare again even for the same URL.
     */
    public static void stopPlayer () {
        if(player==null)
            return;
        try{
            player.stop(); // die player instanz bleibt erhalten. würde man release aufrufen, müsste man diese neu erstellen!
            currentVideoUrl = "";
        }catch(Exception e){e.printStackTrace();}
    }
    public static void clearUsernameCache() {
        if(usernameCache != null) usernameCache.clear();
    }
    /**
     * Post ID to bookmarked flag, created lazily by setBookmarked. bindPost trusts an entry here
     * over the database, and the bookmark click is ignored until an entry exists.
     */
    public static Map<String, Boolean> bookmarkStates;
    public static void setBookmarked(String postID, boolean bookmarked){
        if(bookmarkStates == null) bookmarkStates = new HashMap<>();
        bookmarkStates.put(postID, bookmarked);
    }

    /**
     * Attaches the shared player to a post's PlayerView and starts a looping video. url only
     * serves as the dedupe key against currentVideoUrl, while videoPath is what gets played. A
     * null newPlayer stops the old player and returns with nothing prepared. Each call also adds a
     * fresh state listener and rebinds the mute and fullscreen buttons of this view.
     */
    public static void setupPlayer(String url, SimpleExoPlayer newPlayer, String videoPath, final PlayerView playonView, final Context context){
        Log.v("DraugasD", "setzePlayer...");
        // A repeat call for the video already prepared returns before any view or listener is
        // touched, so scrolling back to the same post does not restart it.
        if(currentVideoUrl.equals(url)){
           return ;
        }
        // The URL is recorded before the null-player check below, so it is set even when that
        // check returns.
        currentVideoUrl = url;
        var muteButton = playonView.findViewById(R.id.muteVideoAudio);
        var btn_vollbild = playonView.findViewById(R.id.fullscreenButton);

        // The bar is looked up inside the PlayerView layout, so that layout must contain the
        // videoProgressbar ID, as it must also contain the mute and fullscreen buttons.
        aktivProgressbar = (ProgressBar)playonView.findViewById(R.id.videoProgressbar);

        progressBar = aktivProgressbar; // merken, um nach dem Vollbild wieder zurückzuschalten



        //vorherigen player stoppen
        if(player != null){
            // Stopping the old player first keeps two videos from playing when it is not the same
            // instance as newPlayer.
            try{
                player.stop();
            }catch(Exception e){e.printStackTrace();}
        }


        if(newPlayer == null)
            return;
        player = newPlayer;

        // The bar is shown here and hidden by the listener once the state reaches READY or ENDED.
        aktivProgressbar.setVisibility(View.VISIBLE);
        playonView.setVisibility(View.VISIBLE);

        // Builds an HTTP progressive source and wraps it in a LoopingMediaSource, so the video
        // restarts by itself and should not reach ENDED in normal play.
        Uri uri = Uri.parse(videoPath);
        DataSource.Factory dataSource = new DefaultHttpDataSourceFactory("exoplayer_video");
        ExtractorsFactory extractor = new DefaultExtractorsFactory();
        MediaSource mediaSourse = new ExtractorMediaSource(uri, dataSource, extractor, null, null);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSourse);


        // The view must get the player before prepare, so the first decoded frames already have a
        // surface to render on.
        playonView.setPlayer(player); // das ist der zusammenhang zw player (interna) und view (rendering).
        player.prepare(loopingMediaSource);
        // Without auto-play the media is still prepared and buffered; playback only begins when
        // play-when-ready is set elsewhere.
        if(isAutoPlayEnabled(context))
            player.setPlayWhenReady(true);
        // Called right after prepare so a new video starts with the global mute state applied to
        // both the button and the volume.
        toggleMute(muteButton); // aktuellen Stummschaltungs-Zustand auf Knopf und Lautstärke anwenden
        // The darker rounded background is only shown while loading; the READY case removes it
        // again.
        aktivProgressbar.setBackgroundResource(R.drawable.back_schwarz_rund_durchsichtig_videoplayer2);



        // The listener reads the static aktivProgressbar when each event arrives, not a captured
        // bar, so swapping that field (as fullscreen does) redirects the loading indicator without
        // re-registering.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // READY and ENDED hide the bar and return early. BUFFERING and IDLE break out to
                // the shared setVisibility(VISIBLE) at the end. Any other value only logs.
                switch (playbackState) {

                    // Keeping the screen on through the progress bar view holds the display awake
                    // while that view is attached and video is playing or buffering.
                    case Player.STATE_READY: {
                        Log.v("DraugasD", "onPlayerStateChanged: STATE_READY");
                        aktivProgressbar.setKeepScreenOn(true);
                        aktivProgressbar.setVisibility(View.INVISIBLE);
                        aktivProgressbar.setBackgroundResource(0);
                        return;
                    }

                    // The screen may sleep again once playback has ended.
                    case Player.STATE_ENDED:
                    {
                        Log.v("DraugasD", "onPlayerStateChanged: STATE_ENDED");
                        aktivProgressbar.setKeepScreenOn(false);
                        aktivProgressbar.setVisibility(View.INVISIBLE);
                        return;
                    }

                    case Player.STATE_BUFFERING: {
                        Log.v("DraugasD", "onPlayerStateChanged: STATE_BUFFERING");
                        aktivProgressbar.setKeepScreenOn(true);
                        break;
                    }

                    case Player.STATE_IDLE: {
                        Log.v("DraugasD", "onPlayerStateChanged: STATE_IDLE");
                        aktivProgressbar.setKeepScreenOn(false);
                        break;
                    }

                    default: {
                        Log.v("DraugasD", "onPlayerStateChanged: ERROR");
                        return;
                    }
                }
                // Reached only from the BUFFERING and IDLE cases, which show the spinner.
                aktivProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Each case calls the accessor matching its own type; the ExoPlayer accessors for
                // another type would throw. Types not listed are not logged.
                switch (error.type)
                {

                    case ExoPlaybackException.TYPE_SOURCE: {
                        Log.e("DraugasD", "TYPE_SOURCE: " + error.getSourceException().getMessage());
                        break;
                    }

                    case ExoPlaybackException.TYPE_RENDERER: {
                        Log.e("DraugasD", "TYPE_RENDERER: " + error.getRendererException().getMessage());
                        break;
                    }

                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        Log.e("DraugasD", "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                        break;
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });






        // The click flips the global flag first and then applies it, so the icon and volume stay
        // in step for later videos too.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_video_buttons));
                muted = !muted;
                toggleMute(muteButton);
            }
        });
        // Opens the current player in FullscreenVideoActivity without re-preparing, so playback
        // continues from the same position.
        btn_vollbild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_video_buttons));

                FeedFragment.playerKeepAlive = true;
                PostViewerFragment.playerPauseSuppressed = true;
                // Passed to the fullscreen activity so it can point aktivProgressbar back at the
                // bar saved in progressBar when it is done.
                StandardEineMethodeCallback runnable_anaktiv = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        PostHelper.aktivProgressbar = progressBar;
                    }
                };
                // player.isPlaying() is read at click time to hand over whether playback was
                // running.
                FullscreenVideoActivity.setData(player, playonView, runnable_anaktiv, player.isPlaying());

                Intent intent = new Intent(context, FullscreenVideoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Does not toggle anything by itself: it applies the current muted flag. A selected button
     * means sound on.
     */
    public static void toggleMute(View muteButton){
        if(muteButton != null)
            muteButton.setSelected(!muted);
        // A null player throws here and the exception is caught, so only the button state changes.
        try{
            // The current volume is saved only when it is non-zero, so a 0 never overwrites the
            // last audible level. Example: volume 0.8 and muted becomes true, so savedVolume is
            // 0.8 and the volume is set to 0. After unmuting, the volume reads 0, savedVolume
            // stays 0.8 and 0.8 is restored.
            if(muted) {
                if(player.getVolume() != 0)
                    savedVolume = player.getVolume();
                player.setVolume(0);
            } else {
                if(player.getVolume() != 0)
                    savedVolume = player.getVolume();
                player.setVolume(savedVolume);
            }
        }catch(Exception e){e.printStackTrace();}
    }
    /**
     *
     * @return a pair of -1 and null if there is no network, the user comments too fast or the text is empty
     */
    public static ObjektPaar<Long, Comment> postComment(String commentText, String postID, final long currentCommentCount, final String userID, EditText commentEditText , final Activity mandatoryActivity, final Context context, DatabaseReference newCommentRef, TextView commentCountTextViewForInstantUpdating, boolean callFKTShowBottomToast){
        // The three guards run in this order. Each failure returns the pair (-1, null) before
        // anything is written or the input field cleared, and only the network and rate-limit
        // cases show a message.
        if(!(Home.isNetworkAvailable(context))) {
            Home.showNoNetworkDialog(context);
            return new ObjektPaar<>((long)-1, null);
        }

        // Comments are limited per the key IS_COMMENTING_ALLOWED with a 1000 ms window as judged
        // by TimeLimits.
        if(!(TimeLimits.isActionAllowed( mandatoryActivity, "IS_COMMENTING_ALLOWED", 1000L))) {
            TimeLimits.showStandardYoureTooFast(context, context.getString(R.string.YoureTooFast), context.getString(R.string.YoureTooFast_comment), false, mandatoryActivity);
            return new ObjektPaar<>((long)-1, null);
        }

        if (TextUtils.isEmpty(commentText)) {
            return new ObjektPaar<>((long)-1, null);
        }

        // The text is prepared for publishing before the key is made, so both the stored comment
        // and the mention scan below use the prepared text.
        commentText = StringFormatStuff.prepareForPublishComments(commentText);

        // push() creates a client-side unique key, and the same key names the comment node written
        // next and is stored inside the Comment.
        String commentKey = newCommentRef.push().getKey();

        // ServerValue.TIMESTAMP is a placeholder the server swaps for its own time, so the stored
        // time does not depend on the device clock.
        Comment comment = new Comment(commentKey, commentText, Home.getCurrentUserId(), ServerValue.TIMESTAMP, 0L);

        // detaillierter kommentar
        newCommentRef.child("PhotoInteraction").child(postID).child("Comments").child(commentKey).setValue(comment);

        // setzt count +1 im ursprungspost
        long neueKommentarZahl = currentCommentCount + 1;
        // increment() is applied atomically on the server; neueKommentarZahl is only the local
        // value shown in the UI.
        ChildRefs.childPath(newCommentRef, "Photo", postID, "commentCount" ).setValue(ServerValue.increment(1));


        // UI sofort aktualisieren
        if(commentCountTextViewForInstantUpdating!=null)
            commentCountTextViewForInstantUpdating.setText(ProfileFragment.PrepareNumber(neueKommentarZahl+"", false, false));

        // erwähnte Usernames finden und benachrichtigen
        var usernames = StringsUtilOD.getTags(commentText);
        // Each tagged username is looked up on its own with a one-shot read. Dots are replaced
        // with @ because Realtime Database keys may not contain "."; the node's value is taken as
        // the user ID to notify. The lookups finish after this method returns.
        for (String username : usernames) {

            DbPaths2.childPath("UsernameList",  username.replace(".", "@")).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    try {
                            // An unknown mention only shows a toast; the comment stays posted.
                            if(!dataSnapshot.exists()) {// username existiert nicht
                                UtilActivity.showPlainToast(mandatoryActivity, context.getString(R.string.user_does_not_exist));
                                return;
                            }

                            String useridFromUsername = null;
                            try {
                                useridFromUsername = dataSnapshot.getValue().toString();

                                // sendCommentNotification skips the case where the mentioned user
                                // is the one commenting.
                                sendCommentNotification(comment.getText(), useridFromUsername, postID, context);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    System.err.println("Listener was cancelled");
                }

            });

        }

        // The input is cleared only on the success path, so a rejected comment keeps the typed
        // text.
        commentEditText.setText("");

        // The bottom toast is optional, so callers that show their own feedback can pass false.
        if(callFKTShowBottomToast) {
            int adCount = UtilActivity.adCounter;
            UtilActivity.showBottomToast(mandatoryActivity, mandatoryActivity.getString(R.string.comments_posted));
        }


        // benachrichtige denjenigen, dessen post diese sind
         sendCommentNotification(comment.getText(), userID, postID, context);

        // Returns the local count (passed-in count plus 1) and the Comment as built, so its
        // timestamp is still the server placeholder.
        return new ObjektPaar<>(neueKommentarZahl, comment);
    }
    /**
     * Shares a post as a link plus caption. Posts with an image or video go through
     * sharePost_WithImage, text-only posts through sharePost_NoImage. Both branches first read the
     * poster's username and start the share only after that read succeeds; the fetched value
     * itself is not used.
     */
    public static void sharePost(PhotoModel photoModel, Context context, Activity mandatoryActivity){
        var imagePath = photoModel.getImagePath();
        var videoPath = photoModel.getVideoPath();
        var postID = photoModel.getPhotoID();
        var userID = photoModel.getUserID();
        var text = photoModel.getCaption();

        // The null checks are covered by TextUtils.isEmpty as well, which treats null as empty.
        // Either non-empty path selects the media branch.
        if((imagePath != null && !TextUtils.isEmpty(imagePath)) || (videoPath != null && !TextUtils.isEmpty(videoPath))){ // media
            try{
                var ref = Home.getRootReference().child("Users").child(userID).child("username");
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Runs on the database callback, after the read has succeeded; a cancelled
                        // read shows an error toast and nothing is shared.
                        ShareUsus.sharePost_WithImage(mandatoryActivity, context, OpenSocialMedia.getAppInternalLink_Post(postID), text, imagePath, videoPath);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        UtilActivity.showErrorToast(mandatoryActivity);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
                int adCount = UtilActivity.adCounter;
                UtilActivity.showPlainToast(mandatoryActivity, mandatoryActivity.getString(R.string.error_occurred));
            }
        }
        else {
            // Reads the same Users/userID/username path as the media branch, built through
            // DbPaths3.
            var ref = DbPaths3.childPath("Users",  userID, "username");
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Guards the case of no context reaching the callback, since the share needs
                    // one to start.
                    if (context == null) return;
                    ShareUsus.sharePost_NoImage(context, OpenSocialMedia.getAppInternalLink_Post(postID), text);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    UtilActivity.showErrorToast(mandatoryActivity);
                }
            });

        }
    }

    /**
     * Writes one notification under Notifications/userID for a comment on postID and raises that
     * user's notification counter. The recipient equal to the signed-in user is skipped, so nobody
     * is notified about their own comment. A signed-in user is required, as getCurrentUser() is
     * dereferenced directly.
     */
    public static void sendCommentNotification(String commentText, String userID, String postID, Context context){
        if(userID.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())){
            return;// kein eigenkommentar also keine nachricht
        }
        DatabaseReference publicRef = Home.getRootReference().child("Notifications");
        // The message is the localized "commented" prefix, a colon and the comment text. The last
        // argument is the negated local time, so a later notification gets a smaller value.
        NotificationItem notifyData = new NotificationItem(FirebaseAuth.getInstance().getCurrentUser().getUid(), context.getString(R.string.key___commented) + ": " + commentText, postID, true, ServerValue.TIMESTAMP, -System.currentTimeMillis());


        // The key is a fresh push key under the recipient, transformed by InvertiereKey before
        // use.
        String notifyKey = InvertiereKey.invertiereKey(publicRef.child(userID).push().getKey());

        publicRef.child(userID).child(notifyKey).setValue(notifyData);
        // Counter update is separate from the write above; the two are not done in one
        // transaction.
        Home.increaseNotifyCount(userID);
    }

    /**
     * Wraps postComment for a PhotoModel. On success the model's commentCount is set to the new
     * local count. On any failure the model is returned unchanged with a null comment.
     */
    public static ObjektPaar<PhotoModel, Comment> commentOnPost(String commentText, PhotoModel photoModel, EditText commentEditText , final Activity mandatoryActivity, final Context context, DatabaseReference newCommentRef, TextView commentCountTextViewForInstantUpdating, boolean showToast){


            var pair = postComment(commentText, photoModel.getPhotoID(), photoModel.getCommentCount(), photoModel.getUserID(), commentEditText, mandatoryActivity, context, newCommentRef, commentCountTextViewForInstantUpdating, showToast);
            var comment = ((Comment)pair.getArg2());
            // Both the null comment and -1 are checked, but postComment always returns them
            // together.
            if(comment == null || (long)pair.getArg1() == -1)
                return new ObjektPaar<>(photoModel, null);
            photoModel.setCommentCount((long)pair.getArg1());
            return new ObjektPaar<>(photoModel, ((Comment)comment));

    }

    /**
     * Shows the small heart overlay: fade in over 200 ms with a pulse, then fade out 700 ms later.
     * The static likeAnimating flag makes a second call during that time a no-op, for any post.
     */
    public static void animateLike(ImageView imageView, Context context) {
        if (likeAnimating) return;
        likeAnimating = true;

        imageView.animate()
                .alpha(1f)
                .setDuration(200);

        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse_like));


        // A Handler made with no Looper argument uses the calling thread's Looper, so this must be
        // called on a thread that has one, such as the main thread.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.animate()
                        .alpha(0f)
                        .setDuration(200);
                likeAnimating = false;
            }
        }, 700);
    }

    // Tage seit dem Zeitstempel, -1 bei Fehler
    public static long daysSince(long timestamp) {
        // Counts whole days from timestamp (milliseconds since epoch) to now using plain
        // subtraction, with no calendar-day boundaries. Example: a post from 47 hours ago gives 47
        // / 24 = 1 day by integer division, and one from 23 hours ago gives 0. A future timestamp
        // gives 0 or a negative number.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = calendar.getTime();
        var timeHeardable = formatter.format(now);

        Date firstTime;
        try {
            firstTime = new Date(timestamp);
            long diff = now.getTime() - firstTime.getTime();
            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            // hours / 24 is already an integer division before Math.round, so the result is
            // rounded down.
            long days = Math.round(hours / 24);

            return days;
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }
    public static boolean likeInProgress;
    /**
     * Likes or unlikes a post after checking PhotoInteraction/postID/Likes/currentUser once. A
     * normal tap toggles. A double tap on an already liked post only plays the animation and never
     * unlikes. The database writes and the local count and view updates happen in the same
     * callback.
     */
    public static void toggleLike(boolean isDoubleTap, DatabaseReference dbNotify, Context context, PhotoModel photoModel, TextView txtNumberOfLikes, ImageView imgLikeSmall, SmallBangView vectorLike) {
        // The static likeInProgress flag drops taps on any post while a check is running; both
        // callbacks clear it.
        if (likeInProgress) return;

        likeInProgress = true;

        // Check if user already liked
        dbNotify.child("PhotoInteraction").child(photoModel.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot existing means the current user's like node is present, whatever
                // its value.
                if (snapshot.exists()) {
                    // Already liked
                    if (isDoubleTap) {
                        // DOUBLE TAP:
                        // override animation but DON'T unlike
                        vectorLike.startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.pulse_like)
                        );
                        animateLike(imgLikeSmall, context);

                    } else {
                        // NORMAL TAP:
                        // toggle unlike
                        dbNotify.child("PhotoInteraction").child(photoModel.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).removeValue();

                        // Update local + remote count
                        long likeN = photoModel.getLikeCount() - 1;
                        // The local count is clamped at 0, but the remote counter is still
                        // decremented by 1 through the server-side increment.
                        if (likeN < 0) likeN = 0;

                        // increment(-1) is applied by the server to its stored value, so it stays
                        // right even when the local likeCount was stale.
                        dbNotify.child("Photo").child(photoModel.getPhotoID()).child("likeCount").setValue(ServerValue.increment(-1));
                        photoModel.setLikeCount(likeN);
                        txtNumberOfLikes.setText(ProfileFragment.PrepareNumber(likeN + "", false, false));

                        // Remove visual
                        vectorLike.setSelected(false);
                    }

                } else {
                    // Not liked
                    // Add like

                    dbNotify.child("PhotoInteraction").child(photoModel.getPhotoID()).child("Likes").child(Home.getCurrentUserId()).setValue(true);

                    // The local count comes from the model, not from the server, so the displayed
                    // number can differ from the stored counter until the model is reloaded.
                    long likeCount = photoModel.getLikeCount() + 1;

                    dbNotify.child("Photo").child(photoModel.getPhotoID()).child("likeCount").setValue(ServerValue.increment(+1));
                    photoModel.setLikeCount(likeCount);
                    txtNumberOfLikes.setText(ProfileFragment.PrepareNumber(likeCount + "", false, false));

                    // Animation
                    if (isDoubleTap) {
                        animateLike(imgLikeSmall, context);
                        // Only an unselected heart plays the burst, so a view already shown as
                        // liked is not animated twice.
                        if (!vectorLike.isSelected()) {
                            vectorLike.setSelected(true);
                            vectorLike.likeAnimation();
                        }
                    } else {
                        if (!vectorLike.isSelected()) {
                            vectorLike.setSelected(true);
                            vectorLike.likeAnimation();
                        }
                    }

                    // Push notification
                    String USERID_DERPOSTET = photoModel.getUserID();
                    String postID = photoModel.getPhotoID();
                    // Likes on one's own post create no notification; the Firestore trigger below
                    // is written either way.
                    if (!USERID_DERPOSTET.equals(Home.getCurrentUserId())) {

                        DatabaseReference publicRef = Home.getRootReference().child("Notifications");

                        NotificationItem notifyData = new NotificationItem(
                                FirebaseAuth.getInstance().getCurrentUser().getUid(),
                                context.getString(R.string.key___liked_your_post),
                                postID,
                                true,
                                ServerValue.TIMESTAMP,
                                -System.currentTimeMillis()
                        );

                        // Built the same way as in sendCommentNotification: a push key under the
                        // recipient passed through InvertiereKey.
                        String notifyKey = InvertiereKey.invertiereKey(publicRef.child(USERID_DERPOSTET).push().getKey());
                        publicRef.child(USERID_DERPOSTET).child(notifyKey).setValue(notifyData);
                        Home.increaseNotifyCount(USERID_DERPOSTET);
                    }

                    // Firestore trigger
                    try {
                        // Writes the current user ID into a Firestore document under
                        // Triggers/Interaktion/Like, keyed by the post ID. Failures are only
                        // logged, so the like itself is not undone.
                        Map<String, Object> data = new HashMap<>();
                        data.put(Home.getCurrentUserId(), true);
                        Home.getFirestoreTestCollection().document("Triggers").collection("Interaktion").document("Like").collection(photoModel.getPhotoID()).document(photoModel.getPhotoID()).set(data);
                    } catch (Exception e) { e.printStackTrace(); }
                }

                likeInProgress = false;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Clearing the flag on cancel keeps a failed read from blocking every later like.
                likeInProgress = false;
            }
        });
    }

    /**
     * Shows a cached username at once if there is one, otherwise a blank placeholder with a bar
     * background. It then always reads Users/userID/username again, so a cached name is refreshed
     * and the cache updated.
     */
    public static void loadUsername(PhotoModel photoModel, TextView txtUsername, DatabaseReference ref) {
        if (usernameCache == null) usernameCache = new HashMap<>();

        // containsKey is used, so only names already fetched count as cached; a missing user is
        // never cached.
        if (usernameCache.containsKey(photoModel.getUserID())) {
            // sofort setzen (restore)
            txtUsername.setBackgroundResource(0);
            txtUsername.setText(usernameCache.get(photoModel.getUserID()));
        } else {
            // Platzhalter während des Ladens
            txtUsername.setText("                             ");
            txtUsername.setBackgroundResource(R.drawable.text_init_bar_nostroke);
        }

        // The read is async, so if the TextView has been rebound to another post in the meantime,
        // this result still writes into it.
        ref.child("Users").child(photoModel.getUserID()).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                txtUsername.setBackgroundResource(0);

                // A missing username node shows "-". A cancelled read leaves the placeholder and
                // its background in place.
                if (dataSnapshot.exists()) {
                    SnapshotTextBinder.bindText(dataSnapshot, txtUsername);
                    usernameCache.put(photoModel.getUserID(), dataSnapshot.getValue().toString());
                } else {
                    txtUsername.setText("-");
                }

            }

            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
    /**
     * Binds one post to its views and wires all its interactions. The views must be the ones
     * inside this post's layout. Each one-shot read updates its view when it returns, which may be
     * after bindPost has finished. Each call sets the listeners again, replacing those from an
     * earlier bind on the same views.
     */
    public static void bindPost(final DatabaseReference ref, final PhotoModel photoModel,
                                final Context context, final TextView postTime,
                                final TextView txtLocation,final View iconLocation,
                                final View txtEdited, final View imgEdited,
                                final View txtContainer, final TextView txtText, final View morebtn,final View imageContainer,
                                final TextView txtNumberOfLikes, final TextView txtNumberOfComments, final TextView txtNumberOfShares,
                                final ImageView imagePost,
                                final ImageView imageProfile,
                                final ImageView messageImageView,
                                final Activity activity,

                                final View vectorLike,

                                final View vectorComment,
                                final SmallBangView vectorLove,
                                final TextView txtUsername,
                                final View menuSettings,
                                final View verifiedCheckmark,
                                final ImageView imgLikeSmall,
                                final AppCompatActivity mandatoryActivity,
                                final boolean zoomingAllowed,
                                final View vectorShare1,
                                final View vectorShare2,
                                final PlayerView internPlayerView,
                                final ImageView imgBookmark, final boolean calledByPostViewer, final String reportID) {






        String relevantImagePath_App = photoModel.getImagePath();
        String relevantVideoPath = photoModel.getVideoPath();

        // A post less than 24 hours old (daysSince gives 0) gets the "ago" format, anything older
        // the full date format. Any failure, such as a timestamp that cannot be read as a long, is
        // logged and leaves postTime unchanged.
        try{
            long timeMilli = (long)photoModel.getTimestamp();
            var days = daysSince(timeMilli);
            String timeStampPrepped = null;
            if(days == 0)
                timeStampPrepped = StringFormatStuff.getFormattedTimeFromTimeStamp_Today_AgoFormat(timeMilli);
            else
                timeStampPrepped = StringFormatStuff.getFormattedTimeFromTimeStamp(timeMilli, context);

            postTime.setText(timeStampPrepped);
        }catch(Exception e){
            e.printStackTrace();
        }


        // Both the location and the edited marker set visibility in both branches, so the views
        // never keep the state of an earlier bind.
        var standort = photoModel.getLocation();

        if(TextUtils.isEmpty(standort)){
            txtLocation.setVisibility(View.GONE);
            iconLocation.setVisibility(View.GONE);
        }
        else {
            txtLocation.setVisibility(View.VISIBLE);
            iconLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(standort);
        }
        if(photoModel.isWasEdited()){
            txtEdited.setVisibility(View.VISIBLE);
            imgEdited.setVisibility(View.VISIBLE);
        } else {
            txtEdited.setVisibility(View.GONE);
            imgEdited.setVisibility(View.GONE);
        }



        // text:
        var text = photoModel.getCaption();
        // An empty caption hides the whole text container; the tag and link handling below runs
        // only for a non-empty caption.
        if(TextUtils.isEmpty(text)){
            txtContainer.setVisibility(View.GONE);
        } else {
            txtContainer.setVisibility(View.VISIBLE);

            txtText.setText(text);

            // Text size, tag spans and link clicks are applied after setText, since they work on
            // the text already in the view.
            CustomTextDesign.setTextSizeForPostCaption(context, txtText);


            StringsUtilOD.setTags(txtText, context, activity);
            StringsUtilOD.setLinkclickEvent(txtText, context, mandatoryActivity);
        }

        // nur bei Posts OHNE Bild und Video wird der Text (falls erlaubt) vollständig gezeigt
        boolean noMediaContent = TextUtils.isEmpty(photoModel.getImagePath()) && TextUtils.isEmpty(photoModel.getVideoPath());
        // The full caption is shown only when zooming is allowed and the post has neither image
        // nor video. All other posts are cut to 10 lines with a "more" button.
        boolean screenMax0 = zoomingAllowed && noMediaContent;


        // This path also sets the listeners only in the else branch, so morebtn keeps no click
        // listener from this bind.
        if(screenMax0){
            txtText.setMaxLines(Integer.MAX_VALUE);
            morebtn.setVisibility(View.GONE);
        }
        else {
            // Posted so it runs after layout; before that getLineCount() reflects no wrapped lines
            // yet. Example: a caption that wraps to 14 lines is cut to 10 and the button shown,
            // one of 8 lines keeps them all and the button is hidden.
            txtText.post(new Runnable() {
                @Override
                public void run() {
                    if (txtText.getLineCount() > 10) {
                        morebtn.setVisibility(View.VISIBLE); // ellipsis ab 10 zeilen
                        txtText.setMaxLines(10);
                    } else {
                        // wir verstecken den knopf:
                        morebtn.setVisibility(View.GONE);
                    }
                }
            });
            // Expanding removes the limit and hides the button, so the caption stays open until
            // the next bind.
            morebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtText.setMaxLines(Integer.MAX_VALUE);
                    morebtn.setVisibility(View.GONE);

                }
            });
        }

        // The counts come from the model as loaded and are formatted by PrepareNumber, without a
        // fresh read.
        txtNumberOfLikes.setText(ProfileFragment.PrepareNumber(photoModel.getLikeCount() + "", false, false));

        txtNumberOfComments.setText(ProfileFragment.PrepareNumber(photoModel.getCommentCount() + "", false, false));
        txtNumberOfShares.setText(ProfileFragment.PrepareNumber(photoModel.getShareCount() + "", false, false));


        // An image path wins over a video path. With a video only the image view is hidden and the
        // player view's visibility is left as set elsewhere. With neither, the whole media
        // container is hidden.
        if (!(TextUtils.isEmpty(relevantImagePath_App))) {
                imageContainer.setVisibility(View.VISIBLE);
                imagePost.setVisibility(View.VISIBLE);
                internPlayerView.setVisibility(View.GONE);

                // The image is loaded through GlideUsus with the task's third argument set to 0;
                // the profile photo loads below use 1 and 2.
                GlideUsus.execute(context, new ImageLoadTask(relevantImagePath_App, imagePost, 0));

        } else if (!(TextUtils.isEmpty(relevantVideoPath))) {
            imageContainer.setVisibility(View.VISIBLE);
            imagePost.setVisibility(View.GONE);
        }

        else {

            imageContainer.setVisibility(View.GONE);
        }


        // erstmal profile pic etc:


        ref.child("Users").child(photoModel.getUserID()).child("profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Poster's profile photo. A missing node returns and keeps whatever image the view
                // already shows; an empty value shows the default picture.
                if(!dataSnapshot.exists())
                    return;
                String imagePro = dataSnapshot.getValue().toString();

                if (TextUtils.isEmpty(imagePro)) {

                    imageProfile.setImageResource(R.drawable.default_profile_pic);

                } else {

                    GlideUsus.execute(context, new ImageLoadTask(imagePro, imageProfile, 1));
                }
            }

            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // A second read, on the path DbChildPaths.withUserChild builds under Users, fills
        // messageImageView with the same empty and missing rules as the read above.
        DbChildPaths.withUserChild(ref.child("Users"), "profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(!dataSnapshot.exists())
                    return;
                String imagePro = dataSnapshot.getValue().toString();
                if (TextUtils.isEmpty(imagePro)) {

                    messageImageView.setImageResource(R.drawable.default_profile_pic);

                } else {

                    GlideUsus.execute(context, new ImageLoadTask(imagePro, messageImageView, 2));
                }
            }

            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });



        // Sets the heart from the database on every bind, so the like state is not taken from any
        // earlier bind.
        ref.child("PhotoInteraction").child(photoModel.getPhotoID()).child("Likes").child(Home.getCurrentUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // current post was liked aka red
                            vectorLove.setSelected(true);
                        } else {
                            // was not liked aka black
                            vectorLove.setSelected(false);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

        // Like button listener
        vectorLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap uses toggleLike's normal mode, which can unlike.
                toggleLike(false, ref, context, photoModel, txtNumberOfLikes, imgLikeSmall, vectorLove);
            }
        });


        // One listener serves both share buttons. It first reads the current user's entry under
        // Shares and lets ShareCountListener do the rest with the views passed in.
        View.OnClickListener clList = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ref.child("PhotoInteraction").child(photoModel.getPhotoID()).child("Shares").child(Home.getCurrentUserId())
                        .addListenerForSingleValueEvent(new ShareCountListener(ref, photoModel, txtNumberOfShares, context, activity));
            }
        };
        vectorShare1.setOnClickListener(clList);
        vectorShare2.setOnClickListener(clList);


        // The comments sheet takes its inputs through static fields, so they are set right before
        // the sheet is added; another sheet opened later overwrites them.
        vectorComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttled interstitial load is started before the sheet is built, so it runs
                // even if building the sheet throws.
                UtilActivity.loadInterstitialThrottled(activity);
                try{
                    CommentsSheet bottomSheetDialog = new CommentsSheet();
                    CommentsSheet.hostActivity = activity;
                    CommentsSheet.postId = photoModel.getPhotoID();
                    CommentsSheet.targetUserId = photoModel.getUserID();
                    CommentsSheet.commentCountView = txtNumberOfComments;

                    androidx.fragment.app.FragmentTransaction t = mandatoryActivity.getSupportFragmentManager().beginTransaction();
                    t.add(bottomSheetDialog, "ViewComments");
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws after the activity has saved its state, at the cost of losing the
                    // transaction on restore.
                    t.commitAllowingStateLoss();
                }catch(Exception e){
                    UtilActivity.showErrorToast(mandatoryActivity);
                }
            }
        });

        // Shared by the image, the caption and the video view. Double taps faster than the 400 ms
        // window under IS_LIKING_POST_ALLOWED are dropped before toggleLike sees them.
        var doubleTapListener = new DoubleTapListener() {
            public void onDoubleTap(View view)
            {
                if(!(TimeLimits.isActionAllowed( activity,  "IS_LIKING_POST_ALLOWED", 400L)) ){
                    return;
                }
                // Double-tap mode never removes an existing like; it only likes or replays the
                // animation.
                toggleLike(true, ref, context, photoModel, txtNumberOfLikes, imgLikeSmall, vectorLove);
            }
        };

        // Zoomy's default config is static, so this setting applies to every Zoomy registration in
        // the app, not only this image.
        var config = new ZoomyConfig();
        config.setImmersiveModeEnabled(false);
        Zoomy.setDefaultConfig(config);

        // Registering gives the post image pinch-zoom and routes its double tap to the like
        // listener.
        new Zoomy.Builder(activity)
                .target(imagePost)
                .doubleTapListener(doubleTapListener)
                .register();

        // langes Drücken auf den Text: kopieren anbieten
        var gestureLong = new android.view.GestureDetector(context, new android.view.GestureDetector.OnGestureListener() {


            // This detector only acts on a long press; the other callbacks return false so that
            // nothing else is claimed.
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            // A long press on a non-empty caption vibrates and asks whether to copy the whole
            // text. Whitespace-only text is skipped.
            @Override
            public void onLongPress(MotionEvent e2) {
                String ausgelesenerText = txtText.getText().toString();
                if(ausgelesenerText == null || ausgelesenerText.trim().isEmpty())
                    return;
                ToolFromDingh.vibrate(context);
                View.OnClickListener copy_l = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(ausgelesenerText);
                        UtilActivity.showCopiedToast(activity);
                    }
                };
                View.OnClickListener cancel_l = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                };
                // The empty title is passed on as is. cancel_l does nothing, so choosing cancel
                // only closes the dialog.
                new DialogTwoButtons(context, "", context.getString(R.string.copy_text), context.getString(R.string.cancel), context.getString(R.string.yes), cancel_l, copy_l).createAndShow();

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // A double tap on the caption likes the post, as a double tap on the image does.
        gestureLong.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {

                // The caption view is passed as the target; the listener ignores it.
                doubleTapListener.onDoubleTap(txtText);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }

        });

        // The listener feeds every event to the detector but returns false, so the TextView's own
        // handling (links, tags, selection) still runs.
        txtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureLong.onTouchEvent(event);
                return false;
            }
        });
        // The video view needs its own detector, but only double tap matters here; every other
        // callback is empty or returns false.
        var gesture = new android.view.GestureDetector(context, new android.view.GestureDetector.OnGestureListener() {

            @Override public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                return false;
            }
            @Override public boolean onDown(MotionEvent event) {
                return false;
            }
            @Override public void onShowPress(MotionEvent event) {}
            @Override public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }
            @Override public void onLongPress(MotionEvent event) {

            }
            @Override public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                return false;
            }
        });

        gesture.setOnDoubleTapListener(new android.view.GestureDetector.OnDoubleTapListener() {
            @Override public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }
            @Override public boolean onDoubleTap(MotionEvent event) {

                doubleTapListener.onDoubleTap(txtText);

                return false;
            }
            @Override public boolean onDoubleTapEvent(MotionEvent event) {return false;}
        });

        // Returning false leaves the PlayerView's own touch handling (controls, buttons) in effect
        // while double taps also reach the like listener.
        internPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                gesture.onTouchEvent(event);
                return false;
            }
        });



        // Username and avatar open the poster's profile in UserSearchProfileActivity, after the
        // throttled interstitial load.
        View.OnClickListener open_profile_liestener_click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilActivity.loadInterstitialThrottled(activity);
                Intent intent = new Intent(context, UserSearchProfileActivity.class);
                // The receiving activity reads the user ID from the SearchedUserid extra.
                intent.putExtra("SearchedUserid", photoModel.getUserID());
                context.startActivity(intent);
            }
        };

        txtUsername.setOnClickListener(open_profile_liestener_click);


        imageProfile.setOnClickListener(open_profile_liestener_click);




// option menü:
        menuSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The menu is not opened while Home.instance is null; an error toast is shown
                // instead.
                if (Home.instance == null) {
                    UtilActivity.showErrorToast(mandatoryActivity);
                    return;
                }

                OptionMenu1 bs = OptionMenu1.newInstance();


                // The menu gets whether the post came from the profile post viewer and the report
                // ID, passed through unchanged from bindPost's arguments.
                bs.setPostOpenedFromProfileView(calledByPostViewer);
                bs.setReportID(reportID);

                // eigener Post: type 0, sonst type 1
                if(photoModel.getUserID().equals(Home.getCurrentUserId())){

                    bs.setType(0);
                } else {
                    bs.setType(1);
                }
                // Passing both paths lets the menu act on the post's media as well as its ID.
                bs.setPost(photoModel.getPhotoID(), photoModel.getImagePath(), photoModel.getVideoPath());
                bs.setCurrent_userID(photoModel.getUserID());
                androidx.fragment.app.FragmentTransaction t = mandatoryActivity.getSupportFragmentManager().beginTransaction();
                t.add(bs, "optionmenu");
                t.commitAllowingStateLoss();
            }
        });


        // verified posts checken:

        Home.getRootReference().child("verifiedusers").child(photoModel.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The checkmark is shown only while a node for the poster exists under
                // verifiedusers; a cancelled read leaves it as it was.
                verifiedCheckmark.setVisibility(dataSnapshot.exists() ? View.VISIBLE : View.GONE);
            }
            @Override public void onCancelled(DatabaseError databaseError) {}
        });

        // Bookmark state
        if (bookmarkStates != null && bookmarkStates.containsKey(photoModel.getPhotoID())) {
            // A known state from the static map is used at once without a read, including a state
            // the user just toggled on another bind of the same post.
            imgBookmark.setImageResource(bookmarkStates.get(photoModel.getPhotoID()) ? R.drawable.ic_bookmark2_filled : R.drawable.ic_bookmark2);
        } else {
            // Without a cached entry the state is read once and stored through setBookmarked. A
            // cancelled read is treated as not bookmarked, so the button still becomes usable.
            DbChildPaths.withUserChild(Home.getRootReference().child("Bookmarks"), "Posts").child(photoModel.getPhotoID()).addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override public void onCancelled(DatabaseError databaseError) {
                            setBookmarked(photoModel.getPhotoID(), false);
                            imgBookmark.setImageResource(R.drawable.ic_bookmark2);
                        }
                        @Override public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                setBookmarked(photoModel.getPhotoID(), true);
                                imgBookmark.setImageResource(R.drawable.ic_bookmark2_filled);
                            } else {
                                setBookmarked(photoModel.getPhotoID(), false);
                                imgBookmark.setImageResource(R.drawable.ic_bookmark2);
                            }
                        }
                    }
            );
        }

        // Taps are ignored until the state for this post is in bookmarkStates, so a toggle never
        // starts from an unknown state.
        imgBookmark.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // static map verwenden
                if (bookmarkStates == null || !bookmarkStates.containsKey(photoModel.getPhotoID()))
                    return;

                // The new state is saved locally first, so the icon and any later bind reflect it
                // at once, before the database writes run.
                imgBookmark.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_keyboard_click));
                boolean neuerStatus = !bookmarkStates.get(photoModel.getPhotoID());
                setBookmarked(photoModel.getPhotoID(), neuerStatus);

                if (neuerStatus) {
                    imgBookmark.setImageResource(R.drawable.ic_bookmark2_filled);
                    // setzen
                    DbChildPaths.withUserChild(Home.getRootReference().child("Bookmarks"), "Posts").child(photoModel.getPhotoID()).setValue(true);
                    // The bookmark count is kept with a server-side increment next to the flag
                    // write; the two writes are separate. Example: bookmarking then unbookmarking
                    // applies +1 and -1, leaving the count as it was.
                    Home.getRootReference().child("Bookmarks").child(Home.getCurrentUserId()).child("Posts").child("count").setValue(ServerValue.increment(+1));
                } else {
                    imgBookmark.setImageResource(R.drawable.ic_bookmark2);
                    DbChildPaths.withUserChild(Home.getRootReference().child("Bookmarks"), "Posts").child(photoModel.getPhotoID()).removeValue();
                    Home.getRootReference().child("Bookmarks").child(Home.getCurrentUserId()).child("Posts").child("count").setValue(ServerValue.increment(-1));
                }
            }
        });
    }
}
