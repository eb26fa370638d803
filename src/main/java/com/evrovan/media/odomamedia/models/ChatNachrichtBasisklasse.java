package com.evrovan.media.odomamedia.models;

/**
 * A chat message, stored at Chats/&lt;chatID&gt;/&lt;messageID&gt; (direct chats) or under the group or
 * global chat. The subclasses hold the values and name the sender; Firebase maps them by these
 * accessors.
 */
public abstract class ChatNachrichtBasisklasse extends ChatBasisklasse {
    public ChatNachrichtBasisklasse() {
    }

    public abstract String getMessageID();

    public abstract String getMessage();

    public abstract void setMessage(String message);

    /**
     * ServerValue.TIMESTAMP when written, the time in ms (Long) when read.
     */
    public abstract Object getTimestamp();

    public abstract String getReplyMessage();

    public abstract void setReplyMessage(String replyMessage);

    public abstract String getImageURL();

    public abstract void setImageURL(String imageURL);

    public abstract long getCountLikes();

    public abstract void setCountLikes(long countLikes);

    public abstract long getCountDislikes();

    public abstract void setCountDislikes(long countDislikes);

    public abstract boolean isEdited();

    public abstract void setEdited(boolean edited);

    public abstract boolean isForwarded();

    public abstract void setForwarded(boolean forwarded);

    public abstract String getReplyMessageID();

    public abstract void setReplyMessageID(String replyMessageID);

    public abstract String getReplyMessageFrom();

    public abstract void setReplyMessageFrom(String replyMessageFrom);

    public abstract String getHintCode();

    public abstract void setHintCode(String hintCode);
}
