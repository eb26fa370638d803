package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's failure listener (Play Core is not served here).
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
