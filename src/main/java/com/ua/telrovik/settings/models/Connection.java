/*
 * Describes each kind of device or service connection the settings screens can show, as Parcelable
 * value objects made through a private builder and kept as shared static instances. Callers look
 * an instance up by its string key with findById, or by a remote connection's type string with
 * fromRemoteType; either way an unmatched value falls back to OTHER_CONNECTION. Resource ids use
 * -1 to mean "not set", and loadLogo relies on that to choose between a bundled drawable and the
 * remote logo link. writeToParcel and the Parcel constructor must read and write fields in exactly
 * the same order.
 */
package com.ua.telrovik.settings.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * One connection entry: optional string and drawable resource ids, a set of kind flags, an ordered
 * list of Bluetooth service types and the string key used to look it up.
 */
public class Connection implements Parcelable {

    /**
     * Holds -1 when the builder never set a logo; loadLogo treats -1 as "no bundled drawable".
     */
    private final int logoResId;
    private final int titleResId;
    private final int subtitleResId;
    private final int introHeaderResId;
    private final int introBodyResId;
    private final boolean primary;
    private final boolean wearable;
    private final boolean cloud;

    private final boolean featured;
    /**
     * Comes from the builder, whose default is an empty array, so the preset entries never hold
     * null here; writeToParcel loops over it and needs it non-null. The first element is what
     * getPrimaryServiceType reports.
     */
    private final BluetoothServiceType[] serviceTypes;
    /**
     * Assigned only in the two constructors; equals calls key.equals, so the instance that equals
     * is called on needs a non-null key.
     */
    private String key;

    /**
     * Keys accepted by findById; each preset entry below stores one of them through setKey.
     */
    public static final String A39 = "a39";
    public static final String GENERIC_HEART_RATE = "generic_heart_rate";
    public static final String HEALTH_BOX = "health_box";
    public static final String UA_BAND = "ua_band";
    public static final String UA_SCALE = "ua_scale";
    public static final String UA_HEART_RATE = "ua_heart_rate";
    public static final String UA_JBL_HRM = "ua_jbl_hrm";
    public static final String GOOGLE_FIT = "google_fit";
    public static final String S_HEALTH = "s_health";
    public static final String ANDROID_SENSOR = "android_sensor";
    public static final String FITBIT = "fitbit";
    public static final String JAWBONE_UP = "jawboneup";
    public static final String WITHINGS = "withings";
    public static final String FITBUG = "fitbug";
    public static final String SUUNTO = "suunto";
    public static final String JALRINO = "jalrino";
    public static final String POLAR = "polar";
    public static final String GARMIN_CONNECT = "garmin_connect";
    public static final String WEGO = "wego";
    public static final String MISFIT = "misfit";
    public static final String ATLAS = "atlas";
    public static final String MANAGE_PRIORITY = "manage_priority";
    public static final String OTHER = "other";

    /**
     * Source-retention marker on findById's parameter; it declares no list of values, so it does
     * not limit what strings can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensorId {}

    /**
     * ARMOUR_39 is listed first, so getPrimaryServiceType returns it rather than HEART_RATE.
     */
    public static final Connection A39_CONNECTION = new ConnectionBuilder()
            .setTitleRes(R.string.sensor_a39)
            .setLogoRes(R.drawable.logo_a39)
            .setIntroHeaderRes(R.string.sensor_a39_intro_header)
            .setIntroBodyRes(R.string.sensor_a39_intro_body)
            .setServiceTypes(new BluetoothServiceType[] { BluetoothServiceType.ARMOUR_39, BluetoothServiceType.HEART_RATE })
            .setKey(A39)
            .build();

    /**
     * No logo is set, so logoResId stays -1 and loadLogo would fall back to a remote link for this
     * entry.
     */
    public static final Connection HEART_RATE_MONITOR_CONNECTION = new ConnectionBuilder()
            .setTitleRes(R.string.sensor_heartRateMonitor)
            .setIntroBodyRes(R.string.sensor_heart_rate_intro_body)
            .setServiceTypes(new BluetoothServiceType[] { BluetoothServiceType.HEART_RATE })
            .setKey(GENERIC_HEART_RATE)
            .build();

