/*
 * A RecyclerView that, when its expanded flag is set, measures itself tall enough to show every
 * item instead of scrolling, and writes that height into its layout params. Callers set the flag
 * with setExpanded before layout; when it is not set, the view measures like a normal
 * RecyclerView.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableHeightRecyclerView extends RecyclerView {

    public boolean expanded = false;

    public ExpandableHeightRecyclerView(Context context) {
        super(context);
    }

    public ExpandableHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (isExpanded()) {
            // Measure with the largest possible height so that all items are laid out
            int expandSpec = View.MeasureSpec.makeMeasureSpec(((1 << 24) - 1), MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);

            // Use the measured height as the layout height
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Storing the measured height in the layout params fixes the view's height, so the
            // parent sizes it to hold all items.
            layoutParams.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
