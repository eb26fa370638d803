/*
 * On tap, shows a one-button dialog with the localized PublicGroup_Info text, an empty title and
 * an OK button whose listener is null. Nothing else changes.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class PublicGroupInfoClickListener implements View.OnClickListener {
    public final CreateGroup2 group;

    public PublicGroupInfoClickListener(CreateGroup2 group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        DialogOneButton dialogOneButton = new DialogOneButton(group, "", group.getString(R.string.PublicGroup_Info), group.getString(R.string.ok_caps), null, true);
        dialogOneButton.createAndShow();
    }
}
