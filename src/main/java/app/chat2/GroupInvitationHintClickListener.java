/*
 * On tap, shows a one-button dialog with the localized GroupInvitationLink_desc text and an OK
 * button whose listener is null.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class GroupInvitationHintClickListener implements View.OnClickListener {
    public final CreateGroup2 group;

    public GroupInvitationHintClickListener(CreateGroup2 group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The title is empty, and the final true is passed to DialogOneButton as given.
        DialogOneButton oneButton = new DialogOneButton(group, "", group.getString(R.string.GroupInvitationLink_desc),
                group.getString(R.string.ok_caps), null, true);
        oneButton.createAndShow();
    }
}
