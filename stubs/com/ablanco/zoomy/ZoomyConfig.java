package com.ablanco.zoomy;

/**
 * Stand-in for Zoomy's settings (Zoomy is not served here): whether the system bars hide while
 * zooming, and whether the view animates back when the fingers leave.
 */
public class ZoomyConfig {

    private boolean immersiveModeEnabled = true;
    private boolean zoomAnimationEnabled = true;

    public boolean isImmersiveModeEnabled() {
        return immersiveModeEnabled;
    }

    public void setImmersiveModeEnabled(boolean immersiveModeEnabled) {
        this.immersiveModeEnabled = immersiveModeEnabled;
    }

    public boolean isZoomAnimationEnabled() {
        return zoomAnimationEnabled;
    }

    public void setZoomAnimationEnabled(boolean zoomAnimationEnabled) {
        this.zoomAnimationEnabled = zoomAnimationEnabled;
    }
}
