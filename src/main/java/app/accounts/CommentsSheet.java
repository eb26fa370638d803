/*
 * Shows a post's comments in a bottom sheet. onCreateView looks up every required child view,
 * builds the binding, then starts single-value database reads for the post's comment count, its
 * latest 50 comments and the current user's profile photo. The comment read is handled by
 * CommentsListener, which fills the comments list and then calls setupComments. setupComments
 * wires the send-button observer and starts a BlockedUsers lookup handled by BlockedStateListener.
 * The static postId, targetUserId and hostActivity are shared by every instance and must be set
 * before the sheet is created; a missing postId, Home instance or current user id dismisses the
 * sheet early.
 */
package app.accounts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.CommentListAdapter;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_Comments;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.db.DbPaths3;
import app.feed2.ImageLoadTask;
import app.models.Comment;
import app.ui.binding.ChatScreenBinding;
import app.ui.binding.EmojiPickerBinding;

public class CommentsSheet extends BottomSheetDialogFragment {

    /**
     * Read by setupComments; when null, setupComments shows an error toast and dismisses instead
     * of wiring the input.
     */
    public static String targetUserId;
    /**
     * Post whose count and comments are read; when null, onCreateView dismisses at once and
     * registers no reads.
     */
    public static String postId;
    public static TextView commentCountView;
    /**
     * Assigned the input of whichever sheet last completed onCreateView, since it is static.
     */
    public static EditText commentInput;

    /**
     * Created in onCreateView over the same list object as comments; CommentsListener calls
     * notifyDataSetChanged on it after appending.
     */
    public CommentListAdapter adapter;
    /**
     * Holds the count from the post's commentCount node; it stays 0 when that read fails or is
     * cancelled.
     */
    public long lastCommentCount;
    /**
     * Passed into the adapter and never assigned in this class, so callers must set it before
     * showing the sheet.
     */
    public static Activity hostActivity;
    /**
     * Null until onCreateView gets past the Home.instance check region; setupComments treats null
     * the same as empty.
     */
    public List<Comment> comments;
    /**
     * Null until every required view lookup succeeds; the listeners reach views through this
     * field.
     */
    public ChatScreenBinding binding;

