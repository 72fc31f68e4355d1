package com.htc.lib1.cc.widget.setupwizard;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of the setup-wizard screens: a subclass builds its page in onDelayUIUpdate, which runs
 * once the window is up, and sets the page's layout with setSubContentView.
 */
public abstract class HtcWizardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onDelayUIUpdate();
                }
            }
        });
    }

    /** Builds the page; called after onCreate, on the main thread. */
    public void onDelayUIUpdate() {
    }

    /** Sets the layout of the wizard's page. */
    protected void setSubContentView(int layoutResId) {
        setContentView(layoutResId);
    }

    protected boolean isOrientationChanged(Configuration newConfiguration, Configuration oldConfiguration) {
        return oldConfiguration == null || newConfiguration.orientation != oldConfiguration.orientation;
    }
}
