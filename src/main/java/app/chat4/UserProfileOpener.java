/*
 * When tapped, opens the search profile screen for a message's sender, passing the sender uid
 * under the "SearchedUserid" extra.
 */
package app.chat4;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class UserProfileOpener implements View.OnClickListener{
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter adapter;

    public UserProfileOpener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message) {
        this.adapter=adapter;
        this.message=message;
    }

    @Override
    public void onClick(View view) {
        // The uid comes from the adapter's getSenderUid, the same lookup the dislike listener uses
        // to skip the user's own messages.
        Intent userSearchprofile = new Intent(adapter.context, UserSearchProfileActivity.class);
        userSearchprofile.putExtra("SearchedUserid", adapter.getSenderUid(message));
        adapter.context.startActivity(userSearchprofile);
    }
}
