package app.models;

/**
 * A row of the post feed: a {@link PhotoModel} or the story bar ({@link StoryItem}).
 */
public interface FeedItem {
}
