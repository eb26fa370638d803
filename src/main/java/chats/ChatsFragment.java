package chats;

import app.chats.ChatListCallbacks;
import app.chats.ChatListFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat.ChatRoomMessage;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.LinearLayoutManagerWrapper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerAdBinding;

public class ChatsFragment extends Fragment implements ChatListCallbacks  {

    public List<ImmerListener_Reference_Paar> startListeners;
    public List<ImmerListener_Reference_Paar> resumeListeners;
    public List<ChatItem> chats;
    public DatabaseReference dbRef;

    public LinearLayoutManagerWrapper layoutManager;

    public RecyclerAdBinding binding;


    /**
     * Counts the ChatOverview entries whose counter for the current user is above -1. For counters
     * -1, 0 and 3 the badge shows 2. Needs chats, which onCreateView assigns.
     */
    public void updateBadge() {
        // update badge with num unread chats
          int newMessages = 0;
            for (ChatItem chatItem : chats) {
                if (chatItem instanceof ChatOverview) {
                    ChatOverview chatOverview = (ChatOverview) chatItem;
                    // The current user's counter is the first one if they are user 1, otherwise
                    // the second.
                    if (chatOverview.getUserID1().equals(Home.getCurrentUserId())) {
                        if (chatOverview.getCountNewMessagesUser1() > -1) {
                            newMessages++;
                        } else {
                            continue;
                        }
                    } else {
                        if (chatOverview.getCountNewMessagesUser2() > -1) {
                            newMessages++;
                        } else {
                            continue;
                        }
                    }
                } else {
                    // Any item that is not a ChatOverview must be a ChatRoomMessage, or this cast
                    // throws ClassCastException.
                    ChatRoomMessage chat = (ChatRoomMessage) chatItem;
                }
            }
        // titleView is a static field of another class. Any exception from it is printed and the
        // badge is left as it was.
        try {
            ChatListFragment.titleView.setText(newMessages + "");

            if (newMessages > 0) {
                ChatListFragment.titleView.setVisibility(View.VISIBLE);
            } else {
                ChatListFragment.titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the binding below casts this root to
        // RelativeLayout.
        View view = inflater.inflate(R.layout.fragment_chats_neu, container, false);

        // Bind the layout's views; the id of the first missing one is reported
        int missingId = R.id.NoMessagesYet_gif;
        ImageView noMessagesYetGif = ViewBindings.findChildViewById(view, R.id.NoMessagesYet_gif);
        if (noMessagesYetGif != null) {
            missingId = R.id.NoMessagesYet_text;
            TextView noMessagesYetText = ViewBindings.findChildViewById(view, R.id.NoMessagesYet_text);
            if (noMessagesYetText != null) {
                missingId = R.id.adView;
                MaxAdView adView = ViewBindings.findChildViewById(view, R.id.adView);
                if (adView != null) {
                    missingId = R.id.adViewOld;
                    LinearLayout adViewOld = ViewBindings.findChildViewById(view, R.id.adViewOld);
                    if (adViewOld != null) {
                        missingId = R.id.bannerContainer;
                        FrameLayout bannerContainer = ViewBindings.findChildViewById(view, R.id.bannerContainer);
                        if (bannerContainer != null) {
                            missingId = R.id.indicateLeer;
                            LinearLayout indicateLeer = ViewBindings.findChildViewById(view, R.id.indicateLeer);
                            if (indicateLeer != null) {
                                missingId = R.id.nochatsyet_wrapper;
                                LinearLayout noChatsYetWrapper = ViewBindings.findChildViewById(view,
                                        R.id.nochatsyet_wrapper);
                                if (noChatsYetWrapper != null) {
                                    missingId = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.recyclerView;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view,
                                                R.id.recyclerView);
                                        if (recyclerView != null) {
                                            // Reached only when all nine views were found. A root
                                            // that is not a RelativeLayout throws
                                            // ClassCastException here.
                                            binding = new RecyclerAdBinding((RelativeLayout) view, noMessagesYetGif,
                                                    noMessagesYetText, adView, adViewOld, bannerContainer,
                                                    indicateLeer, noChatsYetWrapper, progressBar, recyclerView);

                                            // Set fields
                                            dbRef = Home.getRootReference();
                                            final RecyclerView recycler = binding.recyclerView;
                                            // The lifecycle callbacks iterate these lists, so they
                                            // have to exist before onStart runs.
                                            startListeners = new ArrayList<>();
                                            resumeListeners = new ArrayList<>();
                                            chats = new ArrayList<>();

                                            layoutManager = new LinearLayoutManagerWrapper(getContext());

                                            binding.recyclerView.setHasFixedSize(true);
                                            binding.recyclerView.setLayoutManager(layoutManager);
                                            // Always fails with a NullPointerException at this point
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view in the package:type/entry form that getResourceName
        // returns.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void markUnread(int position) {
        if (chats != null && position < chats.size()) {
            ChatItem chat = chats.get(position);
            if (chat instanceof ChatOverview) {
                ChatOverview chatOver = (ChatOverview) chat;
                if (chatOver.getUserID1().equals(Home.getCurrentUserId())) {
                    chatOver.setCountNewMessagesUser1(-1);
                } else {
                    chatOver.setCountNewMessagesUser2(-1);
                }
                chats.set(position, chatOver);
                try {
                    // Always fails with a NullPointerException at this point
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure a toast is shown, and the badge below is still recomputed from
                    // the local list.
                    UtilActivity.showUpdatingChatFailedToast(getActivity());
                }


                updateBadge();
            }
        }
    }

    @Override
    public void onChatClicked(int position) {}

    /**
     * The chat at this position was opened; markUnread sets the counter to -1, which updateBadge
     * counts as read.
     */
    @Override
    public void notifyPosition(int position) {
        markUnread(position);
    }

    /** This copy of the list keeps no pinned order. */
    @Override
    public void onPinStateChanged(int position) {}

    @Override
    public void markRead(int position) {
        // Same checks as markUnread, but the current user's counter is set to 0.
        if (chats != null && position < chats.size()) {
            ChatItem chat = chats.get(position);
            if (chat instanceof ChatOverview) {
                ChatOverview chatOver = (ChatOverview) chat;
                if (chatOver.getUserID1().equals(Home.getCurrentUserId())) {
                    chatOver.setCountNewMessagesUser1(0);
                } else {
                    chatOver.setCountNewMessagesUser2(0);
                }
                chats.set(position, chatOver);
                try {
                    // Always fails with a NullPointerException at this point
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(getActivity());
                }
                updateBadge();
            }
        }
    }

    @Override
    public void hideProgress() {
        // Needs binding, which onCreateView assigns; before that this throws NullPointerException.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        Log.v("DraugasD", "onPause WAS CALLED");
        // Removes exactly the listeners that onResume added. Each add needs a matching remove with
        // the same listener instance, or listeners pile up on every resume.
        for (ImmerListener_Reference_Paar paar : this.resumeListeners) {
            paar.getReference().removeEventListener(paar.getValueEventListener());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        for (ImmerListener_Reference_Paar paar : this.resumeListeners) {
            paar.getReference().addValueEventListener(paar.getValueEventListener());
        }
        // Marks the current user online on every start and resume; this class never writes false.
        Home.getRootReference().child("onlinestatus").child(Home.getCurrentUserId()).setValue(true);

        updateBadge();

        super.onResume();
    }

    @Override
    public void onStart() {
        Log.v("DraugasD", "onStart WAS CALLED");
        for (ImmerListener_Reference_Paar paar : this.startListeners) {
            paar.getReference().addValueEventListener(paar.getValueEventListener());
        }
        Home.getRootReference().child("onlinestatus").child(Home.getCurrentUserId()).setValue(true);
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.v("DraugasD", "onStop WAS CALLED");
        // Detaches the listeners that onStart attached, keeping the start/stop pair balanced.
        for (ImmerListener_Reference_Paar paar : this.startListeners) {
            paar.getReference().removeEventListener(paar.getValueEventListener());
        }
        super.onStop();
    }


}
