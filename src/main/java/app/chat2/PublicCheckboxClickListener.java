/*
 * On each tap, copies the public checkbox's checked state into CreateGroup1.isPublic, so the field
 * follows the box.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;

public class PublicCheckboxClickListener implements View.OnClickListener {

    public final CreateGroup1 group;

    public PublicCheckboxClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.isPublic = group.binding.publicCheckBox.isChecked();
    }

}
