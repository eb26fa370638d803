package app.models;

/**
 * A comment on a post, stored at PhotoInteraction/&lt;photoID&gt;/Comments/&lt;commentID&gt;.
 */
public class Comment {
    // ========================================= Start - Attribute
    private String commentID;
    private String text;
    private String userID;
    /**
     * ServerValue.TIMESTAMP when written, the time in ms (Long) when read.
     */
    private Object timestamp;
    private long likeCount;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public Comment() {
    }

    public Comment(String commentID, String text, String userID, Object timestamp, long likeCount) {
        this.commentID = commentID;
        this.text = text;
        this.userID = userID;
        this.timestamp = timestamp;
        this.likeCount = likeCount;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }
    // ========================================= End   - Getter und Setter
}
