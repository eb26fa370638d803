package app.db;

/**
 * Attribute resource ids of a styleable.
 */
public final class StyleableIds {
    /**
     * Positions are the styleable indices, so entries must not be reordered.
     */
    public static final int[] styleableIds = {
            2130969573,
            2130969574};
}
