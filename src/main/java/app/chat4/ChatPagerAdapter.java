/*
 * Supplies a two-page FragmentPagerAdapter. Page 0 is a ChatsTabFragment titled "CHATS", with the
 * public chatCount field added when it is positive. Page 1 is a SearchFragment titled with the
 * FRIENDS string, read through ChatActivity.instance.
 */
package app.chat4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrovan.media.odomamedia.Messages.ChatActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.search.SearchFragment;
import chats.ChatsTabFragment;

public class ChatPagerAdapter extends FragmentPagerAdapter {


    public ChatPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // -1 means no count has been set yet, and getPageTitle treats it the same as 0.
        chatCount = -1;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment myFragment = null;
        // Only positions 0 and 1 are expected, matching the 2 that getCount returns.
        switch (position) {
            case 0: // chats
                myFragment = new ChatsTabFragment();
                break;
            case 1: // search
                myFragment = new SearchFragment();
                break;
        }
        return myFragment;
    }

    public int chatCount;
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0: // chats
                // For example, chatCount 5 gives "CHATS (5)", while -1 or 0 gives plain "CHATS".
                if (chatCount == -1 || chatCount == 0) {
                    title = "CHATS";
                } else {
                    title = "CHATS (" + chatCount + ")";
                }
                break;
            case 1: // friends
                // ChatActivity.instance must be set before this title is asked for, since the
                // string is looked up through that static instance.
                title = ChatActivity.instance.getString(R.string.FRIENDS);
                break;
        }
        return title;
    }
}
