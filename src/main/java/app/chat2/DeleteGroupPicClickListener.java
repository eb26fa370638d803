/*
 * Confirms and then clears the group picture on the group screen held in CreateGroup1. A click
 * opens a two-button dialog, and only the confirming listener acts. When the group has a groupId,
 * that listener also removes ChatGruppen/<groupId>/Infos/Bild from the database and shows a
 * deleted toast. In either case it nulls groupImageUri, hides the remove-image row and restores
 * the default picture. Without a groupId nothing is stored yet, so only local state and the UI are
 * reset, with no toast.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class DeleteGroupPicClickListener implements View.OnClickListener {
    public final CreateGroup1 group;

    public DeleteGroupPicClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {

        //zeige Nachfrage, ob Bild gelöscht werden soll
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (group.groupId != null) {

                    Home.getRootReference().child("ChatGruppen").child(group.groupId).child("Infos").child("Bild").removeValue();

                    group.groupImageUri = null;
                    if (group != null) {
                        //Toast
                        UtilActivity.showDeletedToast(group);

                        //remove image from UI
                        group.binding.groupImage.setImageResource(R.drawable.default_group_pic);

                        group.binding.removeImageLayout.setVisibility(View.GONE);
                    }
                } else {
                    group.groupImageUri = null;
                    group.binding.removeImageLayout.setVisibility(View.GONE);

                    //remove image from UI
                    group.binding.groupImage.setImageResource(R.drawable.default_group_pic);
                }
            }
        };

        // Passed alongside the cancel label. It has no action of its own, so cancelling leaves the
        // picture and groupImageUri untouched.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        new DialogTwoButtons(group,
                group.getString(R.string.unsaved_changes),
                group.getString(R.string.Are_you_sure_want_delete),
                group.getString(R.string.cancel),
                group.getString(R.string.yes),
                listener2,
                listener).createAndShow();
    }
}
