/*
 * Keeps two muted-user lists in preferences through ListPersist. One is a permanent list of IDs.
 * The other is a temporary list whose entries join an ID and the mute time with a separator and
 * expire after a day. muteUserDialog shows a three-button dialog; either mute choice saves to its
 * list, pushes the refreshed list into the open MessageActivity instance, shows a toast and runs
 * the optional callback. getTempMutedUsers reads the temporary list, drops expired entries, writes
 * the rest back and returns the IDs still muted.
 */
package com.evrovan.media.odomamedia.Utils.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MutedUsers {

    public static ArrayList<String> getTempMutedUsers(final Context context) {
        // Each entry is the user ID, the separator and the mute time in milliseconds, as written
        // by the mute_temp listener; speicherQuery keeps the newest first.
        ArrayList<String> temp = ListPersist.getStringArrayPref(context, "Feed_MutedUIDs_Temp");

        ArrayList<String> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < temp.size(); i++) {

            // A malformed entry, such as one with no separator or a non-numeric time, throws and
            // is logged; it is neither returned nor removed.
            try {
                String infoString = temp.get(i);
                String userID =
                        infoString.split(Pattern.quote("_$%&_"))[0];
                long when =
                        Long.valueOf(infoString.split(Pattern.quote("_$%&_"))[1]);


                // The limit is 86,400,000 ms, which is 24 hours. For example, an entry stored 25
                // hours ago is dropped and one stored 23 hours ago is kept.
                if (now - when > 1000 * 60 * 60 * 24) {
                    temp.remove(i);
                } else {
                    result.add(userID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Writes the pruned list back so expired entries stay gone; setStringArrayPref stores an
        // empty list as null.
        ListPersist.setStringArrayPref(context, "Feed_MutedUIDs_Temp", temp);

        return result;
    }


    public static void muteUserDialog(final String userID, final Activity activity, final Context context, final StandardEineMethodeCallback callbackOnDone) {
        View.OnClickListener mute_perm = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // speicherQuery moves an ID that is already stored to the front instead of adding
                // a duplicate.
                ListPersist.speicherQuery(userID, context, "Feed_MutedUIDs");

                ArrayList<String> mutedUIDs = ListPersist.getStringArrayPref(context, "Feed_MutedUIDs");
                TextView messageText = MessageActivity.messageText;
                // The try/catch keeps a failure while reaching MessageActivity.instance, for
                // example when it is null, from stopping the toast and callback.
                try {
                    MessageActivity.instance.mutedUids = mutedUIDs;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilActivity.showBottomToastWithIcon(activity, context.getString(R.string.user_muted), context.getResources().getDrawable(R.drawable.ic_block));

                if (callbackOnDone != null)
                    callbackOnDone.einfachesCallback();
            }
        };

        View.OnClickListener mute_temp = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // The current time is appended so getTempMutedUsers can expire the entry a day
                // later. Muting the same user again adds a second entry with a new time rather
                // than replacing the first.
                ListPersist.speicherQuery(userID + "_$%&_" + now, context, "Feed_MutedUIDs_Temp");

                // Update the temporarily muted list of the message screen
                ArrayList<String> mutedUIDs = getTempMutedUsers(context);
                TextView messageText = MessageActivity.messageText;
                try {
                    MessageActivity.instance.tempMutedUsers = mutedUIDs;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilActivity.showBottomToastWithIcon(activity, context.getString(R.string.user_muted), context.getResources().getDrawable(R.drawable.ic_block));

                if (callbackOnDone != null)
                    callbackOnDone.einfachesCallback();
            }
        };

        View.OnClickListener cancel = null;

        // Argument order is: empty title, description, then the temporary option's text, the
        // permanent option's text and cancel, followed by the listeners in the same order.
        new DialogThreeButtonsUntereinander(context, "", context.getString(R.string.mute_user_feed_desc),
                context.getString(R.string.mute_user_temp),
                context.getString(R.string.mute_user_perm),
                context.getString(R.string.cancel),
                mute_temp, mute_perm, cancel).createAndShow();
    }

}
