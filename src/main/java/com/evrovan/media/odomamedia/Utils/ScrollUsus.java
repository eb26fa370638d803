package com.evrovan.media.odomamedia.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scrolling of lists. A smooth scroll over many rows (the feed, with its large posts)
 * takes long, so with jumpIfFar the list first jumps to JUMP_DISTANCE rows before the target and
 * scrolls smoothly from there.
 */
public class ScrollUsus {

    public static final int JUMP_DISTANCE = 10;

    public static void smoothScrollToZero(RecyclerView recyclerView, boolean jumpIfFar) {
        smoothScrollToPos(recyclerView, 0, jumpIfFar, false);
    }

    /**
     * @param instant jump straight to the position, without any smooth scroll
     */
    public static void smoothScrollToPos(RecyclerView recyclerView, int position, boolean jumpIfFar, boolean instant) {
        if (position < 0) position = 0;
        if (instant) {
            recyclerView.scrollToPosition(position);
            return;
        }
        if (jumpIfFar && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (first - position > JUMP_DISTANCE) {
                recyclerView.scrollToPosition(position + JUMP_DISTANCE);
            } else if (first >= 0 && position - first > JUMP_DISTANCE) {
                recyclerView.scrollToPosition(position - JUMP_DISTANCE);
            }
        }
        recyclerView.smoothScrollToPosition(position);
    }
}
