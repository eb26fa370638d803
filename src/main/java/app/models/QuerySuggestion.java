package app.models;

/**
 * A recent search query offered as a suggestion.
 */
public class QuerySuggestion implements SearchItem {
    private final String query;

    public QuerySuggestion(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
