/*
 * A dashboard module with one text row that offers the next nutrition logging step. setUpModule
 * derives its state from mfpApiManager each time it runs. Without access, the row asks the user to
 * connect; with access, it offers a switch to whichever of simple or Mfp nutrition is not in use.
 * Every tap calls the matching ConfigureListener method and then runs setUpModule again, and the
 * state is also rebuilt whenever the window gains focus.
 */
package com.ua.telrovik.dash.modules.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.modules.dashboard.BaseDashboardModule;
import com.ua.telrovik.data.jalrino.MfpApiManager;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

public class ConfigureNutritionLoggingModule extends BaseDashboardModule {

    /**
     * This is read without a null check in every click handler, so setConfigureListener must be
     * called before the row can be tapped.
     */
    protected ConfigureListener configureListener;

    /**
     * Filled by BaseApplication.inject in init, before setUpModule first reads it.
     */
    @Inject
    MfpApiManager mfpApiManager;

    @InjectView(R.id.configure_nutrition_logging_text)
    protected TextView message;

    @InjectView(R.id.configure_nutrition_logging_connect_mfp_feature)
    protected RelativeLayout connectToMfpFeature;

    public ConfigureNutritionLoggingModule(Context context) {
        super(context);
        init();
    }

    public ConfigureNutritionLoggingModule(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfigureNutritionLoggingModule(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Injection must come before setUpModule, which calls mfpApiManager. setUpModule also touches
     * message and connectToMfpFeature, so those must be bound by the time a constructor reaches
     * this call.
     */
    private void init() {
        BaseApplication.inject(this);
        setUpModule();
    }

    /**
     * Rebuilding on regained focus picks up any change in mfpApiManager's access or nutrition
     * choice made while the window was unfocused.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            setUpModule();
        }
    }

    /**
     * hasAccess picks between exactly two layouts: the connect prompt and the switch prompt.
     */
    public void setUpModule() {
        if (mfpApiManager.hasAccess()) {
            setUpAsSwitch();
        } else {
            setUpAsConnectMfp();
        }
    }

    /**
     * Hides the title divider and the connect panel and shows the text prompt. Each call replaces
     * the click listener. After connectToMfp, setUpModule checks hasAccess again, so the prompt
     * stays as it is until access is reported.
     */
    protected void setUpAsConnectMfp() {
        titleDivider.setVisibility(GONE);
        connectToMfpFeature.setVisibility(GONE);
        message.setVisibility(VISIBLE);
        message.setText(R.string.nutrition_logging_connect_mfp);
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                configureListener.connectToMfp();
                setUpModule();
            }
        });
    }

    /**
     * connectToMfpFeature is hidden here, so a subclass that shows it for the connect state is
     * switched back when access exists.
     */
    protected void setUpAsSwitch() {
        connectToMfpFeature.setVisibility(GONE);
        message.setVisibility(VISIBLE);
        // The text offers the opposite of the current source: Mfp in use gives the
        // switch-to-simple text and handler, otherwise the switch-to-Mfp pair.
        if (mfpApiManager.isUsingMfpNutrition()) {
            message.setText(R.string.nutrition_logging_switch_to_simple);
            message.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    configureListener.switchToSimple();
                    setUpModule();
                }
            });
        } else {
            message.setText(R.string.nutrition_logging_switch_to_mfp);
            message.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    configureListener.switchToMfp();
                    setUpModule();
                }
            });
        }
    }

    public void setConfigureListener(ConfigureListener configureListener) {
        this.configureListener = configureListener;
    }

    @Override
    protected int getSubViewResourceId() {
        return R.layout.configure_nutrition_logging_module;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected int getBadgeResourceId() {
        return 0;
    }

    /**
     * Each callback is followed by setUpModule in the text handlers, so the row reflects whatever
     * state the callback leaves in mfpApiManager.
     */
    public interface ConfigureListener {
        void switchToSimple();
        void switchToMfp();
        void connectToMfp();
    }
}
