package com.evrovan.media.odomamedia.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * The app language: English or German, kept in the preference KEY___APP_LANGUAGE_CHOSEN ("en" or
 * "de") that Login and Home apply when they are created. After a change the app starts again from
 * Home, so every screen is built in the new language (signed out, Home forwards to Login).
 */
public class SpracheSettings extends AppCompatActivity {

    public static final String KEY_LANGUAGE = "KEY___APP_LANGUAGE_CHOSEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprache_settings);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final String current = prefs.getString(KEY_LANGUAGE, "en");
        RadioButton german = findViewById(R.id.language_de);
        RadioButton english = findViewById(R.id.language_en);
        // the same reading as Login and Home: anything but "de" is English
        if (current.equalsIgnoreCase("de")) {
            german.setChecked(true);
        } else {
            english.setChecked(true);
        }

        RadioGroup group = findViewById(R.id.language_group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String chosen = checkedId == R.id.language_de ? "de" : "en";
                if (chosen.equalsIgnoreCase(current)) return;
                prefs.edit().putString(KEY_LANGUAGE, chosen).commit();

                Intent restart = new Intent(SpracheSettings.this, Home.class);
                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(restart);
                finish();
            }
        });
    }
}
