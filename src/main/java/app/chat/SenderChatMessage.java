/*
 * Holds one chat message identified by the sender's UID, with text, optional image, reply
 * reference, like and dislike counts, edit and forward flags and a hint code. Values come in
 * through the full constructor or the setters and go out through the getters, most of which
 * implement accessors declared by ChatNachrichtBasisklasse. Nothing is validated or derived, and
 * toString yields only the message text.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

/**
 * The empty constructor leaves all Strings and the timestamp null, the counts at 0 and the flags
 * false.
 */
public class SenderChatMessage extends ChatNachrichtBasisklasse {
    // ========================================= Start - Attribute
    private String messageID;
    private String message;
    /**
     * Object-typed, so any timestamp value is stored unchecked.
     */
    private Object timestamp;
    private String replyMessage;
    private String imageURL;
    /**
     * Takes the place of ChatMessage's user-1 flag, naming the sender by UID instead of choosing
     * between two sides.
     */
    private String senderUID;

    /**
     * Stored as given, with no range check, so any long, including a negative one, passes through.
     */
    private long countLikes;
    private long countDislikes;

    private boolean edited;
    private boolean forwarded;
    private String replyMessageID;
    private String replyMessageFrom;

    private String hintCode;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public SenderChatMessage() {
    }

    /**
     * messageID is the first parameter though it is assigned after the others, so pass arguments
     * in signature order. Nulls and any counts are kept unchanged.
     */
    public SenderChatMessage(String messageID, String message, Object timestamp,
                             String replyMessage, String imageURL, String senderUID,
                             long countLikes, long countDislikes, boolean edited, boolean forwarded,
                             String replyMessageID, String replyMessageFrom, String hintCode) {
        this.message = message;
        this.timestamp = timestamp;
        this.replyMessage = replyMessage;
        this.imageURL = imageURL;
        this.senderUID = senderUID;
        this.messageID = messageID;

        this.countLikes = countLikes;
        this.countDislikes = countDislikes;

        this.edited = edited;
        this.forwarded = forwarded;
        this.replyMessageID = replyMessageID;
        this.replyMessageFrom = replyMessageFrom;
        this.hintCode = hintCode;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Geerbte Methoden
    @Override
    public long getCountDislikes() {
        return countDislikes;
    }

    @Override
    public long getCountLikes() {
        return countLikes;
    }

    @Override
    public String getHintCode() {
        return hintCode;
    }

    @Override
    public String getImageURL() {
        return imageURL;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getMessageID() {
        return messageID;
    }

    @Override
    public String getReplyMessage() {
        return replyMessage;
    }

    @Override
    public String getReplyMessageFrom() {
        return replyMessageFrom;
    }

    @Override
    public String getReplyMessageID() {
        return replyMessageID;
    }

    @Override
    public Object getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean isEdited() {
        return edited;
    }

    @Override
    public boolean isForwarded() {
        return forwarded;
    }

    @Override
    public void setCountDislikes(long countDislikes) {
        this.countDislikes = countDislikes;
    }

    @Override
    public void setCountLikes(long countLikes) {
        this.countLikes = countLikes;
    }

    @Override
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    @Override
    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    @Override
    public void setHintCode(String hintCode) {
        this.hintCode = hintCode;
    }

    @Override
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    @Override
    public void setReplyMessageFrom(String replyMessageFrom) {
        this.replyMessageFrom = replyMessageFrom;
    }

    @Override
    public void setReplyMessageID(String replyMessageID) {
        this.replyMessageID = replyMessageID;
    }
    // ========================================= End   - Geerbte Methoden
    // ========================================= Start - Eigene Methoden
    public String getSenderUID() {
        return senderUID;
    }

    public void setSenderUID(String senderUID) {
        this.senderUID = senderUID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }
    // ========================================= End   - Eigene Methoden
    // ========================================= Start - Hilfsmethoden
    @NonNull
    @Override
    public String toString() {
        // Returns an empty string for a null message so the @NonNull promise holds; a message Hi
        // prints as Hi, and every other field is left out.
        return message == null ? "" : message;
    }
    // ========================================= End   - Hilfsmethoden
}
