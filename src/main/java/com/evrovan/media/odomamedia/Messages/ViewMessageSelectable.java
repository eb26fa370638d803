/*
 * Shows the text from the "message" extra in a view and closes when its back button is pressed.
 */
package com.evrovan.media.odomamedia.Messages;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Shows the chosen chat messages (extra "message") as text the user can select and copy in parts.
 */
public class ViewMessageSelectable extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message_selectable);
        // A missing extra shows an empty text instead of passing null on.
        String message = getIntent().getStringExtra("message");
        ((TextView) findViewById(R.id.viewMessage_text)).setText(message == null ? "" : message);
        // finish() closes only this screen and returns to whatever started it.
        findViewById(R.id.viewMessage_goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
