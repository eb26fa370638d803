/*
 * Restores the public checkbox on the group-creation screen to the stored publicChecked value when
 * the bound view is clicked.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class ResetCheckClickListener implements View.OnClickListener {

    public final CreateGroup2 group;


    public ResetCheckClickListener(CreateGroup2 group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        group.binding.publicCheckBox.setChecked(group.publicChecked);
    }

}
