package com.ablanco.zoomy;

import android.view.View;

/**
 * Stand-in for Zoomy's double-tap listener (Zoomy is not served here): told of a double tap on the
 * target.
 */
public interface DoubleTapListener {
    void onDoubleTap(View v);
}
