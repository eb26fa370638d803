/*
 * Shows the saved copy of a user's profile. onCreate checks for the userID extra and hands
 * ProfileViews.loadProfile every view of activity_profil_oeffnen, and that method fills them. The
 * trailing true argument is what the class comment calls vault mode.
 */
package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.feed2.ProfileViews;

/**
 * A profile as it was before a moderator reset it (extra "userID"): ResetProfileListener keeps a
 * copy under WacheZentrum/Truhe/Users, which ProfileViews.loadProfile reads in vault mode. Opened
 * from a "reset profile" entry of a moderator's action log.
 */
public class ProfilOeffnen extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil_oeffnen);
        setTitle(R.string.profilarchiv_title);
        String userId = getIntent().getStringExtra("userID");
        // Without an id there is no copy to load, so the screen shows an error and closes before
        // any lookup starts.
        if (userId == null) {
            UtilActivity.showErrorToast(this);
            finish();
            return;
        }
        // The arguments must follow loadProfile's parameter order exactly: the counts, reputation,
        // highscore, bio, names and last-seen texts, then the photo, the three rows, username, the
        // loading and scroll views, the five link buttons and their divider, and finally the vault
        // flag. The casts give each view the type that signature expects.
        ProfileViews.loadProfile(this, this, userId, this,
                (TextView) findViewById(R.id.profilArchiv_postCount),
                (TextView) findViewById(R.id.profilArchiv_followingCount),
                (TextView) findViewById(R.id.profilArchiv_followerCount),
                (TextView) findViewById(R.id.profilArchiv_reputation),
                (TextView) findViewById(R.id.profilArchiv_highscore),
                (TextView) findViewById(R.id.profilArchiv_bio),
                (TextView) findViewById(R.id.profilArchiv_fullName),
                (TextView) findViewById(R.id.profilArchiv_lastSeen),
                (ImageView) findViewById(R.id.profilArchiv_photo),
                findViewById(R.id.profilArchiv_followingRow),
                findViewById(R.id.profilArchiv_followersRow),
                findViewById(R.id.profilArchiv_postsRow),
                (TextView) findViewById(R.id.profilArchiv_username),
                findViewById(R.id.profilArchiv_loading),
                (NestedScrollView) findViewById(R.id.profilArchiv_scroll),
                (ImageButton) findViewById(R.id.profilArchiv_youtube),
                (ImageButton) findViewById(R.id.profilArchiv_insta),
                (ImageButton) findViewById(R.id.profilArchiv_tiktok),
                (ImageButton) findViewById(R.id.profilArchiv_twitter),
                (ImageButton) findViewById(R.id.profilArchiv_website),
                findViewById(R.id.profilArchiv_linksDivider),
                true);
    }
}
