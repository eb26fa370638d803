package app.models;

/**
 * A shop entry with its image.
 */
public class ShopItem {
    private String imageURL;

    public ShopItem() {
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
