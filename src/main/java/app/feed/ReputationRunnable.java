package app.feed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * The feed header's reputation banner: Home.giveReputation hides the logo and posts this, which
 * shows "+amount Reputation" with the coin bouncing in place of the logo for a few seconds and then
 * brings the logo back.
 */
public class ReputationRunnable implements Runnable {

    /** How long the banner stays before the logo returns. */
    public static final long SHOW_MS = 3000;

    public final int amount;
    public final Activity activity;

    public ReputationRunnable(int amount, Activity activity) {
        this.amount = amount;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (FeedFragment.reputationWrapper == null || activity == null) return;
        FeedFragment.reputationDesc.setText("+" + amount + " " + activity.getString(R.string.Reputation__));
        FeedFragment.reputationWrapper.setVisibility(View.VISIBLE);
        FeedFragment.reputationWrapper.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_hochschieb));
        FeedFragment.reputationIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bouncer3));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeedFragment.reputationWrapper == null) return;
                FeedFragment.reputationWrapper.setVisibility(View.GONE);
                FeedFragment.logoWrapper.setVisibility(View.VISIBLE);
            }
        }, SHOW_MS);
    }
}
