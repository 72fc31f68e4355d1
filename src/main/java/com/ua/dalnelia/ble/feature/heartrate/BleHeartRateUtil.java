package com.ua.dalnelia.ble.feature.heartrate;

import android.annotation.TargetApi;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ble.BleUtil;
import com.ua.dalnelia.ble.spec.CharacteristicSpec;
import com.ua.dalnelia.core.features.heartrate.HeartRateMeasurement;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Utility class to help with Heart Rate measurements and conversions.
 */
@TargetApi(18)
public class BleHeartRateUtil {
	public static final int NO_OFFSET = 0;
	public static final int HRM_FLAG_OFFSET = 0;
	public static final int HRM_BASE_OFFSET = 1;

	public static final int UINT8_OFFSET = HRM_BASE_OFFSET + 1;
	public static final int UINT16_OFFSET = HRM_BASE_OFFSET + 2;
	public static final int EXPENDED_ENERGY_OFFSET = 3;

	public static final int RR_OFFSET = 4;
	public static final int RR_CONVERSION = 1024;
	public static final int ONE_THOUSAND_JOULES = 1000;

	public static int ERROR_CODE_CONTROL_POINT_NOT_SUPPORTED = 0x80;

	public static int BODY_LOCATION_OTHER =	0;//Other
	public static int BODY_LOCATION_CHEST = 1;//Chest
	public static int BODY_LOCATION_WRIST =	2;//Wrist
	public static int BODY_LOCATION_FINGER = 3;//Finger
	public static int BODY_LOCATION_HAND = 4;//Hand
	public static int BODY_LOCATION_EAR_LOBE = 5;//Ear Lobe
	public static int BODY_LOCATION_FOOT = 6;//Foot



	/**
	 * Returns 0 when data or uuid is null or the uuid is not the measurement characteristic, so 0
	 * also stands for "not parsed".
	 */
	public static int getHeartRateMeasurementValueFromData(UUID uuid, byte[] data) {
		int heartRateMeasurement = 0;

		if (data == null) {
			DeviceLog.error("Null Data, cannot parse.");
		} else if (uuid == null) {
			DeviceLog.error("Null UUID, will not parse.");
		} else if (BleUtil.isMatchingCharSpec(CharacteristicSpec.HEART_RATE_MEASUREMENT, uuid)) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(data);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

			// The byte is sign-extended to int, but that leaves bits 0 to 4, which are the only
			// bits tested here, unchanged.
			int flag = byteBuffer.get();
			int format = getHeartRateMeasurementFormat(flag);

			// 18 = UINT16 heart rate value, 17 = UINT8 heart rate value
			if (format == 18) {
				// Masking with 0xFFFF turns the signed little-endian short into 0..65535; for
				// example, bytes FF 00 give 255, not a negative number.
				heartRateMeasurement = byteBuffer.getShort() & 0xFFFF;
			} else {
				heartRateMeasurement = byteBuffer.get() & 0xFF;
			}
		} else {
			DeviceLog.error("Bad UUID, will not parse.");
		}

