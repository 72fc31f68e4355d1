/*
 * Manages data source records for this device, for remote connections and for manual entries, and
 * decides which data source holds the priority for activity and sleep data. Public static helpers
 * either run Callables on the caller's thread or wrap them in RxJava chains that do the manager
 * calls on the io scheduler and report back on the main thread. A static cache keeps the last
 * resolved activity and sleep sources. Each write path clears that cache first and bumps
 * cacheGeneration, so a priority update started before a clear cannot refill the cache with stale
 * data. Manufacturer and model strings are normalized the same way everywhere, so lookups and
 * created records agree.
 */
package com.ua.telrovik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.sensor.SensorIntroFormatter;
import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceList;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityList;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityListRef;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;

import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataSourceUtil {

    /**
     * Holds the last resolved source for each priority type; null forces getCurrentLocalDataSource
     * to look it up again.
     */
    private static DataSource activityDataSource;
    private static DataSource sleepDataSource;
    /**
     * Counts clears. SetDataSourceAsPriorityCallable records this value when it is built and fills
     * the caches only if the value is unchanged. Overflow wraps harmlessly, because only equality
     * is tested.
     */
    private static volatile int cacheGeneration;

    /**
     * Synchronized on the class, so a clear cannot land between the generation check and the
     * writes in SetDataSourceAsPriorityCallable.
     */
    private static synchronized void clearCaches() {
        cacheGeneration++;
        activityDataSource = null;
        sleepDataSource = null;
    }

    public static final String MANUAL_CREATION_MANUFACTURER = "client";
    public static final String MANUAL_CREATION_MODEL = "manual_creation";
    /**
     * Computed once at class load. Underscores are stripped from each part, so the single "_"
     * separator is unambiguous: "acme" and "modelx1" give "acme_modelx1".
     */
    public static final String CURRENT_DEVICE_ID = getCurrentDeviceManufacturer() + "_" + getCurrentDeviceModel();

    //Get a ListRef with just the Band data
    public static DataSourceListRef getUaBandListRef() {
        // Lists only the data sources whose device has this fixed manufacturer and model pair.
        return DataSourceListRef.getBuilder()
                .setDevice("underarmour", "band-v1")
                .build();
    }

    /**
     * Uses the same manufacturer and model that ManualCreateDataSource combines into its device
     * id.
     */
    public static DataSourceListRef getManualCreationListRef() {
        return DataSourceListRef.getBuilder()
                .setDevice(MANUAL_CREATION_MANUFACTURER, MANUAL_CREATION_MODEL)
                .build();
    }

    /**
     * Only manufacturer and model are set on the device; the other constructor arguments are null.
     */
    public static DataSource getNewUaBandDataSource() {
        return new DataSourceBuilder()
                .setName("Acme Band")
                .setDevice(new DeviceImpl(null, "underarmour", null, "band-v1"))
                .build();
    }

    public static void showCollisionDialogIfNeeded(Activity activity, SharedPreferencesUtils sharedPreferencesUtils,
                                                   Connection selectedDataSource, DialogInterface.OnClickListener onClickListener) {

        // Zero means no conflict. Real resource ids are positive, so the check below shows a
        // dialog only when a branch chose a message.
        int messageRes = 0;

        // Inside each branch the first enabled conflicting connection wins. When both other
        // connections are enabled, only the first check's message is shown.
        if (selectedDataSource.equals(Connection.ANDROID_SENSOR_CONNECTION)) {
            if (sharedPreferencesUtils.isGoogleFitEnabled()) {
                messageRes = R.string.android_sensor_google_fit_collision;
            } else if (sharedPreferencesUtils.isSHealthEnabled()) {
                messageRes = R.string.android_sensor_s_health_collision;
            }
        } else if (selectedDataSource.equals(Connection.GOOGLE_FIT_CONNECTION)) {
            if (sharedPreferencesUtils.isAndroidSensorActivityRecordingEnabled()) {
                messageRes = R.string.google_fit_android_sensor_collision;
            } else if (sharedPreferencesUtils.isSHealthEnabled()) {
                messageRes = R.string.google_fit_s_health_collision;
            }
        } else if (selectedDataSource.equals(Connection.S_HEALTH_CONNECTION)) {
            if (sharedPreferencesUtils.isAndroidSensorActivityRecordingEnabled()) {
                messageRes = R.string.s_health_android_sensor_collision;
            } else if (sharedPreferencesUtils.isGoogleFitEnabled()) {
                messageRes = R.string.s_health_google_fit_collision;
            }
        }

        if (messageRes > 0) {
            // The dialog is not cancelable, so its positive button is the only way out and
            // onClickListener runs once it is shown. When no collision is found, the listener is
            // never called.
            new AlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setPositiveButton(R.string.ok, onClickListener)
                    .setCancelable(false)
                    .show();
        }
    }

    public static String getAndroidSensorDisplayName(Context context) {
        String sensorManufacturer = SensorIntroFormatter.getSensorManufacturer(context);
        // The resource string has one placeholder, which is filled with the sensor manufacturer.
        return String.format(context.getString(R.string.android_sensor_priority_display_text), sensorManufacturer);
    }

    public static String getGoogleFitDisplayName(Context context) {
        String googleFitProviderManufacturer = getCurrentDeviceManufacturer();
        String googleFitDeviceModel = getCurrentDeviceModel();
        // Fills the string with the normalized manufacturer and model, such as "acme" and
        // "modelx1", not the raw Build values.
        return String.format(context.getString(R.string.googlefit_priority_display_text),
                googleFitProviderManufacturer, googleFitDeviceModel);
    }

    public static String getSHealthDisplayName(Context context) {
        String sHealthManufacturer = getCurrentDeviceManufacturer();
        String sHealthDeviceModel = getCurrentDeviceModel();
        return String.format(context.getString(R.string.s_health_priority_display_text),
                sHealthManufacturer, sHealthDeviceModel);
    }

    /**
     * Runs the lookup on the calling thread and returns null when no data source matches this
     * device's normalized manufacturer and model.
     */
    public static DataSource getCurrentLocalDataSource() throws Exception {
        String currentManufacturer = getCurrentDeviceManufacturer();
        String currentModel = getCurrentDeviceModel();

        return new FetchCurrentLocalDataSourceCallable(currentManufacturer, currentModel).call();
    }

    /**
     * Resolves in this order: the cached source for the type, then the source matching this
     * device, then the single active priority source, and finally a newly created source. Types
     * other than ACTIVITY and SLEEP skip the cache and are never stored in it.
     */
    public static DataSource getCurrentLocalDataSource(DataSourcePriority.Type type) throws Exception {
        DataSource currentDataSource;

        if (type == DataSourcePriority.Type.ACTIVITY && activityDataSource != null) {
            currentDataSource = activityDataSource;
        } else if (type == DataSourcePriority.Type.SLEEP && sleepDataSource != null) {
            currentDataSource = sleepDataSource;
        } else {
            currentDataSource = getCurrentLocalDataSource();
        }

        // Reached when no data source matches this device, for example before this device has one.
        if (currentDataSource == null) {
            currentDataSource = new FetchCurrentDataSourcePriorityCallable(type).call();
        }

        if (currentDataSource == null) {
            UaLog.info("No local data source. Creating a new one.");
            // The name is manufacturer and model joined by a space, such as "acme modelx1". The
            // record itself is created with the current device's manufacturer and model.
            currentDataSource = new CreateDataSourceCallable(null, getCurrentDeviceManufacturer() + " " + getCurrentDeviceModel()).call();
            // Asynchronous. It clears the caches at once and writes the priority in the
            // background, so the assignment below stores the new source before that server work
            // ends.
            setAsPriority(currentDataSource, type);
        }

        // Stores the result even when it came from the cache. An exception from any lookup
        // propagates before this point and leaves the cache untouched.
        if (type == DataSourcePriority.Type.ACTIVITY) {
            activityDataSource = currentDataSource;
        } else if (type == DataSourcePriority.Type.SLEEP) {
            sleepDataSource = currentDataSource;
        }

        return currentDataSource;
    }

    public static void createLocalDataSource(final String dataSourceName) {
        // The cast passes an array holding one null element rather than a null array. That array
        // is never read, because shouldSetAsPriority is false.
        createDataSource(false, dataSourceName, null, (DataSourcePriority.Type) null);
    }

    public static void createLocalDataSource(final String dataSourceName, Action1<DataSource> callback) {
        createDataSource(false, dataSourceName, callback, (DataSourcePriority.Type) null);
    }

    public static void createLocalDataSourceAsPriority(final String dataSourceName, DataSourcePriority.Type... types) {
        createDataSource(true, dataSourceName, null, types);
    }

    public static void createLocalDataSourceAsPriority(final String dataSourceName, Action1<DataSource> callback, DataSourcePriority.Type... types) {
        createDataSource(true, dataSourceName, callback, types);
    }

    private static void createDataSource(final boolean shouldSetAsPriority, final String dataSourceName,
                                         final Action1<DataSource> callback, final DataSourcePriority.Type... types) {

        // Clears before the background work starts, so readers look the source up again instead of
        // using one that is about to be renamed or replaced.
        clearCaches();

        String currentManufacturer = getCurrentDeviceManufacturer();
        String currentModel = getCurrentDeviceModel();

        // The lookup runs on the io scheduler. RxJava 1 lets a null result pass on, and
        // CreateDataSourceCallable then creates a new source instead of renaming one.
        Observable.fromCallable(new FetchCurrentLocalDataSourceCallable(currentManufacturer, currentModel))
                .flatMap(new Func1<DataSource, Observable<DataSource>>() {
                    @Override
                    public Observable<DataSource> call(DataSource dataSource) {
                        return Observable.fromCallable(new CreateDataSourceCallable(dataSource, dataSourceName));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataSource>() {
                    @Override
                    public void call(DataSource dataSource) {
                        // Runs on the main thread once the create or rename succeeded.
                        // setAsPriority then starts its own background chain.
                        if (shouldSetAsPriority) {
                            setAsPriority(dataSource, types);
                        }

                        if (callback != null) {
                            callback.call(dataSource);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures from either step end here, and the callback is not called.
                        UaLog.debug("Failed to create dataSource", throwable);
                    }
                });
    }

    public static void setAsPriority(final DataSource dataSource, DataSourcePriority.Type... types) {
        // Clearing before the callable is built makes it record the post-clear generation, so it
        // fills the caches unless another clear happens first.
        clearCaches();

        Observable.fromCallable(new SetDataSourceAsPriorityCallable(dataSource, types))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataSourcePriority[]>() {
                    // The returned priorities are ignored; the cache fill inside the callable is
                    // the only lasting effect on this side.
                    @Override
                    public void call(DataSourcePriority[] dataSourcePriorities) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UaLog.debug("Failed to set dataSource as priority, "
                                + dataSource.getName() + " - 16843169", throwable);
                    }
                });
    }

    public static void setLocalDataSourceAsInactive() {
        setDataSourceAsInactive(getCurrentDeviceManufacturer(), getCurrentDeviceModel(), null);
    }

    public static void setLocalDataSourceAsInactive(Action0 callback) {
        setDataSourceAsInactive(getCurrentDeviceManufacturer(), getCurrentDeviceModel(), callback);
    }

    public static void setRemoteDataSourceAsInactive(String manufacturer, Action0 callback) {
        // A null model makes the lookup match by remote connection name instead of by device.
        setDataSourceAsInactive(manufacturer, null, callback);
    }

    /**
     * Finds the matching source, marks it inactive, and runs callback on the main thread when the
     * chain completes. If the lookup returns null, the inactive step only clears the caches, and
     * the callback still runs. On an error, only the log line runs.
     */
    public static void setDataSourceAsInactive(String manufacturer, String model, final Action0 callback) {
        clearCaches();

        Observable.fromCallable(new FetchCurrentLocalDataSourceCallable(manufacturer, model))
                .flatMap(new Func1<DataSource, Observable<DataSource>>() {
                    @Override
                    public Observable<DataSource> call(DataSource dataSource) {
                        return Observable.fromCallable(new SetDataSourceAsInactiveCallable(dataSource));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataSource>() {
                    @Override
                    public void call(DataSource dataSource) {
                        // NO OP
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UaLog.debug("Failed to create dataSource", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.call();
                        }
                    }
                });
    }

    /**
     * Returns the first listed source whose device manufacturer matches when model is null, or
     * whose device model equals model otherwise, and null when none matches.
     */
    public static class FetchCurrentLocalDataSourceCallable implements Callable<DataSource> {

        @Inject DataSourceManager dataSourceManager;
        private String manufacturer;
        private String model;

        public FetchCurrentLocalDataSourceCallable(String manufacturer, String model) {
            // Fills dataSourceManager, which call() depends on.
            BaseApplication.inject(this);
            this.manufacturer = manufacturer;
            this.model = model;
        }

        @Override
        public DataSource call() throws Exception {

            DataSourceListRef.Builder refBuilder = DataSourceListRef.getBuilder();

            // A null model switches the query from device lookup to remote connection name.
            if (model == null) {
                refBuilder.setRemoteConnectionName(manufacturer);
            } else {
                refBuilder.setDevice(manufacturer, model);
            }

            final DataSourceListRef listRef = refBuilder.build();

            DataSourceList dataSourceList = dataSourceManager.fetchDataSourceList(listRef);

            // Loop over all the local data sources and return the one that can be the "current" or "local" data source.
            for (DataSource dataSource : dataSourceList.getAll()) {
                // With a null model, the model comparison is against null and is always false, so
                // only the manufacturer test can match.
                if ((dataSource.getDevice().getManufacturer().equals(manufacturer) && model == null)
                        || dataSource.getDevice().getModel().equals(model)) {
                    return dataSource;
                }
            }

            return null;
        }
    }

    /**
     * Marks one data source inactive and returns the updated copy, or returns null when given
     * null.
     */
    public static class SetDataSourceAsInactiveCallable implements Callable<DataSource> {

        @Inject DataSourceManager dataSourceManager;
        @ForApplication @Inject Context appContext;
        private DataSource dataSource;

        public SetDataSourceAsInactiveCallable(DataSource dataSource) {
            BaseApplication.inject(this);
            this.dataSource = dataSource;
        }

        @Override
        public DataSource call() throws Exception {
            if (dataSource != null) {
                // Copies the existing source and changes only its active flag before sending the
                // update.
                DataSourceBuilder dataSourceBuilder = new DataSourceBuilder(dataSource).setActive(false);
                DataSource updatedDataSource = dataSourceManager.updateDataSource(dataSourceBuilder.build());
                dataSource = updatedDataSource;
            }

            // Clears again after the update, discarding any cache filled while the update ran and
            // the source was still active.
            clearCaches();

            return dataSource;
        }
    }

    /**
     * Renames an existing data source, or creates one when the lookup found none, and returns the
     * manager's result.
     */
    public static class CreateDataSourceCallable implements Callable<DataSource> {

        @Inject DataSourceManager dataSourceManager;
        @ForApplication @Inject Context appContext;
        private DataSource dataSource;
        private String dataSourceName;

        public CreateDataSourceCallable(DataSource dataSource, String dataSourceName) {
            BaseApplication.inject(this);
            this.dataSource = dataSource;
            this.dataSourceName = dataSourceName;
        }

        @Override
        public DataSource call() throws Exception {
            String manufacturer = getCurrentDeviceManufacturer();
            String model = getCurrentDeviceModel();

            DataSource createdDataSource;

            // New sources always get this device's normalized manufacturer and model, whatever
            // lookup produced the null.
            if (dataSource == null) {
                createdDataSource = dataSourceManager.createDataSource(dataSourceName, manufacturer, model);
            } else {
                // Keeps every field of the existing source except its name.
                dataSource = new DataSourceBuilder(dataSource).setName(dataSourceName).build();
                createdDataSource = dataSourceManager.updateDataSource(dataSource);
            }

            return createdDataSource;
        }
    }

    /**
     * Gives one data source a priority for each listed type, skipping types where it already has
     * an active priority. The result lines up with types and holds null where nothing was created.
     * For example, with ACTIVITY and SLEEP and an existing ACTIVITY priority, the result is null
     * followed by the new SLEEP priority.
     */
    public static class SetDataSourceAsPriorityCallable implements Callable<DataSourcePriority[]> {

        @Inject DataSourcePriorityManager dataSourcePriorityManager;
        private DataSource dataSource;
        private DataSourcePriority.Type[] types;
        private final int generation;

        public SetDataSourceAsPriorityCallable(DataSource dataSource, DataSourcePriority.Type... types) {
            BaseApplication.inject(this);
            // Read in the constructor rather than in call(), so any clear between building and
            // finishing the callable is detected.
            this.generation = cacheGeneration;
            this.dataSource = dataSource;
            this.types = types;
        }

        @Override
        public DataSourcePriority[] call() throws Exception {
            DataSourcePriority[] result = new DataSourcePriority[types.length];
            for (int i = 0; i < types.length; i++) {
                DataSourcePriority.Type type = types[i];

                DataSourcePriorityListRef priorityListRef = DataSourcePriorityListRef.getBuilder()
                        .setPriorityType(type)
                        .setPriorityFilter(DataSourcePriorityList.Filter.ACTIVE)
                        .build();

                DataSourcePriorityList currentPrioritiesList = dataSourcePriorityManager.fetchDataSourcePriorityList(priorityListRef);

                DataSourcePriority currentPriority = null;

                for (DataSourcePriority priority : currentPrioritiesList.getAll()) {
                    // Compares data source ids, and the first match ends the scan.
                    if (priority.getDataSourceRef().getId().equals(dataSource.getRef().getId())) {
                        currentPriority = priority;
                        break;
                    }
                }

                // Creates a priority only when none exists, so repeated calls for the same source
                // and type add no duplicates.
                if (currentPriority == null) {
                    result[i] = dataSourcePriorityManager.createDataSourcePriority(type, dataSource.getRef());
                }
            }

            // The caches are filled only after every server call succeeds, and only if they were
            // not cleared since this callable was built. An exception leaves them cleared.
            synchronized (DataSourceUtil.class) {
                // Holds the same lock as clearCaches, so the check and the writes cannot be split
                // by a clear.
                if (generation == cacheGeneration) {
                    for (DataSourcePriority.Type type : types) {
                        if (type == DataSourcePriority.Type.ACTIVITY) {
                            activityDataSource = dataSource;
                        } else if (type == DataSourcePriority.Type.SLEEP) {
                            sleepDataSource = dataSource;
                        }
                    }
                }
            }

            return result;
        }
    }

    /**
     * Returns the data source behind the active priority for one type, but only when exactly one
     * active priority exists. With none or with several it returns null.
     */
    public static class FetchCurrentDataSourcePriorityCallable implements Callable<DataSource> {

        @Inject DataSourcePriorityManager priorityManager;
        @Inject DataSourceManager dataSourceManager;
        private DataSourcePriority.Type type;

        public FetchCurrentDataSourcePriorityCallable(DataSourcePriority.Type type) {
            BaseApplication.inject(this);
            this.type = type;
        }

        @Override
        public DataSource call() throws Exception {
            DataSourcePriorityListRef priorityListRef = DataSourcePriorityListRef.getBuilder()
                    .setPriorityType(type)
                    .setPriorityFilter(DataSourcePriorityList.Filter.ACTIVE)
                    .build();

            DataSourcePriorityList priorityList = priorityManager.fetchDataSourcePriorityList(priorityListRef);

            DataSource dataSource = null;

            if (priorityList.getSize() == 1) {
                DataSourcePriority dataSourcePriority = priorityList.get(0);
                // A second manager call turns the priority's data source ref into the full data
                // source.
                dataSource = dataSourceManager.fetchDataSource(dataSourcePriority.getDataSourceRef());
            }

            return dataSource;
        }
    }

    /**
     * True only when every link from data source to device ref id is non-null.
     * ManualCreateDataSource always fails this check, because its getDevice returns null.
     */
    public static boolean isDataSourceValid(DataSource currentDataSource) {
        return currentDataSource != null
                && currentDataSource.getDevice() != null
                && currentDataSource.getDevice().getRef() != null
                && currentDataSource.getDevice().getRef().getId() != null;
    }

    @DrawableRes
    public static int getCurrentDeviceManufacturerLogo() {
        // -1 is returned for every manufacturer without its own logo, so callers must check it
        // before using it as a drawable.
        int resId = -1;
        switch (getCurrentDeviceManufacturer()) {
            case "htc":
                resId = R.drawable.img_htc_logo_green;
                break;
        }
        return resId;
    }

    public static String getCurrentDeviceManufacturer() {
        // Removes all whitespace and underscores and then lowercases, so "Acme Corp_X" becomes
        // "acmecorpx". Lookups and creation both use this form, so they agree.
        return Build.MANUFACTURER.replaceAll("\\s", "").replaceAll("_", "").toLowerCase();
    }

    public static String getCurrentDeviceModel() {
        return Build.MODEL.replaceAll("\\s", "").replaceAll("_", "").toLowerCase();
    }

    /**
     * A fixed data source for manually created entries. It is active, named "Record", and linked
     * to the manual-creation device, and it exposes no ref, device or hardware details.
     */
    public static class ManualCreateDataSource extends ApiTransferObject implements DataSource {
        public static final String MANUAL_CREATION_NAME = "Record";
        private static final String DEVICE_ID = MANUAL_CREATION_MANUFACTURER + "_" + MANUAL_CREATION_MODEL;

        private static final String LINK_DEVICE = "device";

        @SerializedName(value = "active") Boolean active = true;
        @SerializedName(value = "name") String name = MANUAL_CREATION_NAME;

        public ManualCreateDataSource() {

            // With DEVICE_ID "client_manual_creation", the link is
            // "/v7.1/device/client_manual_creation/". Locale.US keeps the formatting independent
            // of the user's locale.
            String link = String.format(Locale.US, "/v7.1/device/%s/", DEVICE_ID);
            setLink(LINK_DEVICE, new Link(link, DEVICE_ID));
        }

        @Override
        public EntityRef<Device> getDeviceRef() {
            return null;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Boolean getActive() {
            return active;
        }

        @Override
        public String getBluetoothDeviceAddress() {
            return null;
        }

        @Override
        public String getSerialNumber() {
            return null;
        }

        @Override
        public String getAdvertisedName() {
            return null;
        }

        @Override
        public String getHardwareVersion() {
            return null;
        }

        @Override
        public String getFirmwareVersion() {
            return null;
        }

        @Override
        public com.ua.zenvenix.EntityRef<DataSource> getRef() {
            return null;
        }

        @Override
        public Device getDevice() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written, and CREATOR ignores the parcel and builds a default instance. A
         * changed name or active flag therefore reverts to its default after a parcel round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // NO OP
        }

        public static Parcelable.Creator<ManualCreateDataSource> CREATOR = new Parcelable.Creator<ManualCreateDataSource>() {
            public ManualCreateDataSource createFromParcel(Parcel in) {
                return new ManualCreateDataSource();
            }

            public ManualCreateDataSource[] newArray(int size) {
                // The array factory that Parcelable.Creator requires.
                return new ManualCreateDataSource[size];
            }
        };
    }

}
