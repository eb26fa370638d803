/*
 * Shows one image full screen from the URL in the "ImageURL" argument, with zooming, close
 * controls and a download button. onCreateView binds the inflated layout into a
 * MediaOverlayBinding. onViewCreated then starts a Glide load through loadFullImage, registers
 * zooming and wires the clicks, and each close path pops the activity's fragment back stack.
 * Downloading goes through requestPermission: if storage permission is already granted the
 * download starts at once; otherwise the launcher asks, and onResult either downloads or shows an
 * explanation dialog.
 */
package com.evrovan.media.odomamedia.ui;

import com.bumptech.glide.request.target.CustomTarget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.ablanco.zoomy.TapListener;
import com.ablanco.zoomy.Zoomy;
import com.ablanco.zoomy.ZoomyConfig;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.MediaOverlayBinding;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.request.transition.Transition;

public class FullscreenImageFragment extends Fragment {

    /**
     * Matches the 1400 x 1400 target size that loadFullImage passes as literals.
     */
    public static final int MAX_IMAGE_SIZE = 1400; // max size (px) of the fullscreen version which is loaded and displayed

    private String imageURL;

    // UI stuff
    private MediaOverlayBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getContext here is the host's context, so the style is applied to that shared theme
        // before inflation, and the inflated views pick it up.
        getContext().getTheme().applyStyle(R.style.FullScreenImageTheme, true);

        View v = inflater.inflate(R.layout.fullscreenimage, null, false);

        // bind the views, failing with the name of the first missing one
        int missingId = R.id.buttonsWrapper;
        // missingId is set before each of the first three lookups and after a failed one for the
        // last two, so the exception names the first view not found; for example, if
        // cancelview_button is absent, the message ends with that id's full resource name.
        RelativeLayout buttonsWrapper = ViewBindings.findChildViewById(v, R.id.buttonsWrapper);
        if (buttonsWrapper != null) {
            missingId = R.id.cancelview_button;
            ImageView cancelButton = ViewBindings.findChildViewById(v, R.id.cancelview_button);
            if (cancelButton != null) {
                missingId = R.id.downloadButton;
                ImageView downloadButton = ViewBindings.findChildViewById(v, R.id.downloadButton);
                if (downloadButton != null) {
                    // The inflated root must be a RelativeLayout; it is passed twice to the
                    // binding, once as the root.
                    RelativeLayout root = (RelativeLayout) v;
                    ImageView imageView = ViewBindings.findChildViewById(v, R.id.imageView1);
                    if (imageView != null) {
                        View closeArea = ViewBindings.findChildViewById(v, R.id.onClickClose);
                        if (closeArea != null) {
                            mBinding = new MediaOverlayBinding(root, buttonsWrapper, cancelButton, downloadButton, root, imageView, closeArea);
                            return root;
                        }
                        missingId = R.id.onClickClose;
                    } else {
                        missingId = R.id.imageView1;
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Arguments must be set with an "ImageURL" entry; this value is read by loadFullImage and
        // by both download paths.
        imageURL = getArguments().getString("ImageURL");

        // load higher quality image in background and display it
        GlideUsus.execute(getContext(), glideContext -> loadFullImage(this, glideContext));



        // Enable zooming
        ZoomyConfig config = new ZoomyConfig();
        config.setImmersiveModeEnabled(false);
        config.setZoomAnimationEnabled(true);
        // setDefaultConfig is static, so these settings become Zoomy's default for every later
        // registration, not just this fragment's.
        Zoomy.setDefaultConfig(config);

        // A tap on the zoomable image closes the fragment the same way as the background and the
        // close button.
        Zoomy.Builder builder = new Zoomy.Builder(getActivity())
                .tapListener(new TapListener() {
                    @Override
                    public void onTap(View v) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                })
                .target(mBinding.mediaControl);

        builder.register();


        mBinding.mediaControlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Exit button
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        mBinding.ivPlaybackStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton));
                // The download starts here only if permission is already granted. Otherwise
                // onResult starts it once the user answers.
                if(requestPermission()){
                    OptionMenu1.downloadImage(imageURL, getActivity(), null);
                }
            }
        });
    }



    /**
     * Static, so it receives the fragment explicitly; imageURL must already be set, which
     * onViewCreated does before handing this method to GlideUsus.execute.
     */
    public static void loadFullImage(FullscreenImageFragment context, RequestManager glideContext){


        RequestBuilder<Bitmap> thumbnailBuilder = glideContext.asBitmap(); //become bitmap requestbuilder

        thumbnailBuilder.load(context.imageURL); //load the original file

        // placeholder, error image and downsampling
        BaseRequestOptions<?> options = ((RequestBuilder<Bitmap>) thumbnailBuilder.placeholder(R.drawable.ic_loading_big))
                .error(R.drawable.broken_file);
        // fitCenter keeps the aspect ratio while fitting within the target size; for example, a
        // 2800 x 2100 source is delivered as 1400 x 1050.
        BaseRequestOptions<?> transformed = options.fitCenter();


        ((RequestBuilder<Bitmap>) transformed).into(new CustomTarget<Bitmap>(1400, 1400) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // do nothing
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Writes through the fragment's binding, which onCreateView set before this load
                // was started.
                context.mBinding.mediaControl.setImageBitmap(resource);
            }
        });

    }
























    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Empties the menu each time it is prepared, so no options items appear over the
        // fullscreen image.
        menu.clear();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
    }


























    /**
     * registerForActivityResult must be called before the fragment is created; a field initializer
     * satisfies this because it runs during construction.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onResult(this, isGranted));

    /**
     * Static and given the fragment explicitly, so the launcher callback above reaches its URL,
     * activity and strings.
     */
    public static void onResult(FullscreenImageFragment c, Boolean isGranted) {
        if (isGranted) {
            // Permission is granted.
            OptionMenu1.downloadImage(c.imageURL, c.getActivity(), null);
        } else {
            // On refusal, a one-button dialog shows the permission_expl text instead of
            // downloading.
            new DialogOneButton(c.getContext(), "", c.getString(R.string.permission_expl), c.getString(R.string.ok_caps), null, false).createAndShow();
        }
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted; false means a request was
     * launched, and its answer arrives later in onResult.
     */
    public boolean requestPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }

    }


















}
