package com.evrovan.media.odomamedia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

/**
 * Swipe a chat message to the right to reply to it. The row follows the finger up to a fixed
 * distance and springs back; released past that distance, it asks for the reply bar of its
 * position. Only message rows (view types 0 and 1 of the chat adapter) can be swiped.
 */
public class SwipeReply extends ItemTouchHelper.Callback {

    public interface SwipeControllerActions {
        void showReplyUI(int position);
    }

    private final SwipeControllerActions actions;
    private final float maxDistance;
    private boolean pastThreshold;

    public SwipeReply(Context context, SwipeControllerActions actions) {
        this.actions = actions;
        this.maxDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int viewType = viewHolder.getItemViewType();
        if (viewType != 0 && viewType != 1) return 0;
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // never reached: the row can't be swiped out, see getSwipeThreshold
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float distance = Math.min(dX, maxDistance);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (isCurrentlyActive) {
                if (!pastThreshold && distance >= maxDistance) {
                    pastThreshold = true;
                    ToolFromDingh.vibrateShort(recyclerView.getContext());
                }
            } else if (pastThreshold) {
                pastThreshold = false;
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) actions.showReplyUI(position);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, distance, dY, actionState, isCurrentlyActive);
    }
}