		return heartRateMeasurement;
	}

	static int getHeartRateMeasurementFormat(int flag) {
		// Bit 0 of the flag selects the heart rate value format.
		return BleUtil.checkThatFlagIsSet(flag, 0)
				? 18
				: 17;
	}

	static int getBodyLocationFromData(UUID uuid, byte[] data) {
		int location = -1;

		if (data == null) {
			DeviceLog.error("Null Data, cannot parse.");
		} else if (uuid == null) {
			DeviceLog.error("Null UUID, will not parse.");
		} else if (BleUtil.isMatchingCharSpec(CharacteristicSpec.BODY_SENSOR_LOCATION, uuid)) {
			location = ByteBuffer.wrap(data).get();
		} else {
			DeviceLog.error("Bad UUID, will not parse.");
		}

		return location;
	}

	static int getControlPointFromData(UUID uuid, byte[] data) {
		int controlPoint = -1;

		if (data == null) {
			DeviceLog.error("Null Data, cannot parse.");
		} else if (uuid == null) {
			DeviceLog.error("Null UUID, will not parse.");
		} else if (BleUtil.isMatchingCharSpec(CharacteristicSpec.HEART_RATE_CONTROL_POINT, uuid)) {
			controlPoint = ByteBuffer.wrap(data).get();
		} else {
			DeviceLog.error("Bad UUID, will not parse.");
		}

		return controlPoint;
	}

	/**
	 * Index of the first byte after the heart rate value: 2 when the value is UINT8 and 3 when it
	 * is UINT16.
	 */
	static int getOffset(int flag) {
		int offset = -1;

		int format = getHeartRateMeasurementFormat(flag);

		if (format == 18) {
			offset = UINT16_OFFSET;
		} else {
			offset = UINT8_OFFSET;
		}

		return offset;
	}

	/**
	 * Negative input gives 0; otherwise the value is multiplied by 1000, so 2 becomes 2000.
	 */
	static long convertFromKiloJoulesToJoules(int energy){
		if (energy < 0) {
			return 0;
		} else {
			return (long) energy * ONE_THOUSAND_JOULES;
		}
	}

	public static long getEnergyExpendedFromData(UUID uuid, byte[] data) {
		long energy = 0;

		if (data == null) {
			DeviceLog.error("Null Data, cannot parse.");
		} else if (uuid == null) {
			DeviceLog.error("Null UUID, will not parse.");
		} else if (BleUtil.isMatchingCharSpec(CharacteristicSpec.HEART_RATE_MEASUREMENT, uuid)) {

			ByteBuffer byteBuffer = ByteBuffer.wrap(data);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			int flag = byteBuffer.get();
			int offset = getOffset(flag);

			// Bit 3 of the flag marks energy expended as present.
			if (BleUtil.checkThatFlagIsSet(flag, 3)) {
				// getShort reads two bytes at an absolute index without moving the buffer, so data
				// needs at least offset + 2 bytes.
				energy = convertFromKiloJoulesToJoules(byteBuffer.getShort(offset) & 0xFFFF);
			}
		} else {
			DeviceLog.error("Bad UUID, will not parse.");
		}

		return energy;
	}

	/**
	 * Example: with bits 0 and 3 set in the flag, the offset is 3 + 2 = 5.
	 */
	public static int getRrOffset(int flag) {
		int offset = -1;

		offset = getOffset(flag); // This is the base offset for the heart rate measurement value

		final boolean eeIncluded = BleUtil.checkThatFlagIsSet(flag, 3);
		if (eeIncluded) {
			offset += 2; // Step past the 2 bytes of the energy expended value.
		}

		return offset;
	}

	public static int[] getAllRrValues(int flag, byte[] data) {
		int[] rrIntervalArray = null;

		int rrOffset = getRrOffset(flag);

		// A trailing odd byte is ignored; for example, 7 bytes at offset 2 give 2 values. Java
		// division truncates toward zero, so a length below the offset can give a negative size,
		// and the array allocation then throws.
		int maxNumValues = (data.length - rrOffset) / 2; // 2 bytes make up an RR interval value.

		rrIntervalArray = new int[maxNumValues];

		for (int i = 0; i < rrIntervalArray.length; ++i) {
			// The raw value counts 1/1024 s and is given in whole milliseconds; 820 becomes 800.
			rrIntervalArray[i] = BleUtil.getUnsignedInt(data[rrOffset], data[rrOffset + HRM_BASE_OFFSET]) * 1000 / RR_CONVERSION;
			rrOffset += 2; // Step past 2 bytes which make up an RR interval value.
		}

		return rrIntervalArray;
	}

	/**
	 * Never returns null; every failure case yields an empty array.
	 */
	public static int[] getRrIntervalFromData(UUID uuid, byte[] data) {
		int[] rrIntervalArray = null;

		if (data == null) {
			DeviceLog.error("Null Data, cannot parse.");
			rrIntervalArray = new int[0];
		} else if (uuid == null) {
			DeviceLog.error("Null UUID, will not parse.");
			rrIntervalArray = new int[0];
		} else if (BleUtil.isMatchingCharSpec(CharacteristicSpec.HEART_RATE_MEASUREMENT, uuid)) {

			int flag = ByteBuffer.wrap(data).get();

			rrIntervalArray = getAllRrValues(flag, data);

		} else {
			DeviceLog.error("Bad UUID, will not parse.");
			rrIntervalArray = new int[0];
		}

		return rrIntervalArray;
	}

	public static HeartRateMeasurement getHeartRateMeasurementFromData(UUID uuid, byte[] data) {

		// Fill these values
		final int bpm; // ALWAYS
		final long cal; // OPTIONAL
		final int[] rrArray; // OPTIONAL

		// These variables will describe the format of the optional data
		final boolean eeIncluded; // Energy Expended
		final boolean rrIncluded; // R-R Intervals

		bpm = getHeartRateMeasurementValueFromData(uuid, data);

		// data must be non-null here, because the call above only logs on null and wrap then
		// throws.
		ByteBuffer byteBuffer = ByteBuffer.wrap(data);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		int flag = byteBuffer.get(); // This will advance the ByteBuffer 1 position.

		// Bit 4 of the flag marks R-R intervals as present.
		rrIncluded = BleUtil.checkThatFlagIsSet(flag, 4);
		if (rrIncluded) {
			rrArray = getRrIntervalFromData(uuid, data);
		} else {
			rrArray = null;
		}

		eeIncluded = BleUtil.checkThatFlagIsSet(flag, 3);
		if (eeIncluded) {
			cal = getEnergyExpendedFromData(uuid, data);
		} else {
			cal = 0;
		}

		return new HeartRateMeasurement(
				bpm,
				cal,
				rrArray,
				eeIncluded,
				rrIncluded,
				System.currentTimeMillis());
	}

}
