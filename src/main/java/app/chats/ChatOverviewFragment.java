/*
 * Builds the chat overview screen: it inflates the layout, checks that each required child view
 * exists, wraps them in a binding and connects a RecyclerView to ChatOverviewAdapter2. Four
 * parallel lists (chat IDs, timestamps, selection flags, chat items) are created fresh for each
 * view and may be seeded with a global chat entry. All of them except the timestamps are handed to
 * the adapter. A one-time Realtime Database read then goes to ChatsValueListener, which appends
 * the user's chats, sorts every list by timestamp through TimestampComparator and the static
 * reorder helper, and refreshes the adapter.
 */
package app.chats;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.LinearLayoutManagerWrapper;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatItem;
import app.chat4.ChatOverviewAdapter2;
import app.ui.binding.AppBarRecyclerBinding;

public class ChatOverviewFragment extends Fragment {

    public AppBarRecyclerBinding binding;
    /**
     * Static, and replaced on every onCreateView. Cleared when the view that set it is destroyed.
     * The title click handler scrolls its own fragment's list.
     */
    public static RecyclerView chatRecyclerView;
    public DatabaseReference databaseRef;
    public String userId;
    /**
     * Index i of chatIds, timestamps, selectedFlags and chatItems describes the same chat. Every
     * add here and in ChatsValueListener appends to all four, and reorder applies one permutation
     * to each, so their lengths must stay equal.
     */
    public List<String> chatIds;
    public List<Long> timestamps;
    public List<Boolean> selectedFlags;
    public List<ChatItem> chatItems;
    public LinearLayoutManagerWrapper layoutManager;
    public ChatOverviewAdapter2 adapter;

    /**
     * Whatever this holds when onCreateView runs is what goes to the adapter's constructor, and it
     * is null unless set before then.
     */
    public StandardEineMethodeCallbackReturn callback = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery attaches the view itself. The layout
        // root must be a RelativeLayout because it is cast below.
        View view = inflater.inflate(R.layout.fragment_chats_perform_action, container, false);

