package com.ua.dalnelia.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ua.dalnelia.ActionQueue;
import com.ua.dalnelia.ble.feature.heartrate.BleHeartRateUtil;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heart rate measurement's flag-driven layout, and the one-operation-at-a-time action queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeartRateDecodingTest {

    private static final UUID HRM = CharacteristicSpec.HEART_RATE_MEASUREMENT.uuid;

    @Test
    public void flagsChooseValueWidthAndWhereRrIntervalsStart() {
        // bit 0: 16-bit value (0x012C = 300); bit 4: RR intervals 1024 and 820 (1/1024 s), in ms.
        HeartRateMeasurement wide = BleHeartRateUtil.getHeartRateMeasurementFromData(HRM,
                new byte[] {0x11, 0x2C, 0x01, 0x00, 0x04, 0x34, 0x03});
        assertEquals(300, wide.getHeartRate());
        assertTrue(wide.isRrIntervalsIncluded());
        assertArrayEquals(new int[] {1000, 800}, wide.getRrIntervals());

        // 8-bit value with energy present: the RR intervals start after the 2 energy bytes.
        assertEquals(4, BleHeartRateUtil.getRrOffset(0x18));
        assertArrayEquals(new int[] {3000}, BleHeartRateUtil.getRrIntervalFromData(HRM,
                new byte[] {0x18, 60, 0x10, 0x00, 0x00, 0x0C}));

        // Another characteristic is not decoded.
        assertEquals(0, BleHeartRateUtil.getHeartRateMeasurementValueFromData(CharacteristicSpec.BATTERY_LEVEL.uuid, new byte[] {0, 72}));
    }

    @Test
    public void energyExpendedIsTwoBytesOfKilojoulesGivenInJoules() {
        // bit 3: energy expended 250 kJ (0x00FA), with no R-R intervals after it.
        HeartRateMeasurement withEnergy = BleHeartRateUtil.getHeartRateMeasurementFromData(HRM,
                new byte[] {0x08, 72, (byte) 0xFA, 0x00});
        assertEquals(72, withEnergy.getHeartRate());
        assertEquals(250000L, withEnergy.getEnergyExpended());
    }

    @Test
    public void queueStartsOneActionAtATimeAndDropsOneThatCannotStart() {
        final List<String> started = new ArrayList<>();
        final ActionQueue<String> queue = new ActionQueue<>(action -> {
            started.add(action);
            return !action.equals("refused");
        });
        queue.queueAction("read battery");
        queue.queueAction("refused");
        queue.queueAction("enable notifications");
        queue.processNextAction();
        queue.processNextAction();
        assertEquals("second waits for the first to complete", 1, started.size());

        queue.completeCurrentAction("read battery", "2a19");
        queue.processNextAction();
        assertEquals("the refused one is dropped and the next starts", 3, started.size());
        assertEquals("enable notifications", queue.getCurrentAction());

        queue.clearActions();
        assertFalse(queue.getNextAction() != null);
    }
}
