package com.evrovan.media.odomamedia.shop;

import android.widget.ImageView;

/**
 * The shop-item image holder that app.dispatch.ActionTask's kind 7 loads into. Only that kind names
 * it, and nothing in the app builds that kind yet.
 */
public class ShopAdapter {
    public ImageView itemImage;
}
