/*
 * Runs the tap-to-fly game in a FlappyView and keeps the user's best score in step with the
 * database. onCreate builds the view with its localized texts, then reads Users/<id>/highscore
 * once; when that read returns, the view's highscore is set, the view is redrawn and
 * highscoreLoaded turns true. The game-over callback writes a new best only after that read has
 * finished, so a round that ends before the stored value arrives writes nothing.
 */
package com.evrovan.media.odomamedia.game.flappy;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * The feed's playground: the tap-to-fly game. A round that beats the stored best score writes it
 * to Users/<me>/highscore, which the profile shows.
 */
public class GameeActivity extends AppCompatActivity {

    /** The Home that opened the game (set by the feed before starting it). */
    public static Home homeActivity;

    public FlappyView gameView;

    /**
     * Turns true only in onDataChange of the highscore read; until then gameView.highscore is
     * whatever FlappyView starts with, and onGameOver writes nothing.
     */
    private boolean highscoreLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new FlappyView(this);
        gameView.setTexts(getString(R.string.game_tap_to_fly), getString(R.string.game_over_tap_again),
                getString(R.string.game_score), getString(R.string.Highscore__));
        setContentView(gameView);

        final DatabaseReference highscoreRef = Home.getRootReference().child("Users").child(Home.getCurrentUserId()).child("highscore");
        highscoreRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only a Long is accepted, since the database returns whole numbers as Long; a
                // missing node or any other type leaves the view's value as it was.
                if (snapshot.getValue() instanceof Long) gameView.highscore = (int) (long) (Long) snapshot.getValue();
                // Set even when the node is empty, so a user with no stored score can still have a
                // first one written.
                highscoreLoaded = true;
                gameView.invalidate();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        gameView.setGameListener(new FlappyView.GameListener() {
            @Override
            public void onGameOver(int score) {
                // The comparison is strict. For example, with 40 stored, a round ending at 41 sets
                // both the view and the database to 41, while a round ending at 40 writes nothing.
                if (highscoreLoaded && score > gameView.highscore) {
                    gameView.highscore = score;
                    // Written as a long to match the Long type the read above accepts.
                    highscoreRef.setValue((long) score);
                }
            }
        });
    }
}
