/*
 * Shows a video fullscreen as a fragment by moving an existing ExoPlayer's output from the
 * caller's PlayerView into this fragment's PlayerView. The player, old view and close callback
 * come through the static setData, which must run before the fragment creates its view. The host
 * calls switchToOldPlayer to move playback back, and must do so before resetData, which nulls the
 * player and old view.
 */
package com.evrovan.media.odomamedia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.FullscreenVideoBinding;

public class FullscreenVideoFragment extends Fragment {

    private FullscreenVideoBinding mBinding;
    private PlayerView newPlayerView;
    private static PlayerView oldPlayerView;
    private static SimpleExoPlayer simpleExoPlayer;
    private static StandardEineMethodeCallback callback_OnClose;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applies the fullscreen theme to the context before inflating, so the layout is built
        // with it.
        getContext().getTheme().applyStyle(R.style.FullScreenImageTheme, true);

        mBinding = FullscreenVideoBinding.inflate(getLayoutInflater());
        RelativeLayout rootLayout = mBinding.rootView;

        newPlayerView = mBinding.playVideo;

        // Without a player and an old view the layout is returned empty, and the bars are not
        // hidden.
        if (!isDataGiven()) {
            return rootLayout;
        }



        hideSystemBars();

        switchToThisPlayer();

        return rootLayout;
    }

    private void hideSystemBars() {
        // Uses the host activity's window, so the fragment must be attached when this runs.
        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getActivity().getWindow().getDecorView());

        if (windowInsetsController == null) {
            return;
        }

        // Configure the behavior of the hidden system bars
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Static so that the data survives until onCreateView reads it on the new fragment instance.
     */
    public static void setData(
            SimpleExoPlayer _simpleExoPlayer,
            PlayerView _oldPlayerView,
            StandardEineMethodeCallback _callback_OnClose
    ) {
        simpleExoPlayer = _simpleExoPlayer;
        oldPlayerView = _oldPlayerView;
        callback_OnClose = _callback_OnClose;
    }

    public boolean isDataGiven() {
        return !( simpleExoPlayer == null || oldPlayerView == null );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {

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

    public void switchToThisPlayer() {
        PlayerView.switchTargetView(simpleExoPlayer, oldPlayerView, newPlayerView);
    }
}
