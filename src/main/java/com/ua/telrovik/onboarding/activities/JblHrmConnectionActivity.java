/*
 * Connects a JblOobeActivity screen to the app's Dagger graph. onCreate extends the application
 * graph with a devices activity module bound to this activity and injects the device and data
 * source managers. It then sets the shared FontProvider's title, subtitle, body and button fonts,
 * and only after that lets the base class create itself. The two overrides hand the injected
 * managers back to the base class, and onDestroy drops the scoped graph.
 */
package com.ua.telrovik.onboarding.activities;

import android.os.Bundle;

import com.ua.dalnelia.DeviceManager;
import com.ua.ralteto.oobe.JblOobeActivity;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.telrovik.config.ObjectGraphApplication;
import com.ua.telrovik.ui.widget.FontUtils;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class JblHrmConnectionActivity extends JblOobeActivity {
    private ObjectGraph objectGraph;

    @Inject
    DeviceManager deviceManager;
    @Inject
    DataSourceManager dataSourceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and fonts are set up before the base activity is created
        ObjectGraphApplication objectGraphApplication = ((ObjectGraphApplication)getApplication());
        // plus builds a child graph for this activity so its module can hold the activity; the
        // graph is kept in a field until onDestroy clears it.
        objectGraph = objectGraphApplication.getObjectGraph().plus(objectGraphApplication.getModuleConfig().getDevicesActivityModule(this));
        objectGraph.inject(this);

        FontProvider fontProvider = FontProvider.getInstance();
        fontProvider.setTitleFont(FontUtils.getTypeface(this, ""));
        fontProvider.setSubtitleFont(FontUtils.getTypeface(this, ""));
        fontProvider.setBodyFont(FontUtils.getTypeface(this, ""));
        fontProvider.setButtonFont(FontUtils.getTypeface(this, ""));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected DeviceManager createTroubleshootingSpecifiers() {
        return deviceManager;
    }

    @Override
    protected DataSourceManager createActionBarCenterView() {
        return dataSourceManager;
    }

    @Override
    protected void onDestroy() {
        objectGraph = null;
        super.onDestroy();
    }
}
