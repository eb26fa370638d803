package com.evrovan.media.odomamedia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

/**
 * A small popup menu, shown at a point of the screen (a tapped message) or below a view (a
 * toolbar button). Row i shows labels[i] with icons[i] (an entry may be null) and runs actions[i];
 * a tap on a row or outside closes the menu. Without a position it shows in the middle of the
 * screen. Like and dislike buttons are shown above the rows
 * once a listener for them is set.
 */
public class ChatMessageStyleOptionMenu {

    private final Context context;
    private final ArrayList<String> labels;
    private final ArrayList<Drawable> icons;
    private final ArrayList<View.OnClickListener> actions;

    private View.OnClickListener onLikeClick;
    private View.OnClickListener onDislikeClick;
    private View anchor;
    private int x;
    private int y;
    private boolean positioned;
    private PopupWindow popup;

    public ChatMessageStyleOptionMenu(Context context, ArrayList<String> labels, ArrayList<Drawable> icons,
                                      ArrayList<View.OnClickListener> actions) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.actions = actions;
    }

    /** Shows the menu with its top left corner at this point of the screen. */
    public void setzePosition(int x, int y) {
        this.anchor = null;
        this.x = x;
        this.y = y;
        this.positioned = true;
    }

    /** Shows the menu below this view, at its left edge. */
    public void setzePosition(View anchor) {
        this.anchor = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        this.x = location[0];
        this.y = location[1] + anchor.getHeight();
        this.positioned = true;
    }

    public void setOnLikeClick(View.OnClickListener listener) {
        this.onLikeClick = listener;
    }

    public void setOnDislikeClick(View.OnClickListener listener) {
        this.onDislikeClick = listener;
    }

    public void createAndShow() {
        View parent = anchor != null ? anchor.getRootView() : decorViewOf(context);
        if (parent == null) return;

        View content = LayoutInflater.from(context).inflate(R.layout.popup_chat_message_style_option_menu, null, false);
        LinearLayout rows = content.findViewById(R.id.optionMenuRows);
        for (int i = 0; i < labels.size(); i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.popup_chat_message_style_option_menu_row, rows, false);
            ((TextView) row.findViewById(R.id.optionMenuRowText)).setText(labels.get(i));
            ImageView icon = row.findViewById(R.id.optionMenuRowIcon);
            Drawable drawable = icons != null && i < icons.size() ? icons.get(i) : null;
            if (drawable != null) icon.setImageDrawable(drawable);
            else icon.setVisibility(View.GONE);
            row.setOnClickListener(closingThen(i < actions.size() ? actions.get(i) : null));
            rows.addView(row);
        }
        if (onLikeClick != null || onDislikeClick != null) {
            content.findViewById(R.id.optionMenuVoteRow).setVisibility(View.VISIBLE);
            setVoteButton(content.findViewById(R.id.optionMenuLike), onLikeClick);
            setVoteButton(content.findViewById(R.id.optionMenuDislike), onDislikeClick);
        }

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);

        if (!positioned) {
            popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
            return;
        }
        // Keeps the whole menu on the screen: a point near the right or bottom edge moves it left
        // or up.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int left = Math.max(0, Math.min(x, metrics.widthPixels - content.getMeasuredWidth()));
        int top = Math.max(0, Math.min(y, metrics.heightPixels - content.getMeasuredHeight()));
        popup.showAtLocation(parent, Gravity.TOP | Gravity.START, left, top);
    }

    private void setVoteButton(View button, View.OnClickListener listener) {
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setOnClickListener(closingThen(listener));
    }

    private View.OnClickListener closingThen(View.OnClickListener action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) popup.dismiss();
                if (action != null) action.onClick(v);
            }
        };
    }

    private static View decorViewOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return ((Activity) context).getWindow().getDecorView();
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
