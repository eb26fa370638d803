package app.db;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Logs each interstitial event under TAG_ADS; a ready ad is shown at once.
 */
public class InterstitialLogListener implements InterstitialListener {
    @Override
    public void onInterstitialAdClicked() {Log.v("TAG_ADS", "onInterstitialAdClicked");}
    @Override
    public void onInterstitialAdClosed() {Log.v("TAG_ADS", "onInterstitialAdClosed");}
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {Log.v("TAG_ADS", "onInterstitialAdLoadFailed");}
    @Override
    public void onInterstitialAdOpened() {Log.v("TAG_ADS", "onInterstitialAdOpened");}
    @Override
    public void onInterstitialAdReady() {
        Log.v("TAG_ADS", "onInterstitialAdReady");
        // Demande de montrer la pub quand elle est prÃªte :
        // Shows the ad as soon as it loads, unless its placement is capped; load and show failures
        // are only logged, with no retry.
        if (!IronSource.isInterstitialPlacementCapped("DefaultInterstitial"))
            IronSource.showInterstitial();
    }
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {Log.v("TAG_ADS", "onInterstitialAdShowFailed");}
    @Override
    public void onInterstitialAdShowSucceeded() {Log.v("TAG_ADS", "onInterstitialAdShowSucceeded");}
}
