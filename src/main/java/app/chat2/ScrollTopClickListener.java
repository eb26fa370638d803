/*
 * Scrolls the group-info screen's outer wrapAll scroll view to its top on click.
 * GroupMembersListener attaches this listener to the group-name title.
 */
package app.chat2;

import android.view.View;
import android.widget.ScrollView;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;

public class ScrollTopClickListener implements View.OnClickListener {

    public final ActivityGroupInfo info;


    public ScrollTopClickListener(ActivityGroupInfo info) {
        this.info = info;
    }


    @Override
    public void onClick(View v) {
        info.binding.wrapAll.fullScroll(ScrollView.FOCUS_UP);
    }

}
