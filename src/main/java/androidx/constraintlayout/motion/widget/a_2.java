package androidx.constraintlayout.motion.widget;

/**
 * App code, despite the package: the R8 outlined string builder call that the global chat info
 * (app.chat2.GlobalChatMessageCountListener) makes under this name: appends both texts and
 * returns the builder's text.
 */
public final class a_2 {
    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