    /**
     * Container passed to onCreateView, stored as given.
     */
    @Nullable
    public ViewGroup viewGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.viewGroup = viewGroup;
        View view = layoutInflater.inflate(R.layout.bottomsheet_viewcomments, viewGroup, false);
        // i always holds the id being looked up; if any lookup returns null, the nested ifs fall
        // through to the final throw, which names that resource.
        int i = R.id.ProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.ProgressBar);
        if (progressBar != null) {
            i = R.id.backFromViewComment;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backFromViewComment);
            if (imageView != null) {
                i = R.id.buttonsWrap;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonsWrap);
                if (linearLayout != null) {
                    i = R.id.comment;
                    AXEmojiEditText aXEmojiEditText = (AXEmojiEditText) ViewBindings.findChildViewById(view, R.id.comment);
                    if (aXEmojiEditText != null) {
                        i = R.id.commentCount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.commentCount);
                        if (textView != null) {
                            i = R.id.doComment;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.doComment);
                            if (linearLayout2 != null) {
                                i = R.id.emojiBar;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emojiBar);
                                if (linearLayout3 != null) {
                                    i = R.id.emojiButton;
                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.emojiButton);
                                    if (imageButton != null) {
                                        i = R.id.emojiPopupLayout;
                                        AXEmojiPopupLayout aXEmojiPopupLayout = (AXEmojiPopupLayout) ViewBindings.findChildViewById(view, R.id.emojiPopupLayout);
                                        if (aXEmojiPopupLayout != null) {
                                            i = R.id.emojibarwrapper;
                                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.emojibarwrapper);
                                            if (findChildViewById != null) {
                                                // The emoji bar wrapper is bound as its own nested
                                                // binding and handed to the outer binding.
                                                EmojiPickerBinding bind = EmojiPickerBinding.bind(findChildViewById);
                                                i = R.id.listView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listView);
                                                if (recyclerView != null) {
                                                    i = R.id.nocomments_wrapper;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nocomments_wrapper);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.sendButton;
                                                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.sendButton);
                                                        if (imageButton2 != null) {
                                                            i = R.id.sr;
                                                            TableRow tableRow = (TableRow) ViewBindings.findChildViewById(view, R.id.sr);
                                                            if (tableRow != null) {
                                                                i = R.id.toolbar;
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.user_img;
                                                                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.user_img);
                                                                    if (circleImageView != null) {
                                                                        // The inflated root must be a LinearLayout; it is
                                                                        // passed as both the first and the last binding
                                                                        // argument.
                                                                        LinearLayout linearLayout5 = (LinearLayout) view;
                                                                        binding = new ChatScreenBinding(linearLayout5, progressBar, imageView, linearLayout, aXEmojiEditText, textView, linearLayout2, linearLayout3, imageButton, aXEmojiPopupLayout, bind, recyclerView, linearLayout4, imageButton2, tableRow, relativeLayout, circleImageView, linearLayout5);
                                                                        // Dismisses but still returns the root view, since
                                                                        // onCreateView must return one; no reads are started
                                                                        // on this path.
                                                                        if (postId == null) {
                                                                            dismiss();
                                                                            return linearLayout5;
                                                                        }
                                                                        UtilActivity.loadInterstitialThrottled(getActivity());
                                                                        // Reads Photo/<postId>/commentCount once; the result
                                                                        // only updates the header text.
                                                                        Home.getRootReference().child("Photo").child(postId).child("commentCount").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                try {
                                                                                    // The cast unboxes to Long, so a missing node (null)
                                                                                    // or a non-integer value throws, and the catch
                                                                                    // leaves the count text and lastCommentCount
                                                                                    // unchanged.
                                                                                    lastCommentCount = (long) dataSnapshot.getValue();
                                                                                    showCommentCount(lastCommentCount);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }

                                                                            // A cancelled count read is ignored and the layout's
                                                                            // own text stays.
                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                            }
                                                                        });
                                                                        binding.messageList.setHasFixedSize(true);
                                                                        // Created before the adapter and before
                                                                        // CommentsListener is registered, so the listener
                                                                        // always appends to this empty list.
                                                                        comments = new ArrayList();
                                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                                                                        binding.messageList.setLayoutManager(linearLayoutManager);
                                                                        // The count read started above is not removed when
                                                                        // this branch dismisses, so its callback can still
                                                                        // arrive later.
                                                                        if (Home.instance == null) {
                                                                            dismiss();
                                                                            return linearLayout5;
                                                                        }
                                                                        // The adapter receives the same list instance that
                                                                        // CommentsListener fills.
                                                                        adapter = new CommentListAdapter(getContext(), postId, Home.instance, hostActivity, comments, CommentsSheet.this);
                                                                        binding.messageList.setAdapter(adapter);
                                                                        String currentUserId = Home.getCurrentUserId();
                                                                        // The comment query is registered only after this
                                                                        // check passes.
                                                                        if (currentUserId == null) {
                                                                            UtilActivity.showErrorToast(getActivity());
                                                                            dismiss();
                                                                            return linearLayout5;
                                                                        }
                                                                        // limitToLast(50) without an orderBy keeps the last
                                                                        // 50 children in key order; older comments are not
                                                                        // fetched here.
                                                                        Home.getRootReference().child("PhotoInteraction").child(postId).child("Comments").limitToLast(50).addListenerForSingleValueEvent(new CommentsListener(this));
                                                                        // A missing profilePhoto value makes toString throw
                                                                        // on null; the catch leaves the avatar as laid out.
                                                                        DbPaths3.childPath("Users", currentUserId, "profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError databaseError) {

                                                                            }

                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                try {
                                                                                    // Loads the photo URL into the avatar view through
                                                                                    // GlideUsus with mode value 1.
                                                                                    GlideUsus.execute(CommentsSheet.this.getContext(), new ImageLoadTask(dataSnapshot.getValue().toString(), binding.contactImg, 1));
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                    });

                                                                        binding.imageView2.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                // Closing with typed text asks for confirmation
                                                                                // first; with an empty input the sheet is dismissed
                                                                                // directly.
                                                                                if (binding.emojiEditText.getText().length() != 0) {
                                                                                    View.OnClickListener confirmListener = new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View view) {
                                                                                            dismiss();
                                                                                        }
                                                                                    };
                                                                                    // Does nothing, so choosing this dialog button keeps
                                                                                    // the sheet and its text.
                                                                                    View.OnClickListener cancelListener = new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View view) {
                                                                                        }
                                                                                    };
                                                                                    new DialogTwoButtons(getContext(), "",
                                                                                            getString(R.string.are_you_sure_cancel),
                                                                                            getString(R.string.cancel),
                                                                                            getString(R.string.yes),
                                                                                            cancelListener, confirmListener).createAndShow();
                                                                                } else {
                                                                                    dismiss();
                                                                                }
                                                                            }
                                                                        });

                                                                        commentInput = binding.emojiEditText;
                                                                        // Tapping the wrapper focuses the input and asks the
                                                                        // input method service to show the keyboard with
                                                                        // SHOW_IMPLICIT.
                                                                        binding.inputWrapper.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                binding.emojiEditText.requestFocus();
                                                                                ((InputMethodManager)
                                                                                getContext().getSystemService(
                                                                                        Context.INPUT_METHOD_SERVICE))
                                                                                        .showSoftInput(binding.emojiEditText, InputMethodManager.SHOW_IMPLICIT);
                                                                            }
                                                                        });

                                                                        return linearLayout5;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message uses the resource name of the
        // id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Called by CommentsListener once the comment read succeeds. A null targetUserId dismisses the
     * sheet before any wiring. With comments, the list is shown; with none, the input is focused
     * and the keyboard is requested. Each call adds another text watcher, so it is meant to run
     * once per sheet. The method ends by starting the BlockedUsers read.
     */
    public static void setupComments(CommentsSheet commentsSheet) {
        if (targetUserId == null) {
            UtilActivity.showErrorToast(commentsSheet.getActivity());
            commentsSheet.dismiss();
            return;
        }
        if (commentsSheet.comments != null && commentsSheet.comments.size() != 0) {
            commentsSheet.binding.messageList.setVisibility(View.VISIBLE);
        } else {
            Log.v("DraugasD", "Keine komments bisher...");
            commentsSheet.binding.emojiEditText.requestFocus();
            ((InputMethodManager)
                    commentsSheet.binding.emojiEditText.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(commentsSheet.binding.emojiEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        // MyButtonObserver_Comments receives the send button and toggles it as the text changes.
        commentsSheet.binding.emojiEditText.addTextChangedListener(
                new MyButtonObserver_Comments(
                        commentsSheet.binding.imageButton,
                        null, commentsSheet.getContext()));
        // The send button starts enabled only if the input already holds text.
        commentsSheet.binding.imageButton.setEnabled(commentsSheet.binding.emojiEditText.getText().toString().trim().length() > 0);
        // Reads BlockedUsers/<targetUserId>/<current user id> once; BlockedStateListener gets the
        // sheet so it can update it from the result.
        Home.getRootReference().child("BlockedUsers")
                .child(targetUserId)
                .child(Home.getCurrentUserId())
                .addListenerForSingleValueEvent(new BlockedStateListener(commentsSheet));
    }

    /**
     * Builds the header text from a count. 0 gives the No_comments string; 1 gives "1 " plus the
     * singular word. Any other value, negatives included, gives the PrepareNumber result, a space
     * and the plural word; for example, 5 becomes PrepareNumber("5") + " " + plural.
     */
    public void showCommentCount(long j) {
        // Computed for every count but used only in the plural branch.
        String subResult = ProfileFragment.PrepareNumber("" + j, false, false);
        String str;
        if (j == 0) {
            str = getString(R.string.No_comments);
        } else {
            StringBuilder str2 = new StringBuilder();
            if (j == 1) {
                str2.append("1 ");
                str2.append(getString(R.string.comment_lattercase));
            } else {
                str2.append(subResult);
                str2.append(" ");
                str2.append(getString(R.string.comments_lattercase));
            }
            str = str2.toString();
        }
        binding.textView.setText(str);
    }
}
