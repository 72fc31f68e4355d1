/*
 * Settings screens that cache the connection and settings held by the DeviceManager2 singleton.
 * Between onStart and onStop the activity is registered as a listener. State changes refresh both
 * fields, and a disconnect clears the shared device, nulls both fields and finishes the screen.
 */
package com.ua.dalvovex.scale.ui.base;

import android.os.Bundle;

import com.htc.logging.Logger;
import com.ua.dalvovex.scale.settings.ScaleSettings;
import com.ua.dalvovex.scale.ui.util.DeviceManager2;
import com.ua.dalnelia.DeviceConnection;

public abstract class SettingBaseActivity extends BaseActivity implements DeviceManager2.DeviceListener {

	protected DeviceConnection deviceConnection;
	protected ScaleSettings scaleSettings;

	/**
	 * Reloads only when the manager reports a connection and returns whether it did; otherwise
	 * both fields keep their previous values, which may be null.
	 */
	protected boolean reloadDeviceIfConnected() {
		boolean ret = false;
		if (DeviceManager2.getInstance().isConnected()) {
			loadDevice();
			ret = true;
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadDevice();
		DeviceManager2.getInstance().addListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DeviceManager2.getInstance().removeListener(this);
	}

	protected void loadDevice() {
		deviceConnection = DeviceManager2.getInstance().getDeviceConnection();
		scaleSettings = DeviceManager2.getInstance().getScaleSettings();
	}

	@Override
	public void onDeviceDisconnected() {
		Logger.i(logTag, "[onDeviceDisconnected] Device has disconnected, back to Home setting.");
		DeviceManager2.getInstance().clearDevice();
		deviceConnection = null;
		scaleSettings = null;
		finish();
	}

	@Override
	public void onDeviceStateChanged() {
		loadDevice();
	}

	@Override
	public void onDeviceUpdated2() {

	}


}
