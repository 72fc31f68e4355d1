/*
 * Decodes fixed-layout binary records into Data247, DataWorkout and DataSleep objects by reading
 * fields in sequence and converting each slice with ByteUtils. The 24/7 record is a fixed 15-byte
 * block, taken either as an array or read whole from a stream. The workout and sleep parsers
 * consume a stream field by field, so each read depends on every earlier read having taken exactly
 * its bytes. Workout parsing returns whatever was read before a failure, while sleep parsing
 * passes an IOException on to its caller.
 */
package com.htc.watch.companion.utils;

import com.htc.common.util.ByteUtils;
import com.htc.logging.Logger;
import com.htc.watch.companion.data.Data247;
import com.htc.watch.companion.data.DataSleep;
import com.htc.watch.companion.data.DataWorkout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class RawDataParser {
    public final static String TAG = "RawDataParser";

    private final static int TIMESTAMP_DATA_SIZE = 4;
    private final static int STEP_DATA_SIZE = 2;
    private final static int CALORIES_DATA_SIZE = 4;
    private final static int DISTANCE_DATA_SIZE = 4;
    private final static int HEART_RATE_DATA_SIZE = 4;

    /**
     * The fields ahead of heart rate take 4+2+4+4 = 14 bytes, so only one real byte is left for
     * heart rate.
     */
    private final static int DATA_247_LENGTH = 15;

    private final static int WORKOUT_DATA_SIZE = 4;

    /**
     * Monitor address length in bytes, read after the heart rate samples; HRM_BDA_SHIFT_SIZE is
     * the byte count of each of the two single-byte reads that follow it.
     */
    private final static int HRM_BDA_SIZE = 17;
    private final static int HRM_NAME_LENGTH = 1;
    private final static int HRM_BDA_SHIFT_SIZE = 1;

    private final static int SLEEP_DATA_SIZE = 4;
    private final static int SLEEP_TIME_DATA_SIZE = 4;
    private final static int SLEEP_TYPE_DATA_SIZE = 1;

    private static final float DEFAULT_FACTOR = 1.0f;

    /**
     * Wire order is timestamp, steps, calories, distance, heart rate, but the Data247 constructor
     * takes steps, distance, calories, timestamp, heart rate, so keep the arguments matched when
     * changing either.
     */
    public static Data247 parse247 (byte[] input) throws IOException {
        // A null, shorter or longer array is rejected before any slicing.
        if ((input == null) || (input.length != DATA_247_LENGTH)) {
            throw new IOException("247 data format error");
        }

        int start = 0;
        int dataTimestamp = ByteUtils.toInt(Arrays.copyOfRange(input, start, (start + TIMESTAMP_DATA_SIZE)));
        start += TIMESTAMP_DATA_SIZE;
        int steps = ByteUtils.toInt(Arrays.copyOfRange(input, start, (start + STEP_DATA_SIZE)));
        start += STEP_DATA_SIZE;
        float calories = ByteUtils.toFloat(Arrays.copyOfRange(input, start, (start + CALORIES_DATA_SIZE)));
        start += CALORIES_DATA_SIZE;
        float distance = ByteUtils.toFloat(Arrays.copyOfRange(input, start, (start + DISTANCE_DATA_SIZE)));
        start += DISTANCE_DATA_SIZE;
        // the heart rate range runs past the end of the input; copyOfRange pads it with zeros
        int heartRate = ByteUtils.toInt(Arrays.copyOfRange(input, start, (start + HEART_RATE_DATA_SIZE)));

        return new Data247(steps, distance, calories, dataTimestamp, heartRate);
    }

    /**
     * readFully blocks until all 15 bytes arrive or throws EOFException, an IOException, if the
     * stream ends first, so the array overload's length check always passes here.
     */
    public static Data247 parse247(InputStream input) throws IOException {
        byte[] raw = new byte[DATA_247_LENGTH];
        new DataInputStream(input).readFully(raw);
        return parse247(raw);
    }

    /**
     * Reads thirteen 4-byte fields (52 bytes) in fixed order, then an optional float scale,
     * hrmLength bytes of heart-rate samples and optional monitor info. If reading fails part way,
     * fields not yet reached keep their zero, empty or null defaults: a stream that ends after 20
     * bytes yields timestamp, calories, duration, steps and average heart rate, with everything
     * else zero and hrmFactor 0 rather than 1.0.
     */
    public static DataWorkout parseWorkout (InputStream input) throws IOException {
        // One buffer is reused for every field, so each value must be converted before the next
        // read overwrites it.
        byte[] dataBuf = new byte[WORKOUT_DATA_SIZE];
        int hrmLength = 0;

        int timestamp = 0;
        float calories = 0;
        int duration = 0;
        int steps = 0;
        int heartRateAvg = 0;
        int heartRateMax = 0;
        int heartRateMin = 0;
        int type = 0;
        int cadence = 0;
        float distance = 0;
        float avgSpeed = 0;
        float maxSpeed = 0;
        byte[] hrm = null;
        float hrmFactor = 0;
        String hrmBDA = "";
        String hrmModelId = "";

        DataInputStream dataInput = new DataInputStream(input);
        try {
            // read timestamp
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            timestamp = ByteUtils.toInt(dataBuf);

            // read calories
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            calories = ByteUtils.toFloat(dataBuf);

            // read duration
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            duration = ByteUtils.toInt(dataBuf);

            // read steps
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            steps = ByteUtils.toInt(dataBuf);

            // read avg HR
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            heartRateAvg = ByteUtils.toInt(dataBuf);
            // read max HR
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            heartRateMax = ByteUtils.toInt(dataBuf);
            // read min HR
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            heartRateMin = ByteUtils.toInt(dataBuf);

            // read type
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            type = ByteUtils.toInt(dataBuf);

            // read cadence
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            cadence = ByteUtils.toInt(dataBuf);

            // read distance
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            distance = ByteUtils.toFloat(dataBuf);

            // read speed avg
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            avgSpeed = ByteUtils.toFloat(dataBuf);

            // read speed max
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            maxSpeed = ByteUtils.toFloat(dataBuf);

            // read HRM size
            dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
            hrmLength = ByteUtils.toInt(dataBuf);

            // read scale
            int availableDataSize = input.available();
            Logger.debug(TAG, "hrmLength : " + hrmLength + ", inputSize :  " + availableDataSize);
            if(availableDataSize > (hrmLength)) {
                dataInput.readFully(dataBuf, 0, WORKOUT_DATA_SIZE);
                hrmFactor = ByteUtils.toFloat(dataBuf);
            } else {
                hrmFactor = DEFAULT_FACTOR;
            }

            // read HRM
            if (hrmLength > 0) {
                int remaining = input.available();
                if (hrmLength > remaining) {
                    throw new IOException("heart rate lenght not correct, available: "
                            + remaining + ", expect: " + hrmLength);
                }
                hrm = new byte[hrmLength];
                // A single read() may return fewer bytes than asked for, so a short count becomes
                // an IOException that the outer catch logs.
                int readLength = input.read(hrm);
                if (readLength != hrmLength) {
                    throw new IOException("heart rate lenght not correct, read: "
                            + readLength + ", expect: " + hrmLength);
                }
            } else{
                hrm = null;
            }
            int inputSize = input.available();
            Logger.debug(TAG, "Last inputSize :  " + inputSize);

            if (inputSize > 0) {
                // read the heart rate monitor's address, then its name length and name
                byte[] newNameByte = new byte[HRM_BDA_SIZE];
                input.read(newNameByte);
                byte[] hrmModelNameLength = new byte[1];
                // The first single-byte read is overwritten by the second, so the byte after the
                // address is skipped and the one after it is taken as the name length.
                input.read(hrmModelNameLength, 0, HRM_BDA_SHIFT_SIZE);
                input.read(hrmModelNameLength, 0, HRM_BDA_SHIFT_SIZE);
                int hrmNameLength = ByteUtils.toInt(Arrays.copyOfRange(hrmModelNameLength, 0, 1));
                Logger.debug(TAG, "hrmNameLength :  " + hrmNameLength);
                if(hrmNameLength > 0) {
                    byte[] newName = new byte[hrmNameLength];
                    input.read(newName);
                    // Both strings use the platform default charset and are set only when the name
                    // length is positive; otherwise they stay empty.
                    hrmModelId = new String(newName);
                    hrmBDA = new String(newNameByte);
                    Logger.debug(TAG, "name :  " + hrmModelId + ", BDA :  " + hrmBDA);
                }
            }

        } catch (IOException e) {
            // the failure is logged and the values read so far are still returned
            Logger.info(TAG, "parse workout fail", e);
        } catch (Throwable t) {
            // any other failure also returns the values read so far
        }
        // The end time is derived as timestamp + duration, so 1000 and 600 give 1600.
        return new DataWorkout(type, distance, duration, timestamp, timestamp + duration, heartRateAvg,
                heartRateMin, heartRateMax, steps, 0, calories, avgSpeed, hrm, hrmFactor, hrmBDA, hrmModelId);
    }

    /**
     * Layout is four 4-byte header fields (start, end, entry count, total) followed by that many
     * entries of a 1-byte type and a 4-byte time, so a count of 3 needs 16 + 3 × 5 = 31 bytes.
     */
    public static DataSleep parseSleep  (InputStream input) throws IOException {
        int startTime = 0;
        int endTime = 0;
        int sleepRange = 0;
        int total = 0;
        ArrayList<DataSleep.SleepInfo> sleepInfoList = null;
        DataSleep data = null;
        sleepInfoList = new ArrayList<DataSleep.SleepInfo>();
        byte[] dataBuf = new byte[SLEEP_TIME_DATA_SIZE];
        byte[] typeBuf = new byte[SLEEP_TYPE_DATA_SIZE];

        DataInputStream dataInput = new DataInputStream(input);
        try {
            // read start time
            dataInput.readFully(dataBuf, 0, SLEEP_TIME_DATA_SIZE);
            startTime = ByteUtils.toInt(dataBuf);

            // read end time
            dataInput.readFully(dataBuf, 0, SLEEP_TIME_DATA_SIZE);
            endTime = ByteUtils.toInt(dataBuf);

            // read sleep range
            dataInput.readFully(dataBuf, 0, SLEEP_TIME_DATA_SIZE);
            sleepRange = ByteUtils.toInt(dataBuf);

            // read total
            dataInput.readFully(dataBuf, 0, SLEEP_TIME_DATA_SIZE);
            total = ByteUtils.toInt(dataBuf);

            // A zero or negative count leaves the entry list empty.
            if(sleepRange > 0) {
                for(int i = 0; i < sleepRange; i++) {
                    // read sleep type
                    dataInput.readFully(typeBuf, 0, SLEEP_TYPE_DATA_SIZE);
                    int sleepType = ByteUtils.toInt(Arrays.copyOfRange(typeBuf, 0, SLEEP_TYPE_DATA_SIZE));

                    // read sleep time
                    dataInput.readFully(dataBuf, 0, SLEEP_TIME_DATA_SIZE);
                    int sleepTime = ByteUtils.toInt(dataBuf);
                    sleepInfoList.add(new DataSleep.SleepInfo(sleepType, sleepTime));
                }
            }


        } catch (IOException e) {
            Logger.info(TAG, "parse sleep fail", e);
            // Because of the rethrow, the object built in the finally block is returned only when
            // every byte was read; on failure the caller gets the exception instead.
            throw e;
        } finally {
            data = new DataSleep(startTime, endTime, sleepRange, total, sleepInfoList);
        }
        return data;
    }

}
