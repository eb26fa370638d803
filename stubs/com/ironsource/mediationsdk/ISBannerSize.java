package com.ironsource.mediationsdk;

/**
 * Stand-in for IronSource's banner size (the SDK is not served here).
 */
public final class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");

    private final String description;

    private ISBannerSize(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
