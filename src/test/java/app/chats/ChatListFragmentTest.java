/*
 * Robolectric tests of the chat hub. Each test writes chat nodes through ChatTestData, idles so
 * the writes land, and only then adds a ChatListFragment to a bare AppCompatActivity, so the
 * fragment's first reads find the data. It idles again after commitNow so the listeners deliver.
 * The tests then check the embedded ChatsFragment through the static ChatListFragment.instance:
 * its rows, the title badge, the intent a tapped row starts, and the search filter.
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.chat.ChatOverview;
import app.chat3.MessageSender;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    /**
     * One chat in which the signed-in user is user 1 with one new message. The test expects two
     * list rows, the title badge "1", and a tap that opens MessageActivity for that chat.
     */
    @Test
    public void hubListsChatsAndOpensOne() {
        String me = ChatTestData.signIn("me@mail.example");
        String other = ChatTestData.otherUser("zz");
        String chatId = MessageSender.chatIdFor(me, other);
        ChatTestData.root().child("Users").child(other).child("username").setValue("zoe");
        ChatOverview overview = new ChatOverview();
        overview.setUserID1(me);
        overview.setUserID2(other);
        overview.setLastMessage("hi there");
        overview.setLastMessageTimestamp(1000L);
        overview.setCountNewMessagesUser1(1);
        overview.setCountNewMessagesUser2(-1);
        ChatTestData.root().child("ChatUebersicht").child(chatId).setValue(overview);
        // The list entry is the negated timestamp, as in the other tests, so an ascending ordering
        // on these values puts the newest chat first.
        ChatTestData.root().child("ChatUebersichtListe").child(me).child(chatId).setValue(-1000L);
        ChatTestData.idle();

        // setup() runs the activity through create, start and resume, and commitNow attaches the
        // fragment at once, so instance and its child fragment exist when the next lines read
        // them.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        ChatTestData.idle();

        ChatsFragment chats = ChatListFragment.instance.chatsFragment1;
        assertNotNull(chats);
        assertSame(ChatListFragment.instance, chats.overlay);
        RecyclerView list = chats.binding.adList;
        ChatTestData.layOut(list);
        // Only one chat is seeded, yet two rows are expected, so the adapter holds one entry
        // besides the seeded chat.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", ChatListFragment.titleView.getText().toString());
        assertEquals(View.VISIBLE, ChatListFragment.titleView.getVisibility());

        // The row is found through chatIds rather than at a fixed position, because the fragment
        // decides where the extra entry goes.
        int row = chats.chatIds.indexOf(chatId);
        ChatTestData.tapRow(list, row);
        // The shadow records the intent that startActivity received, so the extras can be read
        // without launching MessageActivity.
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("userid"));
        assertEquals(chatId, opened.getStringExtra("chatuebersicht_id"));
        assertEquals("2", opened.getStringExtra("new_messages"));
        // The static listener on MessageActivity must be the fragment that opened it.
        assertSame(chats, MessageActivity.chatsFragmentListener);
    }

    /**
     * Writes the three nodes a group row needs: the group's name, its last-message overview, and
     * the user's list entry keyed by the negated time.
     */
    private static void addGroup(String me, String groupId, String name, long time) {
        ChatTestData.root().child("ChatGruppen").child(groupId).child("Infos").child("Name").setValue(name);
        ChatTestData.root().child("ChatUebersicht").child(groupId)
                .setValue(new app.chat.GroupLastMessage(groupId, "hello", time, "someone"));
        ChatTestData.root().child("ChatUebersichtListe").child(me).child(groupId).setValue(-time);
    }

    /** The search over the chats' group names shows only the matching groups until it closes. */
    @Test
    public void searchShowsTheGroupsWhoseNameMatches() {
        String me = ChatTestData.signIn("me@mail.example");
        addGroup(me, "groupCats", "Cat lovers", 3000L);
        addGroup(me, "groupDogs", "Dog walkers", 2000L);
        String chatId = MessageSender.chatIdFor(me, ChatTestData.otherUser("zz"));
        // This chat has a list entry but no overview node, so only the two groups have names for
        // the search to match.
        ChatTestData.root().child("ChatUebersichtListe").child(me).child(chatId).setValue(-1000L);
        ChatTestData.idle();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        ChatTestData.idle();
        ChatListFragment hub = ChatListFragment.instance;
        ChatsFragment chats = hub.chatsFragment1;
        // Four ids: two groups, the chat and the extra entry seen in the first test.
        assertEquals(4, chats.chatIds.size());

        hub.binding.menuButton.setEnabled(true);
        hub.binding.menuButton.performClick();
        // One second of main-looper time, so the delayed work of opening the search runs before
        // text is typed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Upper-case "CAT" must still match "Cat lovers", so the match ignores case.
        hub.binding.searchInput.setText("CAT");
        ChatTestData.idle();
        // The chat, the extra entry and "groupDogs" all drop out. Only the matching group is left.
        assertEquals(java.util.Collections.singletonList("groupCats"), chats.chatIds);

        // Closing the search brings all four ids back after the delayed work has run.
        hub.closeSearch();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, chats.chatIds.size());
    }
}
