/*
 * Opens another app through a deep link built from string resources, falling back to a store page
 * URL when nothing installed can handle the link. Both methods share this resolve-then-fallback
 * flow and the same request code.
 */
package com.ua.telrovik.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ua.telrovik.R;

/**
 * Helper class to connect the MMF UI from the record app.
 *
 */
public class MmfConnector {

    public static void openAtlasIntro(final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.gemini2_mapmyrun_deeplink)));
        // resolveActivity returns null when no installed activity matches the intent, so the deep
        // link is replaced before launch.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.mapmyrun_play_store_url)));
        }
        // 936 is the request code passed back to the activity's onActivityResult. Both methods use
        // it, so their results cannot be told apart by code.
        activity.startActivityForResult(intent, 936);
    }

    public static void openAtlasGearConnection(final Activity activity, final String gearId) {
        // gearId is substituted into the deep link format string. The fallback store URL does not
        // carry it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.gemini2_mapmyrun_gear_deeplink, gearId)));
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.mapmyrun_play_store_url)));
        }
        activity.startActivityForResult(intent, 936);
    }
}
