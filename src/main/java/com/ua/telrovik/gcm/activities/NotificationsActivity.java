/*
 * Hosts the notifications screen. start() opens it from any Context, and on creation it asks
 * addFragmentIfAbsent to place a NotificationsFragment into fragment_container of the
 * activity_base_simple layout.
 */
package com.ua.telrovik.gcm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.gcm.fragments.NotificationsFragment;

public class NotificationsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_simple;
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addFragmentIfAbsent(new NotificationsFragment(), R.id.fragment_container);
    }
}
