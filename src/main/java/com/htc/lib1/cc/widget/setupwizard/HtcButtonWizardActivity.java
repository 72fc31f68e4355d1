package com.htc.lib1.cc.widget.setupwizard;

/**
 * A setup-wizard step whose page is the button layout (image, description and content area).
 */
public class HtcButtonWizardActivity extends HtcWizardActivity {

    @Override
    public void onDelayUIUpdate() {
        setSubContentView(com.htc.lib1.cc.R.layout.wizard_button_activity);
    }
}
