package com.sylavio.emojiview.variant;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.OnEmojiActions;

/**
 * Stand-in for the emoji library's touch variant popup (the library is not served here): like the
 * simple popup, but the finger may also slide along the row and choose the variant it is lifted
 * over.
 */
public class AXTouchEmojiVariantPopup extends AXSimpleEmojiVariantPopup {

    public AXTouchEmojiVariantPopup(View rootView, OnEmojiActions listener) {
        super(rootView, listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void show(View clickedView, Emoji emoji, boolean fromRecent) {
        super.show(clickedView, emoji, fromRecent);
        View row = popup.getContentView();
        row.setOnTouchListener((v, event) -> {
            int index = cellAt(event.getX());
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).setPressed(i == index);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && index >= 0) {
                choose(cells.get(index), shown[index]);
            }
            return true;
        });
    }

    private int cellAt(float x) {
        for (int i = 0; i < cells.size(); i++) {
            View cell = cells.get(i);
            if (x >= cell.getLeft() && x < cell.getRight()) {
                return i;
            }
        }
        return -1;
    }
}
