package chats;

import androidx.fragment.app.Fragment;

/**
 * The old chats page, named only by the unused two-page pager app.chat4.ChatPagerAdapter.
 */
public class ChatsTabFragment extends Fragment {
}
