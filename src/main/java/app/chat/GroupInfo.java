/*
 * Plain holder for a group's ID, a timestamp and a member count, filled either through the full
 * constructor or field by field through the setters; no value is checked or derived.
 */
package app.chat;

public class GroupInfo {
    // ========================================= Start - Attribute
    private String groupID;
    /**
     * Unlike the Object timestamps of the message classes, this is a primitive long, so it reads
     * 0, not null, when unset.
     */
    private long timestamp;
    private long memberCount;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public GroupInfo() {
    }

    public GroupInfo(String groupID, long timestamp, long memberCount) {
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.memberCount = memberCount;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    // ========================================= End   - Getter und Setter
}
