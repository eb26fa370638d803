package com.evrovan.media.odomamedia.Utils;

import android.view.animation.Interpolator;

/**
 * Easing along a cubic Bézier curve from (0,0) to (1,1) with the control points (x1,y1) and
 * (x2,y2), as in CSS cubic-bezier(): for a time fraction x it finds the curve parameter t with
 * x(t) = x and returns y(t).
 */
public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator EASE_OUT_QUINT = new CubicBezierInterpolator(0.23, 1, 0.32, 1);

    private final double x1, y1, x2, y2;

    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        return (float) bezier(solveT(input), y1, y2);
    }

    /** One coordinate of the curve at t, with the end points 0 and 1. */
    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** x(t) rises from 0 to 1 for control x values in [0,1], so bisection finds t. */
    private double solveT(double x) {
        double lo = 0, hi = 1, t = x;
        for (int i = 0; i < 50; i++) {
            t = (lo + hi) / 2;
            double xt = bezier(t, x1, x2);
            if (Math.abs(xt - x) < 1e-7) break;
            if (xt < x) lo = t; else hi = t;
        }
        return t;
    }
}
