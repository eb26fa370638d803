/*
 * Static helpers for custom bottom toasts and for banner and interstitial ads from the IronSource
 * library. Every toast helper builds a view, places it 5dp above the bottom edge, and passes it to
 * showToast. showToast keeps a single static currentToast, so a new toast cancels the one before
 * it, and cancelToast hides it from elsewhere. The interstitial helpers return early for a null
 * activity or a premium user, and the throttled variant uses a static counter to load on only some
 * calls. loadBanner puts a banner into a given container and shows or empties that container
 * depending on the load result.
 */
package com.evrovan.media.odomamedia;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class UtilActivity extends AppCompatActivity {

    /**
     * The toast last passed to showToast, shared across all callers. It may be null before any
     * toast is shown.
     */
    public static Toast currentToast;

    public static void showCopiedToast(Activity activity) {
        String msg = activity.getString(R.string.copied_to_clipboard_text);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.copied_toast,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        // The toast view must contain the image and text ids used here. Otherwise findViewById
        // returns null and the next call throws.
        ImageView image = layout.findViewById(com.applovin.sdk.R.id.image);
        image.setImageResource(R.drawable.ic_copy);
        TextView text = layout.findViewById(androidx.media.R.id.text);
        text.setText(msg);

        Toast toast = new Toast(activity.getApplicationContext());

        // Converts 5dp to pixels for the current density, truncating any fraction. For example, a
        // density of 2.0 gives 10 pixels.
        int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, activity.getResources().getDisplayMetrics());

        toast.setGravity(Gravity.BOTTOM, 0, marginInPixels);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        showToast(toast);
    }

    /**
     * Starting at -6 delays the first throttled load. The counter passes -6 to -1 on the first six
     * calls without loading, and the seventh call finds 0 and loads. After each load the counter
     * restarts at 0 and then increments to 1, so the next load comes when it reaches 29, which is
     * every 29th call.
     */
    public static int adCounter = -6;

    public static int pendingCounter = 0;

    /**
     * Loads an interstitial on every call unless the activity is null or the user is premium.
     * Exceptions from the load are logged rather than thrown.
     */
    public static void loadInterstitial(Activity activity) {
        if (activity == null) return;
        if (PremiumAlerts.isUserPremium(activity)) {
            return;
        }
        try {
            Log.v("TAG_ADS", "IronSource.loadInterstitial()...");
            IronSource.loadInterstitial();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG_ADS", ex.getMessage());
        }
    }

    public static void loadInterstitialThrottled(Activity activity) {
        if (activity == null) return;
        if (PremiumAlerts.isUserPremium(activity)) {
            return;
        }
        try {
            // Java's % keeps the sign of the left operand, so negative values never equal 0 here.
            if(adCounter % 29 == 0) {
                // Resetting to 0 stops the counter from growing without bound between loads.
                adCounter = 0;

                Log.v("TAG_ADS", "IronSource.loadInterstitial()...");
                IronSource.loadInterstitial();
            }
            adCounter++;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * Inserts the banner at index 0 of the container at full width and wrap-content height, then
     * starts the load. The container is made visible only when the load succeeds.
     */
    public static void loadBanner(Activity activity, final FrameLayout container) {
        Log.v("TAG_ADS", "loadBannerAd...");

        IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        container.addView(ironSourceBannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ironSourceBannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.v("TAG_ADS", "onBannerAdLoaded");
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.v("TAG_ADS", "onBannerAdLoadFailed");
                // Removal of the banner is posted through runOnUiThread so that the view change
                // happens on the UI thread. The container's visibility is not changed here.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        container.removeAllViews();
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
                Log.v("TAG_ADS", "onBannerAdClicked");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.v("TAG_ADS", "onBannerAdScreenPresented");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.v("TAG_ADS", "onBannerAdScreenDismissed");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.v("TAG_ADS", "onBannerAdLeftApplication");
            }
        });
        IronSource.loadBanner(ironSourceBannerLayout);
    }

    /**
     * Shows text only. The image view in bottom_toast is looked up but given no image here.
     */
    public static void showBottomToast(Activity activity, String msg) {
        if(activity == null) return;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.bottom_toast,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        ImageView image = layout.findViewById(com.applovin.sdk.R.id.image);
        TextView text = layout.findViewById(androidx.media.R.id.text);
        text.setText(msg);

        Toast toast = new Toast(activity.getApplicationContext());

        int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, activity.getResources().getDisplayMetrics());
        toast.setGravity(Gravity.BOTTOM, 0, marginInPixels);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        showToast(toast);
    }

    /**
     * Like showBottomToast, but also sets the given drawable on the image view.
     */
    public static void showBottomToastWithIcon(Activity activity, String msg, Drawable icon) {
        if(activity == null) return;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.bottom_toast,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        ImageView image = layout.findViewById(com.applovin.sdk.R.id.image);
        image.setImageDrawable(icon);
        TextView text = layout.findViewById(androidx.media.R.id.text);
        text.setText(msg);

        Toast toast = new Toast(activity.getApplicationContext());

        int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, activity.getResources().getDisplayMetrics());
        toast.setGravity(Gravity.BOTTOM, 0, marginInPixels);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        showToast(toast);
    }

    /**
     * Uses a layout without an image, so only the text is shown.
     */
    public static void showPlainToast(Activity activity, String msg) {
        if(activity == null) return;

        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.bottom_toast_no_image,
                (ViewGroup) activity.findViewById(R.id.toast_layout_root));

        TextView text = layout.findViewById(androidx.media.R.id.text);
        text.setText(msg);

        Toast toast = new Toast(activity.getApplicationContext());

        int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, activity.getResources().getDisplayMetrics());
        toast.setGravity(Gravity.BOTTOM, 0, marginInPixels);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        showToast(toast);
    }

    /**
     * Shows the localized "deleted" text with the delete icon through showBottomToastWithIcon.
     */
    public static void showDeletedToast(Activity activity) {
        String message = activity.getString(R.string.deleted);
        Drawable icon = activity.getResources().getDrawable(R.drawable.ic_story_delete);

        showBottomToastWithIcon(activity, message, icon);
    }

    /**
     * Shows the generic error text as a plain toast.
     */
    public static void showErrorToast(Activity activity) {
        String message = activity.getString(R.string.error_occurred);
        showPlainToast(activity, message);
    }

    /**
     * Shows the chat update failure text with the report icon.
     */
    public static void showUpdatingChatFailedToast(Activity activity) {
        String message = activity.getString(R.string.UpdatingChatFailed);
        Drawable icon = activity.getResources().getDrawable(R.drawable.ic_report1);

        showBottomToastWithIcon(activity, message, icon);
    }

    /**
     * Cancelling the previous toast before storing and showing the new one keeps at most one toast
     * from these helpers on screen. It also stops quick repeats from queuing up one after another.
     */
    public static void showToast(Toast toast) {
        if(UtilActivity.currentToast != null) {
            UtilActivity.currentToast.cancel();
        }
        UtilActivity.currentToast = toast;
        toast.show();
    }

}
