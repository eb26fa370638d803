/*
 * On tap, scrolls the global chat info screen's wrapAll container back to its top using fullScroll
 * toward FOCUS_UP.
 */
package app.chat2;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;

public class GlobalChatScrollTopListener implements View.OnClickListener {
    public final ActivityGroupInfo_GlobalChat chat;

    public GlobalChatScrollTopListener(ActivityGroupInfo_GlobalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.binding.wrapAll.fullScroll(View.FOCUS_UP);
    }
}
