/*
 * Keeps one shared store of SDK listeners. There is one slot per listener type, each replaced by
 * its setter and read by its getter, plus an ordered list of calibration callbacks. Nothing here
 * calls the listeners; the class only holds them, so a reader of any getter sees the value set
 * last, or null.
 */
package com.htc.watch.companion;

import com.htc.logging.Logger;
import com.ua.zenvenix.healthbox.device.integration.CalibrationCallback;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityTrackingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraDeviceListener;
import com.ua.zenvenix.healthbox.device.integration.PetraListener;
import com.ua.zenvenix.healthbox.device.integration.PetraRecordingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraWorkoutListener;
import com.ua.zenvenix.healthbox.device.integration.StepListener;
import com.ua.zenvenix.healthbox.device.integration.WorkoutStateListener;
import com.ua.zenvenix.healthbox.device.integration.WorkoutStatusCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class CompanionListenerManager {
	
	private static final String TAG = "CompanionListenerManager";
	
	/**
	 * Created when the class loads, and nothing else sets it to null, so getInstance() returns
	 * this same object.
	 */
	private static CompanionListenerManager mInstance = new CompanionListenerManager();
	
	private CompanionListenerManager() {
		
	}
	
	public static CompanionListenerManager getInstance() {
		if(null == mInstance) {
			mInstance = new CompanionListenerManager();
		}
		return mInstance;
	}
	
	/**
	 * Each slot holds at most one listener. A later set call replaces the earlier one, and setting
	 * null clears the slot.
	 */
	private PetraListener mPetraListener = null;
	public PetraListener getPetraListener() {
		return mPetraListener;
	}
	public void setPetraListener(PetraListener mPetraListener) {
		this.mPetraListener = mPetraListener;
	}
	
	private StepListener mStepListener = null;
	public StepListener getStepListener() {
		return mStepListener;
	}
	public void setStepListener(StepListener mStepListener) {
		this.mStepListener = mStepListener;
	}

	private WorkoutStateListener mWorkoutStateListener = null;
	public WorkoutStateListener getWorkoutStateListener() {
		return mWorkoutStateListener;
	}
	public void setWorkoutStateListener(WorkoutStateListener mWorkoutStateListener) {
		this.mWorkoutStateListener = mWorkoutStateListener;
	}
	
	private WorkoutStatusCallback mWorkoutStatusCallback = null;
	public WorkoutStatusCallback getWorkoutStatusCallback() {
		return mWorkoutStatusCallback;
	}
	public void setWorkoutStatusCallback(WorkoutStatusCallback mWorkoutStatusCallback) {
		this.mWorkoutStatusCallback = mWorkoutStatusCallback;
	}
	
	private PetraDeviceListener mPetraDeviceListener = null;
	public PetraDeviceListener getPetraDeviceListener() {
		return mPetraDeviceListener;
	}
	public void setPetraDeviceListener(PetraDeviceListener mPetraDeviceListener) {
		this.mPetraDeviceListener = mPetraDeviceListener;
	}
	
	private PetraRecordingListener mPetraRecordingListener = null;
	public PetraRecordingListener getPetraRecordingListener() {
		return mPetraRecordingListener;
	}
	public void setPetraRecordingListener(PetraRecordingListener mPetraRecordingListener) {
		this.mPetraRecordingListener = mPetraRecordingListener;
	}

	private PetraWorkoutListener mPetraWorkoutListener = null;
	public PetraWorkoutListener getPetraWorkoutListener() {
		return mPetraWorkoutListener;
	}
	public void setPetraWorkoutListener(PetraWorkoutListener mPetraWorkoutListener) {
		this.mPetraWorkoutListener = mPetraWorkoutListener;
	}
	
	private PetraActivityTrackingListener mPetraActivityTrackingListener = null;
	public PetraActivityTrackingListener getPetraActivityTrackingListener() {
		return mPetraActivityTrackingListener;
	}
	public void setPetraActivityTrackingListener(PetraActivityTrackingListener mPetraActivityTrackingListener) {
		this.mPetraActivityTrackingListener = mPetraActivityTrackingListener;
	}
	
	/**
	 * The field is static, so every instance shares it. The copy-on-write list lets callers
	 * iterate while others register or unregister, and each iterator sees the list as it was when
	 * the iterator was made.
	 */
	private static CopyOnWriteArrayList<CalibrationCallback> mCalibrationCallbackList = new CopyOnWriteArrayList<CalibrationCallback>();
	
	/**
	 * A callback already in the list is removed and then added again, so it appears only once and
	 * moves to the end. For example, with [A, B], registering A gives [B, A]. Null is logged and
	 * ignored.
	 */
	public void registerCalibrationCallback(CalibrationCallback callback) {
		if(null != callback) {
			if(mCalibrationCallbackList.contains(callback)) {
				mCalibrationCallbackList.remove(callback);
			}
			mCalibrationCallbackList.add(callback);
		}else {
			Logger.error(TAG, "CalibrationCallback is null!");
		}
	}
	
	/**
	 * Returns true only when a non-null callback was found and removed. Null or an absent callback
	 * is logged and returns false.
	 */
	public boolean unregisterCalibrationCallback(CalibrationCallback callback){
		boolean result = false;
		if(null == callback || !mCalibrationCallbackList.contains(callback)) {
			Logger.error(TAG, "CalibrationCallback is null or list didn't have this callback !");
		} else {
			result = mCalibrationCallbackList.remove(callback);
		}
		return result;
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made through it change the registered
	 * callbacks.
	 */
	public CopyOnWriteArrayList<CalibrationCallback> getCalibrationCallbackList() {
		return mCalibrationCallbackList;
	}
}