    /**
     * The wearable, featured entries set a logo and a subtitle but no title, so their titleResId
     * stays -1.
     */
    public static final Connection HEALTH_BOX_CONNECTION = new ConnectionBuilder()
            .setWearable()
            .setFeatured()
            .setLogoRes(R.drawable.ua_healthbox)
            .setSubtitleRes(R.string.sensor_health_box_subtitle)
            .setKey(HEALTH_BOX)
            .build();

    public static final Connection UA_BAND_CONNECTION = new ConnectionBuilder()
            .setWearable()
            .setFeatured()
            .setLogoRes(R.drawable.ua_band)
            .setSubtitleRes(R.string.sensor_ua_band_subtitle)
            .setKey(UA_BAND)
            .build();

    public static final Connection UA_SCALE_CONNECTION = new ConnectionBuilder()
            .setWearable()
            .setFeatured()
            .setLogoRes(R.drawable.ua_scale)
            .setSubtitleRes(R.string.sensor_ua_scale_subtitle)
            .setKey(UA_SCALE)
            .build();

    public static final Connection UA_HEART_RATE_CONNECTION = new ConnectionBuilder()
            .setWearable()
            .setFeatured()
            .setLogoRes(R.drawable.ua_hr)
            .setSubtitleRes(R.string.sensor_ua_hr_strap_subtitle)
            .setKey(UA_HEART_RATE)
            .build();

    /**
     * Featured like the entries above but not marked wearable.
     */
    public static final Connection UA_JBL_HRM_CONNECTION = new ConnectionBuilder()
            .setFeatured()
            .setLogoRes(R.drawable.manage_devices_jbl_hr)
            .setSubtitleRes(R.string.onboard_connect_device_description_ua_jbl_hrm)
            .setKey(UA_JBL_HRM)
            .build();

    public static final Connection GOOGLE_FIT_CONNECTION = new ConnectionBuilder()
            .setTitleRes(R.string.sensor_google_fit)
            .setLogoRes(R.drawable.logo_google_fit)
            .setIntroHeaderRes(R.string.sensor_google_fit_intro_header)
            .setIntroBodyRes(R.string.sensor_google_fit_intro_body)
            .setKey(GOOGLE_FIT)
            .build();

    public static final Connection S_HEALTH_CONNECTION = new ConnectionBuilder()
            .setTitleRes(R.string.sensor_s_health)
            .setLogoRes(R.drawable.logo_shealth_sm)
            .setKey(S_HEALTH)
            .build();

