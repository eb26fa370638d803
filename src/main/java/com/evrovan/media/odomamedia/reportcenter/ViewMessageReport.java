/*
 * Shows one reported chat message to a moderator and wires the buttons that act on it. onCreate
 * reads the three ids from the intent and attaches the resolve and dismiss listeners. It then
 * reads the message once from Chats/<chatID>/<messageID>. showMessage fills the text, picture and
 * delete button from that read. When the sender can be worked out, it starts two more single reads
 * for the sender's name and photo. The listener classes are handed this activity, and
 * reportedUserId and messageDeleted are only set once the message read has returned.
 */
package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat.ChatMessage;
import app.chat.SenderChatMessage;
import app.moderation.DeleteMessageListener;
import app.moderation.FullscreenImageListener;
import app.moderation.MessageReportClickListener;
import app.moderation.OpenUserSearchListener;
import app.moderation.ReportBackgroundListener;
import app.moderation.ReportDismissListener;
import app.moderation.ReportHelper;
import app.moderation.ReportUserDataListener;
import app.moderation.ViewReportClickListener;

/**
 * A reported chat message (extras "chatID", "messageID", "reportID"): its sender, text and picture,
 * with the moderator's choices: blank the message (DeleteMessageListener), delete the report
 * (resolve) or archive it (dismiss).
 */
public class ViewMessageReport extends AppCompatActivity {

