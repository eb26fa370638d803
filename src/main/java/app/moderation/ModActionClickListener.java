/*
 * Decides what opening a logged moderator action does. The action's stored name is turned into a
 * ModBefugnisse.BEFUGT_AKTIONEN constant, and the choice is made on that constant's ordinal.
 * Depending on the ordinal, a click shows the post in a fragment, opens a user profile, opens
 * ProfilOeffnen, does nothing, or shows an error toast. It uses the adapter's context and activity
 * for everything it starts.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ModBefugnisse;
import com.evrovan.media.odomamedia.reportcenter.ProfilOeffnen;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.PostViewerFragment;
import app.models.ModAction;

public class ModActionClickListener implements View.OnClickListener {
    public final ModAction action;
    public final ModActionAdapter adapter;

    public ModActionClickListener(ModActionAdapter adapter, ModAction action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant,
        // so such a row crashes on click rather than reaching default.
        ModBefugnisse.BEFUGT_AKTIONEN aktion = ModBefugnisse.BEFUGT_AKTIONEN.valueOf(action.getAktion());
        // cases are the action's position in BEFUGT_AKTIONEN
        switch(aktion.ordinal()) {
            case 0:
                // Builds the post viewer for the object id. The true flag is passed as it stands.
                PostViewerFragment fragment = new PostViewerFragment(action.getId_VonObjekt(), adapter.activity, true);
                FragmentManager fragmentManager = adapter.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, com.thefinestartist.helpers.R.anim.fade_out,
                        com.thefinestartist.helpers.R.anim.fade_in, R.anim.slide_out);
                // Replaces the whole content area. The back-stack entry lets Back return to the
                // list.
                transaction.replace(android.R.id.content, fragment);
                transaction.addToBackStack(null);
                // Does not throw if the activity state was already saved, at the cost of possibly
                // losing the transaction.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 11:
            case 17:
                // These ordinals open nothing, so the click has no visible effect.
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                adapter.openUserProfile(action);
                break;
            case 13:
                // Ordinal 13 goes to ProfilOeffnen, with the id under the "userID" key, instead of
                // the search profile.
                Intent intent = new Intent(adapter.context, ProfilOeffnen.class);
                intent.putExtra("userID", action.getId_VonObjekt());
                adapter.context.startActivity(intent);
                break;
            case 14:
            case 15:
                adapter.openUserProfile(action);
                break;
            // Ordinal 16 and any ordinal of 18 or more land here, showing an error toast.
            default:
                UtilActivity.showErrorToast(adapter.activity);
                break;
        }
    }
}
