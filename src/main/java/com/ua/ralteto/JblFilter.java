package com.ua.ralteto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceFilter;
import com.ua.dalnelia.DeviceModule;
import com.ua.ralteto.ble.JblBleModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter used to find JBL devices.
 */
public class JblFilter implements DeviceFilter {

    /**
     * This holds the default names plus any names added later. The list is written to the parcel,
     * so added names survive a round trip.
     */
    List<String> matchNames;

    /**
     * Constructor.
     */
    public JblFilter() {
        matchNames = createDefaultMatchNames();
    }

    /**
     * Call this to match a device with name. The default names are:
     * <ul>
     *     <li>UA | JBL HR</li>
     *     <li>UA | JBL Audio</li>
     * </ul>
     *
     * @param name Name of your device.
     */
    public void addMatchName(String name) {
        // Names accumulate. A duplicate only costs an extra comparison.
        matchNames.add(name);
    }

    private List<String> createDefaultMatchNames() {
        List<String> names = new ArrayList<>();

        names.add("UA | JBL HR");
        names.add("UA | JBL Audio");

        return names;
    }

    @Override
    public boolean isMatch(Device device) {
        // Matching depends on the advertised name alone.
        return matchesDeviceName(device.getName());
    }

    /**
     * Compare a device name to filter match names.
     *
     * @param deviceName String representing a device.
     * @return Whether device name sufficiently matches names in the filter.
     */
    public boolean matchesDeviceName(String deviceName) {

        if (deviceName == null || deviceName.isEmpty()) {
            return false;
        }

        for (String matchName : matchNames) {
            // This is a case-sensitive substring test. "UA | JBL HR 01" matches "UA | JBL HR", but
            // "ua | jbl hr" does not.
            if (deviceName.contains(matchName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAllMatchesFound() {
        // The filter never reports that all matches are found.
        return false;
    }

    @Override
    public boolean scanBleOnly() {
        return true;
    }

    @Override
    public List<Class<? extends DeviceModule>> getRequiredModules() {
        List<Class<? extends DeviceModule>> requiredModules = new ArrayList<>();
        // A new list is built on each call, so callers may change it.
        requiredModules.add(JblBleModule.class);
        return requiredModules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name list is the only state written, and the Parcel constructor reads it back in the
        // same form.
        dest.writeStringList(this.matchNames);
    }

    protected JblFilter(Parcel in) {
        this.matchNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<JblFilter> CREATOR = new Parcelable.Creator<JblFilter>() {
        @Override
        public JblFilter createFromParcel(Parcel source) {
            return new JblFilter(source);
        }

        @Override
        public JblFilter[] newArray(int size) {
            return new JblFilter[size];
        }
    };
}
