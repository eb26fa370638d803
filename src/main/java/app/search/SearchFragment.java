/*
 * Drives a user search screen with two panels: a discover list of profile keys, and a results list
 * that mixes username matches from the Realtime Database with recent queries stored as a JSON
 * array in default SharedPreferences. onCreateView reads the arguments, builds both adapters over
 * lists it owns, wires the input field, and starts the discover load unless discover is hidden.
 * Text changes, focus gain and the IME search action all call searchUsers, which clears
 * searchResults, looks up UsernameList keys by prefix, then always ends in showRecentSuggestions.
 * That method adds suggestions, refreshes the adapter and runs any query queued meanwhile; the
 * searching flag and pendingQuery keep one search running at a time.
 */
package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import app.db.DbPaths2;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.DiscoverAdapter;
import com.evrovan.media.odomamedia.Utils.SearchUsersAdapter;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SearchResultsBinding;

import app.models.SearchItem;
import app.models.QuerySuggestion;
import app.models.UserResult;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchFragment extends Fragment {



    /**
     * Static and reassigned each time a view is created, so it points at the most recently created
     * fragment.
     */
    public static SearchFragment instance;
    /**
     * Read from the istForAddUsersToGroup argument; when true it also forces hideDiscover, hides
     * the back arrow and leaves that arrow without a click listener.
     */
    public boolean forAddingUsers;
    /**
     * When true, hideSearchPanel does nothing, so the results panel stays up; openSearchMode also
     * sets it.
     */
    public boolean hideDiscover;
    /**
     * Holds UserResult and QuerySuggestion entries for searchAdapter; cleared at the start of
     * every search.
     */
    public List<SearchItem> searchResults;
    public List<String> discoverItems;
    /**
     * True from the start of searchUsers until showRecentSuggestions finishes that search.
     */
    public boolean searching;
    /**
     * Only the latest query typed during a running search is kept; earlier ones are overwritten
     * and never searched.
     */
    private String pendingQuery;
    public SearchResultsBinding binding;
    public SearchUsersAdapter searchAdapter;
    public DiscoverAdapter discoverAdapter;
    /**
     * Records whether gobackFromHints shows the back arrow, so the icon swap and its animation run
     * only when the state actually changes.
     */
    public boolean backArrowShown;

    /**
     * Read once, when the adapter is built in onCreateView; assigning it afterwards does not reach
     * searchAdapter.
     */
    public StandardEineMethodeCallbackReturn<String> searchCallback;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {





        View view = inflater.inflate(R.layout.fragment_search, container, false);
        binding = SearchResultsBinding.bind(view);
        RelativeLayout root = binding.rootView;

        // Without arguments both flags keep their current values, which are false on a new
        // fragment.
        if (getArguments() != null) {
            forAddingUsers = getArguments().getBoolean("istForAddUsersToGroup", false);
            hideDiscover = getArguments().getBoolean("hideDiscover", false);
            // Adding users overrides the hideDiscover argument, so discover is never loaded in
            // that mode.
            if (forAddingUsers) {
                hideDiscover = true;
            }
        }


        instance = this;

        discoverItems = new ArrayList<>();
        searchResults = new ArrayList<>();

        // setup recycler view and adapter
        LinearLayoutManager searchResultsLayoutManager = new LinearLayoutManager(getContext());
        searchResultsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager discoverLayoutManager = new LinearLayoutManager(getContext());
        discoverLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.recyclerSearchResults.setLayoutManager(searchResultsLayoutManager);
        binding.entdeckenProfiles.setLayoutManager(discoverLayoutManager);

        // searchCallback is passed here, so it must be set before the view is created.
        searchAdapter = new SearchUsersAdapter(getContext(), searchResults, getActivity(), searchCallback);
        binding.recyclerSearchResults.setAdapter(searchAdapter);
        discoverAdapter = new DiscoverAdapter(getContext(), discoverItems, getActivity());
        binding.entdeckenProfiles.setAdapter(discoverAdapter);

        // The progressbar stays hidden; searches show searchingIndicator instead.
        binding.progressbar.setVisibility(View.GONE);

        if (!forAddingUsers) {
            // when it's not for adding users, it's used as a full screen. therefore when back arrow is clicked it either hides
            // the search panel when it was opened or it goes back.
            binding.gobackFromHints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPress(true);
                }
            });
        }


        // Gaining focus reruns the search on the untrimmed text, so "ab " is looked up with its
        // trailing space, unlike the trimmed text used in onTextChanged.
        binding.searchUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    showSearchPanel();


                    searchUsers(binding.searchUser.getText().toString());

                    // the following code is for changing the icon
                    if (!backArrowShown) {
                        binding.gobackFromHints.setImageResource(R.drawable.ic_back_arrow);
                        binding.gobackFromHints.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.search_icon_animation_search_tab));
                        backArrowShown = true;
                    }
                }

            }
        });


        // setText("") fires onTextChanged, which searches the empty string and therefore lists
        // every recent query before the keyboard is shown.
        binding.clearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchPanel();
                binding.searchUser.setText("");
                binding.searchUser.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.searchUser, InputMethodManager.SHOW_IMPLICIT);

            }
        });

        if (forAddingUsers) {
            binding.gobackFromHints.setVisibility(View.GONE);
        } else {
            binding.gobackFromHints.setVisibility(View.VISIBLE);
        }

        binding.searchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Trimmed so that "  ann " is searched as "ann" and whitespace alone counts as
                // empty.
                final String inputString = s.toString().trim();

                if (TextUtils.isEmpty(inputString)) {
                    binding.clearEditText.setVisibility(View.INVISIBLE);
                } else {
                    binding.clearEditText.setVisibility(View.VISIBLE);
                    // the following code is for changing the icon
                    if (!backArrowShown) {
                        binding.gobackFromHints.setImageResource(R.drawable.ic_back_arrow);
                        binding.gobackFromHints.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.search_icon_animation_search_tab));
                        backArrowShown = true;
                    }
                }

                // Runs on every keystroke. While an earlier search is pending, searchUsers keeps
                // this text and searches it once that search ends.
                searchUsers(inputString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.searchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the search action is consumed; other actions return false and keep their
                // default handling. A non-empty query is saved before it is searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showSearchPanel();
                    binding.searchUser.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchUser.getWindowToken(), 0);

                    String query = binding.searchUser.getText().toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        saveRecentQuery(query, getContext());
                    }
                    searchUsers(query);


                    handled = true;
                }

                return handled;
            }
        });



        // Sets the starting panel: results when discover is hidden, discover otherwise.
        if (hideDiscover) {
            showSearchPanel();
        } else {
            hideSearchPanel();
        }


        // load discover profiles and add them to discoverItems
        if (!hideDiscover) {
            // Reads once from the reference that DbPaths2.childPath builds from these two names;
            // DiscoverLoadListener either fills discoverItems or falls back to openSearchMode.
            DbPaths2.childPath("Discover", "GesteuerteKonten").addListenerForSingleValueEvent(new DiscoverLoadListener(this));
        }


        return root;

    }


    /**
     * Returns an empty list when the key is missing or the stored text is not a JSON array,
     * because the JSONArray constructor throws before any entry is added.
     */
    public static ArrayList<String> loadRecentQueries(Context context, String preferenceKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = prefs.getString(preferenceKey, null);

        ArrayList<String> savedKeywords = new ArrayList<>();

        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    savedKeywords.add(jsonArray.optString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return savedKeywords;
    }

    /**
     * An empty list stores null under the key, which SharedPreferences treats as removing it;
     * commit writes synchronously and its result is ignored.
     */
    public static void saveRecentQueries(Context context, String preferenceKey, ArrayList<String> queries) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        JSONArray jsonArray = new JSONArray();


        for (int i = 0; i < queries.size(); i++) {
            jsonArray.put(queries.get(i));
        }
        if (!queries.isEmpty()) {
            editor.putString(preferenceKey, jsonArray.toString());
        } else {
            editor.putString(preferenceKey, null);
        }
        editor.commit();
    }

    /**
     * Lowercases the query and moves it to the front. Example: stored ["cat","dog"] and query
     * "Dog" gives "dog", which is removed at index 1 and reinserted at 0, giving ["dog","cat"]; a
     * new "Fox" would give ["fox","dog","cat"].
     */
    public static void saveRecentQuery(String query, Context context) {
        query = query.toLowerCase();

        String key = "KEY___LAST_SEARCH_QUERIES";

        ArrayList<String> oldQueries = loadRecentQueries(context, key);

        if (!oldQueries.contains(query)) {
            oldQueries.add(0, query);
        } else {
            for (int i = 0; i < oldQueries.size(); i++) {
                String queryLoop = oldQueries.get(i);
                if (queryLoop.equals(query)) {
                    oldQueries.remove(i);
                    oldQueries.add(0, query);
                }
            }
        }


        int maxQueries = 150;
        if (oldQueries.size() > maxQueries) {
            for (int i = maxQueries; i < oldQueries.size(); i++) {
                // e.g. if query 6 is at index 5, we start deleting with index 5 until we have no more
                oldQueries.remove(i);
            }
        }


        saveRecentQueries(context, key, oldQueries);
    }


    /**
     * Every search path ends here. If the fragment is detached, it only resets the flags and drops
     * any queued query without touching the views.
     */
    public void showRecentSuggestions(String query) {
        if (getContext() == null) {
            searching = false;
            pendingQuery = null;
            return;
        }
        ArrayList<String> querySuggetions = loadRecentQueries(getContext(), "KEY___LAST_SEARCH_QUERIES");
        // For an empty query, every stored query is appended; searchResults was just cleared, so
        // the list contains suggestions only.
        if (TextUtils.isEmpty(query)) {
            for (String q : querySuggetions) {
                QuerySuggestion qs = new QuerySuggestion(q);
                searchResults.add(qs);
            }
        } else if (!querySuggetions.isEmpty()) {
            int maxQueriesPerAutoComplete = 3;
            int addedQueries = 0;

            int minQueryLengthStartWithEnabled = 3;


            for (String q : querySuggetions) {
                boolean addToResults;
                // Queries of 3 or more characters match stored queries anywhere, shorter ones only
                // at the start, and an exact match is skipped. With stored ["cats","scat","cat"],
                // "cat" adds "cats" and "scat", while "ca" adds "cats" and "cat"; at most 3 are
                // added.
                if (query.length() >= minQueryLengthStartWithEnabled) {
                    addToResults = q.contains(query);
                    if (q.equals(query)) {
                        addToResults = false;
                    }
                } else {
                    addToResults = q.startsWith(query);
                    if (q.equals(query)) {
                        addToResults = false;
                    }
                }

                if (addToResults) {
                    addedQueries++;
                    QuerySuggestion qs = new QuerySuggestion(q);
                    // Each suggestion is inserted at index 0, so suggestions sit above user
                    // results in reverse stored order: "cats" then "scat" ends as ["scat","cats",
                    // users...].
                    searchResults.add(0, qs);


                    if (addedQueries >= maxQueriesPerAutoComplete) {
                        break;
                    }
                }
            }
        }

        binding.searchingIndicator.setVisibility(View.GONE);
        searching = false;
        updateEmptyView();
        // searching is already false, so the queued query starts at once instead of being queued
        // again.
        if (pendingQuery != null) {
            String next = pendingQuery;
            pendingQuery = null;
            searchUsers(next);
        }
    }


    // returns false when only the search panel was closed, true otherwise
    public boolean handleBackPress(boolean flagCloseActivity) {

        boolean setVisible;
        // Whether the search panel is open is read from searchResultsWrapper's visibility.
        if (binding.searchResultsWrapper.getVisibility() == View.VISIBLE) {
            setVisible = true;
        } else {
            setVisible = false;
        }

        if (setVisible) {
            // With discover hidden and empty text there is no panel to close: with
            // flagCloseActivity the keyboard is hidden and the activity's back handling runs;
            // without it nothing happens and true is returned.
            if (hideDiscover && TextUtils.isEmpty(binding.searchUser.getText().toString().trim())) {
                if (flagCloseActivity) {
                    binding.searchUser.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchUser.getWindowToken(), 0);
                    getActivity().onBackPressed();
                }
            } else {
                // Clearing the text triggers a search for the empty string; hideSearchPanel is
                // skipped when discover is hidden, so then only the text and the keyboard are
                // cleared.
                binding.searchUser.setText("");
                binding.searchUser.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.searchUser.getWindowToken(), 0);
                hideSearchPanel();

                if (backArrowShown) {
                    binding.gobackFromHints.setImageResource(R.drawable.ic_close_this);
                    binding.gobackFromHints.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.search_icon_animation_search_tab));
                    backArrowShown = false;
                }
                return false;
            }
        } else {
            // Panel closed: the screen is left only when flagCloseActivity is set.
            if (flagCloseActivity) {
                getActivity().onBackPressed();
            }
        }
        return true;
    }

    // opens the search panel mode and focuses the input
    public void openSearchMode() {
        // The no-argument Handler posts to the calling thread's looper; after 100 ms it focuses
        // the field, which also fires the focus listener and its search.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchUser.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.searchUser, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
        // After this, hideSearchPanel no longer hides anything, so the results panel stays open
        // for the life of the view.
        hideDiscover = true;
        showSearchPanel();
        searchUsers("");
    }


    /**
     * searchResultsWrapper visibility is the open flag read by handleBackPress.
     */
    public void showSearchPanel() {
        binding.searchResultsWrapper.setVisibility(View.VISIBLE);
        binding.discoverWrapper.setVisibility(View.INVISIBLE);
    }

    public void hideSearchPanel() {
        // Once discover is hidden, the discover panel is never shown again.
        if (hideDiscover) {
            return;
        }
        binding.searchResultsWrapper.setVisibility(View.INVISIBLE);
        binding.discoverWrapper.setVisibility(View.VISIBLE);
    }


    public final void searchUsers(String query) {
        // if a search is still running, this one waits until it ends.
        // otherwise the searchResults would be messed up.
        if (searching) {
            pendingQuery = query;
            return;
        }

        // The indicator is hidden again only in showRecentSuggestions, which every branch below
        // reaches.
        binding.searchingIndicator.setVisibility(View.VISIBLE);
        searching = true;
        final List<String> userNameList = new ArrayList<>();
        searchResults.clear();

        if (TextUtils.isEmpty(query)) {
            showRecentSuggestions(query);
        } else {
            // Keys in UsernameList hold '@' where the query has '.', so "john.d" is looked up as
            // "john@d"; keys are converted back when results are read.
            final String normalizedQuery = query.toLowerCase().replace(".", "@");
            // Suggestions are matched against lowercased stored queries, so the dot is kept here.
            final String suggestionQuery = query.toLowerCase();
            DatabaseReference userList = Home.getRootReference().child("UsernameList");


            // The range runs from the prefix to the prefix followed by '~' characters, which sort
            // after letters, digits and most ASCII punctuation; "ann" thus matches "anna" and
            // "annie", and at most 50 keys come back by key order.
            userList
                    .orderByKey()
                    .startAt(normalizedQuery)
                    .endAt(normalizedQuery + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
                    .limitToFirst(50)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (!dataSnapshot.exists()) {
                                showRecentSuggestions(suggestionQuery);
                                return;
                            }
                            int counter = 0;
                            for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                                // The child's value goes into userNameList and the restored key
                                // goes with it into UserResult.
                                String username = singleSnapshot.getValue().toString();
                                String normalizedUser = singleSnapshot.getKey().replace("@", ".");
                                // Entries with a value already seen are skipped, so two keys with
                                // the same value give one result.
                                if (!userNameList.contains(username)) {
                                    userNameList.add(username);
                                    UserResult resuser = new UserResult(username, normalizedUser);
                                    searchResults.add(resuser);
                                }
                                counter++;
                                // The counter includes skipped duplicates, so suggestions and the
                                // end of the search run exactly once, after the last child.
                                if (counter == dataSnapshot.getChildrenCount()) {
                                    showRecentSuggestions(suggestionQuery);
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            // A failed read still ends through showRecentSuggestions, which resets
                            // searching and runs any queued query.
                            if (getActivity() != null) {
                                UtilActivity.showErrorToast(getActivity());
                            }
                            showRecentSuggestions(suggestionQuery);
                        }
                    });

        }

    }



    /**
     * Called at the end of every search, after searchResults has reached its final content.
     */
    public void updateEmptyView() {
        searchAdapter.notifyDataSetChanged();

        // if data is null or empty, show the "no results found" layout. otherwise hide it.
        if (searchResults.isEmpty()) {
            // The bounce animation restarts on every empty result, including each keystroke that
            // finds nothing.
            binding.noResultsFound.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bouncer2));
            binding.noResultsFound.setVisibility(View.VISIBLE);
        } else {
            binding.noResultsFound.setVisibility(View.GONE);
        }

    }



}
