package com.evrovan.media.odomamedia.Messages;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Receives UserSettings/<other>/DMRestrictionSettings before a private chat is set up: who may
 * write to that user. 0 or nothing set: everyone; 1: only people the user follows
 * (Following/<other>/<me>); 2: nobody. An allowed chat is set up, otherwise the restriction
 * dialog (1 or 2) closes it. The global chat has no such setting.
 */
public class DmRestrictionListener implements ValueEventListener {
    public final MessageActivity activity;
    public final View view;

    public DmRestrictionListener(MessageActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        int restriction = 0;
        Object value = snapshot.getValue();
        if (value instanceof Number) restriction = ((Number) value).intValue();
        else if (value instanceof String) {
            try {
                restriction = Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
                restriction = 0;
            }
        }
        if (activity.isGlobalChat || restriction == 0) {
            activity.setUpUI_Alles(view);
        } else if (restriction == 1) {
            Home.getRootReference().child("Following").child(activity.otherUserId).child(activity.myUid)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot following) {
                            if (following.exists()) activity.setUpUI_Alles(view);
                            else activity.showRestrictedMessageDialog(1);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            activity.showRestrictedMessageDialog(1);
                        }
                    });
        } else {
            activity.showRestrictedMessageDialog(2);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Without the setting the chat is not opened.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
        new DialogOneButton(activity, "", activity.getString(R.string.error_occurred),
                activity.getString(R.string.ok_caps), close, false).createAndShow();
    }
}
