package com.ua.telrovik.notification;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

/**
 * Handles the push notifications of some categories: adds their action buttons while they are
 * built, and carries out those actions when the user picks one.
 */
public abstract class NotificationHandler {

    @Inject
    @ForApplication
    Context appContext;

    @Inject
    Ua uaSdk;

    /** The categories (NotificationCategory values) that this handler builds. */
    abstract String[] getCategories();

    /** The intent actions that this handler carries out. */
    abstract String[] getActions();

    /** Carries out the action of the intent; false when it is not one of this handler's. */
    boolean handleAction(@NonNull Intent intent) {
        return handleIntent(intent);
    }

    boolean handleIntent(@NonNull Intent intent) {
        return false;
    }

    /** Adds this handler's parts (its actions) to the notification being built. */
    void buildNotification(@NonNull NotificationContext context) {
        addActions(context);
    }

    void addActions(@NonNull NotificationContext context) {
    }

    protected Resources getResources() {
        return appContext.getResources();
    }

    protected String getString(int resId) {
        return appContext.getString(resId);
    }

    protected void openUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(appContext.getPackageName());
        appContext.startActivity(intent);
    }

    protected void showToast(final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showMessage(int resId) {
        showToast(resId);
    }
}
