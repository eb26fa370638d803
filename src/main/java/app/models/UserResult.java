/*
 * Fixed pair of a found user's uid and username, shown as one search-result row; neither changes
 * after construction.
 */
package app.models;

/**
 * A user found by name (UsernameList/&lt;username&gt; = uid).
 */
public class UserResult implements SearchItem {
    private final String uid;
    private final String username;

    public UserResult(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
