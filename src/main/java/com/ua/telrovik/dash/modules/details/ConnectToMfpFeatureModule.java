/*
 * A nutrition logging module that, without Mfp access, shows the connectToMfpFeature panel instead
 * of the text prompt, with a button that calls connectToMfp. With access, the inherited switch
 * text behaves as in the parent.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import com.ua.telrovik.R;

public class ConnectToMfpFeatureModule extends ConfigureNutritionLoggingModule {

    public ConnectToMfpFeatureModule(Context context) {
        super(context);
    }

    public ConnectToMfpFeatureModule(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectToMfpFeatureModule(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unlike the parent's text handler, no setUpModule follows this call. The panel therefore
     * stays until focus returns or setUpModule is called.
     */
    @OnClick(R.id.connect_to_mtp_button)
    protected void onClickConnect(View v) {
        configureListener.connectToMfp();
    }

    /**
     * Only the two views are swapped. titleDivider keeps its current visibility, unlike in the
     * parent.
     */
    @Override
    protected void setUpAsConnectMfp() {
        message.setVisibility(GONE);
        connectToMfpFeature.setVisibility(VISIBLE);
    }

}
