/*
 * Reverses the bans and limits set on a user. After confirmation and a callback from the code 15
 * check, it removes the IP block, the 24-hour and permanent chat and post limits, the reporting
 * ban and the account ban, then logs and shows a toast. Every write is a removeValue, so paths
 * that were never set simply stay empty.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class UnbanUserListener implements View.OnClickListener {

    public final NutzerLupe lupe;

    public UnbanUserListener(NutzerLupe lupe) {
        this.lupe = lupe;
    }



    @Override
    public void onClick(View v) {

        View.OnClickListener ja = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {

                        //IP-Sperre entfernen

                        if(lupe.ipAddress != null) Home.getDatabaseRoot().child("BlockedIPs").child(lupe.ipAddress).removeValue(); // only with a stored IP

                        //cooldowns entfernen

                        Home.getRootReference().child("UserLimits").child("Blocked").child(lupe.userId).child("Chatting").child("For24Hours").removeValue();
                        // Both the 24-hour and the permanent entry are removed, for chatting and
                        // again for posting, whichever of them exists.
                        Home.getRootReference().child("UserLimits").child("Blocked").child(lupe.userId).child("Chatting").child("Permanently").removeValue();

                        Home.getRootReference().child("UserLimits").child("Blocked").child(lupe.userId).child("Posting").child("For24Hours").removeValue();
                        Home.getRootReference().child("UserLimits").child("Blocked").child(lupe.userId).child("Posting").child("Permanently").removeValue();

                        // Clears the flag that BanUserListener sets.
                        Home.getRootReference().child("ReportsAdditional").child("Banned").child(lupe.userId).removeValue();


                        // Clears the account flag that BanCheckListener writes; like BlockedIPs,
                        // it lives under getDatabaseRoot, not getRootReference.
                        Home.getDatabaseRoot().child("BannedUsers").child(lupe.userId).removeValue();

                        ModActions.logModAction(15, lupe.userId);

                        UtilActivity.showPlainToast(lupe, lupe.getString(R.string.userunbanned));

                    }
                };
                // The check runs after the confirmation dialog, so nothing is logged if the
                // moderator cancels.
                ModActions.checkActionAllowed(lupe, 15, callback, null);

            }
        };

        DialogTwoButtons e = new DialogTwoButtons(lupe, "", lupe.getString(R.string.unban_user), lupe.getString(R.string.cancel), lupe.getString(R.string.yes), null, ja);
        e.createAndShow();
    }

}
