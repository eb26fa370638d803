package com.evrovan.media.odomamedia.shop;

import android.widget.ImageView;

/**
 * The shop item whose image jobscheduling.e_2's kind 26 loads into binding.itemImage. Only that
 * kind names it, and nothing in the app builds that kind.
 */
public class ShopItemFragment {
    public Binding binding;

    public static class Binding {
        public ImageView itemImage;
    }
}
