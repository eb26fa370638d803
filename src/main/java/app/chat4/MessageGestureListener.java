/*
 * Turns gestures on one chat message row into ChatMessageAdapter actions. A double tap toggles the
 * like, and a long press vibrates and toggles the row's selection, with an activity container fade
 * when selection is not yet active. While selection is active a single tap toggles selection;
 * otherwise a confirmed single tap opens the style option menu at the touch point. The adapter
 * flags showAvatars, selectionActive and likesDisabled decide which action runs. Position, message
 * and like count are fixed at construction.
 */
package app.chat4;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.chat3.CrossFadeRunnable;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.ChatMessageStyleOptionMenu;

public class MessageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ChatMessageAdapter owner;
    public final ChatMessageAdapter.MessageViewHolder holder;
    public final ChatMessageStyleOptionMenu menu;
    public final int position;
    public final ChatNachrichtBasisklasse message;
    public final long currentCountLikes;

    public MessageGestureListener(ChatMessageAdapter owner, ChatMessageAdapter.MessageViewHolder holder, ChatMessageStyleOptionMenu menu, int position, ChatNachrichtBasisklasse message, long currentCountLikes) {
        this.owner = owner;
        this.holder = holder;
        this.menu = menu;
        this.position = position;
        this.message = message;
        this.currentCountLikes = currentCountLikes;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        // The like count captured at construction is passed on, and toggleLike's result decides
        // whether the double tap counts as consumed.
        return owner.toggleLike(holder, message, currentCountLikes);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        Log.v("DraugasD", "MessageClick: onSingleTapConfirmed");

        // onSingleTapUp runs first on every tap and sets showAvatars while selecting. This branch
        // then swallows the confirmed tap so no menu opens, and resets the flag once no message is
        // selected.
        if(owner.showAvatars){

            if(owner.selectedMessageIds.isEmpty()){
                owner.showAvatars = false;
            }

            return true;

        }

        // Both ends equal -1 only when the text has no selection, so the menu never opens over
        // text being selected.
        if (holder.messageText.getSelectionStart() == -1 && holder.messageText.getSelectionEnd() == -1) {
            if(owner.likesDisabled)
                return true;

            int mRawX = Math.round(e.getRawX());
            int mRawY = Math.round(e.getRawY());

            // Raw coordinates are relative to the screen, so the menu is placed at the finger
            // regardless of where the row sits.
            menu.setzePosition(mRawX, mRawY);
            menu.createAndShow();
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.v("DraugasD", "MessageClick: onSingleTapUp");


        // Runs before onSingleTapConfirmed for the same tap; setting showAvatars here makes that
        // later callback skip the menu.
        if (owner.selectionActive) {
            owner.showAvatars = true;
            owner.toggleSelection(position);
        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false; }

    @Override
    public void onLongPress(MotionEvent e) {

        if(owner.selectionActive)
            return;

        // On the first long press the right container is hidden and the left one fades out over
        // 150 ms. CrossFadeRunnable is posted for the same delay, so it runs once the fade has had
        // time to finish.
        if(!owner.selectionActive){
            MessageActivity activity = MessageActivity.instance;

            if(activity != null){
                activity.binding.rightContainer.setVisibility(View.GONE);

                activity.binding.leftContainer.setVisibility(View.VISIBLE);
                activity.binding.leftContainer.setAlpha(1f);
                activity.binding.leftContainer.animate()
                        .alpha(0f)
                        .setDuration(150L);

                // A Handler built with no arguments uses the calling thread's looper, which for
                // touch callbacks is the main thread.
                new Handler().postDelayed(new CrossFadeRunnable(activity), 150L);

            }
        }

        ToolFromDingh.vibrate(owner.context);

        owner.toggleSelection(position);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }
}
