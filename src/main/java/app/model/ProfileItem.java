package app.model;

/**
 * A profile entry (a Firebase bean) with its picture's address, as app.dispatch.ActionTask's kind 6 reads it. Only
 * that kind names it, and nothing in the app builds that kind yet.
 */
public class ProfileItem {
    private String userimage;

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }
}
