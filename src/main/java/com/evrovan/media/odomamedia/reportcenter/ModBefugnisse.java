package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;

import app.db.DbChildPaths;
import app.db.DbPaths2;
import app.moderation.MutedUsersAdapter;

/**
 * The moderators' permissions: the current moderator's role, their actions of the last 24 hours
 * as counted for the daily limits (WacheZentrum/Lakai/&lt;me&gt;/TaeglicheGrenzen), and every
 * moderator who has acted (WacheZentrum/ModListe), each opening their action log.
 */
public class ModBefugnisse extends AppCompatActivity {

    /**
     * The moderation actions. The int code of an action (ModActions.checkActionAllowed,
     * logModAction) is its ordinal + 1; its name is the key under which it is logged and
     * counted (com.bumptech.glide.EnumCodes.c).
     */
    public enum BEFUGT_AKTIONEN {
        /** 1: a post is deleted (also each post of "delete all posts"). */
        DELETE_POST,
        /** 2: a comment is deleted. */
        DELETE_COMMENT,
        /** 3: a chat message is blanked. */
        DELETE_MESSAGE,
        /** 4: no caller logs it; the fourth kind of reported content. */
        DELETE_STORY,
        /** 5: a report is deleted. */
        DELETE_REPORT,
        /** 6: a report is archived. */
        ARCHIVE_REPORT,
        /** 7: the account is banned from the network. */
        BAN_FROM_NETWORK,
        /** 8: chatting is blocked for some hours. */
        BLOCK_CHATTING_TEMP,
        /** 9: posting is blocked for some hours. */
        BLOCK_POSTING_TEMP,
        /** 10: chatting is blocked permanently. */
        BLOCK_CHATTING_PERM,
        /** 11: posting is blocked permanently. */
        BLOCK_POSTING_PERM,
        /** 12: the user's IP is banned (logged with the IP). */
        BAN_IP,
        /** 13: the user's profile is edited. */
        EDIT_PROFILE,
        /** 14: the user's profile is reset (a copy is kept). */
        RESET_PROFILE,
        /** 15: every ban and block of the user is lifted. */
        UNBAN_USER,
        /** 16: the user's chats are read. */
        VIEW_CHATS,
        /** 17: the user is banned from reporting. */
        BAN_FROM_REPORTING,
        /** 18: an action was refused because of its daily limit (logged with that action). */
        DAILY_LIMIT_REACHED
    }

    public final ArrayList<String> moderatorIds = new ArrayList<>();
    public MutedUsersAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_befugnisse);
        setTitle(R.string.befugnisse_title);

        int role = Home.isAssistantModerator ? R.string.befugnisse_role_assistant
                : Home.isLeadModerator ? R.string.befugnisse_role_lead
                : Home.hasFullModAccess || Home.isModerator ? R.string.befugnisse_role_full
                : R.string.befugnisse_role_none;
        ((TextView) findViewById(R.id.befugnisse_role)).setText(role);

        TextView counts = findViewById(R.id.befugnisse_counts);
        DbChildPaths.withUserChild(DbPaths2.childPath("WacheZentrum", "Lakai"), "TaeglicheGrenzen")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        counts.setText(todaysCounts(snapshot, System.currentTimeMillis()));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        UtilActivity.showErrorToast(ModBefugnisse.this);
                    }
                });

        RecyclerView list = findViewById(R.id.befugnisse_moderators);
        adapter = new MutedUsersAdapter(this, this, moderatorIds);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        DbPaths2.childPath("WacheZentrum", "ModListe").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot moderator : snapshot.getChildren()) {
                    moderatorIds.add(moderator.getKey());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(ModBefugnisse.this);
            }
        });
    }

    /**
     * One line per action counted in the last 24 hours ("NAME: n"), from the TaeglicheGrenzen
     * node: a count whose AktDatum is older than 24 hours is reset at the next check, so it is
     * not shown.
     */
    public static String todaysCounts(DataSnapshot limits, long now) {
        StringBuilder text = new StringBuilder();
        for (BEFUGT_AKTIONEN action : BEFUGT_AKTIONEN.values()) {
            DataSnapshot entry = limits.child(action.name());
            Object since = entry.child("AktDatum").getValue();
            Object amount = entry.child("AnzahlHeutigeAktionen").getValue();
            if (!(since instanceof Number) || !(amount instanceof Number)) continue;
            if (now - ((Number) since).longValue() > 1000L * 3600L * 24L) continue;
            if (text.length() > 0) text.append('\n');
            text.append(action.name()).append(": ").append(((Number) amount).longValue());
        }
        return text.toString();
    }
}
