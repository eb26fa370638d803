/*
 * Forwards every touch on a message view to the GestureDetector it was built with and returns the
 * detector's result as whether the touch was consumed.
 */
package app.chat4;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MessageTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public MessageTouchListener(ChatMessageAdapter owner, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return detector.onTouchEvent(event);
    }
}
