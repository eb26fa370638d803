/*
 * Opens the profile editor for the inspected user once the code 13 check calls back, with no
 * confirmation dialog in between.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.reportcenter.NutzerLupe;

public class EditProfileListener implements View.OnClickListener{

    public final NutzerLupe lupe;
    public EditProfileListener(NutzerLupe activity) {
        this.lupe = activity;
    }

    @Override
    public void onClick(View view) {

        StandardEineMethodeCallback callbackSensitiveActionBestengt = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {

                // Logged before the editor opens, so the entry exists even if no change is saved.
                ModActions.logModAction(13, lupe.userId);

                Intent in = new Intent(lupe, EditProfile.class);
                // The editor receives the inspected user's id under the "Userid" extra.
                in.putExtra("Userid", lupe.userId);
                lupe.startActivity(in);
            }
        };
        ModActions.checkActionAllowed(lupe, 13, callbackSensitiveActionBestengt, null);

    }
}
