/*
 * Opens an image full screen from a group discovery row. onClick uses imageUrl, or fallbackUrl
 * when that is null or empty. It adds a FullscreenImageFragment with that URL over the adapter
 * activity's content and puts it on the back stack, so Back closes it.
 */
package app.chat4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class ImageClickListener implements View.OnClickListener {
    public final String fallbackUrl;
    public final String imageUrl;
    public final GroupDiscoverAdapter adapter;

    @Override
    public void onClick(View v) {
        try {
            String nextImageURL = imageUrl;
            // TextUtils.isEmpty is true for both null and "". If both URLs are empty, nothing
            // opens.
            if (TextUtils.isEmpty(nextImageURL)) {
                nextImageURL = fallbackUrl;
                if (TextUtils.isEmpty(nextImageURL)) {
                    return;
                }
            }

            FullscreenImageFragment fullscreenImageFragment = new FullscreenImageFragment();
            FragmentTransaction transaction = adapter.activity.getSupportFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putString("ImageURL", nextImageURL);
            fullscreenImageFragment.setArguments(bundle);

            transaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
            transaction.add(android.R.id.content, fullscreenImageFragment);
            transaction.addToBackStack(null);
            // Allowing state loss lets the fragment be added even after the activity has saved its
            // state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure, such as a missing activity, is printed and the click is otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    public ImageClickListener(GroupDiscoverAdapter groupDiscoverAdapter, String imageUrl, String fallbackUrl) {
        this.adapter = groupDiscoverAdapter;
        this.imageUrl = imageUrl;
        this.fallbackUrl = fallbackUrl;
    }
}
