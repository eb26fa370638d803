/*
 * Imitates Zoomy with one touch listener per registered view. The listener scales the view between
 * 1x and 5x about the pinch focus, resets it when the fingers lift, and passes single and double
 * taps to the builder's listeners.
 */
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Stand-in for the Zoomy library (not served here): a registered view zooms under a pinch about
 * the fingers' focus and returns to its size when the fingers leave; a tap and a double tap on it
 * go to the given listeners.
 */
public final class Zoomy {

    private static final float MAX_SCALE = 5f;
    private static final long RETURN_DURATION_MS = 200L;

    private static ZoomyConfig defaultConfig = new ZoomyConfig();

    private Zoomy() {
    }

    /** The settings of every registration made after this call. */
    public static void setDefaultConfig(ZoomyConfig config) {
        defaultConfig = config;
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private TapListener tapListener;
        private DoubleTapListener doubleTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder tapListener(TapListener listener) {
            this.tapListener = listener;
            return this;
        }

        public Builder doubleTapListener(DoubleTapListener listener) {
            this.doubleTapListener = listener;
            return this;
        }

        /** Puts the zoom and tap handling on the target, with the default settings as they are now. */
        public void register() {
            if (target == null) {
                throw new IllegalArgumentException("Target view must not be null");
            }
            target.setOnTouchListener(new ZoomTouchListener(activity, target, defaultConfig, tapListener, doubleTapListener));
        }
    }

    private static final class ZoomTouchListener implements View.OnTouchListener {

        private final Activity activity;
        private final View target;
        private final ZoomyConfig config;
        private final GestureDetector gestures;
        private final ScaleGestureDetector scaleGestures;
        private float scale = 1f;
        private int savedSystemUiVisibility;
        private boolean zooming;

        ZoomTouchListener(Activity activity, View target, ZoomyConfig config,
                          TapListener tapListener, DoubleTapListener doubleTapListener) {
            this.activity = activity;
            this.target = target;
            this.config = config;
            gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (tapListener != null) tapListener.onTap(target);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (doubleTapListener != null) doubleTapListener.onDoubleTap(target);
                    return true;
                }
            });
            scaleGestures = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    startZoom();
                    target.setPivotX(detector.getFocusX());
                    target.setPivotY(detector.getFocusY());
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                    // This stub scales the target view itself; Zoomy instead zooms an image copy
                    // of the view added over the activity, with the target hidden meanwhile.
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scaleGestures.onTouchEvent(event);
            if (!zooming) {
                gestures.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if (zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                endZoom();
            }
            return true;
        }

        private void startZoom() {
            if (zooming) return;
            zooming = true;
            if (target.getParent() != null) {
                target.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (config.isImmersiveModeEnabled()) {
                View decor = activity.getWindow().getDecorView();
                savedSystemUiVisibility = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }

        private void endZoom() {
            zooming = false;
            scale = 1f;
            if (config.isZoomAnimationEnabled()) {
                target.animate().scaleX(1f).scaleY(1f).setDuration(RETURN_DURATION_MS).start();
            } else {
                target.setScaleX(1f);
                target.setScaleY(1f);
            }
            if (config.isImmersiveModeEnabled()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
            }
        }
    }
}
