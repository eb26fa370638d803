package app.chat3;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

/**
 * Locks MessageActivity's input while the user may not write (banned, blocked from chatting).
 */
public final class ChatLock {

    private ChatLock() {
    }

    public static void lockInput(MessageActivity activity) {
        if (activity.binding == null) return;
        activity.binding.messageInput.setEnabled(false);
        activity.binding.moreButton.setEnabled(false);
        activity.binding.attachButton.setEnabled(false);
    }
}
