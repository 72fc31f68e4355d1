/*
 * Settings screen whose title and layout come from app resources and whose forget button opens
 * FactoryResetActivity.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.htc.resources.AppResources;
import com.htc.lib1.cc.util.text.AllCapsUtil;
import com.htc.watch.companion.ui.base.BaseActivity;

public class BluetoothSettingsActivity extends BaseActivity {

    /**
     * Holds the activity itself so the click listener can build its Intent.
     */
    private Context mContext;

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_device_bt_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.main_cb_bt_settings);
        mContext = this;
        initControl();
    }

    private void initControl() {
        Button forgetBtn = (Button)findViewById(AppResources.id.forgetBtn);
        // The button's caps style follows AllCapsUtil instead of the layout.
        forgetBtn.setAllCaps(AllCapsUtil.isAllCaps(this));
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FactoryResetActivity.class);
                // Starts FactoryResetActivity with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

}
