package com.ua.ralteto.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens the headphones' help videos, each a page of the support site, in the phone's viewer. */
public final class VideoLauncher {

    private static final String TAG = VideoLauncher.class.getSimpleName();
    private static final String VIDEO_BASE_URL = "https://support.example/hc/en-us/videos/";

    private VideoLauncher() {
    }

    /** Viewing a page needs no more than the phone's browser. */
    public static boolean isSupported() {
        return true;
    }

    public static boolean areVideosEnabled() {
        return isSupported();
    }

    /** @return the video's id on the support site for a video list item's identifier */
    public static String getVideoId(String itemIdentifier) {
        return itemIdentifier;
    }

    public static void launchVideo(Activity activity, String videoId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_BASE_URL + videoId)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No viewer for video " + videoId);
        }
    }
}
