package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.settings.fragments.DevOptionFragment;

/**
 * Hosts the developer options: the web service host and the shortened nag.
 */
public class DevOptionActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DevOptionActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dev_option;
    }

    @Override
    protected void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        addFragmentIfAbsent(new DevOptionFragment(), R.id.dev_option_fragment_container);
    }
}
