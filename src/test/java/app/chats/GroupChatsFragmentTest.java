/*
 * Robolectric tests of GroupChatsFragment, the discovery tab of public groups. publicGroup writes
 * each group to the realtime database (info, invite link and the link's reverse entry) and to a
 * Firestore discovery document. The fragment's list is built from that data. The tests cover the
 * default order and the hiding of a muted group, joining through the confirmation dialog,
 * re-sorting from the hub's menu, and a group with no invite link.
 */
package app.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GroupChatsFragmentTest {

    /**
     * Writes a public group in both stores. The invite link "link_" + id sits in the group's Infos
     * and also under GroupInviteLinks, pointing back to the id. The Firestore document repeats
     * memberCount and holds the creation timestamp, the two fields the tested orderings use.
     */
    private static void publicGroup(String id, String name, long members, long created) {
        ChatTestData.root().child("ChatGruppen").child(id).child("Infos").child("Name").setValue(name);
        ChatTestData.root().child("ChatGruppen").child(id).child("Infos").child("memberCount").setValue(members);
        ChatTestData.root().child("ChatGruppen").child(id).child("Infos").child("Public").setValue(true);
        ChatTestData.root().child("ChatGruppen").child(id).child("Infos").child("inviteLink").setValue("link_" + id);
        ChatTestData.root().child("GroupInviteLinks").child("link_" + id).child("groupID").setValue(id);
        HashMap<String, Object> doc = new HashMap<>();
        doc.put("groupID", id);
        doc.put("timestamp", created);
        doc.put("memberCount", members);
        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(id).set(doc);
    }

    /**
     * The discovery tab lists public groups by member count without the hidden ones; joining one
     * makes the user a member and opens its chat.
     */
    @Test
    public void listsPublicGroupsAndJoinsOne() {
        String me = ChatTestData.signIn("me@mail.example");
        publicGroup("big", "Big group", 40, 1000L);
        publicGroup("small", "Small group", 3, 2000L);
        publicGroup("hidden", "Hidden group", 10, 3000L);
        ChatTestData.idle();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // "hidden" is stored under MutedGroupIDs before the fragment is added, so the list it
        // builds already excludes that group.
        ListPersist.speicherQuery("hidden", host, "MutedGroupIDs");
        GroupChatsFragment groups = new GroupChatsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, groups).commitNow();
        ChatTestData.idle();

        // Ordered by member count, highest first: big (40) and then small (3). Hidden, with 10
        // members, would fall between them but is left out.
        assertEquals(2, groups.groupItems.size());
        assertEquals("big", groups.groupItems.get(0).getGroupID());
        assertEquals("small", groups.groupItems.get(1).getGroupID());
        assertEquals(View.GONE, groups.binding.loadingBar.getVisibility());

        RecyclerView list = groups.binding.adList;
        ChatTestData.layOut(list);
        // Row 1 is "small". button2 confirms the join in the dialog the tap opens.
        ChatTestData.tapRow(list, 1);
        ChatTestData.tapDialogButton(R.id.button2);

        assertTrue(ChatTestData.read(ChatTestData.root().child("ChatGruppen").child("small").child("Mitglieder").child(me)).exists());
        // Joining adds the user under Mitglieder and raises memberCount from 3 to 4.
        assertEquals(4L, ChatTestData.read(ChatTestData.root().child("ChatGruppen").child("small").child("Infos").child("memberCount")).getValue());
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("small", opened.getStringExtra("chatuebersicht_id"));
        // The chat opens as a group chat, keyed by the group id.
        assertTrue(opened.getBooleanExtra("istChatGruppe", false));
    }

    /** The hub's sort menu orders the discovery tab by creation date, newest first, and keeps it. */
    @Test
    public void sortMenuOrdersGroupsByCreation() {
        ChatTestData.signIn("me@mail.example");
        // "old" has more members but the earlier creation time, so it leads the default order and
        // trails the creation order. The swap shows that the sort changed.
        publicGroup("old", "Old group", 40, 1000L);
        publicGroup("new", "New group", 3, 2000L);
        ChatTestData.idle();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        ChatTestData.idle();
        // Switches the hub's pager to the discovery tab without animation, so that
        // GroupChatsFragment.instance is created and loaded.
        ChatListFragment.pager.setCurrentItem(1, false);
        ChatTestData.idle();
        GroupChatsFragment groups = GroupChatsFragment.instance;
        assertEquals("old", groups.groupItems.get(0).getGroupID());

        // the tab reloads at most once a second
        android.preference.PreferenceManager.getDefaultSharedPreferences(host).edit()
                .remove("TIMELIMITS___IS_LOADING_CHATGRUPPENFRAGMENT").commit();
        // The more button opens a popup of option rows. The third row, at index 2, is taken, and
        // the order preference stored afterwards is also 2.
        ChatListFragment.instance.binding.moreButton.performClick();
        android.view.ViewGroup rows = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.optionMenuRows);
        rows.getChildAt(2).performClick();
        ChatTestData.idle();
        assertEquals("new", groups.groupItems.get(0).getGroupID());
        // The choice is saved in the default shared preferences, so the tab keeps this order when
        // it loads again.
        assertEquals(2, android.preference.PreferenceManager.getDefaultSharedPreferences(host).getInt("KEY___CHATGROUPS_ORDER_BY", 0));
    }

    /** A group that has no invite link cannot be joined from the list, and the waiting dialog closes. */
    @Test
    public void aGroupWithoutInviteLinkClosesTheWaitingDialog() {
        ChatTestData.signIn("me@mail.example");
        publicGroup("nolink", "No link", 3, 1000L);
        // Only the group's own inviteLink is removed. The reverse entry and the Firestore document
        // stay, so the group is still listed.
        ChatTestData.root().child("ChatGruppen").child("nolink").child("Infos").child("inviteLink").removeValue();
        ChatTestData.idle();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GroupChatsFragment groups = new GroupChatsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, groups).commitNow();
        ChatTestData.idle();
        ChatTestData.layOut(groups.binding.adList);
        ChatTestData.tapRow(groups.binding.adList, 0);
        // The tap alone opens a waiting dialog. With no link to follow, the dialog must no longer
        // be showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
