package com.htc.watch.companion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.htc.watch.companion.data.Data247;
import com.htc.watch.companion.data.DataSleep;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** The band's binary activity and sleep records, as the sync (ActiveCompanion) decodes them. */
public class RawDataParserTest {

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void activityRecordKeepsEachValueInItsField() throws Exception {
        // i32 timestamp, u16 steps, f32 kcal, f32 distance (15 bytes; the heart rate is not sent)
        byte[] record = le(15).putInt(1700000000).putShort((short) 1200).putFloat(48.5f).putFloat(900f).array();
        Data247 data = RawDataParser.parse247(record);
        assertEquals(1700000000, data.timestamp);
        assertEquals(1200, data.steps);
        assertEquals(48.5f, data.calories, 0f);
        assertEquals(900f, data.distance, 0f);
        assertEquals(0, data.heartRate);

        try {
            RawDataParser.parse247(new byte[14]);
            fail("a short record is refused");
        } catch (IOException expected) {
        }
    }

    @Test
    public void sleepRecordListsItsStages() throws Exception {
        // i32 start, end, count, total; then count x (u8 stage, i32 time)
        byte[] record = le(16 + 2 * 5).putInt(1000).putInt(1600).putInt(2).putInt(600)
                .put((byte) DataSleep.SLEEP_INFO_TYPE_LIGHT_SLEEP).putInt(1000)
                .put((byte) DataSleep.SLEEP_INFO_TYPE_DEEP_SLEEP).putInt(1300).array();
        DataSleep sleep = RawDataParser.parseSleep(new ByteArrayInputStream(record));
        assertEquals(1000, sleep.startTime);
        assertEquals(1600, sleep.endTime);
        assertEquals(2, sleep.sleepInfoData.size());
        assertEquals(DataSleep.SLEEP_INFO_TYPE_DEEP_SLEEP, sleep.sleepInfoData.get(1).type);
        assertEquals(1300, sleep.sleepInfoData.get(1).time);
    }
}
