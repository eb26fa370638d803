package com.evrovan.media.odomamedia.ui.animation;

import android.view.animation.Interpolator;

/**
 * A springy ending: the value overshoots its target, swings back and settles. Unlike the plain
 * damped cosine, the curve starts at exactly 0 and ends at exactly 1, so the animated view does not
 * jump when the animation ends. A larger amplitude makes the swings decay more slowly (bigger
 * bounces); the frequency adds swings (0 gives about one full swing).
 */
public class BetterBounceInterpolator implements Interpolator {

    private final double decayTime;
    private final double omega;

    public BetterBounceInterpolator(double amplitude, double frequency) {
        this.decayTime = 0.15 * amplitude;
        this.omega = 2 * Math.PI * (1 + frequency);
    }

    @Override
    public float getInterpolation(float t) {
        if (t >= 1f) return 1f;
        return (float) (1 - Math.exp(-t / decayTime) * Math.cos(omega * t) * (1 - t));
    }
}
