/*
 * On confirm, asks CreateGroup2 first to prepare the group and then to load its members, both
 * within the same click.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class CreateGroupConfirmClickListener implements View.OnClickListener {

    public final CreateGroup2 group;


    public CreateGroupConfirmClickListener(CreateGroup2 group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        group.prepareGroup();
        group.loadGroupMembers();
    }

}
