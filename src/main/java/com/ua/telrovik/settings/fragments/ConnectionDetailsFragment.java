/*
 * Fragment showing one linked remote service: its logo, the time of its last sync and a disconnect
 * button. The connection and its type come through the two-argument constructor and are read in
 * onCreateViewSafe. Clicking disconnect tracks an analytics event and opens a confirmation dialog
 * whose buttons both go to a DisconnectDialogListener built from this fragment and the analytics
 * params. A ConnectionDetailsListener can be attached with setCallback.
 */
package com.ua.telrovik.settings.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.text.SimpleDateFormat;
import java.util.Map;

import javax.inject.Inject;

public class ConnectionDetailsFragment extends BaseFragment {

    @Inject Ua mUaSdk;
    @InjectView(R.id.connection_logo) ImageView mImageView;
    @InjectView(R.id.disconnect_last_updated) TextView mLastUpdated;

    RemoteConnection connection;
    RemoteConnectionType connectionType;

    /**
     * Stays null until setCallback is called.
     */
    ConnectionDetailsListener callback;

    public ConnectionDetailsFragment(RemoteConnection connection, RemoteConnectionType connectionType) {
        this.connection = connection;
        this.connectionType = connectionType;
    }

    /**
     * Used by the Dagger adapter's get(); it leaves connection and connectionType null, and
     * onCreateViewSafe dereferences both, so they must be set before the view is created.
     */
    public ConnectionDetailsFragment() {}

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // A resource id of -1 from the Connection model counts as having no bundled logo, so the
        // image falls back to the type's remote logo link below.
        int logoResId = Connection.fromRemoteType(this.connectionType).getLogoResId();
        Integer localLogo = logoResId != -1 ? logoResId : null;

        if(localLogo != null) {
            com.squareup.picasso.Picasso.with(getContext())
                    .load(localLogo.intValue())
                    .into(mImageView);
        } else {
            String imagePath = this.connectionType.getLogoLink();

            // Logo links may come without a scheme
            if(!imagePath.contains("http:") && !imagePath.contains("https:")) {
                imagePath = "http:" + imagePath;
            }

            com.squareup.picasso.Picasso.with(getContext())
                    .load(imagePath)
                    .into(mImageView);
        }

        // The pattern begins with a space so the date stands apart from the label it is appended
        // to; it gives day/month/two-digit year, a literal "@", then 12-hour time with an AM/PM
        // marker.
        SimpleDateFormat sdf = new SimpleDateFormat(" dd/MM/yy '@' h:mm a");
        String summaryTimeText = getString(R.string.device_connect_last_sync) + sdf.format(connection.getLastSyncTime());
        mLastUpdated.setText(summaryTimeText);

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connection_details;
    }

    @OnClick(R.id.disconnect_button) void onDisconnectClicked() {
        Map<String, Object> analyticsMap = null;

        // When connectionType is null the event is tracked with a null params map.
        if(this.connectionType != null) {
            analyticsMap = AnalyticsManager.createParams("type", this.connectionType.getType());
        }

        BaseApplication.getInstance().trackEvent("tap_sensor_disconnect", analyticsMap);

        DisconnectDialogListener dialogListener = new DisconnectDialogListener(this, analyticsMap);

        new AlertDialog.Builder(getActivity())
                .setMessage(this.connectionType.getDisconnectStr().replace("{{site_name}}", getString(R.string.app_name)))
                .setPositiveButton(this.connectionType.getDisconnectConfirmStr(), dialogListener)
                .setNegativeButton(this.connectionType.getDisconnectCancelStr(), dialogListener)
                .show();
    }

    public void setCallback(ConnectionDetailsListener callback) {
        this.callback = callback;
    }

    /** Told when the user has confirmed disconnecting the service. */
    public interface ConnectionDetailsListener {

        void onDisconnect(RemoteConnection remoteConnection);
    }
}
