/*
 * Holds one chat message with its text, optional image and reply reference, like and dislike
 * counts, edit and forward flags and a hint code, and marks whether user 1 sent it. Values enter
 * through the full constructor or the setters and leave through the getters, most of which
 * implement accessors declared by ChatNachrichtBasisklasse. Nothing is checked or derived on the
 * way. toString joins most of the fields into one line.
 */
package app.chat;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

/**
 * The empty constructor leaves every String and the timestamp null, the counts at 0 and the flags
 * false, so readers of a partly filled instance must allow for missing values.
 */
public class ChatMessage extends ChatNachrichtBasisklasse {


    // ========================================= Start - Attribute
    private String messageID;
    private String message;
    /**
     * Typed as Object, so any value can be stored here; nothing in this class checks its type or
     * converts it.
     */
    private Object timestamp;
    private String replyMessage;
    private String imageURL;
    /**
     * Tells the two sides of the conversation apart; the setter drops the is prefix, so as a bean
     * property it reads messageFromUser1.
     */
    private boolean isMessageFromUser1;

    /**
     * Counts are stored exactly as given; no bound is enforced, so negative or any other long
     * values pass through unchanged.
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
    public ChatMessage() {
    }

    /**
     * messageID comes first in this signature but is assigned after the other fields, so callers
     * must follow the parameter order shown here. Nothing is validated: nulls stay null and counts
     * are kept as given.
     */
    public ChatMessage(String messageID, String message, Object timestamp, String replyMessage,
                       String imageURL, boolean isMessageFromUser1, long countLikes,
                       long countDislikes, boolean edited, boolean forwarded,
                       String replyMessageID, String replyMessageFrom,
                       String hintCode) {
        this.message = message;
        this.timestamp = timestamp;
        this.replyMessage = replyMessage;
        this.imageURL = imageURL;
        this.isMessageFromUser1 = isMessageFromUser1;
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
    public boolean isMessageFromUser1() {
        return isMessageFromUser1;
    }

    public void setMessageFromUser1(boolean messageFromUser1) {
        isMessageFromUser1 = messageFromUser1;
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
        // Joins eleven fields in a fixed order and leaves out replyMessageID and replyMessageFrom;
        // null fields print as null. For example, message Hi, timestamp 5, ID m1, 2 likes, user 1
        // true and the rest at defaults give Hi, 5, null, null, true, m1, 2, 0, false, false,
        // null.
        return String.format("%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s, %11$s",
                message, timestamp, replyMessage, imageURL, isMessageFromUser1, messageID,
                countLikes, countDislikes, edited, forwarded, hintCode);
    }
    // ========================================= End   - Hilfsmethoden
}
