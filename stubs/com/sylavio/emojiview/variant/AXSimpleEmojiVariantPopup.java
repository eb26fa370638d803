package com.sylavio.emojiview.variant;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.OnEmojiActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emoji library's simple variant popup (the library is not served here): a row of
 * the base emoji and its variants above the pressed emoji; a tap on one chooses it.
 */
public class AXSimpleEmojiVariantPopup extends AXEmojiVariantPopup {

    private static final int EMOJI_SIZE_DP = 40;

    protected PopupWindow popup;
    protected final List<TextView> cells = new ArrayList<>();
    protected Emoji[] shown = new Emoji[0];
    protected boolean fromRecent;

    public AXSimpleEmojiVariantPopup(View rootView, OnEmojiActions listener) {
        super(rootView, listener);
    }

    @Override
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void show(View clickedView, Emoji emoji, boolean fromRecent) {
        dismiss();
        this.fromRecent = fromRecent;
        Emoji base = emoji.getBase();
        List<Emoji> all = new ArrayList<>();
        all.add(base);
        all.addAll(base.getVariants());
        shown = all.toArray(new Emoji[0]);

        LinearLayout row = new LinearLayout(clickedView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);
        int size = (int) (EMOJI_SIZE_DP * clickedView.getResources().getDisplayMetrics().density);
        cells.clear();
        for (Emoji variant : shown) {
            TextView cell = new TextView(clickedView.getContext());
            cell.setText(variant.getUnicode());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.6f);
            cell.setOnClickListener(v -> choose(v, variant));
            row.addView(cell, new LinearLayout.LayoutParams(size, size));
            cells.add(cell);
        }
        popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(clickedView, 0, -2 * clickedView.getHeight());
    }

    protected void choose(View view, Emoji variant) {
        listener.onClick(view, variant, fromRecent, true);
        dismiss();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
