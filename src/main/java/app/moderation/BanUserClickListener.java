/*
 * Bans the user shown in a NutzerLupe screen from the whole network, but only after confirmation
 * and a permission check. A click opens a two-button dialog whose last listener asks
 * ModActions.checkActionAllowed about action 7. The ban is done by the callback handed to that
 * check. It writes the flag, shows a toast, logs the action and sets the screen's actionTaken
 * flag.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class BanUserClickListener implements View.OnClickListener {

    public final NutzerLupe userLens;

    /**
     * The NutzerLupe is used as the dialog and toast context and supplies the target userId.
     */
    public BanUserClickListener(NutzerLupe userLens) {
        this.userLens = userLens;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        // Writes true under BannedUsers/<userId>. A second ban writes the same
                        // value again.
                        Home.getDatabaseRoot().child("BannedUsers").child(userLens.userId).setValue(true);

                        UtilActivity.showPlainToast(userLens, userLens.getString(R.string.userbanned));
                        // Must equal the 7 given to checkActionAllowed below, so the permission
                        // checked and the action logged are the same one.
                        int actionId = 7;
                        ModActions.logModAction(actionId, userLens.userId);
                        userLens.actionTaken = true;
                    }
                };

                ModActions.checkActionAllowed(userLens, 7, callback, null);
            }
        };

        // Empty title. The confirm message, cancel label and yes label come from string resources.
        // Only the listener passed last carries the ban flow.
        new DialogTwoButtons(userLens, "", userLens.getString(R.string.banuser_from_network), userLens.getString(R.string.cancel), userLens.getString(R.string.yes), null, listener).createAndShow();
    }
}
