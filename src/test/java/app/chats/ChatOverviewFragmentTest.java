/*
 * Robolectric test of ChatOverviewFragment used as a chat picker. Two group overviews and their
 * list entries are written first. The fragment gets a callback and is committed with a back-stack
 * entry. After idling, its chatIds and a tapped row show what it passes back through the callback.
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chat.GroupLastMessage;
import app.chatpicker.PickedChat;

@RunWith(RobolectricTestRunner.class)
public class ChatOverviewFragmentTest {

    /** The picker lists the global chat and the user's chats, newest first, and hands the tapped one to its caller. */
    @Test
    public void pickerHandsTheTappedChatToItsCaller() {
        String me = ChatTestData.signIn("me@mail.example");
        ChatTestData.root().child("ChatUebersicht").child("older").setValue(new GroupLastMessage("older", "a", 1000L, me));
        ChatTestData.root().child("ChatUebersicht").child("newer").setValue(new GroupLastMessage("newer", "b", 2000L, me));
        ChatTestData.root().child("ChatUebersichtListe").child(me).child("older").setValue(-1000L);
        ChatTestData.root().child("ChatUebersichtListe").child(me).child("newer").setValue(-2000L);
        ChatTestData.idle();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> picked = new ArrayList<>();
        ChatOverviewFragment picker = new ChatOverviewFragment();
        // The callback stores each result it receives, so the test can count how many times it
        // fires and inspect what it got.
        picker.callback = new StandardEineMethodeCallbackReturn() {
            @Override
            public void einfachesCallback(Object result) {
                picked.add(result);
            }
        };
        // commit() is asynchronous, unlike commitNow in the other tests, so the idle that follows
        // both runs the transaction and delivers the reads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).addToBackStack(null).commit();
        ChatTestData.idle();
        // The global chat comes first. Then "newer" (-2000) sorts before "older" (-1000) on the
        // negated timestamps.
        assertEquals(java.util.Arrays.asList("GLOBAL_CHAT_ID", "newer", "older"), picker.chatIds);

        RecyclerView list = picker.binding.recyclerView;
        ChatTestData.layOut(list);
        // Row 1 is "newer", because row 0 is the global chat.
        ChatTestData.tapRow(list, 1);

        assertEquals(1, picked.size());
        PickedChat chat = (PickedChat) picked.get(0);
        assertEquals("newer", chat.getId());
        // The picked chat carries the overview stored under ChatUebersicht for that id, which was
        // written as a GroupLastMessage.
        assertTrue(chat.getChatUebersichtBasisklasse() instanceof GroupLastMessage);
    }
}
