package app.models;

/**
 * A row of the muted list: a muted user or group, muted for a while or for good.
 */
public class MutedUserItem {
    private final String uid;
    private final boolean tempMuted;
    private final boolean group;

    public MutedUserItem(String uid, boolean tempMuted, boolean group) {
        this.uid = uid;
        this.tempMuted = tempMuted;
        this.group = group;
    }

    /**
     * The user's uid, or the group's id when {@link #isGroup()}.
     */
    public String getUid() {
        return uid;
    }

    public boolean isTempMuted() {
        return tempMuted;
    }

    public boolean isGroup() {
        return group;
    }
}
