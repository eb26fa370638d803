/*
 * Plain data holder for one user profile, mapped to and from the database through its no-argument
 * constructor and bean getter/setter pairs. Each setter only stores its value and each getter
 * returns it unchanged. Nothing here checks or derives values, except that getYoutubeLink is a
 * second reader of the ytLink field.
 */
package app.models;

/**
 * A user profile, stored at Users/&lt;uid&gt; (and archived at WacheZentrum/Truhe/Users/&lt;uid&gt;).
 * The property names are the database keys.
 */
public class UserModel {
    // ========================================= Start - Attribute
    private String userID;
    private String username;
    private String fullName;
    private String bio;
    private String profilePhoto;
    private String website;
    /**
     * The handle fields and ytLink are free strings with no format check; each is null when its
     * key is missing.
     */
    private String instaUsername;
    private String tiktokUsername;
    private String twitterUsername;
    private String ytLink;
    /**
     * The counters and the join time are primitive longs, so a missing key reads as 0; the stored
     * values must be numbers for the mapping to fill them.
     */
    private long postCount;
    private long followerCount;
    private long followingCount;
    private long reputation;
    private long highscore;
    /**
     * Typed long, unlike the Object timestamps of the post and story models, so this class cannot
     * carry a server timestamp placeholder; the value must already be a number when written.
     */
    private long timestampJoined;
    // ========================================= End   - Attribute
    public UserModel() {
    }
    // ========================================= Start - Getter und Setter
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getInstaUsername() {
        return instaUsername;
    }

    public void setInstaUsername(String instaUsername) {
        this.instaUsername = instaUsername;
    }

    public String getTiktokUsername() {
        return tiktokUsername;
    }

    public void setTiktokUsername(String tiktokUsername) {
        this.tiktokUsername = tiktokUsername;
    }

    public String getTwitterUsername() {
        return twitterUsername;
    }

    public void setTwitterUsername(String twitterUsername) {
        this.twitterUsername = twitterUsername;
    }

    public String getYtLink() {
        return ytLink;
    }

    public void setYtLink(String ytLink) {
        this.ytLink = ytLink;
    }

    public long getPostCount() {
        return postCount;
    }

    public void setPostCount(long postCount) {
        this.postCount = postCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getReputation() {
        return reputation;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public long getHighscore() {
        return highscore;
    }

    public void setHighscore(long highscore) {
        this.highscore = highscore;
    }

    public long getTimestampJoined() {
        return timestampJoined;
    }

    public void setTimestampJoined(long timestampJoined) {
        this.timestampJoined = timestampJoined;
    }

    /**
     * The YouTube link is stored under the key ytLink.
     */
    public String getYoutubeLink() {
        // Has no matching setter, so a read from the database fills only ytLink, and this getter
        // just mirrors it.
        return ytLink;
    }
    // ========================================= End   - Getter und Setter
}
