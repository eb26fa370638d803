/*
 * Handles the create-group tap. A cooldown that TimeLimits keeps under one key gates the action. A
 * public group with no added users first asks for confirmation. Only a path that actually calls
 * createGroup records a fresh timestamp.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class CreateGroupClickListener implements View.OnClickListener {
    public final CreateGroup2 group;

    public CreateGroupClickListener(CreateGroup2 group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The check and both setNewTimestampNow calls share the key "IS_CREATING_GROUP_ALLOWED",
        // and 30000L is the limit passed to TimeLimits.
        boolean isAllowed = TimeLimits.isActionAllowed(group, "IS_CREATING_GROUP_ALLOWED", 30000L, false);

        if (!isAllowed) {
            TimeLimits.showStandardYoureTooFast(group, group.getString(R.string.YoureTooFast), group.getString(R.string.YoureTooFast_create_group), false, group);
        } else {
            // Confirmation is asked only when isPublic is set and userIds is empty. Cancel passes
            // a null listener, so no timestamp is stored and a retry is not blocked by the
            // cooldown.
            if (group.isPublic && group.userIds.size() == 0) {
                View.OnClickListener yesListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TimeLimits.setNewTimestampNow(group, "IS_CREATING_GROUP_ALLOWED");
                        group.createGroup();
                    }
                };
                DialogTwoButtons dialog = new DialogTwoButtons(group, "", group.getString(R.string.CreateGroup_Alone_Hint), group.getString(R.string.cancel), group.getString(R.string.yes), null, yesListener);
                dialog.createAndShow();
            } else {
                TimeLimits.setNewTimestampNow(group, "IS_CREATING_GROUP_ALLOWED");
                group.createGroup();
            }
        }
    }
}
