/*
 * Introduces a sensor connection before the user connects it. buildArguments stores only the
 * Connection. onCreateSafe reads it back and resolves the user's gender, onCreateViewSafe fills
 * the image and texts for the Atlas connection, and onResumeSafe sets the toolbar logo or the
 * title. The learn-more tap opens an external app intent or falls back to an in-app web page, and
 * the connect tap logs analytics and opens the Atlas intro flow.
 */
package com.ua.telrovik.settings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.data.MmfConnector;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.ui.ImageResourceResolver;
import com.ua.telrovik.ui.activities.WebViewActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ExternalAppUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class DeviceIntroFragment extends BaseFragment  {

    /**
     * Bundle key shared by buildArguments and onCreateSafe; it differs from the key used by
     * DeviceDetailsFragment, so their argument bundles are not interchangeable.
     */
    private static final String ARG_CONNECTION = "workoutsensorarg";
    private Connection connection;
    private Gender gender;

    @Inject
    UserManager userManager;

    @InjectView(R.id.intro_connect_device_title)
    TextView introTitle;
    @InjectView(R.id.intro_connect_device_body)
    TextView introBody;
    @InjectView(R.id.mainImage)
    ImageView mainImage;

    public static Bundle buildArguments(Connection sensor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CONNECTION, sensor);
        return bundle;
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Device_Connect";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_device_intro;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // Requires arguments from buildArguments; without them getArguments() is null and this
        // call throws.
        connection = getArguments().getParcelable(ARG_CONNECTION);

        // Defaults gender to MALE when the current user or their gender is missing, so later code
        // never sees null here.
        if (userManager.getCurrentUser() != null && userManager.getCurrentUser().getGender() != null) {
            gender = userManager.getCurrentUser().getGender();
        } else {
            UaLog.debug("Couldn't get user's gender.");
            gender = Gender.MALE;
        }
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Views change only for ATLAS_CONNECTION; other connections keep the layout's own image
        // and text.
        if (Connection.ATLAS_CONNECTION.equals(connection)) {
            if (gender == Gender.MALE) {
                Picasso.with(getContext()).load(ImageResourceResolver.resolve(getContext(), "connectscrn_genimi2_mens")).into(mainImage);
            } else {
                Picasso.with(getContext()).load(ImageResourceResolver.resolve(getContext(), "connectscrn_genimi2_mens")).into(mainImage);
            }
            introTitle.setText(R.string.gemini_connection_title);
            introBody.setText(R.string.gemini_connection_body);
        }

        return view;
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        // The Atlas branch needs a BaseAppCompatActivity host for the cast. Other non-null
        // connections resolve their title resource to a string first, and a null connection leaves
        // the title untouched.
        if (Connection.ATLAS_CONNECTION.equals(connection)) {
            ((BaseAppCompatActivity) getActivity()).setCustomToolbarLogo(R.drawable.speedform_gem_2_re_logo);
        } else if (connection != null) {
            getActivity().setTitle(getString(connection.getTitleResId()));
        }
    }

    @OnClick(R.id.connect_device_learn_more)
    public void onLearnMoreClicked(View view) {
        BaseApplication.getAnalytics().trackSimpleEvent("tap_atlas_connect_learn_more");
        // A null intent from getShopAppIntent falls back to WebViewActivity with the gemini2_url
        // page and the same logo the toolbar uses. A non-null intent is started directly.
        Intent intent = ExternalAppUtils.getShopAppIntent(getString(R.string.gemini2_app_url));
        if (intent == null) {
            WebViewActivity.startWithTitleLogo(getActivity(), getString(R.string.gemini2_url), R.drawable.speedform_gem_2_re_logo);
        } else {
            startActivity(intent);
        }
    }

    @OnClick(R.id.intro_connect_device_connect)
    public void onConnectClicked(View view) {
        // The analytics label comes from connection.getKey() and is sent for every connection
        // before the type check.
        BaseApplication.getAnalytics().trackEvent("tap_sensor_connect", AnalyticsManager.createParams("label", connection.getKey()));
        // Only the Atlas connection opens the intro flow; for other connections the tap just
        // records the event.
        if (Connection.ATLAS_CONNECTION.equals(connection)) {
            MmfConnector.openAtlasIntro(getActivity());
        }

    }
}
