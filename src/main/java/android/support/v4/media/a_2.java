package android.support.v4.media;

/**
 * The R8 outlined string builder that app/options/HttpException calls under this name: a text
 * followed by a number, as one String.
 */
public final class a_2 {
    public static String a(String text, int number) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(number);
        return builder.toString();
    }
}
