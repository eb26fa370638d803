package androidx.browser.browseractions;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * App code, despite the package (not part of androidx.browser, which has no class of this name):
 * the app's dialogs draw their own rounded background in their layouts, so the window behind
 * them gets a plain colour background - 0, i.e. transparent, at every call.
 */
public class a_2 {

    public static void a(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
