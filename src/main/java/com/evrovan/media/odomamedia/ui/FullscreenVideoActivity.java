/*
 * Shows a video from an existing ExoPlayer in a fullscreen activity by moving the player's output
 * from the caller's PlayerView to this activity's PlayerView, then moving it back when the
 * activity finishes. The caller hands over the player, its current view, an optional close
 * callback and the playing state through the static setData before starting the activity, and
 * onCreate finishes at once if the player or view is missing. finish() returns the output to the
 * old view, runs the callback and clears the static data. A flag set by close, minimize and back
 * tells onPause not to pause playback, and a system-UI listener hides the bars again 3000 ms after
 * they appear.
 */
package com.evrovan.media.odomamedia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.FullscreenVideoBinding;
import app.feed2.PostHelper;

public class FullscreenVideoActivity extends AppCompatActivity {


    private FullscreenVideoBinding mBinding;
    private PlayerView newPlayerView;
    /**
     * Static so that setData can fill it before the activity instance exists; it is cleared again
     * in resetData.
     */
    private static PlayerView oldPlayerView;
    private static SimpleExoPlayer simpleExoPlayer;
    private static boolean wasPlaying;
    private static StandardEineMethodeCallback callback_OnClose;

    // set when the activity is left by navigating (close, minimize, back), so that onPause
    // does not pause the player
    private boolean pause_triggeredByNavigating;

    /**
     * Delay before the bars are hidden again after the user brings them back, used in
     * addImmersiveListener.
     */
    public static final long GO_BACK_TO_IMMERSIVE_AFTER = 3000; // ms

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FullscreenVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.rootView);

        newPlayerView = mBinding.playVideo;

        pause_triggeredByNavigating = false;

        // Without a player and an old view there is nothing to show or hand back, so the activity
        // closes before any listener or view switch is set up.
        if (!isDataGiven()) {
            finish();
            return;
        }

        hideSystemUI();

        addImmersiveListener();

        switchToThisPlayer();
    }

    /**
     * Wires the close, minimize and mute buttons found inside the player view's controls, then
     * moves the player's rendering into this activity's view.
     */
    public void switchToThisPlayer() {

        // closing/minimizing
        ImageView closeVideoBtn = mBinding.playVideo.findViewById(R.id.closePlayer);
        closeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(FullscreenVideoActivity.this, R.anim.bounce_video_buttons);
                v.startAnimation(anim);

                // call finish() manually
                pause_triggeredByNavigating = true;

                finish();
            }
        });

        // minimize switches to normal screen
        View minimizeBtn = mBinding.playVideo.findViewById(R.id.minimizeButton);
        minimizeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(FullscreenVideoActivity.this, R.anim.bounce_video_buttons);
                v.startAnimation(anim);

                // call finish() manually
                pause_triggeredByNavigating = true;

                finish();
            }
        });

        // mute
        View muteVideoBtn = mBinding.playVideo.findViewById(R.id.muteVideoAudio);
        muteVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(FullscreenVideoActivity.this, R.anim.bounce_video_buttons);
                v.startAnimation(anim);

                // The shared muted flag is flipped first, so toggleMute works from the new value.
                PostHelper.muted = !PostHelper.muted;

                PostHelper.toggleMute(muteVideoBtn);
            }
        });
        // The button is selected while sound is on, for example muted false gives selected true.
        muteVideoBtn.setSelected(!PostHelper.muted);


        ProgressBar pBar = mBinding.playVideo.findViewById(R.id.videoProgressbar);
        if (pBar != null) {
            // Points the shared progress bar at this screen's bar while the video plays here.
            PostHelper.aktivProgressbar = pBar;
        }
        pBar.setVisibility(View.INVISIBLE);

        // Detaches the player from the caller's view and attaches it to this one, so only one view
        // renders it at a time.
        PlayerView.switchTargetView(simpleExoPlayer, oldPlayerView, newPlayerView);
        // Playback is resumed here only if the caller reported that it was playing before the
        // switch.
        if (wasPlaying) {
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.getPlaybackState();
        }
    }



    private void addImmersiveListener() {
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // we have to check if the toggle was a hide or a show
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideSystemUI();
                                }
                            },
                            GO_BACK_TO_IMMERSIVE_AFTER
                    );
                }
            }
        });
    }


    /**
     * Returns without effect when no insets controller is available; otherwise the hidden bars can
     * be shown briefly with a swipe.
     */
    private void hideSystemBars() {
        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());

        if (windowInsetsController == null) {
            return;
        }

        // Configure the behavior of the hidden system bars
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * The IMMERSIVE flag keeps the bars hidden until the user swipes from an edge, which the
     * listener in addImmersiveListener then answers.
     */
    private void hideSystemUI() {
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE // immersive mode
        );
    }


    /**
     * Must be called before the activity starts, because onCreate reads these static fields
     * through isDataGiven.
     */
    public static void setData(
            SimpleExoPlayer _simpleExoPlayer,
            PlayerView _oldPlayerView,
            StandardEineMethodeCallback _callback_OnClose,
            boolean _wasPlaying
    ) {
        simpleExoPlayer = _simpleExoPlayer;
        oldPlayerView = _oldPlayerView;
        callback_OnClose = _callback_OnClose;
        wasPlaying = _wasPlaying;
    }

    @Override
    public void finish() {
        // this is called when close or minimize is clicked from fullscreen video or when the whole
        // activity gets closed

        switchToOldPlayer();

        // inform the caller that this activity is finished
        if ( callback_OnClose != null ) {
            callback_OnClose.einfachesCallback();
        }

        resetData();

        super.finish();
    }

    /**
     * The close callback is optional; only the player and the old view are required.
     */
    public boolean isDataGiven() {
        return !( simpleExoPlayer == null || oldPlayerView == null );
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the onPause that follows does not
        // pause the player.
        pause_triggeredByNavigating = true;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Only a pause with no navigation behind it, such as the app going to the background,
        // stops playback.
        if ( !pause_triggeredByNavigating ) {
            PostHelper.pausePlayer();
        }
        // Cleared after each pause so that a later pause without navigation pauses the player
        // again.
        pause_triggeredByNavigating = false;

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public void resetData() {
        simpleExoPlayer = null;
        oldPlayerView = null;
        callback_OnClose = null;
    }


    public void switchToOldPlayer() {
        PlayerView.switchTargetView(simpleExoPlayer, newPlayerView, oldPlayerView);
    }

}
