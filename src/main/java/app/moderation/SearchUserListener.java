/*
 * Lets a moderator open the inspected user's chat list. The code 16 check runs first, its callback
 * opens a confirmation, and confirming logs the action and adds a ChatsFragment for that user over
 * the screen.
 */
package app.moderation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chats.ChatsFragment;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class SearchUserListener implements View.OnClickListener {

    public final NutzerLupe lupe;
    public SearchUserListener(NutzerLupe lupe) {
        this.lupe = lupe;
    }

    @Override
    public void onClick(View view) {

        View.OnClickListener ja = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged under code 16 as soon as the moderator confirms; checkActionAllowed let
                // the confirmation open.
                ModActions.logModAction(16, lupe.userId);

                Fragment fragment = new ChatsFragment();

                Bundle bundle = new Bundle();
                // The inspected user's id is passed under the "myUID" argument.
                bundle.putString("myUID", lupe.userId);
                fragment.setArguments(bundle);

                FragmentTransaction manager = lupe.getSupportFragmentManager().beginTransaction();

                //custom animation
                manager.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);

                // Added over android.R.id.content with a back stack entry, so the back button
                // returns to NutzerLupe.
                manager.add(android.R.id.content, fragment);
                manager.addToBackStack(null);
                manager.commit();
            }
        };

        // The check runs before the confirmation, because the dialog only opens from its callback.
        ModActions.checkActionAllowed(lupe, 16, new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {
                // The warning text is the general sensitive-action one, not the ban text used by
                // BanUserListener.
                DialogTwoButtons e = new DialogTwoButtons(lupe, "", lupe.getString(R.string.nutzerlupe_sensitive_action), lupe.getString(R.string.cancel), lupe.getString(R.string.yes), null, ja);
                e.createAndShow();
            }
        }, null);



    }
}
