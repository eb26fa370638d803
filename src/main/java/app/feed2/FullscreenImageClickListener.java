/*
 * Opens a tapped image full screen by stacking a FullscreenImageFragment over the activity's
 * content area, passing the image URL as a fragment argument.
 */
package app.feed2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class FullscreenImageClickListener implements View.OnClickListener {

    public final String imageUrl;
    public final AppCompatActivity activity;

    public FullscreenImageClickListener(String imageUrl, AppCompatActivity activity) {
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty URL makes the tap do nothing, so no empty fragment is shown.
        if (TextUtils.isEmpty(imageUrl))
            return;

        Fragment fr = new FullscreenImageFragment();
        FragmentTransaction transaction =
                activity
                        .getSupportFragmentManager()
                        .beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("ImageURL", imageUrl);
        fr.setArguments(bundle);
        // Four-argument form: enter, exit, pop-enter and pop-exit animations, so the last one
        // plays when Back pops this transaction.
        transaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
        // add rather than replace keeps the current screen underneath, and addToBackStack lets
        // Back remove the overlay.
        transaction.add(android.R.id.content, fr);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
