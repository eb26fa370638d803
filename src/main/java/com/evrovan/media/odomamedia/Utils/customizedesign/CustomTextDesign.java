package com.evrovan.media.odomamedia.Utils.customizedesign;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text sizes that follow the user's font-size setting (default preferences, key
 * KEY___SCHRIFTGROESSE_INT_EINSTELLUNG: 0 small, 1 normal (also when unset), 2 large,
 * 3 extra large). The size is always set, so a recycled row that showed another size (e.g. a
 * large emoji message) gets the right one back.
 */
public class CustomTextDesign {

    public static final String KEY_SCHRIFTGROESSE = "KEY___SCHRIFTGROESSE_INT_EINSTELLUNG";

    private static final float[] FACTORS = {0.85f, 1f, 1.15f, 1.3f};

    public static void setTextSizeForChatMessage(Context context, TextView textView) {
        setTextSize(context, textView, 16f);
    }

    public static void setTextSizeForProfileBio(Context context, TextView textView) {
        setTextSize(context, textView, 14f);
    }

    public static void setTextSizeForPostCaption(Context context, TextView textView) {
        setTextSize(context, textView, 15f);
    }

    private static void setTextSize(Context context, TextView textView, float normalSp) {
        int setting = PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_SCHRIFTGROESSE, 1);
        float factor = (setting >= 0 && setting < FACTORS.length) ? FACTORS[setting] : 1f;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSp * factor);
    }
}
