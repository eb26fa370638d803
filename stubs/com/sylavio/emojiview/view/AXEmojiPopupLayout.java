package com.sylavio.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sylavio.emojiview.AXEmojiManager;
import com.sylavio.emojiview.emoji.AXEmojiCategory;
import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.OnEmojiActions;
import com.sylavio.emojiview.variant.AXEmojiVariantPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the emoji library's popup layout (the library is not served here): a panel in the
 * layout, hidden until shown, that takes the soft keyboard's place with a grid of the recent emojis
 * and those of the installed provider. A tap puts the emoji into the focused edit text; a long
 * press on an emoji with variants opens the variant popup.
 */
public class AXEmojiPopupLayout extends FrameLayout {

    private static final int EMOJI_SIZE_DP = 44;

    private GridView grid;
    private AXEmojiVariantPopup variantPopup;

    public AXEmojiPopupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Hides the soft keyboard and shows the emoji grid in its place. */
    public void show() {
        InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            ime.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        fillGrid();
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        if (variantPopup != null) {
            variantPopup.dismiss();
        }
        setVisibility(GONE);
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    private void fillGrid() {
        if (!AXEmojiManager.isInstalled()) {
            return;
        }
        AXEmojiManager manager = AXEmojiManager.getInstance();
        List<Emoji> emojis = new ArrayList<>(manager.getRecentEmoji().getRecentEmojis());
        int recentCount = emojis.size();
        for (AXEmojiCategory category : manager.getEmojiProvider().getCategories()) {
            emojis.addAll(Arrays.asList(category.getEmojis()));
        }
        OnEmojiActions actions = new OnEmojiActions() {
            @Override
            public void onClick(View view, Emoji emoji, boolean fromRecent, boolean fromVariant) {
                View focused = getRootView().findFocus();
                if (focused instanceof EditText) {
                    manager.getEditTextInputListener().input((EditText) focused, emoji);
                }
                manager.getRecentEmoji().addEmoji(emoji);
            }

            @Override
            public boolean onLongClick(View view, Emoji emoji, boolean fromRecent, boolean fromVariant) {
                if (!emoji.getBase().hasVariants()) {
                    return false;
                }
                variantPopup = manager.getEmojiVariantCreatorListener().create(AXEmojiPopupLayout.this, this);
                variantPopup.show(view, emoji, fromRecent);
                return true;
            }
        };
        if (grid == null) {
            grid = new GridView(getContext());
            int size = (int) (EMOJI_SIZE_DP * getResources().getDisplayMetrics().density);
            grid.setColumnWidth(size);
            grid.setNumColumns(GridView.AUTO_FIT);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Emoji getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                int size = (int) (EMOJI_SIZE_DP * parent.getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, size));
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.6f);
                Emoji emoji = getItem(position);
                boolean fromRecent = position < recentCount;
                cell.setText(emoji.getUnicode());
                cell.setOnClickListener(v -> actions.onClick(v, emoji, fromRecent, false));
                cell.setOnLongClickListener(v -> actions.onLongClick(v, emoji, fromRecent, false));
                return cell;
            }
        });
    }
}
