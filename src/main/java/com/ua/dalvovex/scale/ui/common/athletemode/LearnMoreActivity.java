/*
 * Shows the athlete mode explanation layout under a toolbar whose up arrow closes the screen the
 * same way the system back key does.
 */
package com.ua.dalvovex.scale.ui.common.athletemode;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ua.dalvovex.scale.ui.R;
import com.ua.widget.UaTextView;

public class LearnMoreActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athlete_mode_learn_more);
        setupToolbar();
    }

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the title text is shown by the separate
        // ua_title text view instead.
        toolbar.setTitle("");

        ((UaTextView) findViewById(R.id.ua_title)).setText(R.string.athlete_mode_title);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // The up and home flags are only set when an action bar is present after installing the
        // toolbar.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled((true));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionSelected;
        switch (item.getItemId()) {
            // The up arrow arrives as android.R.id.home and is consumed after going back, while
            // any other item gets the default handling.
            case android.R.id.home:
                onBackPressed();
                isOptionSelected = true;
                break;
            default:
                isOptionSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isOptionSelected;
    }
}
