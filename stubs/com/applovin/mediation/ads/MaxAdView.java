package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Stand-in for AppLovin MAX's banner view (the SDK is not served here): an empty frame in the layout that
 * never loads an ad, so it shows nothing and earns nothing.
 */
public class MaxAdView extends FrameLayout {

    public MaxAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