    /**
     * Cloud entries set only a logo and the cloud flag; fromRemoteType maps remote type strings
     * onto these.
     */
    public static final Connection FITBIT_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_fitbit)
            .setKey(FITBIT)
            .build();

    public static final Connection JAWBONE_UP_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_jawbone)
            .setKey(JAWBONE_UP)
            .build();

    public static final Connection WITHINGS_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_withings)
            .setKey(WITHINGS)
            .build();

    public static final Connection FITBUG_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_fitbug)
            .setKey(FITBUG)
            .build();

    public static final Connection SUUNTO_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_suunto)
            .setKey(SUUNTO)
            .build();

    public static final Connection JALRINO_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_mfp)
            .setKey(JALRINO)
            .build();

    public static final Connection POLAR_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_polar)
            .setKey(POLAR)
            .build();

    public static final Connection GARMIN_CONNECT_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_garmin)
            .setKey(GARMIN_CONNECT)
            .build();

    public static final Connection WEGO_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_wego)
            .setKey(WEGO)
            .build();

    public static final Connection MISFIT_CONNECTION = new ConnectionBuilder()
            .setCloud()
            .setLogoRes(R.drawable.logo_misfit)
            .setKey(MISFIT)
            .build();
    
    /**
     * Only the primary flag and key are set; every resource id is -1 and the service type list is
     * empty.
     */
    public static final Connection MANAGE_PRIORITY_CONNECTION = new ConnectionBuilder()
            .setPrimary()
            .setKey(MANAGE_PRIORITY)
            .build();

    /**
     * Fallback for both lookups: no flags, every resource id -1 and an empty service type list.
     */
    public static final Connection OTHER_CONNECTION = new ConnectionBuilder()
            .setKey(OTHER)
            .build();

    /**
     * Setter order does not matter because each builder setter writes a single field.
     */
    public static final Connection ATLAS_CONNECTION = new ConnectionBuilder()
            .setFeatured()
            .setLogoRes(R.drawable.btn_gemini2_mens)
            .setKey(ATLAS)
            .setIntroHeaderRes(R.string.gemini_connection_title)
            .setIntroBodyRes(R.string.gemini_connection_body)
            .build();

    public static final Connection ANDROID_SENSOR_CONNECTION = new ConnectionBuilder()
            .setLogoRes(R.drawable.icon_generic_phone)
            .setKey(ANDROID_SENSOR)
            .setFeatured()
            .build();

    /**
     * Maps a key to its shared static instance, not a copy, with a case-sensitive string switch:
     * findById("fitbit") gives FITBIT_CONNECTION, but findById("Fitbit") gives OTHER_CONNECTION. A
     * null key makes the string switch throw NullPointerException.
     */
    public static Connection findById(@SensorId String value) {
        Connection connection;
        switch (value) {
            case A39:
                connection = A39_CONNECTION;
                break;
            case GENERIC_HEART_RATE:
                connection = HEART_RATE_MONITOR_CONNECTION;
                break;
            case HEALTH_BOX:
                connection = HEALTH_BOX_CONNECTION;
                break;
            case UA_BAND:
                connection = UA_BAND_CONNECTION;
                break;
            case UA_SCALE:
                connection = UA_SCALE_CONNECTION;
                break;
            case UA_HEART_RATE:
                connection = UA_HEART_RATE_CONNECTION;
                break;
            case UA_JBL_HRM:
                connection = UA_JBL_HRM_CONNECTION;
                break;
            case GOOGLE_FIT:
                connection = GOOGLE_FIT_CONNECTION;
                break;
            case S_HEALTH:
                connection = S_HEALTH_CONNECTION;
                break;
            case ANDROID_SENSOR:
                connection = ANDROID_SENSOR_CONNECTION;
                break;
            case FITBIT:
                connection = FITBIT_CONNECTION;
                break;
            case JAWBONE_UP:
                connection = JAWBONE_UP_CONNECTION;
                break;
            case WITHINGS:
                connection = WITHINGS_CONNECTION;
                break;
            case FITBUG:
                connection = FITBUG_CONNECTION;
                break;
            case SUUNTO:
                connection = SUUNTO_CONNECTION;
                break;
            case JALRINO:
                connection = JALRINO_CONNECTION;
                break;
            case POLAR:
                connection = POLAR_CONNECTION;
                break;
            case GARMIN_CONNECT:
                connection = GARMIN_CONNECT_CONNECTION;
                break;
            case WEGO:
                connection = WEGO_CONNECTION;
                break;
            case MISFIT:
                connection = MISFIT_CONNECTION;
                break;
            case ATLAS:
                connection = ATLAS_CONNECTION;
                break;
            case MANAGE_PRIORITY:
                connection = MANAGE_PRIORITY_CONNECTION;
                break;
            // Any key not listed, including OTHER itself, ends here without logging.
            default:
                connection = OTHER_CONNECTION;
        }

        return connection;
    }

    /**
     * Maps a remote connection's type name onto a preset entry. Only the cloud entries and
     * ANDROID_SENSOR are reachable this way; a type such as "google_fit" falls to OTHER_CONNECTION
     * and logs an error.
     */
    public static Connection fromRemoteType(RemoteConnectionType remoteType) {
        Connection connection;
        // Lowercasing in the default locale makes the match case-insensitive, so a type of
        // "Fitbit" selects FITBIT_CONNECTION.
        switch (remoteType.getType().toLowerCase()) {
            case "fitbit":
                connection = FITBIT_CONNECTION;
                break;
            case "jawboneup":
                connection = JAWBONE_UP_CONNECTION;
                break;
            case "withings":
                connection = WITHINGS_CONNECTION;
                break;
            case "fitbug":
                connection = FITBUG_CONNECTION;
                break;
            case "suunto":
                connection = SUUNTO_CONNECTION;
                break;
            case "jalrino":
                connection = JALRINO_CONNECTION;
                break;
            case "polar":
                connection = POLAR_CONNECTION;
                break;
            case "garmin_connect":
                connection = GARMIN_CONNECT_CONNECTION;
                break;
            case "wego":
                connection = WEGO_CONNECTION;
                break;
            case "misfit":
                connection = MISFIT_CONNECTION;
                break;
            case "android_sensor":
                connection = ANDROID_SENSOR_CONNECTION;
                break;
            default:
                connection = OTHER_CONNECTION;
                UaLog.error("Unknown RemoteConnectionType");
        }
        return connection;
    }

    /**
     * Draws the logo for a remote connection into the given view through Picasso. An unknown type
     * maps to OTHER_CONNECTION, whose logo is -1, so the remote link is used for it.
     */
    public static void loadLogo(Context context, RemoteConnectionType remoteType, ImageView target) {
        @DrawableRes int logoId = fromRemoteType(remoteType).logoResId;
        // -1 is the builder's "unset" default, never a real drawable id.
        if (logoId != -1) {
            Picasso.with(context).load(logoId).into(target);
        } else {
            // No bundled drawable: load the remote logo, adding a scheme when the link has none
            String logoLink = remoteType.getLogoLink();
            if (!logoLink.contains("http:") && !logoLink.contains("https:")) {
                logoLink = "http:" + logoLink;
            }
            Picasso.with(context).load(logoLink).into(target);
        }
    }

    /**
     * Copies each builder field; the serviceTypes array is taken by reference, so entries built
     * from one builder would share it.
     */
    public Connection(ConnectionBuilder builder) {
        subtitleResId = builder.subtitleResId;
        logoResId = builder.logoResId;
        titleResId = builder.titleResId;
        primary = builder.primary;
        introHeaderResId = builder.introHeaderResId;
        introBodyResId = builder.introBodyResId;
        wearable = builder.wearable;
        cloud = builder.cloud;
        key = builder.key;
        serviceTypes = builder.serviceTypes;
        featured = builder.featured;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public int getIntroHeaderResId() {
        return introHeaderResId;
    }

    public int getIntroBodyResId() {
        return introBodyResId;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isWearable() {
        return wearable;
    }

    public boolean isCloud() {
        return cloud;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the first service type, or null when the array is empty or null: A39_CONNECTION
     * gives ARMOUR_39, and GOOGLE_FIT_CONNECTION, built with the default empty array, gives null.
     */
    public BluetoothServiceType getPrimaryServiceType() {
        return serviceTypes != null && serviceTypes.length >= 1 ? serviceTypes[0] : null;
    }

    /**
     * Returns the stored array itself, so writing into it changes this instance and, for presets,
     * the shared static entry.
     */
    public BluetoothServiceType[] getServiceTypes() {
        return serviceTypes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Writes five ints, three boxed booleans, the key, the service names and lastly featured;
     * Connection(Parcel) must read in this same order, or every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoResId);
        dest.writeInt(titleResId);
        dest.writeInt(subtitleResId);
        dest.writeInt(introHeaderResId);
        dest.writeInt(introBodyResId);
        dest.writeValue(primary);
        dest.writeValue(wearable);
        dest.writeValue(cloud);
        dest.writeString(key);

        // Enum constants are sent by name and turned back into values with
        // BluetoothServiceType.fromString on the read side.
        List<String> serviceNames = new ArrayList<>(serviceTypes.length);
        for (BluetoothServiceType serviceType : serviceTypes) {
            serviceNames.add(serviceType.name());
        }
        dest.writeStringList(serviceNames);
        dest.writeValue(featured);
    }

    /**
     * Parcelable requires this static CREATOR so Android can rebuild Connection objects and arrays
     * from a Parcel.
     */
    public static final Creator<Connection> CREATOR = new Creator<Connection>() {
        public Connection createFromParcel(Parcel in) {
            return new Connection(in);
        }

        public Connection[] newArray(int size) {
            return new Connection[size];
        }
    };

    /**
     * Reads fields back in the exact order writeToParcel wrote them; featured comes last, after
     * the service name list.
     */
    private Connection(Parcel in) {
        logoResId = in.readInt();
        titleResId = in.readInt();
        subtitleResId = in.readInt();
        introHeaderResId = in.readInt();
        introBodyResId = in.readInt();
        // readValue returns a boxed Boolean, and the cast unboxes it into the primitive field.
        primary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        wearable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cloud = (Boolean) in.readValue(Boolean.class.getClassLoader());
        key = in.readString();

        // The capacity of 2 is only a starting size; readStringList appends however many names
        // were written.
        List<String> serviceNames = new ArrayList<>(2);
        in.readStringList(serviceNames);
        // The array is sized from the names actually read, so an entry that had no service types
        // comes back with an empty array, not null.
        serviceTypes = new BluetoothServiceType[serviceNames.size()];
        for (int i = 0; i < serviceNames.size(); i++) {
            serviceTypes[i] = BluetoothServiceType.fromString(serviceNames.get(i));
        }
        featured = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Value equality over every field, comparing service types element by element, so two entries
     * with equal contents are equal even if they are separate instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Connection that = (Connection) o;
        // Arrays.equals compares contents in order; arrays holding the same types in a different
        // order are not equal.
        boolean arrayEquals = Arrays.equals(serviceTypes, that.serviceTypes);

        return logoResId == that.logoResId
                && titleResId == that.titleResId
                && subtitleResId == that.subtitleResId
                && introHeaderResId == that.introHeaderResId
                && introBodyResId == that.introBodyResId
                && primary == that.primary
                && wearable == that.wearable
                && cloud == that.cloud
                && featured == that.featured
                && arrayEquals
                && key.equals(that.key);
    }

    /**
     * Uses Arrays.hashCode for the service types so the hash follows array contents, matching the
     * element-wise comparison in equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(logoResId, titleResId, subtitleResId, introHeaderResId, introBodyResId,
                primary, wearable, cloud, featured, Arrays.hashCode(serviceTypes), key);
    }

    /**
     * Fluent builder behind the static presets; each setter writes one field and returns the
     * builder, so calls can come in any order.
     */
    private static class ConnectionBuilder {
        /**
         * -1 means "not set" for every resource id and is the value loadLogo checks for.
         */
        int logoResId = -1;
        int titleResId = -1;
        int subtitleResId = -1;
        int introHeaderResId = -1;
        int introBodyResId = -1;
        String key;

        /**
         * Kind flags start false; the matching setters can only turn them on, never off.
         */
        boolean primary;
        boolean wearable;
        boolean cloud;
        boolean featured;

        /**
         * Defaults to an empty array so getPrimaryServiceType returns null and writeToParcel
         * writes an empty list for entries without Bluetooth services.
         */
        BluetoothServiceType[] serviceTypes = {};

        public ConnectionBuilder() {}

        public ConnectionBuilder setTitleRes(@StringRes int title) {
            this.titleResId = title;
            return this;
        }

        public ConnectionBuilder setLogoRes(@DrawableRes int logo) {
            this.logoResId = logo;
            return this;
        }

        public ConnectionBuilder setSubtitleRes(@StringRes int subtitle) {
            this.subtitleResId = subtitle;
            return this;
        }

        public ConnectionBuilder setPrimary() {
            this.primary = true;
            return this;
        }

        public ConnectionBuilder setIntroHeaderRes(@StringRes int introHeader) {
            this.introHeaderResId = introHeader;
            return this;
        }

        public ConnectionBuilder setIntroBodyRes(@StringRes int introBody) {
            this.introBodyResId = introBody;
            return this;
        }

        public ConnectionBuilder setWearable() {
            this.wearable = true;
            return this;
        }

        public ConnectionBuilder setCloud() {
            this.cloud = true;
            return this;
        }

        /**
         * Stores the caller's array by reference rather than copying it.
         */
        public ConnectionBuilder setServiceTypes(BluetoothServiceType[] serviceTypes) {
            this.serviceTypes = serviceTypes;
            return this;
        }

        public ConnectionBuilder setFeatured() {
            this.featured = true;
            return this;
        }

        public ConnectionBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Each call makes a new Connection from the builder's current field values.
         */
        public Connection build() {
            return new Connection(this);
        }
    }
}
