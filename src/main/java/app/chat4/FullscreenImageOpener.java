/*
 * Opens a full-screen image view over the message activity's content when a message picture is
 * tapped, passing the URL in the fragment's arguments. The adapter given to the constructor is not
 * kept.
 */
package app.chat4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class FullscreenImageOpener implements View.OnClickListener{
    public final String imageUrl;

    public FullscreenImageOpener(ChatMessageAdapter adapter, String url) {
        imageUrl = url;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null or empty URL makes the tap do nothing.
            if (TextUtils.isEmpty(imageUrl)) { return; }
            Fragment fragment = new FullscreenImageFragment();
            FragmentTransaction ft = MessageActivity.instance.getSupportFragmentManager().beginTransaction();
            Bundle b = new Bundle();
            b.putString("ImageURL", imageUrl);
            fragment.setArguments(b);

            ft.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
            ft.add(android.R.id.content, fragment);
            // Adding to the back stack lets the back button remove the overlay again, which runs
            // the last of the four animations.
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
