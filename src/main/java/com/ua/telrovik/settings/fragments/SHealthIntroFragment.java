package com.ua.telrovik.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.settings.models.Connection;

import javax.inject.Inject;

/**
 * Introduces S Health; its connect button starts the connection to S Health and opens its details,
 * which hear how the connection went (SHealthConnectionEvent).
 */
public class SHealthIntroFragment extends BaseFragment {

    private static final String ARG_CONNECTION = "connection";

    @Inject
    SHealthConnectManager sHealthConnectManager;

    @InjectView(R.id.intro_imageview)
    ImageView imageView;

    @InjectView(R.id.intro_title)
    TextView introTitle;

    private Connection connection;
    private SHealthIntroListener listener;

    public static Bundle buildArguments(Connection connection) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CONNECTION, connection);
        return bundle;
    }

    public void setListener(SHealthIntroListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_intro;
    }

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Device_Detail";
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        connection = getArguments().getParcelable(ARG_CONNECTION);
        imageView.setImageResource(connection.getLogoResId());
        introTitle.setText(connection.getTitleResId());
        return view;
    }

    @OnClick(R.id.intro_connect_button)
    void onConnectClicked() {
        sHealthConnectManager.ensureConnected();
        if (listener != null) {
            listener.onConnectClicked(connection);
        }
    }

    /** Told when the user asks to connect S Health. */
    public interface SHealthIntroListener {

        void onConnectClicked(Connection connection);
    }
}
