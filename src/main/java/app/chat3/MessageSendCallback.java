package app.chat3;

/**
 * What the sender of a message outside MessageActivity (MessageSender.sendMessage, the quick
 * message on a profile) wants to hear back. requestCode is the caller's own tag.
 */
public abstract class MessageSendCallback {

    public final int requestCode;

    public MessageSendCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    /** A quick message clears its input field once it is sent. */
    public abstract boolean isQuickMessage();

    public abstract void onSent();

    /** Not sent: empty text, no network, or the receiver has blocked the sender. */
    public abstract void onFailed();
}
