package com.ua.ralteto.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentRouter {

    private IntentRouter() {
    }

    /** @return an intent that views the link, or null when no app on the phone handles it */
    public static Intent resolveIntent(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
