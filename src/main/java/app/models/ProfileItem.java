package app.models;

/**
 * A profile entry with its user image.
 */
public class ProfileItem {
    private String userimage;

    public ProfileItem() {
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }
}
