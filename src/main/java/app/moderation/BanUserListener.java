/*
 * Bans a user from reporting. The code 17 check must call back before the confirmation dialog
 * opens, and only confirming writes the flag and logs the action.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class BanUserListener implements View.OnClickListener {

    public final NutzerLupe lupe;

    public BanUserListener(NutzerLupe lupe) {
        this.lupe = lupe;
    }

    @Override
    public void onClick(View v) {

        StandardEineMethodeCallback jaCallback = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

                View.OnClickListener jaListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The action is logged before the write to ReportsAdditional/Banned, the
                        // same flag UnbanUserListener removes.
                        ModActions.logModAction(17, lupe.userId);

                        Home.getRootReference().child("ReportsAdditional").child("Banned").child(lupe.userId).setValue(true);

                        UtilActivity.showPlainToast(lupe, lupe.getString(R.string.UserBanned));

                    }
                };

                DialogTwoButtons d = new DialogTwoButtons(lupe, "", lupe.getString(R.string.nutzerlupe_sensitive_action_ban_reporting), lupe.getString(R.string.cancel), lupe.getString(R.string.yes), null, jaListener);
                d.createAndShow();

            }
        };

        // The click itself does nothing else, because the dialog is built only inside this
        // callback.
        ModActions.checkActionAllowed(lupe, 17, jaCallback, null);

    }
}
