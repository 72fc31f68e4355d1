package com.htc.lib1.cc.calypso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * Helpers of the Calypso screens: settings screens, GPS state, sizes, and the addresses of the
 * scale and the heart-rate monitor that come in one box with a band.
 */
public final class CalypsoUtils {

    private CalypsoUtils() {
    }

    public static void openBluetoothSettings(Context context) {
        start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    public static void openGpsSettings(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Whether the screen keeps room at its bottom for on-screen navigation keys. */
    public static boolean hasNavigationBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /**
     * The addresses of the scale and the heart-rate monitor boxed with the device of this kind
     * ("CB", the band) at this address: the next two addresses after the band's. Null for another
     * kind or a malformed address.
     */
    public static Pair<String, String> getAddressPair(String kind, String address) {
        if (!"CB".equals(kind) || address == null) {
            return null;
        }
        String hex = address.replace(":", "");
        if (hex.length() != 12) {
            return null;
        }
        long value;
        try {
            value = Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return Pair.create(toAddress(value + 1), toAddress(value + 2));
    }

    private static String toAddress(long value) {
        StringBuilder out = new StringBuilder();
        for (int shift = 40; shift >= 0; shift -= 8) {
            out.append(String.format(Locale.US, "%02X", (value >> shift) & 0xff));
            if (shift > 0) {
                out.append(':');
            }
        }
        return out.toString();
    }

    /** The scale's and the monitor's addresses from the first two lines of a file; null if unreadable. */
    public static Pair<String, String> readAddressPair(String path) {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String scale = in.readLine();
            String monitor = in.readLine();
            return scale == null ? null : Pair.create(scale.trim(), monitor == null ? null : monitor.trim());
        } catch (IOException e) {
            return null;
        }
    }
}
