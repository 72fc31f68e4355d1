/*
 * Stand-in for the device-settings UI library's connection-tips screen (outside code, not served):
 * an activity that shows its subclass's content fragment under the subclass's title, and a
 * "Try again" button that closes it with RESULT_OK (the caller then connects anew).
 */
package com.ua.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ConnectionTipsActivity extends FragmentActivity {

    public abstract Fragment getContentFragment();

    public abstract String getActionBarTitle();

    public abstract boolean shouldShowUpButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        Button tryAgain = new Button(this);
        tryAgain.setText("Try again");
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(tryAgain);
        setContentView(screen);
        setTitle(getActionBarTitle());
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(shouldShowUpButton());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), getContentFragment()).commit();
        }
    }
}
