package com.evrovan.media.odomamedia.ui.registration;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * The welcome screen of the very first start (Login and Home open it once, guarded by the
 * preference IS_FIRST_APP_START_SHOW_BRANDING). It lies on top of the screen that opened it and
 * closes with its button, or with back, uncovering that screen.
 */
public class WelcomeBranding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_branding);

        findViewById(R.id.welcome_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

        findViewById(R.id.welcome_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }
}