    /**
     * Intent extras, any of which may be null; only chatId and messageId are checked before the
     * database read.
     */
    public String reportId;
    public String chatId;
    public String messageId;
    /** The sender of the reported message, known once the message is read. */
    public String reportedUserId;
    /**
     * Set when nothing exists at the message's path; it stays false for a message that was found.
     */
    public boolean messageDeleted;
    /**
     * Built in onCreate right after setContentView, before any view is touched.
     */
    public Binding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message_report);
        binding = new Binding(findViewById(android.R.id.content));
        setTitle(R.string.viewmessage_title);
        reportId = getIntent().getStringExtra("reportID");
        chatId = getIntent().getStringExtra("chatID");
        messageId = getIntent().getStringExtra("messageID");

        // The sender's default picture until the real one is read.
        GlideUsus.execute(this, rm -> rm.load(R.drawable.default_profile_pic).into(binding.reportedContent.profileImage));
        // Both buttons get listeners before the id check, so they respond even when the ids are
        // missing and nothing is loaded.
        binding.resolveButton.setOnClickListener(new MessageReportClickListener(this));
        binding.dismissButton.setOnClickListener(new ReportDismissListener(this));
        // Without these two ids there is no path to read. The screen stays open with the
        // placeholder picture and an error toast.
        if (chatId == null || messageId == null) {
            UtilActivity.showErrorToast(this);
            return;
        }
        // A single read rather than a live listener, so later changes to the message do not reach
        // the screen.
        Home.getRootReference().child("Chats").child(chatId).child(messageId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        showMessage(snapshot);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        UtilActivity.showErrorToast(ViewMessageReport.this);
                    }
                });
    }

    /**
     * Shows the message read from Chats/&lt;chatID&gt;/&lt;messageID&gt;. Group and global chat
     * messages name their sender (senderUID); in a two-person chat (id "uid1_uid2") the sender is
     * user 1 or user 2.
     */
    public void showMessage(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            // Gone already: the report only needs closing.
            messageDeleted = true;
            binding.messageText.setText(getString(R.string.deleted));
            // The resolve button switches from MessageReportClickListener to
            // ViewReportClickListener here. The delete button gets no listener, since there is
            // nothing to blank.
            binding.resolveButton.setOnClickListener(new ViewReportClickListener(this));
            return;
        }
        ChatNachrichtBasisklasse message;
        // The senderUID child decides the shape: with it the snapshot is read as
        // SenderChatMessage, without it as ChatMessage.
        if (snapshot.child("senderUID").exists()) {
            SenderChatMessage senderMessage = snapshot.getValue(SenderChatMessage.class);
            reportedUserId = senderMessage.getSenderUID();
            message = senderMessage;
        } else {
            ChatMessage chatMessage = snapshot.getValue(ChatMessage.class);
            // Example: chatId "abc_xyz" splits into two ids, so a message with isMessageFromUser1
            // true gives "abc" and otherwise "xyz". An id with no underscore, or with more than
            // one, splits into a count other than two, so reportedUserId stays null.
            String[] users = chatId.split("_");
            if (users.length == 2) reportedUserId = chatMessage.isMessageFromUser1() ? users[0] : users[1];
            message = chatMessage;
        }
        binding.messageText.setText(message.getMessage());
        // The delete listener receives the parsed message object, so it is only attached after a
        // read that found the message.
        binding.deleteButton.setOnClickListener(new DeleteMessageListener(this, message));

        String imageUrl = message.getImageURL();
        // A null or empty URL skips the progress view, the image load and the fullscreen tap.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.reportedContent.imageProgress.setVisibility(View.VISIBLE);
            GlideUsus.execute(this, new e_2(this, imageUrl));
            binding.reportedContent.messageImage.setOnClickListener(new FullscreenImageListener(this, imageUrl));
        }

        // Without a known sender, the name and photo are not read and the sender row has no tap
        // action. The two reads run independently and may return in either order.
        if (reportedUserId != null) {
            Home.getRootReference().child("Users").child(reportedUserId).child("username")
                    .addListenerForSingleValueEvent(new ReportBackgroundListener(this));
            Home.getRootReference().child("Users").child(reportedUserId).child("profilePhoto")
                    .addListenerForSingleValueEvent(new ReportUserDataListener(this, this));
            binding.senderRow.setOnClickListener(new OpenUserSearchListener(this, this, reportedUserId));
        }
    }

    /** The report is resolved and deleted: the screen closes. */
    public static void finishReport(ViewMessageReport report) {
        // Shows the toast first and then finishes, both on the activity passed in.
        UtilActivity.showDeletedToast(report);
        report.finish();
    }

    /** Closes the screen; the report was already dealt with. */
    public static void dismiss(ViewMessageReport report) {
        report.finish();
    }

    /** The message breaks no rule: the report is archived and the screen closes. */
    public static void dismissReport(ViewMessageReport report) {
        // The null check guards only the archive call: the Archived toast and finish still happen
        // when there is no report id.
        if (report.reportId != null) ReportHelper.archiveReport(report.reportId);
        UtilActivity.showPlainToast(report, report.getString(R.string.Archived));
        report.finish();
    }

    /** The views of activity_view_message_report. */
    public static class Binding {
        /**
         * Every view, including those of ReportedContent, is looked up in the same content root,
         * so an id absent from the layout leaves its field null.
         */
        public final ReportedContent reportedContent;
        public final TextView messageText;
        public final View senderRow;
        public final View deleteButton;
        public final View resolveButton;
        public final View dismissButton;

        public Binding(View root) {
            reportedContent = new ReportedContent(root);
            messageText = root.findViewById(R.id.viewMessage_text);
            senderRow = root.findViewById(R.id.viewMessage_sender);
            deleteButton = root.findViewById(R.id.viewMessage_delete);
            resolveButton = root.findViewById(R.id.viewMessage_resolve);
            dismissButton = root.findViewById(R.id.viewMessage_dismiss);
        }
    }

    /** The reported message's sender and picture. */
    public static class ReportedContent {
        public final TextView senderName;
        public final ImageView profileImage;
        public final ImageView messageImage;
        public final View imageProgress;

        public ReportedContent(View root) {
            senderName = root.findViewById(R.id.viewMessage_senderName);
            profileImage = root.findViewById(R.id.viewMessage_profileImage);
            messageImage = root.findViewById(R.id.viewMessage_image);
            imageProgress = root.findViewById(R.id.viewMessage_imageProgress);
        }
    }
}
