package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.login.activities.OnboardConnectDeviceActivity;
import com.ua.telrovik.onboarding.activities.BaseOnboardingActivity;
import com.ua.telrovik.onboarding.util.OnboardingMenuHelper;
import com.ua.telrovik.settings.fragments.BaseSetHeightAndWeightFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightHybridFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightImperialFragment;
import com.ua.telrovik.settings.fragments.SetHeightAndWeightMetricFragment;
import com.ua.telrovik.ui.dialogs.DialogHelper;
import com.ua.telrovik.ui.dialogs.MessageDialog;
import com.ua.telrovik.util.LocaleUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class SetHeightAndWeightActivity extends BaseOnboardingActivity {

    public static final String FROM_ONBOARDING_KEY = "FROM_ONBOARDING_KEY";
    private boolean fromOnboarding;

    @Inject UserManager userManager;
    @Inject PromotionalManager promotionalManager;

    private MeasurementSystem measurementSystem;
    BaseSetHeightAndWeightFragment heightWeightFragment;

    @Inject AnalyticsManager analyticsManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetHeightAndWeightActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startFromOnboarding(Context context) {
        BaseApplication.getInstance().trackScreen("Onboarding_Height_Weight");

        Intent intent = new Intent(context, SetHeightAndWeightActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FROM_ONBOARDING_KEY, true);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_height_and_weight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsManager.track("gdpr_personalization");
        fromOnboarding = getIntent().getBooleanExtra(FROM_ONBOARDING_KEY, false);

        setTitle(getResources().getString(R.string.set_height_and_weight_title));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid_low));

        if (fromOnboarding) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        measurementSystem = LocaleUtils.getDefaultMeasurmentSystem();
        if (userManager.getCurrentUser().getDisplayMeasurementSystem() != null){
            measurementSystem = userManager.getCurrentUser().getDisplayMeasurementSystem();
        }

        if (measurementSystem.equals(MeasurementSystem.IMPERIAL)) {
            heightWeightFragment = new SetHeightAndWeightImperialFragment();
        } else if (measurementSystem.equals(MeasurementSystem.METRIC)){
            heightWeightFragment = new SetHeightAndWeightMetricFragment();
        } else if (measurementSystem.equals(MeasurementSystem.HYBRID)){
            heightWeightFragment = new SetHeightAndWeightHybridFragment();
        }


        getSupportFragmentManager().beginTransaction()
            .add(R.id.set_height_and_weight_fragment_holder, heightWeightFragment)
            .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fromOnboarding) {
            MessageDialog dialog = new MessageDialog();
            dialog.setPositiveButtonText(getResources().getString(R.string.confirm));
            dialog.setNegativeButtonText(getResources().getString(R.string.no));
            dialog.setMessage(getResources().getString(R.string.set_height_and_weight_onboarding_close_warning));
            DialogHelper.show(SetHeightAndWeightActivity.this, dialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            finish();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                }

            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return OnboardingMenuHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    public void onDoneClicked() {
        trackEvent("tap_onboarding_height_weight_done");
        if (fromOnboarding) {
            navigateToConnectDevice();
        } else {
            ManageAppsDevicesActivity.launch(this);
        }
        finish();
    }

    protected void navigateToConnectDevice() {
        OnboardConnectDeviceActivity.start(this);
    }
}
