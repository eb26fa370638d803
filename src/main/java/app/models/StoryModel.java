package app.models;

/**
 * The latest story of a user, stored at Story_LastTimestamp/&lt;uid&gt;.
 */
public class StoryModel {
    // ========================================= Start - Attribute
    private String storyid;
    private String imageurl;
    /**
     * ServerValue.TIMESTAMP when written, the time in ms (Long) when read.
     */
    private Object lastTimestamp;
    // ========================================= End   - Attribute
    public StoryModel() {
    }
    // ========================================= Start - Getter und Setter
    public String getStoryid() {
        return storyid;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public Object getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(Object lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
    // ========================================= End   - Getter und Setter
}
