/*
 * Stand-in for the intents helper library (outside code, not served): builds the intent that opens
 * a link in an installed app that handles it.
 */
package com.ua.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UaIntents {

    private UaIntents() {
    }

    /** An intent that views the link, or null when no installed app handles it. */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
