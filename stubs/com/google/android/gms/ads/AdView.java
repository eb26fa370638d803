package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Stand-in for Google Mobile Ads' banner view (the SDK is not served here): an empty frame in the layout that
 * never loads an ad, so it shows nothing and earns nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
