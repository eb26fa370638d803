/*
 * Drives SearchFragment in a Robolectric host activity against TestDb data, through the real text
 * field, editor action and row clicks. Each test calls show() before typing, and type() idles the
 * main looper after every change so that asynchronous lookups deliver before results are read. The
 * tests cover username prefix search, the discover list shown before the search opens, and saved
 * queries offered as suggestions. The last test covers the saved-query list itself, read back
 * through loadRecentQueries under the key KEY___LAST_SEARCH_QUERIES.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Profile.TestDb;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.models.QuerySuggestion;
import app.models.SearchItem;
import app.models.UserResult;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private AppCompatActivity host;

    @Before
    public void data() {
        TestDb.signedIn("me@test.example");
        TestDb.set("UsernameList/anna", "uidAnna");
        // The stored key has '@' where the listed name has a dot, so results show it as anton.b
        // and typing "anton." still finds it.
        TestDb.set("UsernameList/anton@b", "uidAnton");
        TestDb.set("UsernameList/bob", "uidBob");
        TestDb.set("Users/uidAnna/fullName", "Anna A");
        // A fresh host per test; every fragment in the test is added to its content view.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Commits the fragment at once and idles so its first loads finish. It then measures and lays
     * out the result list at 1080x1920, because findViewHolderForAdapterPosition returns null for
     * rows that were never laid out.
     */
    private SearchFragment show() {
        SearchFragment fragment = new SearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = fragment.binding.recyclerSearchResults;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    /**
     * Flattens searchResults into strings, suggestions as "?query" and users as "username=uid", so
     * one assertEquals checks both order and kind.
     */
    private static List<String> shown(SearchFragment fragment) {
        List<String> shown = new ArrayList<>();
        for (SearchItem item : fragment.searchResults) {
            shown.add(item instanceof QuerySuggestion ? "?" + ((QuerySuggestion) item).getQuery()
                    : ((UserResult) item).getUsername() + "=" + ((UserResult) item).getUid());
        }
        return shown;
    }

    /**
     * setText fires the field's text watcher, and idling lets the lookups it starts answer before
     * the caller asserts.
     */
    private static void type(SearchFragment fragment, String text) {
        fragment.binding.searchUser.setText(text);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void findsUsersByNamePrefixAndOpensTheProfile() {
        SearchFragment fragment = show();
        // No discover accounts: the search opens at once.
        assertEquals(View.VISIBLE, fragment.binding.searchResultsWrapper.getVisibility());

        type(fragment, "An");
        // "An" matches both anna and the anton@b key regardless of case; the expected order puts
        // anna first.
        assertEquals(Arrays.asList("anna=uidAnna", "anton.b=uidAnton"), shown(fragment));
        type(fragment, "anton.");
        assertEquals(Arrays.asList("anton.b=uidAnton"), shown(fragment));
        // No username starts with "carl", so the list empties and the no-results view appears.
        type(fragment, "carl");
        assertTrue(fragment.searchResults.isEmpty());
        assertEquals(View.VISIBLE, fragment.binding.noResultsFound.getVisibility());
        // Typed faster than the lookups answer: the list follows the text in the field.
        fragment.binding.searchUser.setText("b");
        type(fragment, "an");
        assertEquals(Arrays.asList("anna=uidAnna", "anton.b=uidAnton"), shown(fragment));

        type(fragment, "ann");
        // Laid out again because the result list changed since show(), and row 0 must be bound
        // before it is clicked.
        fragment.binding.recyclerSearchResults.layout(0, 0, 1080, 1920);
        fragment.binding.recyclerSearchResults.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(UserSearchProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("uidAnna", profile.getStringExtra("SearchedUserid"));
        // The saved query is the opened username "anna", not the typed "ann".
        assertEquals(Arrays.asList("anna"), SearchFragment.loadRecentQueries(host, "KEY___LAST_SEARCH_QUERIES"));
    }

    @Test
    public void discoverListsTheChosenAccountsUntilTheSearchOpens() {
        // Listing Anna under Discover/GesteuerteKonten makes her a discover account; her username
        // is set so the row has text to show.
        TestDb.set("Discover/GesteuerteKonten/uidAnna", true);
        TestDb.set("Users/uidAnna/username", "anna");
        SearchFragment fragment = show();
        assertEquals(Arrays.asList("uidAnna"), fragment.discoverItems);
        assertEquals(View.VISIBLE, fragment.binding.discoverWrapper.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.searchResultsWrapper.getVisibility());

        RecyclerView discover = fragment.binding.entdeckenProfiles;
        discover.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        discover.layout(0, 0, 1080, 1920);
        // Idle after layout so the row's own lookup of the username binds before it is read.
        ShadowLooper.idleMainLooper();
        View row = discover.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("anna", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        row.performClick();
        assertEquals("uidAnna", shadowOf(host).getNextStartedActivity().getStringExtra("SearchedUserid"));

        // Focusing the search field swaps the two wrappers: results become visible, discover goes
        // invisible.
        fragment.binding.searchUser.requestFocus();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.binding.searchResultsWrapper.getVisibility());
        assertEquals(View.INVISIBLE, fragment.binding.discoverWrapper.getVisibility());
    }

    @Test
    public void searchedQueriesComeBackAsSuggestions() {
        SearchFragment fragment = show();
        // Each query is typed and then submitted with the search action, which saves it.
        for (String query : new String[]{"Bob", "anton", "annabel", "bo"}) {
            type(fragment, query);
            fragment.binding.searchUser.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ShadowLooper.idleMainLooper();
        }
        // Saved in lower case, the last one first.
        assertEquals(Arrays.asList("bo", "annabel", "anton", "bob"),
                SearchFragment.loadRecentQueries(host, "KEY___LAST_SEARCH_QUERIES"));

        // An empty field lists them all.
        type(fragment, "");
        assertEquals(Arrays.asList("?bo", "?annabel", "?anton", "?bob"), shown(fragment));
        // Under 3 letters a saved query must start with the input, and the query itself is left
        // out; the suggestions stand above the users found.
        type(fragment, "an");
        assertEquals(Arrays.asList("?anton", "?annabel", "anna=uidAnna", "anton.b=uidAnton"), shown(fragment));
        // From 3 letters on it may contain the input anywhere.
        type(fragment, "bel");
        // From three letters a suggestion may contain the input anywhere: "bel" is inside annabel,
        // and no username starts with it.
        assertEquals(Arrays.asList("?annabel"), shown(fragment));

        // A suggestion tapped searches it.
        type(fragment, "ann");
        fragment.binding.recyclerSearchResults.layout(0, 0, 1080, 1920);
        // "ann" has three letters, so the contains rule applies: annabel matches and anton does
        // not. Row 0 is therefore ?annabel, and tapping it writes "annabel" into the field.
        fragment.binding.recyclerSearchResults.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("annabel", fragment.binding.searchUser.getText().toString());
    }

    @Test
    public void savingAgainMovesAQueryToTheFrontAndTheListKeeps150() {
        // Saves q0 to q150, 151 queries. With a cap of 150 the oldest, q0, falls off, leaving q150
        // first and q1 last.
        for (int i = 0; i < 151; i++) {
            SearchFragment.saveRecentQuery("q" + i, host);
        }
        // "Q3" is stored lower case as q3. Its old entry is removed and it goes to the front, so
        // the size stays 150: q3, q150, ... q4, q2, q1.
        SearchFragment.saveRecentQuery("Q3", host);
        List<String> saved = SearchFragment.loadRecentQueries(host, "KEY___LAST_SEARCH_QUERIES");
        assertEquals(150, saved.size());
        assertEquals("q3", saved.get(0));
        assertEquals("q150", saved.get(1));
        assertEquals("q1", saved.get(149));
    }
}
