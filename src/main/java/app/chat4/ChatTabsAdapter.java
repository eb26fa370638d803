/*
 * Feeds a ViewPager2 with two fragments, a ChatsFragment and a GroupChatsFragment, both created
 * when the adapter is built. createFragment returns the same prebuilt instance for a position each
 * time rather than a new one. Before returning the chats tab, it links that tab to the
 * ChatListFragment callback passed to the constructor.
 */
package app.chat4;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Objects;

import app.chats.ChatListFragment;
import app.chats.ChatsFragment;
import app.chats.GroupChatsFragment;

public class ChatTabsAdapter extends FragmentStateAdapter {
    public final Fragment[] fragments = new Fragment[]{
        new ChatsFragment(),
        new GroupChatsFragment()
    };
    public ChatListFragment callback;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes the fixed array, so only 0 and 1 are valid, matching getItemCount.
        Fragment result = fragments[position];

        if (position == 0) {
            // The link goes both ways: the chats fragment gets the callback as its overlay, and
            // the callback's chatsFragment1 points back to it. The callback must be non-null here.
            ChatsFragment chatsFragment = (ChatsFragment)result;
            chatsFragment.overlay = callback;
            callback.chatsFragment1 = chatsFragment;
        } else {
            // For the group tab these calls link nothing; they only throw if the fragment or the
            // callback is null.
            Objects.requireNonNull((GroupChatsFragment)result);
            Objects.requireNonNull(callback);
        }


        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public ChatTabsAdapter(@NonNull FragmentActivity fragmentActivity, Context ctx, ChatListFragment callback) {
        // ctx is accepted but not kept.
        super(fragmentActivity);
        this.callback = callback;
    }

}
