/*
 * Shows details for one connected sensor and offers a disconnect action. buildArguments packs the
 * sensor and, when one is found, a UserGear into a Bundle. onCreateSafe reads both back and
 * settles the user's gender. onCreateViewSafe fills the image and texts for ATLAS_CONNECTION only,
 * and onResumeSafe sets either the toolbar logo or the activity title. A disconnect tap logs an
 * analytics event and, for an Atlas connection with a gear, opens that gear's connection screen.
 */
package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.UserGearUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.gear.user.UserGear;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserManager;

import java.util.List;

import javax.inject.Inject;

public class DeviceDetailsFragment extends BaseFragment {

    /**
     * Bundle keys written by buildArguments and read back in onCreateSafe; both sides must use the
     * same constant.
     */
    private static final String ARG_SENSOR = "SENSOR_ARG";
    private static final String ARG_USERGEAR = "USERGEAR_ARG";

    /**
     * Stays null if the arguments lack it; ATLAS_CONNECTION.equals(null) is false, so the view and
     * resume steps then change nothing.
     */
    private Connection connection;
    /**
     * Null when buildArguments found no gear, in which case a disconnect tap only sends analytics.
     */
    private UserGear userGear;
    private Gender gender;

    @InjectView(R.id.detail_connect_device_title)
    TextView detailTitle;

    @InjectView(R.id.detail_connect_device_body)
    TextView detailBody;

    @InjectView(R.id.mainImage)
    ImageView mainImage;

    @Inject
    UserManager userManager;

    /**
     * The gear entry is written only when getAtlas returns non-null, so onCreateSafe reads null
     * for the gear otherwise.
     */
    public static Bundle buildArguments(Connection sensor, @Nullable List<UserGear> userGears) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SENSOR, sensor);
        UserGear foundGear = UserGearUtils.getAtlas(userGears);
        if (foundGear != null) {
            bundle.putParcelable(ARG_USERGEAR, foundGear);
        }
        return bundle;
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Device_Detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_device_details;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // Expects arguments set through buildArguments; a fragment created without arguments gets
        // null from getArguments() and this line throws.
        connection = getArguments().getParcelable(ARG_SENSOR);
        userGear = getArguments().getParcelable(ARG_USERGEAR);

        // Falls back to MALE when there is no current user or the user has no gender, so gender is
        // never null after this method.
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

        // Only the Atlas connection overrides the image and texts; any other connection keeps what
        // the inflated layout shows.
        if (Connection.ATLAS_CONNECTION.equals(connection)) {
            if (gender == Gender.MALE) {
                Picasso.with(getContext()).load(ImageResourceResolver.resolve(getContext(), "connectscrn_genimi2_mens")).into(mainImage);
            } else {
                Picasso.with(getContext()).load(ImageResourceResolver.resolve(getContext(), "connectscrn_genimi2_mens")).into(mainImage);
            }
            detailTitle.setText(R.string.gemini_connection_title);
            detailBody.setText(R.string.gemini_connection_connected_body);
        }

        return view;
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();

        // The Atlas case casts the host to BaseAppCompatActivity to set a toolbar logo, so the
        // host must be one. Other non-null connections set the title from their string resource
        // id, and null leaves the title alone.
        if (Connection.ATLAS_CONNECTION.equals(connection)) {
            ((BaseAppCompatActivity) getActivity()).setCustomToolbarLogo(R.drawable.speedform_gem_2_re_logo);
        } else if (connection != null) {
            getActivity().setTitle(connection.getTitleResId());
        }
    }

    @OnClick(R.id.device_detail_disconnect)
    public void onDisconnectClicked(View view) {
        // The event is labelled with the connection key and is sent before the check below, so it
        // is logged even when nothing opens.
        BaseApplication.getAnalytics().trackEvent("tap_sensor_disconnect", AnalyticsManager.createParams("label", connection.getKey()));
        // Needs both an Atlas connection and a gear captured at argument time; the gear's
        // reference id selects which gear screen opens.
        if (Connection.ATLAS_CONNECTION.equals(connection) && userGear != null) {
            MmfConnector.openAtlasGearConnection(getActivity(), userGear.getRef().getId());
        }
    }
}
