/*
 * Scrolls the group screen's ScrollView to its top on click using fullScroll with FOCUS_UP, which
 * also moves focus to the topmost view.
 */
package app.chat2;

import android.view.View;
import android.widget.ScrollView;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;

public class ScrollToTopClickListener implements View.OnClickListener {
    public final CreateGroup1 group;

    public ScrollToTopClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        group.binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
