package followlist;

/**
 * A row of the follower / following list: {@link UserItem} or {@link MoreItem}.
 */
public abstract class ListItem {
}
