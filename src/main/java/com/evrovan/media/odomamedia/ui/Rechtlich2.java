package com.evrovan.media.odomamedia.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * The terms of use and the privacy notice. Agreeing happens where the screen is opened from (the
 * registration checkbox, Home's re-consent dialog); opened from the settings with rejectButton,
 * the screen also lets the user withdraw the consent, after which Home asks for it again.
 */
public class Rechtlich2 extends AppCompatActivity {

    /**
     * Default-preferences key of the consent; a missing value counts as given.
     */
    public static String AGRRED_TO_LAWSTUFF_KEY = "AGRRED_TO_LAWSTUFF_KEY";

    /**
     * Whether the withdraw button shows. Static: every caller sets it before starting the screen.
     */
    public static boolean rejectButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechtlich2);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View reject = findViewById(R.id.reject_lawstuff);
        reject.setVisibility(rejectButton ? View.VISIBLE : View.GONE);
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener withdraw = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        edit.putBoolean(AGRRED_TO_LAWSTUFF_KEY, false);
                        edit.commit();
                        finish();
                    }
                };
                new DialogTwoButtons(Rechtlich2.this, "", getString(R.string.withdraw_consent_desc),
                        getString(R.string.cancel), getString(R.string.yes), null, withdraw).createAndShow();
            }
        });
    }
}
