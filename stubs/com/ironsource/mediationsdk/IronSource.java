package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Stand-in for the IronSource mediation SDK (not served here): it has no ad network, so it shows
 * nothing and earns nothing. Each load and show reports to its listener, on the main thread, that
 * no ad was loaded.
 */
public final class IronSource {

    /** The ad kinds an app may ask init for. */
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    /** The error code of the real SDK for "no ads to show". */
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private static final String TAG = "IronSource";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String appKey;
    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        Log.i(TAG, "init: no ad network in this build, no ad will be loaded");
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onResume(Activity activity) {
    }

    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(() -> listener.onInterstitialAdLoadFailed(noAd()));
        }
    }

    /** No placement has a cap here. */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(() -> listener.onInterstitialAdShowFailed(noAd()));
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        MAIN.post(() -> {
            if (banner.getBannerListener() != null) {
                banner.getBannerListener().onBannerAdLoadFailed(noAd());
            }
        });
    }

    private static IronSourceError noAd() {
        return new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, appKey == null ? "SDK not initialized" : "No ads to show");
    }
}
