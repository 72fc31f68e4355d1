/*
 * Screen showing the scale's software version. On each start, if the base class reports a
 * connection, it builds the version label followed by SettingsManager's version and shows it. A
 * NullPointerException while building the text falls back to "1.0.0". Without a connection,
 * onDeviceDisconnected is called and the text is left as it was.
 */
package com.ua.dalvovex.scale.ui.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.htc.lib1.cc.calypso.FontProvider;
import com.htc.logging.Logger;
import com.ua.dalvovex.scale.ui.R;
import com.ua.dalvovex.scale.ui.base.SettingBaseActivity;
import com.ua.dalvovex.scale.ui.util.SettingsManager;

public class SoftwareVersionActivity extends SettingBaseActivity {
    
    private TextView titleView;
    private TextView versionView;
    /**
     * Rebuilt on every connected onStart, so the shown version follows SettingsManager each time
     * the screen returns.
     */
    private String versionText;
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        logTag = "SoftwareVersionTest";
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_cs_activity_software_version);
        
        titleView = (TextView) findViewById(R.id.title);
        versionView = (TextView) findViewById(R.id.version);
        getUpperTitle();
    }
    
    @Override
    public String getActionBarTitle() {
        return getString(R.string.common_setting_item_software_version);
    }

    private void getUpperTitle() {
        final Typeface description = FontProvider.getContentTypeface(this);
        final Typeface typeface = FontProvider.getTitleTypeface(this);
        // The title and version text use the content typeface; only the action bar title gets the
        // title typeface.
        titleView.setTypeface(description);
        versionView.setTypeface(description);
        titleText.setTypeface(typeface);
    }
    
    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        Logger.debug(logTag, "onStart");
        super.onStart();
        final boolean connect = reloadDeviceIfConnected();
        if (!connect){
            onDeviceDisconnected();
        } else {
            // A null version does not throw here, because string concatenation shows it as "null";
            // only an exception raised inside these calls reaches the fallback.
            try {
                versionText = getString(R.string.common_text_version) 
                        + " " + SettingsManager.getInstance().getVersion();
                Logger.debug(logTag, "mVersion:" + versionText);
            } catch (NullPointerException e) {
                Logger.debug(logTag, "Get failed from preferences");
                Logger.error(logTag, "", e);
                // Fallback text shown when reading the version threw a NullPointerException.
                versionText = getString(R.string.common_text_version) + " 1.0.0";
            }
            versionView.setText(versionText); 
        }
        
    }

    /** {@inheritDoc} */
    @Override
    protected void onStop() {
        Logger.debug(logTag, "onStop");
        super.onStop();
    }

}
