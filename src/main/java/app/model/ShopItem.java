package app.model;

/**
 * A shop item (a Firebase bean) with its image's address, as app.dispatch.ActionTask's kind 7 reads it. Only that
 * kind names it, and nothing in the app builds that kind yet.
 */
public class ShopItem {
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
