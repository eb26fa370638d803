package com.ablanco.zoomy;

import android.view.View;

/**
 * Stand-in for Zoomy's tap listener (Zoomy is not served here): told of a single tap on the target.
 */
public interface TapListener {
    void onTap(View v);
}
