/*
 * Shows the moderation guide from a static layout under its own title; there is no logic beyond
 * setting the content view and the title.
 */
package com.evrovan.media.odomamedia.reportcenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * The moderation guide, opened from the user inspector (OpenGuideListener).
 */
public class Leitfaden extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitfaden);
        setTitle(R.string.leitfaden_title);
    }
}
