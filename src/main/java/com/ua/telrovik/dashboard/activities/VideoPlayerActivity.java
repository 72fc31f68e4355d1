/*
 * Activity that plays one video, identified by the id passed in the "video_provider_id" extra. On
 * creation it wires an Ooyala player to the layout, observes it, and starts playback only if the
 * player accepts the id. It finishes itself when the player reports that playback completed, and
 * it suspends and resumes the player from the activity's stop and restart hooks.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;
import com.ooyala.android.ui.OoyalaPlayerLayoutController;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.zenvenix.UaLog;

import java.util.Observable;
import java.util.Observer;

public class VideoPlayerActivity extends BaseActivity implements Observer {

    private OoyalaPlayer player;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_provider_id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String contentId = getIntent().getStringExtra("video_provider_id");

        // Instance of PlayerLayout
        OoyalaPlayerLayout playerLayout = (OoyalaPlayerLayout) findViewById(R.id.ooyalaPlayer);

        OoyalaPlayerLayoutController builder = new OoyalaPlayerLayoutController(playerLayout,
                "YOUR_OOYALA_PCODE",
                new PlayerDomain("http://www.ooyala.com"));

        player = builder.getPlayer();
        player.addObserver(this);

        // setEmbedCode reports whether the id was accepted; play is called only on success,
        // otherwise the failure is logged and the screen stays open without playback.
        if (player.setEmbedCode(contentId)) {
            player.play();
        } else {
            UaLog.error("OoyalaPlayer failed.");
        }
        builder.setFullscreen(false);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Notifications other than "playCompleted" are ignored; a null argument would throw here
        // because equals is called on it.
        if (arg.equals("playCompleted")) {
            finish();
        }
    }

    @Override
    protected void onRestartHook() {
        super.onRestartHook();
        // player is assigned only in onActivityCreated, so the null checks cover hooks that run
        // before it is set.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        if (player != null) {
            player.suspend();
        }
    }
}
