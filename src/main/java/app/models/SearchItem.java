package app.models;

/**
 * A row of the search results: a {@link QuerySuggestion} or a {@link UserResult}.
 */
public interface SearchItem {
}
