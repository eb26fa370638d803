/*
 * Plain data holder for one post, filled from and written to the database by bean-style mapping
 * through its public no-argument constructor and its getter/setter pairs, and placed in the post
 * feed as a FeedItem. It holds no logic: each setter only stores its value and each getter returns
 * it unchanged, so any checks on the values are left to the callers.
 */
package app.models;

/**
 * A post, stored at Photo/&lt;photoID&gt;. The property names are the database keys.
 */
public class PhotoModel implements FeedItem {
    // ========================================= Start - Attribute
    private String photoID;
    private String userID;
    private String caption;
    private String location;
    private String imagePath;
    private String videoPath;
    private String videoThumbnail;
    /**
     * ServerValue.TIMESTAMP when written, the time in ms (Long) when read.
     */
    private Object timestamp;
    /**
     * The three counters are primitives, so a key missing from the node leaves them at 0 instead
     * of null.
     */
    private long likeCount;
    private long commentCount;
    private long shareCount;
    /**
     * Mapped through isWasEdited and setWasEdited; the boolean stays false when the key is absent.
     */
    private boolean wasEdited;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public PhotoModel() {
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Callers must check the runtime type before using the value: after a read it is a Long, but
     * an object built for writing still holds the server placeholder.
     */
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

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isWasEdited() {
        return wasEdited;
    }

    public void setWasEdited(boolean wasEdited) {
        this.wasEdited = wasEdited;
    }
    // ========================================= End   - Getter und Setter
}
