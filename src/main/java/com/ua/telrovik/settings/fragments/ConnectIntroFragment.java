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
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import javax.inject.Inject;

/**
 * Intro screen for a single connection type. setConnectionType must be called before the view is
 * created, because onCreateViewSafe reads the type without a null check.
 */
public class ConnectIntroFragment extends BaseFragment {

	@Inject Ua mUaSdk;

	@InjectView(R.id.intro_imageview)
	ImageView mImageView;

	@InjectView(R.id.intro_title)
	TextView mIntroTitle;

	@InjectView(R.id.intro_body)
	TextView mIntroBody;

	private ConnectIntroListener listener;

	private RemoteConnectionType connectionType;

	@OnClick(R.id.intro_connect_button)
	void onConnectClicked() {
		// The analytics event is sent only when a type is set, but the listener is still called
		// with a null type.
		if (connectionType != null) {
			BaseApplication.getInstance().trackEvent(
					"tap_sensor_connect",
					AnalyticsManager.buildParams("type", connectionType.getType()));
		}
		if(listener != null) {
			listener.onConnectClicked(connectionType);
		}
	}

	@Override
	protected String getTrackViewAnalyticKey() {
		return "Device_Detail";
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_connect_intro;
	}

	public void setConnectionType(RemoteConnectionType connectionType) {
		this.connectionType = connectionType;
	}

	public void setListener(ConnectIntroListener listener) {
		this.listener = listener;
	}

	@Override public void onCreateSafe(Bundle savedInstanceState) {
		super.onCreateSafe(savedInstanceState);
	}

	@Override
	public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateViewSafe(inflater, container, savedInstanceState);
		loadLogo();

		mIntroTitle.setText(connectionType.getIntroHeadingStr());
		mIntroBody.setText(connectionType.getIntroBodyStr());
		return rootView;
	}

	/**
	 * two cases for logo right now:
	 * 
	 * 1. use a local asset drawable if we have one for this connection type.
	 * 2. fallback to using the logo link sent from the server if we don't have a local asset
	 *  (2.1 prefix http: if the link from the server has no scheme)
	 */
	private void loadLogo() {
		// A local drawable keyed by the type string takes precedence over the link sent by the
		// server.
		int logoResId = Connection.fromRemoteType(connectionType).getLogoResId();
		Integer logoRes = logoResId != -1 ? logoResId : null;
		if(logoRes != null) {
			com.squareup.picasso.Picasso.with(getContext()).load(logoRes.intValue()).into(mImageView);
		} 
		else { // just try and use the logo link given to us from the server 	
			String logoUrl = connectionType.getLogoLink();
			if(!logoUrl.contains("http:") && !logoUrl.contains("https:")) {
				logoUrl = "http:"+logoUrl;
			}
			com.squareup.picasso.Picasso.with(getContext()).load(logoUrl).into(mImageView);
		}
	}


	/** Told when the user asks to connect the service. */
	public interface ConnectIntroListener {

		void onConnectClicked(RemoteConnectionType remoteType);
	}
}
