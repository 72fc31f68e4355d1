/*
 * Activity that shows the add-notifications screen from its own layout. It lets helper code reach
 * its action-bar widgets, its input-method manager and the last device address stored in
 * AppSettings. onCreate must run first: it inflates the layout, sets up the switchable action bar
 * and only then caches the input-method manager, so getInputMethodManager returns null before
 * that.
 */
package com.htc.watch.companion.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.List;

public class AddAppActivity extends BaseActivity {
    private static final String TAG = "AddAppActivity";
    public List<ResolveInfo> infos;
    private InputMethodManager mImm;

    /**
     * These getters hand out fields inherited from BaseActivity, reflecting whatever that class
     * has set up.
     */
    public ActionBarExt getActionBarExt() {
        return this.mActionBarExt;
    }

    public ActionBarContainer getActionBarContainer() {
        return this.mActionBarContainer;
    }

    public ActionBarSearch getActionBarSearch() {
        return this.mActionBarSearch;
    }

    public ActionBarContainer getActionBarSearchContainer() {
        return this.mActionBarSearchContainer;
    }

    @Override
    public String getActionBarTitle() {
        return this.getString(AppResources.string.wardrobe_add_notifications_dialog_title);
    }

    public InputMethodManager getInputMethodManager() {
        return this.mImm;
    }

    /**
     * Read from the AppSettings singleton on each call, not stored here.
     */
    public String getParentActiveAddress() {
        return AppSettings.GetInstance().getLastDeviceAddress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(AppResources.layout.main_wardrobe_activity_add_app);
        bundle = this.getIntent().getExtras() == null ? new Bundle() : null;
        this.initSwitchActionBar();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.mImm = (InputMethodManager)this.getSystemService("input_method");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(TAG, "onNewIntent");
        // Replacing the stored intent makes later getIntent calls return this new intent instead
        // of the launching one.
        this.setIntent(intent);
        Bundle bundle = this.getIntent().getExtras() == null ? new Bundle() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
