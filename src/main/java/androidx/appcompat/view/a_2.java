package androidx.appcompat.view;

/**
 * App code, despite the package: the R8 outlined string concatenation that the chat message list
 * (app.chat4.ChatMessageAdapter) calls under this name.
 */
public final class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
