package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Haptic feedback: vibrate for long presses and menus, vibrateShort for a copy or a small
 * confirmation, vibrateSoft_Loading as a faint tick when a list has finished loading. A null
 * context (a detached fragment) or a device without a vibrator gives no feedback.
 */
public class ToolFromDingh {

    public static void vibrate(Context context) {
        vibrate(context, 50, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void vibrateShort(Context context) {
        vibrate(context, 20, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void vibrateSoft_Loading(Context context) {
        vibrate(context, 10, 40);
    }

    private static void vibrate(Context context, long ms, int amplitude) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, amplitude));
        } else {
            vibrator.vibrate(ms);
        }
    }
}
