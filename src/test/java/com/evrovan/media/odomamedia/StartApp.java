package com.evrovan.media.odomamedia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README: `mvn -Pstart test`). Robolectric is the host: this class builds the launcher
 * activity that the manifest names, follows each activity that it starts, and prints each screen,
 * the activity's name and then the visible text of its views, one line each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String manifest = new String(java.nio.file.Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()));
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) fail("the manifest names no launcher activity");
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(m.group(1)).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            fail(m.group(1) + " is not in the build yet: the start can't run until it compiles");
            return;
        }
        Intent intent = null;
        Class<? extends Activity> next = launcher;
        for (int screens = 0; next != null && screens < 10; screens++) {
            ActivityController<? extends Activity> controller =
                    intent == null ? Robolectric.buildActivity(next) : Robolectric.buildActivity(next, intent);
            Activity activity = controller.create().get();
            // As on a device, an activity that finishes in onCreate is neither started nor resumed.
            if (!activity.isFinishing()) controller.start().postCreate(null).resume().visible();
            ShadowLooper.idleMainLooper();
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
            next = intent == null || intent.getComponent() == null ? null
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
