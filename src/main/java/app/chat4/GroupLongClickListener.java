/*
 * On a long press of a group row, shows the OptionMenu_GruppenTab sheet for that group id through
 * the adapter activity's fragment manager.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.ui.OptionMenu_GruppenTab;

public class GroupLongClickListener implements View.OnLongClickListener {
    private final String groupId;
    private final GroupDiscoverAdapter adapter;

    public GroupLongClickListener(GroupDiscoverAdapter adapter, String groupId) {
        this.groupId = groupId;
        this.adapter = adapter;
    }

    public boolean onLongClick(View view) {
        OptionMenu_GruppenTab.newInstance(groupId).show(adapter.activity.getSupportFragmentManager(), "optionmenu");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
