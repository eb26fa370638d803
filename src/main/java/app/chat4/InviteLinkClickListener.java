/*
 * On a click on a group row's invite button, calls the interstitial helper, shows a wait dialog
 * and reads the group's stored invite link once. InviteLinkResolveListener then takes over, using
 * the same dialog and closing it when it reaches a result.
 */
package app.chat4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

import java.util.Objects;

public class InviteLinkClickListener implements View.OnClickListener {
    private final GroupDiscoverAdapter adapter;
    private final String groupId;

    public InviteLinkClickListener(GroupDiscoverAdapter adapter, String groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    public void onClick(View view) {
        // Runs before anything else, on every click.
        UtilActivity.loadInterstitialThrottled(adapter.activity);

        if (adapter.groupNames.containsKey(groupId)) {
            String name = adapter.groupNames.get(groupId);
        }
        // The activity is used both as the Context and as the Activity argument of the resolver.
        AppCompatActivity context = adapter.activity;
        String groupId = this.groupId;
        Objects.requireNonNull(adapter);
        DialogWarte dialog = new DialogWarte(context);
        dialog.createAndShow();

        // Reads ChatGruppen/<groupId>/Infos/inviteLink.
        Home.getRootReference().child("ChatGruppen").child(groupId).child("Infos").child("inviteLink").addListenerForSingleValueEvent(new InviteLinkResolveListener(adapter, dialog, context, groupId, context));

    }
}
