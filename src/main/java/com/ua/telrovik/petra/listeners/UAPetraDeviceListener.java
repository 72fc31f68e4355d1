/*
 * Relays band events from the Petra integration. Status changes go to the event bus and, as an
 * intent, to PetraSyncService. Profile height and weight updates go only to the event bus as
 * ProfileUpdateEvent. Fields are filled by BaseApplication.inject in the constructor, so a
 * listener created with new is ready for callbacks.
 */
package com.ua.telrovik.petra.listeners;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.events.PetraBandStatusEvent;
import com.ua.telrovik.petra.events.ProfileUpdateEvent;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;
import com.ua.zenvenix.healthbox.device.integration.PetraDeviceListener;

import javax.inject.Inject;

/**
 * This class listens for band status changes and for profile (height and weight) updates from
 * the band, and posts them on the event bus. Status changes are also passed on to PetraSyncService.
 */
public class UAPetraDeviceListener implements PetraDeviceListener {

    @Inject @ForApplication
    Context context;

    @Inject
    EventBus mEventBus;

    public UAPetraDeviceListener() {
        BaseApplication.inject(this);
    }

    @Override
    public void onPetraStatusChange(PetraBandStatus status, PetraDevice device) {
        // Bus subscribers and the background service receive the same status, tagged with the UA
        // band connection. The device argument is not forwarded.
        mEventBus.post(new PetraBandStatusEvent(status, Connection.UA_BAND_CONNECTION));
        context.startService(PetraSyncService.createBandStatusIntent(context, status));
    }

    @Override
    public void onUpdateProfileWithHeightAndWeight(float height, float weight) {
        // No unit system is reported here, so the event carries null and subscribers must handle a
        // missing measurement system.
        mEventBus.post(new ProfileUpdateEvent(height, weight, null));
    }

    @Override
    public void onUpdateProfileWithHeightWeightAndUnits(float height, float weight, MeasurementSystem measurementSystem) {
        mEventBus.post(new ProfileUpdateEvent(height, weight, measurementSystem));
    }
}
