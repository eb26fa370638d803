package com.evrovan.media.odomamedia.Messages;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The old chat screen, named only by the unused two-page pager app.chat4.ChatPagerAdapter, which
 * reads its titles through instance.
 */
public class ChatActivity extends AppCompatActivity {

    public static ChatActivity instance;
}
