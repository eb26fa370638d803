/*
 * Shows a one-button dialog explaining the HideJoinedLeftHints setting when clicked; the dialog's
 * button is given no listener.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class HideHintsInfoClickListener implements View.OnClickListener{
    public final CreateGroup1 group;

    public HideHintsInfoClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        new DialogOneButton(group, "", group.getString(R.string.HideJoinedLeftHintsDesc), group.getString(R.string.ok_caps), null).createAndShow();
    }
}
