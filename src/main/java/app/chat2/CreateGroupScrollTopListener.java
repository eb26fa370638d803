/*
 * Scrolls the group-creation screen's scroll view back to its top when the bound view is clicked,
 * by calling fullScroll with FOCUS_UP.
 */
package app.chat2;

import android.view.View;
import android.widget.ScrollView;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class CreateGroupScrollTopListener implements View.OnClickListener {

    public final CreateGroup2 group;


    public CreateGroupScrollTopListener(CreateGroup2 group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        group.binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

}
