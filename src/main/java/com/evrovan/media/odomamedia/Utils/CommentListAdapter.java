/*
 * Binds each comment of one photo into a RecyclerView row, then fills in the author's username,
 * verified badge and the current user's like state from the Firebase Realtime Database as the
 * replies arrive. Rows share a cache of user ID to username across binds. The verified-badge and
 * user-record replies check that the holder still shows the same comment before they touch its
 * views. Row gestures open the author's profile, add an @mention to the static CommentsSheet
 * input, copy text, like or unlike, report or delete. Deleting blanks the comment text on the
 * server and in the sheet's own list, so the row is redrawn as a deleted comment rather than
 * removed.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogThreeButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.accounts.CommentsSheet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.models.Comment;
import app.models.UserModel;

import app.moderation.ModActions;
import app.moderation.ReportHelper;

/**
 * Each row is built from R.layout.layout_each_comment. The adapter holds the photo ID that every
 * database path below is built from, and the CommentsSheet that owns the list.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    /**
     * The only view type; getItemViewType always returns it, so the check in onBindViewHolder
     * always passes.
     */
    public static final int TYPE_COMMENT = 0;

    /**
     * Used to inflate rows, build dialogs, resolve colors and strings, and start the profile
     * activity.
     */
    Context mContext;
    /**
     * Passed to the toast helpers, link tagging and the moderation checks.
     */
    Activity mActivity;
    /**
     * Key under "PhotoInteraction" for the comments, their like counts and the per-user like
     * markers.
     */
    private String photoID;
    /**
     * Passed to StringsUtilOD.setLinkclickEvent when comment text is made clickable.
     */
    AppCompatActivity appCompatActivity;
    /**
     * The constructor stores the list reference it is given, so the item count and each bound
     * comment follow whatever the caller puts in that list.
     */
    private List<Comment> commentList;
    /**
     * The sheet whose comments list and adapter are updated in place after a deletion.
     */
    private CommentsSheet objRef;
    private FragmentManager getSupportFragmentManager;
    /**
     * Maps user ID to username so a rebound row can show its author's name at once instead of a
     * placeholder bar; filled by the user-record reads in onBindViewHolder and never cleared.
     */
    Map<String, String> uid_Username_Map;

    /**
     * Only stores its arguments and creates an empty username cache; nothing is read from the
     * database until rows are bound.
     */
    public CommentListAdapter(@NonNull Context context, String photoId, AppCompatActivity appCompatActivity, Activity activity, List<Comment> objects, CommentsSheet objRef) {
        this.mContext = context;
        this.mActivity = activity;
        this.photoID = photoId;
        this.appCompatActivity = appCompatActivity;
        this.commentList = objects;
        this.objRef = objRef;
        uid_Username_Map = new HashMap<>();
    }

    /**
     * Caches the row's child views and the comment currently bound to it; the async callbacks
     * compare that comment to tell whether the holder was rebound meanwhile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView text;
        public TextView comment_reply;
        public TextView timestamp;
        public TextView reply;
        public TextView likes;
        public ImageView options;
        public CircleImageView profileImage;
        public TextView comment_posted_uhrzeit;
        public TextView comment_username;

        public ImageView likeButton;
        public TextView likeCount;

        public View verified;
        /**
         * Set on every bind; click handlers and database callbacks read it when they run, not when
         * they were created.
         */
        public Comment comment;
        public View wrap_everything, likeWrap;

        /**
         * Stored from onCreateViewHolder and checked in onBindViewHolder.
         */
        public int VIEW_TYPE;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            text = itemView.findViewById(R.id.comment_posted);
            comment_reply = itemView.findViewById(R.id.comment_reply);
            comment_username = itemView.findViewById(R.id.comment_posted_username);
            wrap_everything = itemView.findViewById(R.id.wrap_everything);
            timestamp = itemView.findViewById(R.id.comment_time_posted);
            reply = itemView.findViewById(R.id.comment_reply);
            likes = itemView.findViewById(R.id.comment_likes);
            options = itemView.findViewById(R.id.options);
            profileImage = itemView.findViewById(R.id.user_img);
            comment_posted_uhrzeit = itemView.findViewById(R.id.comment_posted_uhrzeit);

            verified = itemView.findViewById(R.id.verified);

            likeButton = itemView.findViewById(R.id.likeButton);
            likeCount = itemView.findViewById(R.id.likeCount);
            likeWrap = itemView.findViewById(R.id.likeWrap);

            VIEW_TYPE = viewType;
        }
    }

    // Methode, um den Zeitunterschied zwischen dem Posten eines Kommentars und der aktuellen Zeit zu berechnen
    private String getTimestampDifference(Comment c){

        // The current time here is the reference point that the comment's timestamp is subtracted
        // from.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = cal.getTime();
        String cometTimeString = sdf.format(date);

        String timeDifference;

        try{
            // The timestamp is read as milliseconds since the epoch; a value that is not a Long
            // throws and ends in the catch, which returns "0".
            Date comment_time = new Date((long)c.getTimestamp());
            // Example: a comment posted 2.5 days ago gives 216,000,000 ms; dividing by 1000, 60,
            // 60 and 24 in long arithmetic yields 2, so the method returns "2". Anything under one
            // full day yields 0.
            long difference = date.getTime() - comment_time.getTime();

            // Ganze Tage (ganzzahlige Division)
            int comment_time_days = Math.round(difference / 1000 / 60 / 60 / 24);
            timeDifference = String.valueOf(comment_time_days);
        }catch (Exception e){
            // "0" is the value the caller reads as "today" and answers with the relative time
            // format, so a failed parse is shown as a same-day comment.
            timeDifference = "0";
            e.printStackTrace();
        }

        return timeDifference;
    }


    /**
     * Glide shows the default profile picture until the user's photo has loaded.
     */
    private static void loadProfilePhoto(UserModel objectUser, @NonNull ViewHolder holder, RequestManager rq) {
        rq.load(objectUser.getProfilePhoto()).placeholder(R.drawable.default_profile_pic).into(holder.profileImage);
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COMMENT;
    }


    /**
     * Toggles the current user's like on this row's comment. The existence of the user's node
     * under CommentLikes decides the direction: present means unlike, absent means like. A double
     * tap can only add a like; it never removes one.
     */
    public void likeComment(boolean isDoubleTap, ViewHolder hol){


        Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(hol.comment.getCommentID()).child(Home.getCurrentUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The pulse plays on every answer, even when a double tap on an already
                        // liked comment then changes nothing.
                        hol.likeButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pulse_like_oncomment));

                        if(snapshot.exists()){
                            if(isDoubleTap){
                                return;
                            }

                            // remove likes
                            long likeC = hol.comment.getLikeCount() - 1;
                            if(likeC < 0){
                                likeC = 0;
                            }

                            hol.comment.setLikeCount(likeC);

                            // ServerValue.increment changes the stored count atomically, so likes
                            // from other users in the same moment are not overwritten. The local
                            // count is only what this row displays.
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(hol.comment.getCommentID()).child("likeCount").setValue(ServerValue.increment(-1));
                            // Removing the marker makes the next tap take the like branch again.
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(hol.comment.getCommentID()).child(Home.getCurrentUserId()).removeValue();

                            hol.likeCount.setText(likeC + "");
                            hol.likeButton.setImageResource(R.drawable.ic_heart_like_heller);
                            hol.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));

                        } else {

                            // Example: a count of 2 without a marker becomes 3, and the marker is
                            // written as true.
                            long likeC = hol.comment.getLikeCount() + 1;

                            hol.comment.setLikeCount(likeC);
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(hol.comment.getCommentID()).child("likeCount").setValue(ServerValue.increment(1));
                            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(hol.comment.getCommentID()).child(Home.getCurrentUserId()).setValue(true);

                            hol.likeCount.setText(likeC + "");
                            hol.likeButton.setImageResource(R.drawable.ic_heart_like_filled);
                            hol.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.red_like));

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        boolean isAllowed;
        // Always true, since every row is created with TYPE_COMMENT.
        isAllowed = (holder.VIEW_TYPE == TYPE_COMMENT);

        if(isAllowed){
            holder.comment = commentList.get(position);

            // Clears any placeholder background left from an earlier bind of this recycled holder.
            holder.timestamp.setBackgroundResource(0);

            // Timestamps are only shown when the stored value is a Long; for any other value both
            // time views keep their current text.
            if(holder.comment.getTimestamp() instanceof Long){

                String tsD = getTimestampDifference(holder.comment);
                // A nonzero day count is shown as, for example, "2d"; a same-day comment gets the
                // relative format from StringFormatStuff.
                if(!tsD.equals("0")){
                    holder.timestamp.setText(tsD + "d");
                }else{
                    holder.timestamp.setText(StringFormatStuff.getFormattedTimeFromTimeStamp_Today_AgoFormat((long)holder.comment.getTimestamp()));
                }

                holder.comment_posted_uhrzeit.setText(StringFormatStuff.getFormattedTimeFromTimeStamp((long)holder.comment.getTimestamp(), false, mContext, false, false, true));
            }

            // Both the avatar and the username open the author's profile; they pass the user ID
            // under the "SearchedUserid" extra.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserSearchProfileActivity.class);
                    intent.putExtra("SearchedUserid", holder.comment.getUserID());
                    mContext.startActivity(intent);
                }
            });

            holder.comment_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserSearchProfileActivity.class);
                    intent.putExtra("SearchedUserid", holder.comment.getUserID());
                    mContext.startActivity(intent);
                }
            });

            holder.comment_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The mention is built from the username text currently on screen, so it is
                    // only meaningful after the user record has loaded; before that it is "@"
                    // followed by the placeholder spaces.
                    String usernameToMark = "@" + holder.comment_username.getText().toString();

                    try{
                        // A space is appended to both sides so that only a whole mention counts as
                        // present. Example: input "hi @anna" becomes "hi @anna ", which contains
                        // "@anna ", so nothing is added; "@annabel" would not match "@anna ".
                        if(!(CommentsSheet.commentInput.getText().toString() + " ").contains(usernameToMark + " ")){
                            // A leading space is added only when the input already holds non-blank
                            // text, so mentions never run into earlier words.
                            if(CommentsSheet.commentInput.getText().toString().trim().length() > 0){
                                CommentsSheet.commentInput.append(" " + usernameToMark  + " ");
                            } else {
                                CommentsSheet.commentInput.append(usernameToMark  + " ");
                            }
                            try{

                                // Focuses the shared input and asks for the soft keyboard; it uses
                                // the sheet's static host activity because the adapter's own
                                // context may not be an activity.
                                CommentsSheet.commentInput.requestFocus();

                                InputMethodManager mgr = (InputMethodManager) CommentsSheet.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                mgr.showSoftInput(CommentsSheet.commentInput, InputMethodManager.SHOW_IMPLICIT);

                            } catch (Exception e){
                                e.printStackTrace();
                                Log.v("DraugasD", "Fehler: " + e.getMessage());
                            }
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // The long-press path asks for confirmation before copying. Blank or null comment
            // text, such as a deleted comment, does nothing, though the press is still reported as
            // consumed.
            View.OnLongClickListener copyLongClick = new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {

                    String textToCopy = holder.comment.getText();

                    if(textToCopy != null && !textToCopy.trim().isEmpty()){
                        ToolFromDingh.vibrate(mContext);

                        View.OnClickListener cancelListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        };

                        View.OnClickListener copyListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(textToCopy);
                                UtilActivity.showCopiedToast(mActivity);
                            }
                        };
                        // Cancel is the first button and yes (copy) the second.
                        new DialogTwoButtons(mContext, "", mContext.getString(R.string.copy_text), mContext.getString(R.string.cancel), mContext.getString(R.string.yes), cancelListener, copyListener).createAndShow();
                    }
                    return true;
                }
            };

            // The copy entry of the options dialog copies at once without a second confirmation;
            // it uses the same blank-text check.
            View.OnClickListener copyClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String textToCopy = holder.comment.getText();

                    if(textToCopy != null && !textToCopy.trim().isEmpty()){
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(textToCopy);
                        UtilActivity.showCopiedToast(mActivity);
                    }
                }
            };

            // Hidden first so a recycled row never shows the badge of its previous author while
            // the lookup runs.
            holder.verified.setVisibility(View.GONE);
            // Captured per bind; the callbacks below ignore a reply once the holder has been
            // rebound to another comment.
            final Comment boundComment = holder.comment;

            // The badge depends only on whether a node for the author exists under
            // "verifiedusers"; its value is not read.
            Home.getRootReference().child("verifiedusers").child(holder.comment.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(holder.comment != boundComment) return;
                    if(snapshot.exists()){
                        holder.verified.setVisibility(View.VISIBLE);
                    } else {
                        holder.verified.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // A cached username is shown straight away. Otherwise the text and username views get
            // placeholder bars and blank strings until the user record arrives.
            if(uid_Username_Map.containsKey(holder.comment.getUserID())){
                holder.comment_username.setBackgroundResource(0);
                holder.comment_username.setText(uid_Username_Map.get(holder.comment.getUserID()));
            } else {
                holder.text.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                holder.text.setText("                                           ");

                holder.comment_username.setBackgroundResource(R.drawable.text_init_bar_nostroke);
                holder.comment_username.setText("                        ");
            }

            // The user record is always fetched, even on a cache hit. This callback is where the
            // comment text, username and photo are set, so the text stays a placeholder bar until
            // the reply comes.
            Home.getRootReference().child("Users").child(holder.comment.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(holder.comment != boundComment) return;

                    // Removes the placeholder bars whether or not the user exists.
                    holder.text.setBackgroundResource(0);
                    holder.comment_username.setBackgroundResource(0);

                    UserModel user = snapshot.getValue(UserModel.class);

                    if(user != null){
                        // The cache is keyed by the ID stored inside the user record, not by the
                        // comment's user ID.
                        uid_Username_Map.put(user.getUserID(), user.getUsername());
                    }

                    String text = holder.comment.getText();
                    // A missing text is shown as "-", so only an empty string reaches the deleted
                    // branch; loescheKomment writes exactly that empty string.
                    if(text == null){
                        text = "-";
                    }

                    if(!TextUtils.isEmpty(text)){

                        holder.text.setText(text);
                        // Tag and link handling run after setText, because they work on the text
                        // already in the view.
                        StringsUtilOD.setTags(holder.text, mContext, mActivity);
                        StringsUtilOD.setLinkclickEvent(holder.text, mContext, appCompatActivity);

                        // Normale Kommentar
                        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor));
                    }else{

                        // Kommentar wurde gelöscht
                        holder.text.setText(mContext.getString(R.string.deleted_comment));
                        holder.text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat_ic_deleted, 0, 0, 0);
                        holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray_chatdeleted));
                    }

                    // If the author's record is missing, the comment text is still shown, but the
                    // username and photo keep whatever the view held before.
                    if(user == null) return;
                    holder.comment_username.setText(user.getUsername());

                    try {
                        // A failure while loading the avatar is caught here, so the rest of the
                        // row stays bound.
                        GlideUsus.execute(mContext, requestManager -> loadProfilePhoto(user, holder, requestManager));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // The options dialog always offers copy and report. Delete is added for moderators,
            // for the comment's author, and when the current user equals
            // CommentsSheet.targetUserId.
            holder.options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View.OnClickListener reportClick = new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // The report waits 2.5 s behind a progress dialog. It is only
                            // submitted if that dialog is still showing when the delay ends, so
                            // closing the dialog earlier drops the report.
                            final DialogWarteAbbrechbar progressDialog = new DialogWarteAbbrechbar(mContext, false);
                            progressDialog.createAndShow();

                            // The handler posts to the looper of the thread running this click,
                            // the main thread, so the delayed code can dismiss the dialog and show
                            // a new one.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog.isShowing()) { // just in case progress is still ongoing after 2.5 seconds:
                                        ReportHelper.submitReport(5, holder.comment.getCommentID());
                                        progressDialog.dismiss();
                                        if (mContext != null) {
                                            new DialogOneButton(mContext, mContext.getString(R.string.user_reported), mContext.getString(R.string.user_reported_received), mContext.getString(R.string.ok_caps), null, false).createAndShow();
                                        }
                                    }
                                }
                            }, 2500);
                        }
                    };

                    // Moderators who are neither the author nor the current user matching
                    // targetUserId reach the else branch, so their rights are checked again
                    // against the loaded user record.
                    View.OnClickListener deleteClick = new View.OnClickListener() {
                        @Override public void onClick(View v) {

                            // The photo owner and the comment's author delete directly. Anyone
                            // else first loads the photo owner's record and must pass both the
                            // access check and the action-2 check. The same code 2 is logged on
                            // deletion.
                            if(CommentsSheet.targetUserId.equals(Home.getCurrentUserId()) || Home.getCurrentUserId().equals(holder.comment.getUserID())){
                                loescheKomment(holder);
                            } else {

                                // If this read fails, an error toast is shown and nothing is
                                // deleted.
                                Home.getRootReference().child("Users").child(CommentsSheet.targetUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override public void onCancelled(@NonNull DatabaseError error) {
                                        UtilActivity.showErrorToast(mActivity);
                                    }

                                    @Override public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        UserModel suspectObject = snapshot.getValue(UserModel.class);
                                        // Deletion runs only when both callbacks fire: the access
                                        // check on the loaded record first, then the check for
                                        // action 2.
                                        ModActions.checkAccess(mActivity, suspectObject, new StandardEineMethodeCallback() {
                                            @Override public void einfachesCallback() {

                                                ModActions.checkActionAllowed(mActivity, 2, new StandardEineMethodeCallback() {
                                                    @Override public void einfachesCallback() {
                                                        loescheKomment(holder);
                                                    }
                                                }, null);
                                            }
                                        }, null);
                                    }
                                });
                            }
                        }
                    };

                    // Ist es mein eigener Kommentar oder mein eigenes Bild, darf ich ihn löschen, sonst nur melden
                    if(Home.isModerator || (Home.getCurrentUserId().equals(holder.comment.getUserID()) || Home.getCurrentUserId().equals(CommentsSheet.targetUserId))){
                        new DialogThreeButtonsUntereinander(mContext, "", mContext.getString(R.string.choose_action), mContext.getString(R.string.copy_text), mContext.getString(R.string.report), mContext.getString(R.string.delete), copyClick, reportClick, deleteClick).createAndShow();
                    } else {
                        new DialogTwoButtonsUntereinander(mContext, "", mContext.getString(R.string.choose_action), mContext.getString(R.string.copy_text), mContext.getString(R.string.report), copyClick, reportClick).createAndShow();
                    }

                }
            });


            // One handler for a plain tap on the like area and one for a double tap on the text;
            // they differ only in the flag that blocks unliking.
            View.OnClickListener likeClick = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    likeComment(false, holder);
                }
            };

            View.OnClickListener likeClickDoubleTap = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    likeComment(true, holder);
                }
            };


            // check if liked

            holder.likeCount.setText("" + holder.comment.getLikeCount());
            holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));
            holder.likeButton.setImageResource(R.drawable.ic_heart_like_heller);

            // The like area and the text gestures are only wired up inside this callback, so taps
            // before the read returns do nothing new, and a read that fails leaves them without
            // these handlers.
            Home.getRootReference().child("PhotoInteraction").child(photoID).child("CommentLikes").child(holder.comment.getCommentID()).child(Home.getCurrentUserId())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // Only the heart and color change here; the number stays the stored
                            // count set before the lookup.
                            if(snapshot.exists()){
                                holder.likeButton.setImageResource(R.drawable.ic_heart_like_filled);
                                holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.red_like));
                            } else {
                                holder.likeCount.setTextColor(ContextCompat.getColor(mContext, R.color.hint_gray2));
                            }
                            holder.likeWrap.setOnClickListener(likeClick);

                            // The detector turns a long press on the text into the copy dialog and
                            // a double tap into a like. Every other gesture returns false and
                            // changes nothing.
                            final GestureDetector detectorCaption = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
                                @Override
                                public boolean onDown(MotionEvent e) {
                                    return false;
                                }

                                @Override
                                public void onShowPress(MotionEvent e) {

                                }

                                @Override
                                public boolean onSingleTapUp(MotionEvent e) {
                                    return false;
                                }

                                @Override
                                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                    return false;
                                }

                                @Override
                                public void onLongPress(MotionEvent e) {
                                    copyLongClick.onLongClick(holder.text);
                                }

                                @Override
                                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                    return false;
                                }
                            });

                            detectorCaption.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                @Override
                                public boolean onSingleTapConfirmed(MotionEvent e) {

                                    return false;
                                }

                                @Override
                                public boolean onDoubleTap(MotionEvent e) {
                                    // Calls the double-tap handler, which can add a like but never
                                    // removes one.
                                    likeClickDoubleTap.onClick(holder.likeButton);
                                    return false;
                                }

                                @Override
                                public boolean onDoubleTapEvent(MotionEvent e) {
                                    return false;
                                }
                            });


                            // The listener returns false after passing each event to the detector,
                            // so the TextView still handles the same touches itself, which keeps
                            // tags and links clickable.
                            holder.text.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    detectorCaption.onTouchEvent(event);
                                    // Be careful about the return value of onTouch(). If you return 'false' the touch event will not be consumed for gestures.
                                    return false;
                                }
                            });
                        }
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Every row uses the same layout whatever the view type; it is inflated against the parent
        // without being attached, as RecyclerView requires.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_each_comment, parent, false);

        return new ViewHolder(view, viewType);
    }

    /**
     * Shows a confirmation dialog. Only its yes button deletes, and it does so by blanking the
     * comment text on the server, not by removing the comment node, so the likes and metadata stay
     * in place.
     */
    public void loescheKomment(ViewHolder holder) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty string is what onBindViewHolder shows as a deleted comment.
                Home.getRootReference().child("PhotoInteraction").child(photoID).child("Comments").child(holder.comment.getCommentID()).child("text").setValue("");
                UtilActivity.showDeletedToast(mActivity);

                // Text des Kommentars auch lokal leeren
                CommentsSheet sheet = objRef;
                String commentId = holder.comment.getCommentID();
                try {
                    for (int i = 0; i < sheet.comments.size(); i++) {
                        Comment localComment = sheet.comments.get(i);
                        if (localComment.getCommentID().equals(commentId)) {
                            localComment.setText("");
                            sheet.comments.set(i, localComment);
                            sheet.adapter.notifyDataSetChanged();
                            // Stops at the first match; comment IDs are expected to appear once in
                            // the list.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every confirmed deletion is logged with code 2, the same code checked in the
                // options dialog, along with the photo ID and comment ID joined by the literal
                // separator " $%& ".
                ModActions.logModAction(2, photoID + " $%& " + holder.comment.getCommentID());
            }
        };

        // The cancel button comes first and yes second, in the same order as the copy
        // confirmation.
        new DialogTwoButtons(mContext, "", mContext.getString(R.string.delete), mContext.getString(R.string.cancel), mContext.getString(R.string.yes), cancelListener, deleteListener).createAndShow();
    }
}
