/*
 * Moves from the first group-creation step to CreateGroup2 once validateInput passes. The extras
 * carry the trimmed name and description, the NSFW and group-tab flags, a creation marker and the
 * image URI as a string. The next screen is started for a result with request code 999, so
 * CreateGroup1 receives its result.
 */
package app.chat2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class GroupNextClickListener implements View.OnClickListener {
    public final CreateGroup1 group;

    public GroupNextClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (group.validateInput()) {
            String groupName = group.binding.groupNameInput.getText().toString().trim();
            String groupBeschreibung = group.binding.groupDescriptionInput.getText().toString().trim();

            //Start Activity
            Intent intent = new Intent(group, CreateGroup2.class);
            intent.putExtra("istCreate", true);
            intent.putExtra("isCreateFromGroupTab", group.isCreateFromGroupTab);
            intent.putExtra("allowsNSFW", group.allowsNSFW);
            intent.putExtra("groupName", groupName);
            intent.putExtra("groupBeschreibung", groupBeschreibung);
            Uri groupImageUri = group.groupImageUri;
            // An absent image is sent as an empty string rather than null, so the extra is always
            // present.
            intent.putExtra("groupImageURL", groupImageUri != null ? groupImageUri.toString() : "");
            group.startActivityForResult(intent, 999);
        }
    }
}
