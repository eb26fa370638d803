package android.support.v4.media;

/**
 * The R8 outlined string builder that the code calls under this name (app/options/Options, the
 * chat message texts): a new StringBuilder that already holds the given text, for the caller to
 * append to.
 */
public final class c_2 {
    public static StringBuilder a(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