        // Views suchen, fehlt eine, wird mit ihrer ID abgebrochen
        ImageView noMessagesYetGif = ViewBindings.findChildViewById(view, R.id.NoMessagesYet_gif);
        if (noMessagesYetGif == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.NoMessagesYet_gif)));
        }
        TextView noMessagesYetText = ViewBindings.findChildViewById(view, R.id.NoMessagesYet_text);
        if (noMessagesYetText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.NoMessagesYet_text)));
        }
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appbar)));
        }
        ImageView chatBackgroundImage = ViewBindings.findChildViewById(view, R.id.chatBackgroundImage);
        if (chatBackgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chatBackgroundImage)));
        }
        ImageButton goBack = ViewBindings.findChildViewById(view, R.id.goback);
        if (goBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.goback)));
        }
        LinearLayout indicateLeer = ViewBindings.findChildViewById(view, R.id.indicateLeer);
        if (indicateLeer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.indicateLeer)));
        }
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linearlayout);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.linearlayout)));
        }
        LinearLayout noChatsYetWrapper = ViewBindings.findChildViewById(view, R.id.nochatsyet_wrapper);
        if (noChatsYetWrapper == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nochatsyet_wrapper)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBar)));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        }
        TextView titleToolbar = ViewBindings.findChildViewById(view, R.id.titleToolbar);
        if (titleToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleToolbar)));
        }

        RelativeLayout rootLayout = (RelativeLayout) view;
        binding = new AppBarRecyclerBinding(rootLayout, noMessagesYetGif, noMessagesYetText, appBar, chatBackgroundImage,
                goBack, indicateLeer, linearLayout, noChatsYetWrapper, progressBar, recyclerView, titleToolbar);

        databaseRef = Home.getRootReference();

        // Publishes this view's list through the static field, and any later onCreateView of any
        // instance overwrites it.
        chatRecyclerView = binding.recyclerView;

        // Überprüfen, ob Argumente Ã¼bergeben wurden und setze den Titel entsprechend
        Bundle arguments = getArguments();
        // Without arguments, or without a "title" string in them, the title text from the layout
        // stays as it is.
        if (arguments != null) {
            String title = arguments.getString("title");
            if (title != null) {
                binding.titleText.setText(title);
            }
        }

        userId = Home.getCurrentUserId();
        // New empty lists on every view creation, so a recreated view does not keep entries from
        // an earlier load.
        chatIds = new ArrayList<>();
        timestamps = new ArrayList<>();
        selectedFlags = new ArrayList<>();
        chatItems = new ArrayList<>();

        layoutManager = new LinearLayoutManagerWrapper(getContext());

        // wegen layout, das sich nicht verändert (-> bessere performance)
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(layoutManager);
        // These list objects are the ones ChatsValueListener later fills and reorders in place.
        // Timestamps are kept only in the fragment, for sorting.
        adapter = new ChatOverviewAdapter2(getContext(), getActivity(), chatIds, selectedFlags, chatItems,
                binding.linearWrapper , callback, this, binding.progressBar);
        // With stable IDs, RecyclerView expects the adapter's getItemId to return the same ID for
        // the same item across notifyDataSetChanged calls.
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

        // zurück
        binding.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Klicklistener für Title
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from the scroll is printed and ignored, so a tap on the title
                    // does not crash the screen.
                    ScrollUsus.smoothScrollToZero(recyclerView, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // BG:
        try {
            // The background stays hidden unless the preference flag is set and the stored image
            // loads. A null bitmap or any exception while reading leaves the view GONE.
            SharedPreferences seep = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            boolean istSetBGImg = seep.getBoolean("KEY___BOOL_SET_CHATUEBERSICHT_BG", false);
            if (istSetBGImg) {
                Bitmap bitmap = new ImageSaver(getContext()).setFileName("chat_img_bg_saving.png").setDirectoryName("images").load();
                if (bitmap != null) {
                    binding.imageView.setImageBitmap(bitmap);
                    binding.imageView.setVisibility(View.VISIBLE);
                } else {
                    binding.imageView.setVisibility(View.GONE);
                }
            } else {
                binding.imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.imageView.setVisibility(View.GONE);
        }




        // The flag defaults to false, so the global chat is listed until LEFT_GLOBAL_CHAT is
        // stored as true.
        boolean isLeftGlobalChat = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()
        ).getBoolean("LEFT_GLOBAL_CHAT", false);

        if (!isLeftGlobalChat) {
            chatIds.add("GLOBAL_CHAT_ID");
            // Long.MAX_VALUE compares greater than any real timestamp, so after the ascending sort
            // the global entry ends last; e.g. timestamps [MAX, 100, 50] sort to [50, 100, MAX].
            timestamps.add(Long.MAX_VALUE);
            selectedFlags.add(false);
            // null is a placeholder item for this index, the same as for each loaded chat.
            chatItems.add(null);
        }




        // Reads this user's node once. Without an orderBy the Realtime Database orders children by
        // key, so limitToFirst(500) keeps the first 500 keys rather than the 500 newest chats, and
        // sorting by timestamp happens afterwards in ChatsValueListener.
        databaseRef.child("ChatUebersichtListe").child(userId).limitToFirst(500).addListenerForSingleValueEvent(new ChatsValueListener(this));


        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Compares identity with this binding's list so that destroying an older view does not
        // clear a list that another instance has since published.
        if (binding != null && chatRecyclerView == binding.recyclerView) {
            chatRecyclerView = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds list in the order given by sortedIndices, which must be a permutation of 0..size-1;
     * e.g. indices [2, 0, 1] on [a, b, c] give [c, a, b]. The copy is built first, so an
     * out-of-range index throws before list is changed, and the same list instance is kept by
     * clearing and refilling it.
     */
    public static <T> void reorder(Integer[] sortedIndices, List<T> list) {
        ArrayList<T> temp = new ArrayList<>(sortedIndices.length);
        for (int index : sortedIndices) {
            temp.add(list.get(index));
        }
        list.clear();
        list.addAll(temp);
    }
}
