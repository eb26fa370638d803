/*
 * Reacts to taps on the public checkbox while creating a group that is not already public.
 * Checking the box toggles the public state at once. Unchecking it first asks for confirmation in
 * a yes/no dialog.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class GroupPrivacyClickListener implements View.OnClickListener {

    public final CreateGroup2 group;

    public GroupPrivacyClickListener(CreateGroup2 group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // A group whose isPublic flag is set ignores the tap entirely.
        if (group.isPublic) return;
        boolean publicChecked = group.binding.publicCheckBox.isChecked();
        if (publicChecked) {
            group.togglePublicState();
        } else {
            // Yes goes to MakePrivateClickListener and cancel to ResetCheckClickListener, and both
            // receive the same CreateGroup2.
            View.OnClickListener yesListener = new MakePrivateClickListener(group);
            View.OnClickListener noListener = new ResetCheckClickListener(group);
            DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(group, "", group.getString(R.string.MakePrivateGroup), group.getString(R.string.cancel), group.getString(R.string.yes), noListener, yesListener, false);
            dialogTwoButtons.createAndShow();
        }
    }
}
