/*
 * Activity base on the HTC button wizard that, in onCreate, stores the shared ConnectionUtils
 * instance in _conn for subclasses.
 */
package com.htc.watch.companion.ui.base;

import android.os.Bundle;

import com.htc.lib1.cc.widget.setupwizard.HtcButtonWizardActivity;
import com.htc.watch.companion.utils.ConnectionUtils;

/**
 * Base Wizard class include data connection support only
 *
 */

public class BaseHtcButtonWizardActivity extends HtcButtonWizardActivity {
    /**
     * DEBUG
     */
    protected static String TAG = BaseHtcButtonWizardActivity.class.getSimpleName();

    /**
     * Data connection
     */
    protected ConnectionUtils _conn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so _conn is still null in any code that the superclass's
        // onCreate triggers.
        _conn = ConnectionUtils.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
