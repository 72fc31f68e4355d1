package com.htc.watch.companion.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The music players installed on the phone (the apps that play an audio file), which the band's
 * music controls can drive.
 */
public final class MusicUtils {

    private MusicUtils() {
    }

    /** One player: its icon, its label and its package. */
    public static class AppEntry {

        private final Drawable mIcon;

        private final String mLabel;

        private final String mPackageName;

        public AppEntry(Drawable icon, String label, String packageName) {
            mIcon = icon;
            mLabel = label;
            mPackageName = packageName;
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public String getLabel() {
            return mLabel;
        }

        public String getPackageName() {
            return mPackageName;
        }
    }

    /** The players, once each, in the order the package manager lists them. */
    public static List<AppEntry> getInstalledMediaPlayerApps(Context context) {
        List<AppEntry> players = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent play = new Intent(Intent.ACTION_VIEW);
        play.setDataAndType(Uri.parse("file:///sdcard/music.mp3"), "audio/*");
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(play, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!seen.contains(pkg)) {
                seen.add(pkg);
                players.add(new AppEntry(info.loadIcon(pm), String.valueOf(info.loadLabel(pm)), pkg));
            }
        }
        return players;
    }
}
