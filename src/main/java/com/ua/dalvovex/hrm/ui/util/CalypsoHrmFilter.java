/*
 * Decides which scanned devices count as heart rate monitors: a device matches when it is non-null
 * and HeartRateModule accepts its name. Matching does not end the scan, only BLE devices are
 * scanned, and matches require HeartRateModule. The filter holds no state, so its Parcelable side
 * writes nothing and rebuilds a fresh instance from any Parcel.
 */
package com.ua.dalvovex.hrm.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.dalvovex.hrm.HeartRateModule;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceFilter;
import com.ua.dalnelia.DeviceModule;

import java.util.ArrayList;
import java.util.List;

public class CalypsoHrmFilter implements Parcelable, DeviceFilter {

    public CalypsoHrmFilter() {
    }

    @Override
    public boolean isMatch(Device device) {
        // The null check comes first so getName is never called on a null device; a null device
        // simply fails to match.
        return device != null && HeartRateModule.matchesDeviceName(device.getName());
    }

    @Override
    public boolean isAllMatchesFound() {
        // Continue scanning after a match.
        return false;
    }

    @Override
    public boolean scanBleOnly() {
        return true;
    }

    @Override
    public List<Class<? extends DeviceModule>> getRequiredModules() {
        // A new list is built on each call, so changing the returned list does not affect later
        // calls.
        List<Class<? extends DeviceModule>> list = new ArrayList<>();
        list.add(HeartRateModule.class);

        return list;
    }

    //======================================================================================================================
    // Parcelable
    //======================================================================================================================

    private CalypsoHrmFilter(Parcel in) {
        // Nothing to unmarshall with this Filter.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing to marshall with this Filter.
    }

    /**
     * CREATOR reads nothing, matching writeToParcel writing nothing; any field added later must be
     * written and read back in the same order.
     */
    public static final Parcelable.Creator<CalypsoHrmFilter> CREATOR = new Parcelable.Creator<CalypsoHrmFilter>() {

        @Override
        public CalypsoHrmFilter createFromParcel(Parcel source) {
            return new CalypsoHrmFilter(source);
        }

        @Override
        public CalypsoHrmFilter[] newArray(int size) {
            return new CalypsoHrmFilter[size];
        }
    };
}
