package com.htc.watch.companion.utils;

import android.content.Context;

/**
 * Whether the phone's mail app lets the companion read its mail (its content provider "mail"
 * answers).
 */
final class MailCommon {

    private MailCommon() {
    }

    static boolean canQueryMail(Context context) {
        return context.getPackageManager().resolveContentProvider("mail", 0) != null;
    }
}
