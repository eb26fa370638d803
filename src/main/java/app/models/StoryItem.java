package app.models;

/**
 * The story-bar row of the post feed; the adapter shows the story avatars in its place.
 */
public class StoryItem implements FeedItem {
}
