/*
 * On a long press, places the style option menu at the pressed view's top-left screen corner and
 * shows it.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.ui.ChatMessageStyleOptionMenu;

public class MessageLongClickListener implements View.OnLongClickListener {

    public final ChatMessageStyleOptionMenu menu;

    public MessageLongClickListener(ChatMessageAdapter adapter, ChatMessageStyleOptionMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        menu.setzePosition(x, y);
        menu.createAndShow();

        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
