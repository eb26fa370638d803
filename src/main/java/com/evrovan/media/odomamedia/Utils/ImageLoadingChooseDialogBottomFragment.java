/*
 * Shows a bottom sheet with up to three source choices (camera, image and video), each of which
 * runs its own callback and then closes the sheet. newInstance must be used to build the fragment,
 * because it stores the visibility flags and callbacks in plain fields that onCreateView reads
 * when it inflates the layout. onCreateView binds every required child view into an
 * ImageGridBinding, hides or wires each row, and registers a focus listener that plays a scale pop
 * on the rows. Cancelling the sheet, rather than picking a row, reaches onCancel and runs the
 * separate cancel callback.
 */
package com.evrovan.media.odomamedia.Utils;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrovan.media.odomamedia.ui.animation.BetterBounceInterpolator;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.ImageGridBinding;

public class ImageLoadingChooseDialogBottomFragment extends BottomSheetDialogFragment {
    
    
    /**
     * Assigned only once every required child view has been found; the focus listener reads the
     * three rows through it afterwards.
     */
    private ImageGridBinding mBinding;
    
    /**
     * Both flags default to false, so a fragment built with the plain constructor shows only the
     * image row.
     */
    private boolean allowCamera;
    private boolean allowVideos;
    /**
     * Run only from onCancel; dismissing after a row click does not go through onCancel, so
     * choosing a row never fires this callback.
     */
    private StandardEineMethodeCallback onCancelCallback;
    /**
     * Any of the three row callbacks may be null; the matching row then just closes the sheet.
     */
    private StandardEineMethodeCallback callbackCamera;
    private StandardEineMethodeCallback callbackImage;
    private StandardEineMethodeCallback callbackVideo;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework: newInstance's flags and callbacks are gone, so the sheet
        // closes instead of showing choices that do nothing.
        if (savedInstanceState != null) dismiss();
    }

    /**
     * Either returns the inflated root with every listener attached or throws; there is no path
     * that returns a partly wired view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* Inflate the layout and bind its required child views */
        View view = inflater.inflate(R.layout.bottomsheet_choose_image_source, container, false);
        // missingId always holds the id of the view about to be looked up. If, say, chooseCamera
        // is found but chooseCameraIcon is not, the error message names chooseCameraIcon.
        int missingId = R.id.chooseCamera;
        LinearLayout chooseCamera = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chooseCamera);
        if (chooseCamera != null) {
            missingId = R.id.chooseCameraIcon;
            ImageView chooseCameraIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.chooseCameraIcon);
            if (chooseCameraIcon != null) {
                missingId = R.id.chooseImage;
                LinearLayout chooseImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chooseImage);
                if (chooseImage != null) {
                    missingId = R.id.chooseImageIcon;
                    ImageView chooseImageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.chooseImageIcon);
                    if (chooseImageIcon != null) {
                        missingId = R.id.chooseVideo;
                        LinearLayout chooseVideo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chooseVideo);
                        if (chooseVideo != null) {
                            missingId = R.id.chooseVideoIcon;
                            ImageView chooseVideoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.chooseVideoIcon);
                            if (chooseVideoIcon != null) {
                                missingId = R.id.toggle;
                                ImageView toggle = (ImageView) ViewBindings.findChildViewById(view, R.id.toggle);
                                if (toggle != null) {
                                    // The cast requires the layout's top view to be a
                                    // LinearLayout; any other root type fails here with a
                                    // ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    mBinding = new ImageGridBinding(root, chooseCamera, chooseCameraIcon, chooseImage,
                                            chooseImageIcon, chooseVideo, chooseVideoIcon, toggle, root);
                                    
                                    // linearLayout2 (the camera row) is tied to allowCamera and
                                    // callbackCamera. When the flag is false the row is GONE and
                                    // never gets a click listener.
                                    if (allowCamera) {
                                        mBinding.linearLayout2.setVisibility(View.VISIBLE);
                                        mBinding.linearLayout2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The callback runs before dismiss(), so it executes
                                                // while the fragment is still attached.
                                                if (callbackCamera != null) {
                                                    callbackCamera.einfachesCallback();
                                                }
                                                dismiss();
                                            }
                                        });
                                    } else {
                                        mBinding.linearLayout2.setVisibility(View.GONE);
                                    }
                                    
                                    // linearLayout4 (the video row) is tied to allowVideos and
                                    // callbackVideo, gated the same way as the camera row.
                                    if (allowVideos) {
                                        mBinding.linearLayout4.setVisibility(View.VISIBLE);
                                        mBinding.linearLayout4.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (callbackVideo != null) {
                                                    callbackVideo.einfachesCallback();
                                                }
                                                dismiss();
                                            }
                                        });
                                    } else {
                                        mBinding.linearLayout4.setVisibility(View.GONE);
                                    }
                                    
                                    // linearLayout3, the image choice, is always shown, whatever the
                                    // flags.
                                    mBinding.linearLayout3.setVisibility(View.VISIBLE);
                                    mBinding.linearLayout3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (callbackImage != null) {
                                                callbackImage.einfachesCallback();
                                            }
                                            dismiss();
                                        }
                                    });
                                    
                                    // The listener fires each time the window regains focus, for
                                    // example after another window covered the sheet, so the pop
                                    // replays every time. Rows set to GONE are animated too but
                                    // stay invisible.
                                    root.getViewTreeObserver().addOnWindowFocusChangeListener(hasFocus -> {
                                                    if (hasFocus) {
                                                        animateButtonPopUp2(mBinding.linearLayout2);
                                                        animateButtonPopUp2(mBinding.linearLayout3);
                                                        animateButtonPopUp2(mBinding.linearLayout4);
                                                    }
                                                }
                                            );
                                    
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception is built from the resource name of the first missing view, not from its
        // raw integer id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Creates a new instance of this fragment
     *
     * @param onCancelCallback method called when the user cancels the dialog
     * @return an instance of this fragment.
     */
    public static ImageLoadingChooseDialogBottomFragment newInstance(boolean allowCamera,
                                                                     boolean allowVideos,
                                                                     StandardEineMethodeCallback onCancelCallback,
                                                                     StandardEineMethodeCallback callbackCamera,
                                                                     StandardEineMethodeCallback callbackImage,
                                                                     StandardEineMethodeCallback callbackVideo) {
        // The options live only in plain fields of this instance; a fragment recreated by the
        // framework closes itself in onCreate.
        ImageLoadingChooseDialogBottomFragment fragment = new ImageLoadingChooseDialogBottomFragment();
        // These assignments happen before the fragment is shown, so the values are in place by the
        // time onCreateView reads them.
        fragment.allowCamera = allowCamera;
        fragment.allowVideos = allowVideos;
        fragment.onCancelCallback = onCancelCallback;
        fragment.callbackCamera = callbackCamera;
        fragment.callbackImage = callbackImage;
        fragment.callbackVideo = callbackVideo;
        return fragment;
    }
    
    /**
     * Moves the view from 18 pixels above its rest position back down to 0 over 600 ms. A repeat
     * count of 0 means the move plays once.
     */
    public void animateButtonPopUp(View button) {
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(button, "translationY", -18f, 0f);
        scaleDown.setDuration(600);
        scaleDown.setInterpolator(new BetterBounceInterpolator(2, 0.7));
        
        scaleDown.setRepeatCount(0);
        scaleDown.start();
    }
    
    /**
     * Scales the view from 77% to full size on both axes. Two animators with the same duration and
     * interpolator are started together, so the width and height stay in step.
     */
    public void animateButtonPopUp2(View button) {
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(button, "scaleX", 0.77f, 1f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(button, "scaleY", 0.77f, 1f);
        
        scaleDown.setDuration(600);
        scaleDown2.setDuration(600);
        // BetterBounceInterpolator shapes the easing; its arguments here differ from those used in
        // animateButtonPopUp.
        scaleDown.setInterpolator(new BetterBounceInterpolator(1, 0.15));
        scaleDown2.setInterpolator(new BetterBounceInterpolator(1, 0.15));
        
        scaleDown.setRepeatCount(0);
        scaleDown2.setRepeatCount(0);
        scaleDown.start();
        scaleDown2.start();
    }
    
    /**
     * Called when the dialog is cancelled, for example by a back press or a tap outside the sheet,
     * but not when a row's listener calls dismiss().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A null cancel callback is allowed and simply skipped.
        if (onCancelCallback != null) {
            onCancelCallback.einfachesCallback();
        }
    }
}
