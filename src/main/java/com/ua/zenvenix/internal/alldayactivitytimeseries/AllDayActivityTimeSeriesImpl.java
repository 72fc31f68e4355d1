/*
 * Holds one all-day activity series in the form used for the JSON body and for Android parcels.
 * Step, distance and energy samples live in a nested AllDayTimeSeries and time zones in an
 * AllDayTimeZones object; either one stays null when the builder supplied no data for it, and
 * every accessor treats null as an empty series. The device is kept in an embedded map under
 * "device", and the data source is kept as an inherited link. Both are turned back into objects
 * lazily by getDevice and getDataSourceRef. The builder constructor, the Gson-filled no-argument
 * constructor and the Parcel constructor are the three ways an instance is created.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllDayActivityTimeSeriesImpl extends ApiTransferObject implements AllDayActivityTimeSeries {
    private static final String DATA_SOURCE_KEY = "data_source";
    private static final String EMBEDDED_DEVICE_KEY = "device";

    @SerializedName("external_id")
    String externalId;

    @SerializedName("time_series")
    AllDayTimeSeries allDayTimeSeries;

    @SerializedName("timezones")
    AllDayTimeZones allDayTimeZones;

    /**
     * The device is kept as a one-element list under the "device" key, so that it is written to
     * and read from the "_embedded" JSON object.
     */
    @SerializedName("_embedded")
    Map<String, ArrayList<Device>> embedded;

    /**
     * These lazily filled caches are transient, so by default Gson skips them and they are rebuilt
     * from links or embedded data on first access.
     */
    transient EntityRef<AllDayActivityTimeSeries> selfRef;
    transient EntityRef<DataSource> dataSourceRef;
    transient Device device;

    /**
     * Used by Gson when it parses a response; the fields are then filled straight from JSON.
     */
    public AllDayActivityTimeSeriesImpl() {
    }

    AllDayActivityTimeSeriesImpl(AllDayActivityTimeSeriesBuilderImpl builder) {
        this.externalId = builder.externalId;

        // The nested series object is created only if at least one metric was added, so a series
        // holding only time zones sends no "time_series" object.
        if (builder.distanceEpochs != null || builder.distanceValues != null || builder.energyExpendedEpochs != null
                || builder.energyExpendedValues != null || builder.stepEpochs != null || builder.stepValues != null) {
            allDayTimeSeries = new AllDayTimeSeries();
            if (builder.stepEpochs != null) {
                // Each metric that has samples takes the builder's single interval, which build
                // has already checked is non-null. A metric without samples keeps interval 0 and
                // null arrays.
                allDayTimeSeries.stepsInterval = builder.interval;
                allDayTimeSeries.stepEpochs = builder.stepEpochs.toArray();
                allDayTimeSeries.stepValues = builder.stepValues.toArray();
            }
            if (builder.energyExpendedEpochs != null) {
                allDayTimeSeries.energyExpendedInterval = builder.interval;
                allDayTimeSeries.energyExpendedEpochs = builder.energyExpendedEpochs.toArray();
                allDayTimeSeries.energyExpendedValues = builder.energyExpendedValues.toArray();
            }
            if (builder.distanceEpochs != null) {
                allDayTimeSeries.distanceInterval = builder.interval;
                allDayTimeSeries.distanceEpochs = builder.distanceEpochs.toArray();
                allDayTimeSeries.distanceValues = builder.distanceValues.toArray();
            }
        }
        // The builder creates the epoch list and the designation list together, so both are
        // present whenever either is.
        if (builder.timeZoneEpochs != null || builder.timeZoneDesignations != null) {
            allDayTimeZones = new AllDayTimeZones();
            allDayTimeZones.epochs = builder.timeZoneEpochs.toArray();
            allDayTimeZones.designations = builder.timeZoneDesignations.toArray(new String[builder.timeZoneDesignations.size()]);
        }
        // A null device leaves the embedded map untouched.
        setDevice(builder.device);
        // Only the data source's reference is stored, as a "data_source" link with its href and
        // id, which getDataSourceRef later reads back.
        if (builder.dataSource != null && builder.dataSource.getRef() != null) {
            setLink("data_source", new Link(builder.dataSource.getRef().getHref(), builder.dataSource.getRef().getId()));
        }
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public int getStepsSize() {
        if (allDayTimeSeries != null && allDayTimeSeries.stepEpochs != null) {
            return allDayTimeSeries.stepEpochs.length;
        } else {
            return 0;
        }
    }

    @Override
    public long getStepEpoch(int index) {
        // A missing series raises the same exception type that an out-of-range array index raises,
        // since ArrayIndexOutOfBoundsException extends IndexOutOfBoundsException. Callers can
        // therefore catch one type in both cases. The other indexed getters follow the same
        // pattern.
        if (allDayTimeSeries == null || allDayTimeSeries.stepEpochs == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for steps, size is 0");
        }
        return allDayTimeSeries.stepEpochs[index];
    }

    @Override
    public int getStepValue(int index) {
        if (allDayTimeSeries == null || allDayTimeSeries.stepValues == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for steps, size is 0");
        }
        return allDayTimeSeries.stepValues[index];
    }

    @Override
    public int getDistancesSize() {
        if (allDayTimeSeries != null && allDayTimeSeries.distanceEpochs != null) {
            return allDayTimeSeries.distanceEpochs.length;
        } else {
            return 0;
        }
    }

    @Override
    public long getDistanceEpoch(int index) {
        if (allDayTimeSeries == null || allDayTimeSeries.distanceEpochs == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for distances, size is 0");
        }
        return allDayTimeSeries.distanceEpochs[index];
    }

    @Override
    public double getDistanceValue(int index) {
        if (allDayTimeSeries == null || allDayTimeSeries.distanceValues == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for distances, size is 0");
        }
        return allDayTimeSeries.distanceValues[index];
    }

    @Override
    public int getEnergyExpendedSize() {
        if (allDayTimeSeries != null && allDayTimeSeries.energyExpendedEpochs != null) {
            return allDayTimeSeries.energyExpendedEpochs.length;
        } else {
            return 0;
        }
    }

    @Override
    public long getEnergyExpendedEpoch(int index) {
        if (allDayTimeSeries == null || allDayTimeSeries.energyExpendedEpochs == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for energy expended, size is 0");
        }
        return allDayTimeSeries.energyExpendedEpochs[index];
    }

    @Override
    public double getEnergyExpendedValue(int index) {
        if (allDayTimeSeries == null || allDayTimeSeries.energyExpendedValues == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for energy expended, size is 0");
        }
        return allDayTimeSeries.energyExpendedValues[index];
    }

    @Override
    public int getTimeZonesSize() {
        if (allDayTimeZones != null && allDayTimeZones.epochs != null) {
            return allDayTimeZones.epochs.length;
        } else {
            return 0;
        }
    }

    @Override
    public long getTimeZoneEpoch(int index) {
        if (allDayTimeZones == null || allDayTimeZones.epochs == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for time zones, size is 0");
        }
        return allDayTimeZones.epochs[index];
    }

    @Override
    public String getTimeZone(int index) {
        if (allDayTimeZones == null || allDayTimeZones.designations == null) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for time zones, size is 0");
        }
        return allDayTimeZones.designations[index];
    }

    @Override
    public Device getDevice() {
        // A device in the embedded data, whether parsed from JSON or set through setDevice, takes
        // priority and is cached in the transient field. If there is none, whatever value the
        // field already holds is returned, which may be null.
        if (embedded != null && embedded.get(EMBEDDED_DEVICE_KEY) != null && !embedded.get(EMBEDDED_DEVICE_KEY).isEmpty()) {
            device = embedded.get(EMBEDDED_DEVICE_KEY).get(0);
        }
        return device;
    }

    @Override
    public EntityRef<DataSource> getDataSourceRef() {
        // The link is resolved only until a reference has been built once. If no "data_source"
        // link exists, null is returned and the lookup is repeated on the next call.
        if (dataSourceRef == null) {
            Link link = getLink(DATA_SOURCE_KEY);
            if (link != null) {
                dataSourceRef = new LinkEntityRef<DataSource>(link.getId(), link.getHref());
            }
        }
        return dataSourceRef;
    }

    @Override
    public EntityRef<AllDayActivityTimeSeries> getRef() {
        // The self reference comes from the "self" link, which is present only when the inherited
        // link data holds one.
        if (selfRef == null) {
            Link link = getLink("self");
            if (link != null) {
                selfRef = new LinkEntityRef<AllDayActivityTimeSeries>(link.getId(), link.getHref());
            }
        }
        return selfRef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its own state first, and the Parcel constructor calls super(in)
        // first, so both sides read and write in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(externalId);
        dest.writeValue(allDayTimeSeries);
        dest.writeValue(allDayTimeZones);
        // The device is written as a plain value and restored through setDevice, so after
        // unparcelling it is back in the embedded map.
        dest.writeValue(getDevice());
    }

    /**
     * The device list is replaced on every call, so the embedded map holds at most one device,
     * under the "device" key.
     */
    private void setDevice(Device device) {
        if (device != null) {
            if (embedded == null) {
                embedded = new HashMap<String, ArrayList<Device>>();
            }
            ArrayList<Device> devices = new ArrayList<Device>();
            devices.add(device);
            embedded.put(EMBEDDED_DEVICE_KEY, devices);
        }
    }

    /**
     * The reads mirror the order used in writeToParcel: the superclass state, then the external
     * id, the series, the time zones and the device.
     */
    private AllDayActivityTimeSeriesImpl(Parcel in) {
        super(in);

        this.externalId = in.readString();
        this.allDayTimeSeries = (AllDayTimeSeries) in.readValue(AllDayTimeSeries.class.getClassLoader());
        this.allDayTimeZones = (AllDayTimeZones) in.readValue(AllDayTimeZones.class.getClassLoader());
        setDevice((Device) in.readValue(Device.class.getClassLoader()));
    }

    /**
     * The Android runtime uses this creator to rebuild instances that were written with
     * writeToParcel.
     */
    public static Parcelable.Creator<AllDayActivityTimeSeriesImpl> CREATOR = new Parcelable.Creator<AllDayActivityTimeSeriesImpl>() {
        public AllDayActivityTimeSeriesImpl createFromParcel(Parcel in) {
            return new AllDayActivityTimeSeriesImpl(in);
        }

        public AllDayActivityTimeSeriesImpl[] newArray(int size) {
            return new AllDayActivityTimeSeriesImpl[size];
        }
    };
}
