/*
 * Reads a user's stored IP address into the shared NutzerLupe screen, shows it to admins and
 * moderators, and sets up the ban-IP button. The button refuses to ban when no address is stored,
 * when the user's timestamp is below the fixed cutoff, or when the parsed address is site-local.
 * Otherwise a confirmation dialog opens, and confirming writes both an IP block and an account
 * ban. Everything later reads lupe.ipAddress, so onDataChange must run before the button can act.
 */
package app.moderation;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.net.InetAddress;

public class BanCheckListener implements ValueEventListener {

    public final NutzerLupe lupe;
    public BanCheckListener(NutzerLupe lupe) {
        this.lupe = lupe;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {

        //ip speichern
        if (snapshot.exists()) {
            // The value is kept exactly as stored, with "_" separators, and this same string later
            // becomes the BlockedIPs key.
            lupe.ipAddress = snapshot.getValue().toString();
        } else
            lupe.ipAddress = null;


        // For other roles the address is still kept on lupe but not shown.
        if(Home.isAdmin || Home.isModerator) {
            lupe.binding.ipText.setText(lupe.ipAddress);
            lupe.binding.ipContainer.setVisibility(View.VISIBLE);
        }



        View.OnClickListener c4 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either missing piece stops here with the error toast, before any parsing or
                // dialog.
                if (lupe.ipAddress == null || lupe.userTimestamp < 1642676460000L) {
                    UtilActivity.showPlainToast(lupe, lupe.getString(R.string.error_banning));
                } else {

                    // If the address still cannot be parsed, the exception is swallowed and the
                    // ban dialog still opens.
                    try {
                        //checken, ob private Adresse
                        // The address is stored with "_" in place of "." (MacIpBanCheck), so the
                        // dots are put back before it is parsed.
                        InetAddress ip = InetAddress.getByName(lupe.ipAddress.replace("_", "."));

                        if(ip.isSiteLocalAddress()) {
                            //nicht weitermachen
                            UtilActivity.showPlainToast(lupe, lupe.getString(R.string.error_banning));
                            return;
                        }

                    } catch (Exception e) {
                    }

                    //wirklich bannen

                    View.OnClickListener ja = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                    // The key is the underscore form from the snapshot, the same
                                    // key UnbanUserListener removes, and the value is the server's
                                    // write time.
                                    Home.getDatabaseRoot().child("BlockedIPs").child(lupe.ipAddress).setValue(ServerValue.TIMESTAMP);

                                    Home.getDatabaseRoot().child("BannedUsers").child(lupe.userId).setValue(true);

                                    UtilActivity.showPlainToast(lupe, lupe.getString(R.string.userbanned));

                                    ModActions.logModAction(12, lupe.ipAddress);

                                    // Marks the screen so it knows a moderation change was made.
                                    lupe.changed = true;
                        }
                    };

                    DialogTwoButtons e = new DialogTwoButtons(lupe, "", String.format(lupe.getString(R.string.ban_ip_hint_desc), 2), lupe.getString(R.string.cancel), lupe.getString(R.string.ban_account), null, ja);
                    e.createAndShow();

                }

            }
        };
        // Each onDataChange call replaces the button's previous listener, so the handler always
        // uses the latest lupe state.
        lupe.binding.banIpButton.setOnClickListener(c4);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // After a failed read, lupe.ipAddress keeps its earlier value and the button is not set up
        // here.
        UtilActivity.showErrorToast(lupe);
    }
}
