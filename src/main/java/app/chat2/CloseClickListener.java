/*
 * Closes the group-creation screen by calling finish on the held CreateGroup2 when the bound view
 * is clicked.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class CloseClickListener implements View.OnClickListener {

    public final CreateGroup2 group;


    public CloseClickListener(CreateGroup2 group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        group.finish();
    }

}
