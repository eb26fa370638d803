package app.chats;

import android.view.View;

/**
 * Closes the expanded new-chat menu: set on the menu button and on the dimmed background while
 * the menu is open.
 */
public class FabCollapseListener implements View.OnClickListener {
    public final ChatsFragment fragment;

    public FabCollapseListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.collapseFab();
    }
}
