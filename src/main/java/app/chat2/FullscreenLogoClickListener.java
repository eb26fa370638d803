/*
 * Opens the app logo in a FullscreenImageFragment laid over the activity content, passing the
 * drawable as an android.resource URI string. Any exception while this is set up is caught and
 * printed, so a failed tap leaves the screen unchanged.
 */
package app.chat2;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class FullscreenLogoClickListener implements View.OnClickListener {
    public final ActivityGroupInfo_GlobalChat chat;

    public FullscreenLogoClickListener(ActivityGroupInfo_GlobalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        try {
            FullscreenImageFragment imageFragment = new FullscreenImageFragment();
            FragmentTransaction ft = chat.getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            String imgUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + chat.getResources().getResourcePackageName(R.drawable.applogo)
                    + '/' + chat.getResources().getResourceTypeName(R.drawable.applogo) + '/' +
                    chat.getResources().getResourceEntryName(R.drawable.applogo)).toString();
            bundle.putString("ImageURL", imgUri);
            imageFragment.setArguments(bundle);
            // The arguments are enter, exit, popEnter and popExit, so the fade-out animation plays
            // when back pops the fragment off the stack.
            ft.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
            ft.add(android.R.id.content, imageFragment);
            ft.addToBackStack(null);
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
