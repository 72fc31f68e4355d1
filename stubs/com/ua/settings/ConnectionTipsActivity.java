/*
 * Stand-in for the device-settings UI library's connection-tips screen (outside code, not served):
 * an activity that shows its subclass's content fragment under the subclass's title.
 */
package com.ua.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ConnectionTipsActivity extends FragmentActivity {

    public abstract Fragment getContentFragment();

    public abstract String getActionBarTitle();

    public abstract boolean shouldShowUpButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        setTitle(getActionBarTitle());
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(shouldShowUpButton());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), getContentFragment()).commit();
        }
    }
}
