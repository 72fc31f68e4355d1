package com.htc.calypso.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.htc.lib1.cc.calypso.CalypsoConstants;

/**
 * Opens the device tutorial (CalypsoTutorialActivity), either right after a setup (postOobe) or
 * from the settings. The setup's bundle (the intent to start when the tutorial ends, its entrance)
 * travels along as "oobe_complete_intent".
 */
public final class TutorialLauncher {

    private TutorialLauncher() {
    }

    public static void launch(Context context, boolean postOobe) {
        launch(context, postOobe, null);
    }

    public static void launch(Context context, boolean postOobe, Bundle setup) {
        Intent intent = new Intent(context, CalypsoTutorialActivity.class);
        intent.putExtra("calypso_entrance", postOobe ? CalypsoConstants.Entrance.POST_OOBE.getValue()
                : CalypsoConstants.Entrance.SETTINGS.getValue());
        if (setup != null) {
            intent.putExtra("oobe_complete_intent", setup);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
