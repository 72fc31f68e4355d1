/*
 * Feeds a RecyclerView one flat list built from three section lists, shown in this order:
 * connected, sensors, then available. Adapter positions are mapped onto a section by subtracting
 * each earlier list's size, and the first row of each section carries a header. initLists seeds
 * the connected list from keys saved in preferences, plus a trailing footer spinner. updateItems
 * rebuilds the sections from user gear, remote connections, preferences and Bluetooth pairings,
 * and loadConnectedDevices merges devices reported by HealthBoxManager through mergeListener. Row
 * clicks become ConnectionClickEvent posts on the event bus unless the device is unsupported or
 * Bluetooth is off.
 */
package com.ua.telrovik.settings.adapters;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.htc.lib1.cc.calypso.DeviceSupport;
import com.htc.watch.companion.settings.AppSettings;
import com.squareup.picasso.Picasso;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.scale.ui.util.SettingsManager;
import com.ua.dalnelia.DeviceManager;
import com.ua.telrovik.R;
import com.ua.telrovik.sensor.SensorIntroFormatter;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.sensor.prefs.GoogleFitPrefs;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.settings.BluetoothRequiredListener;
import com.ua.telrovik.settings.ConnectionListener;
import com.ua.telrovik.settings.ConnectionMerger;
import com.ua.telrovik.settings.DeviceSaver;
import com.ua.telrovik.settings.adapters.items.DeviceListItem;
import com.ua.telrovik.settings.events.ConnectionClickEvent;
import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.telrovik.util.UserGearUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.gear.user.UserGear;
import com.ua.zenvenix.healthbox.device.healthbox.Device;
import com.ua.zenvenix.healthbox.device.healthbox.HealthBoxManager;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.remoteconnection.RemoteConnectionType;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Connected-list invariant kept by addConnected: when an item keyed "manage_priority" ends the
 * list, new connected items go just before it, so the button stays last.
 */
public class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are only initial ArrayList capacities; the lists grow past them as needed.
     */
    private static final int CONNECTED_CAPACITY = 4;
    private static final int SENSOR_CAPACITY = 6;
    private static final int AVAILABLE_CAPACITY = 12;

    /**
     * Index used to put merged items at the head of the connected or sensor list.
     */
    private static final int TOP_INDEX = 0;

    /**
     * Filled by BaseApplication.inject in the constructor; these fields are null before that call.
     */
    @Inject EventBus eventBus;
    @Inject SharedPreferencesUtils sharedPreferences;
    @Inject PetraManager petraManager;
    @Inject DeviceManager deviceManager;
    @Inject SHealthConnectManager sHealthConnectManager;
    @Inject UserManager userManager;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Written only by updateItems, so it reads false until the first update.
     */
    private boolean hasConnected;

    private List<DeviceListItem> connectedItems;
    private List<DeviceListItem> sensorItems;
    private List<DeviceListItem> availableItems;

    private ConnectionListener listener;
    private BluetoothRequiredListener bluetoothRequiredListener;

    private ConnectionMerger connectionMerger = new ConnectionMerger();

    /**
     * Picks the men's or women's atlas button image in onBindViewHolder.
     */
    private Gender gender;


    /**
     * Applies the merge results from ConnectionMerger. Every affected key is first removed from
     * both the connected and the sensor lists, so the same connection does not show twice.
     */
    ConnectionMerger.MergeListener mergeListener = new ConnectionMerger.MergeListener() {
        @Override
        public void onConnectionsAdded(List<DeviceListItem> activeItems) {
            for(DeviceListItem activeItem : activeItems) {
                removeConnected(activeItem.connection.getKey());
                removeSensor(activeItem.connection.getKey());
                // exclude the Health Box from the connected list
                if (!activeItem.connection.getKey().equals(Connection.HEALTH_BOX_CONNECTION.getKey())) {
                    // Each item is inserted at index 0, so a batch ends up reversed: a batch A
                    // then B leaves B above A at the top.
                    insertConnected(activeItem, TOP_INDEX);
                }
            }
            // The view refreshes once per batch, after all list edits are done.
            notifyDataSetChanged();
        }

        @Override
        public void onConnectionsRemoved(List<DeviceListItem> inactiveConnections) {
            for(DeviceListItem inactiveConnection : inactiveConnections) {
                removeSensor(inactiveConnection.connection.getKey());
                removeConnected(inactiveConnection.connection.getKey());
                // Disconnected items move to the top of the sensor section, again in reverse batch
                // order.
                addSensorAt(inactiveConnection, TOP_INDEX);

            }
            notifyDataSetChanged();
        }
    };

    public DevicesAdapter(Context context) {
        // Injection must come first, because the gender lookup below reads userManager and
        // initLists reads sharedPreferences.
        BaseApplication.inject(this);
        inflater = LayoutInflater.from(context);
        this.context = context;

        // A missing user and a user with a null gender both fall back to MALE.
        if(userManager.getCurrentUser() != null && userManager.getCurrentUser().getGender() != null) {
            gender = userManager.getCurrentUser().getGender();
        } else {
            UaLog.debug("Couldn't get user's gender.");
            gender = Gender.MALE;
        }

        // Shows the connections stored on disk plus a spinner footer until updateItems replaces
        // them.
        initLists();
    }

    /**
     * Registers known device addresses with HealthBoxManager under model names before
     * HealthBoxManager is queried. A pair is registered only when both the address and the name
     * are non-null and non-empty. The band address is registered under the UA_BAND model key, and
     * again under its stored device name when one exists.
     */
    private void registerDeviceBdas() {
        String mostRecentDeviceAddre = AppSettings.GetInstance().getLastDeviceAddress();
        if (mostRecentDeviceAddre != null && !mostRecentDeviceAddre.isEmpty()) {
            HealthBoxManager.getInstance().setDeviceBda(UaDeviceType.UA_BAND.model, mostRecentDeviceAddre);

            //Register the band under its device name too.
            String deviceName = AppSettings.GetInstance().getDeviceName(mostRecentDeviceAddre);
            if (deviceName != null && !deviceName.isEmpty()) {
                HealthBoxManager.getInstance().setDeviceBda(deviceName, mostRecentDeviceAddre);
            }
        }

        //for calypso:
        String hrmMacAddress = DeviceInfo.getInstance().getAddress();
        String hrmModelName = DeviceInfo.getInstance().getModelName();

        // The heart rate monitor and the scale follow the same rule, each keyed by the model name
        // its own settings report.
        if (hrmMacAddress != null && !hrmMacAddress.isEmpty() && hrmModelName != null && !hrmModelName.isEmpty()) {
            HealthBoxManager.getInstance().setDeviceBda(hrmModelName, hrmMacAddress);
        }

        //for scale:
        String scaleBda = SettingsManager.getInstance().getAddress();
        String scaleModel = SettingsManager.getInstance().getModelName();
        if (scaleBda != null && !scaleBda.isEmpty() && scaleModel != null && !scaleModel.isEmpty()) {
            HealthBoxManager.getInstance().setDeviceBda(scaleModel, scaleBda);
        }
    }

    public void setBluetoothRequiredListener(BluetoothRequiredListener bluetoothRequiredListener) {
        this.bluetoothRequiredListener = bluetoothRequiredListener;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored; differences between sections are
        // applied in onBindViewHolder.
        View view = inflater.inflate(R.layout.listitem_connection, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceListItem item;
        int section;

        // Flat positions map onto the three lists in order. With 3 connected, 2 sensor and 4
        // available items, position 4 becomes sensor index 1 (4-3), and position 6 becomes
        // available index 1 (6-3-2).
        if(position < connectedItems.size()) {
            section = 0;
            item = connectedItems.get(position);
        } else {
            // From here on, position holds the index inside the chosen section.
            position = position - connectedItems.size();
            if(position < sensorItems.size()) {
                section = 1;
                item = sensorItems.get(position);
            } else {
                position = position - sensorItems.size();
                section = 2;
                item = availableItems.get(position);
            }
        }

        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        // clear the header text
        if (position != 0 || (section == 0 && item.footer)) {
            viewHolder.headerText.setVisibility(View.GONE);
        } else {
            // if it is the first item in a section, then set the header
            viewHolder.headerText.setVisibility(View.VISIBLE);
            switch (section) {
                case 0: {
                    viewHolder.headerText.setText(R.string.device_connect_your_connected_devices_header);
                    break;
                }
                case 1: {
                    viewHolder.headerText.setText(R.string.device_connect_workout_sensors_header);
                    break;
                }
                case 2: {
                    viewHolder.headerText.setText(R.string.device_connect_all_connected_devices_header);
                    break;
                }
                default: {
                    viewHolder.headerText.setVisibility(View.GONE);
                    UaLog.error("Unknown Group found in the Devices adapter");
                    break;
                }
            }
        }
        // if it is a footer set it to gone and set the spinner to visible
        if(item.footer) {
            viewHolder.setHeight(context.getResources().getDimension(R.dimen.challenge_ua_cell_height));
            viewHolder.holderRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.settings_background_gray));
            // setElevation exists only from Lollipop (API 21), so older devices skip it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.holderRoot.setElevation(0);
            }
            viewHolder.holderDivider.setVisibility(View.GONE);
            viewHolder.footerSpinner.setVisibility(View.VISIBLE);
            viewHolder.holderContainer.setClickable(false);
            // Hiding the container leaves only the spinner showing on the gray background.
            viewHolder.holderContainer.setVisibility(View.GONE);
        } else {
            viewHolder.holderRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.holderDivider.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.holderRoot.setElevation(context.getResources().getDimensionPixelSize(R.dimen.standard_elevation));
            }
            viewHolder.footerSpinner.setVisibility(View.GONE);
            viewHolder.holderContainer.setClickable(true);
            viewHolder.holderContainer.setVisibility(View.VISIBLE);
        }
        // Items with a null connection skip the rest of the binding and keep only the header and
        // footer state set above.
        if(item.connection != null) {
            // featured cells are taller
            if (item.connection.isFeatured()) {
                viewHolder.setHeight(context.getResources().getDimension(R.dimen.challenge_ua_cell_height));
            } else {
                // Non-featured rows use the shorter cell height; the android_sensor branch below
                // may still override it.
                viewHolder.setHeight(context.getResources().getDimension(R.dimen.challenge_cell_height));
            }

            // check if the connections array is available yet
            if (item.connection.isCloud() && item.remoteType == null) {
                // an inactive item shows the error state
                if (!item.active) {
                    viewHolder.connectionLoadingSpinner.setVisibility(View.GONE);
                    viewHolder.holderContainer.setBackgroundColor(context.getResources().getColor(R.color.translucent_light_gray));
                    viewHolder.holderContainer.setClickable(false);
                    viewHolder.connectionErrorImage.setVisibility(View.VISIBLE);
                } else {
                    // an active item shows the loading spinner
                    viewHolder.connectionLoadingSpinner.setVisibility(View.VISIBLE);
                    viewHolder.holderContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                    viewHolder.holderContainer.setClickable(true);
                    viewHolder.connectionErrorImage.setVisibility(View.GONE);
                }

            } else {
                viewHolder.connectionLoadingSpinner.setVisibility(View.GONE);
                // Restores the normal selectable background, which replaces any gray or white
                // background left by the cloud branch on a recycled holder.
                UiUtils.setSelectableBackgroundForView(viewHolder.holderContainer);
                viewHolder.holderContainer.setClickable(true);
                viewHolder.connectionErrorImage.setVisibility(View.GONE);
            }

            // The display mode is chosen in priority order: primary shows only the manage-priority
            // button; the "android_sensor" key shows intro text plus an optional logo; then a
            // local logo, then a title string, then a remote logo, and otherwise nothing, with an
            // error logged. A resource id of -1 means none.
            if (item.connection.isPrimary()) {
                // if it is the prioritize connection button then set the button to visible
                viewHolder.managePriority.setVisibility(View.VISIBLE);
                viewHolder.connectionImage.setVisibility(View.GONE);
                viewHolder.connectionText.setVisibility(View.GONE);
            } else if ("android_sensor".equals(item.connection.getKey())) {
                // if it is the Android Sensor connection then show its text
                viewHolder.connectionText.setVisibility(View.VISIBLE);
                viewHolder.connectionText.setText(SensorIntroFormatter.getText(context));
                if (item.connection.getLogoResId() != -1) {
                    viewHolder.connectionImage.setVisibility(View.VISIBLE);
                    // The bottom padding separates the logo from the intro text; the plain logo
                    // branch resets the padding to 0 on recycled holders.
                    viewHolder.connectionImage.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.connect_item_padding));
                    viewHolder.connectionImage.setImageResource(item.connection.getLogoResId());
                }
                // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the row grows to fit the intro
                // text. This overrides the height set above.
                viewHolder.setHeight(-2);
                viewHolder.managePriority.setVisibility(View.GONE);
            } else if (item.connection.getLogoResId() != -1) {
                viewHolder.connectionImage.setVisibility(View.VISIBLE);
                viewHolder.connectionImage.setPadding(0,0,0,0);
                // The atlas row ignores its own logo id and picks an image by the user's gender;
                // any gender other than MALE gets the women's image.
                if (item.connection.equals(Connection.ATLAS_CONNECTION)) {
                    if(gender == Gender.MALE) {
                        viewHolder.connectionImage.setImageResource(R.drawable.btn_gemini2_mens);
                    } else {
                        viewHolder.connectionImage.setImageResource(R.drawable.btn_gemini2_womens);
                    }
                } else {
                    viewHolder.connectionImage.setImageResource(item.connection.getLogoResId());
                }
                viewHolder.connectionText.setVisibility(View.GONE);
                viewHolder.managePriority.setVisibility(View.GONE);
            } else if (item.connection.getTitleResId() != -1) {
                // if it is a connection with text then set the text
                viewHolder.connectionText.setVisibility(View.VISIBLE);
                viewHolder.connectionText.setText(item.connection.getTitleResId());
                viewHolder.connectionImage.setVisibility(View.GONE);
                viewHolder.managePriority.setVisibility(View.GONE);
            } else if(item.remoteType != null) {
                viewHolder.connectionImage.setVisibility(View.VISIBLE);
                viewHolder.connectionImage.setPadding(0,0,0,0);
                loadLogo(item, viewHolder);
                viewHolder.connectionText.setVisibility(View.GONE);
                viewHolder.managePriority.setVisibility(View.GONE);
            } else {
                viewHolder.connectionImage.setVisibility(View.GONE);
                viewHolder.connectionText.setVisibility(View.GONE);
                viewHolder.managePriority.setVisibility(View.GONE);
                UaLog.error("Unknown DeviceListItem");
            }
            // All badges are hidden first, so a recycled holder shows a badge only when the checks
            // below apply to an active row.
            viewHolder.badgeScaleAlert.setVisibility(View.GONE);
            viewHolder.badgeLayout.setVisibility(View.GONE);
            viewHolder.lowBatteryBadge.setVisibility(View.GONE);
            // check the badges of the connected wear devices
            if(item.active) {
                if (item.connection.equals(Connection.UA_BAND_CONNECTION)) {
                    // Only LowBattery and FirmwareUpdateAvailable show a badge; any other band
                    // status leaves both badges hidden.
                    switch (petraManager.getBandStatus()) {
                        case LowBattery: {
                            viewHolder.lowBatteryBadge.setVisibility(View.VISIBLE);
                            break;
                        }
                        case FirmwareUpdateAvailable: {
                            viewHolder.badgeLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else if(item.connection.equals(Connection.UA_HEART_RATE_CONNECTION)) {
                    // The heart rate row reuses the firmware badge layout, whose count text is
                    // fixed at 1.
                    if (petraManager.hasConnectedHrm()) {
                        viewHolder.badgeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (item.connection.equals(Connection.UA_SCALE_CONNECTION)) {
                    if (petraManager.needsDeviceSetup()) {
                        viewHolder.badgeScaleAlert.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    public boolean hasConnectedDevices() {
        return hasConnected;
    }

    /**
     * Loads the remote type's light logo link into the row image, but only when the connection has
     * no local logo id.
     */
    private void loadLogo(DeviceListItem item, DeviceViewHolder holder) {
        RemoteConnectionType remoteConnType = item.remoteType;

        // No local logo for this connection type, so load the one the API sends
        if (item.connection.getLogoResId() == -1) {
            String logoUrl = remoteConnType.getLogoLinkLight();

            // A logo link with no http: or https: scheme, such as one starting with //, gets http:
            // prepended so Picasso receives an absolute link.
            if (!logoUrl.startsWith("http:") && !logoUrl.startsWith("https:")) {
                logoUrl = "http:" + logoUrl;
            }

            // load up the logo
            Picasso.with(context)
                .load(logoUrl)
                .into(holder.connectionImage);
        }
    }
    /**
     * Address registration runs first, so HealthBoxManager can match devices to addresses. All
     * three callbacks merge through mergeListener; only the fresh result is also saved with
     * DeviceSaver, while cached and local results are merged without saving.
     */
    public void loadConnectedDevices() {
        //first, register the device addresses with HealthBox.
        registerDeviceBdas();

        // get the list of connected devices
        HealthBoxManager.getInstance().getConnectedDevices(new HealthBoxManager.DeviceCallback() {
            @Override
            public void onDevicesRetrieved(List<Device> devices) {

                // saving the new connections
                DeviceSaver deviceSaver = new DeviceSaver();
                deviceSaver.save(context, devices);

                //merging the connections into the list
                connectionMerger.merge(devices, mergeListener);

            }

            @Override
            public void onCachedDevicesRetrieved(List<Device> devices) {
                //merging the connections from cache into the list
                connectionMerger.merge(devices, mergeListener);
            }

            @Override
            public void onLocalDevicesRetrieved(List<Device> devices) {
                //merging the local connections into the list
                connectionMerger.merge(devices, mergeListener);
            }
        });
    }

    private void addSensorAt(DeviceListItem item, int i){
        sensorItems.add(i, item);
    }


    private void updateAndroidSensor() {
        addAndroidSensor();
    }

    /**
     * Acts only when the device supports the sensor. When the sensor is disabled, any connected
     * copy is dropped and it is appended to the sensor list. When it is enabled, addConnected
     * moves it into the connected list and removes an earlier copy itself.
     */
    private void addAndroidSensor() {
        if (AndroidSensorPrefs.isSupported(context)) {
            DeviceListItem.Builder builder = new DeviceListItem.Builder().connection(Connection.ANDROID_SENSOR_CONNECTION);
            if (!AndroidSensorPrefs.isEnabled(sharedPreferences)) {
                // not enabled put in sensor connections
                removeConnected("android_sensor");
                sensorItems.add(builder.build());
            } else {
                // enabled: add to the connected list
                addConnected(builder.connected().build());
            }
        }
    }

    /**
     * Pairs each remote connection with the first remote type whose getType matches. Example:
     * types X, Y, Z and connections [Y] give one connected Y item plus available X and Z items.
     * When either list is null, nothing is added and only a debug line is logged.
     */
    private void addRemoteConnections(List<RemoteConnectionType> remoteTypes, List<RemoteConnection> remoteConnections) {
        // going through all the connections
        if(remoteConnections != null && remoteTypes != null) {
            List<RemoteConnectionType> availableConnections = new ArrayList<RemoteConnectionType>(remoteTypes);
            for(RemoteConnection conn : remoteConnections) {
                for(RemoteConnectionType connectionType : availableConnections) {
                    // check to see if the conn type matches the type available
                    if(connectionType.getType().equals(conn.getType())) {
                        // A matched type is removed, so each type pairs with at most one
                        // connection. Removing from the list being iterated works only because the
                        // break right after ends that loop at once; continuing would throw
                        // ConcurrentModificationException.
                        availableConnections.remove(connectionType);
                        // add the connected list item
                        addConnected(new DeviceListItem.Builder().connection(Connection.fromRemoteType(connectionType))
                                .remoteConnection(conn).remoteType(connectionType).connected().build());
                        break;
                    }
                }
            }
            // adding the remaining available types and markign them non-active
            for(RemoteConnectionType connectionType : availableConnections) {
                // Types left unmatched become inactive items, appended after anything already in
                // the available list.
                availableItems.add(new DeviceListItem.Builder().connection(Connection.fromRemoteType(connectionType)).remoteType(connectionType).build());
            }
        } else {
            UaLog.debug("Remote Connections are null");
        }
    }

    /**
     * Rebuilds the three sections. Connected items are first marked inactive, and the sensor and
     * available lists are replaced. Each check below then either re-adds a connection through
     * addConnected, which marks it active, or removes it from connected and lists it under sensor
     * or available. With removeInactive set, any connected item that no check re-activated is
     * dropped, for example a stored key that no longer applies.
     */
    public void updateItems(List<UserGear> gear, List<RemoteConnection> remoteConnections, List<RemoteConnectionType> remoteTypes, boolean removeInactive) {
        // check to see if there are any connections displayed
        // if there are set them to innactive until they are updated
        for(DeviceListItem item : connectedItems) {
            // Existing rows stay visible while inactive, and are re-activated or removed further
            // down.
            item.active = false;
        }
        sensorItems = new ArrayList<DeviceListItem>(SENSOR_CAPACITY);
        availableItems = new ArrayList<DeviceListItem>(AVAILABLE_CAPACITY);

        loadConnectedDevices();
        // Drops the spinner footer added by addConnectedApps, so it does not sit among the items
        // appended after it.
        removeTrailingFooter();
        updateAndroidSensor();

        addRemoteConnections(remoteTypes, remoteConnections);

        boolean sHealthEnabled = sharedPreferences.isSHealthEnabled();

        if(sHealthEnabled) {
            addConnected(new DeviceListItem.Builder().connected().connection(Connection.S_HEALTH_CONNECTION).build());
        } else {
            removeConnected("s_health");
            // Both preference-backed connections are inserted at index 0 of availableItems, so the
            // later one ends up first. isGoogleFitMismatch relies on that index.
            availableItems.add(0, new DeviceListItem.Builder().connection(Connection.S_HEALTH_CONNECTION).build());
        }

        // check if google is on then add to card or list item
        if (GoogleFitPrefs.isEnabled(sharedPreferences)) {
            addConnected(new DeviceListItem.Builder().connected().connection(Connection.GOOGLE_FIT_CONNECTION).build());
        } else {
            removeConnected("google_fit");
            availableItems.add(0, new DeviceListItem.Builder().connection(Connection.GOOGLE_FIT_CONNECTION).build());
        }

        // check the bluetooth sensor connections and reflect their current status
        if (TextUtils.isEmpty(sharedPreferences.getBluetoothDeviceConnected(BluetoothServiceType.ARMOUR_39))) {
            removeConnected("a39");
            // if no pairs then add to available list items
            sensorItems.add(new DeviceListItem.Builder().connection(Connection.A39_CONNECTION).build());
        } else {
            // if pairs are setup then add to connected cards
            addConnected(new DeviceListItem.Builder().connected().connection(Connection.A39_CONNECTION).build());
        }

        if (TextUtils.isEmpty(sharedPreferences.getBluetoothDeviceConnected(BluetoothServiceType.HEART_RATE))) {
            removeConnected("generic_heart_rate");
            // if no pairs then add to available list items
            sensorItems.add(new DeviceListItem.Builder().connection(Connection.HEART_RATE_MONITOR_CONNECTION).build());
        } else {
            // if pairs are setup then add to connected cards
            addConnected(new DeviceListItem.Builder().connected().connection(Connection.HEART_RATE_MONITOR_CONNECTION).build());
        }

        // check if the atlas was found in the user's gear
        if (UserGearUtils.listHasAtlas(gear)) {
            addConnected(new DeviceListItem.Builder().connected().connection(Connection.ATLAS_CONNECTION).build());
        } else {
            removeConnected("atlas");
            // if not in there the list then add it to the available connected list
            sensorItems.add(new DeviceListItem.Builder().connection(Connection.ATLAS_CONNECTION).build());
        }

        // remember whether any connections are displayed
        hasConnected = !connectedItems.isEmpty();

        // if there are any connected devices then we want to add the manage priority button
        if(hasConnected) {
            // addConnected marks the button active, so the removeInactive pass below never drops
            // it.
            addConnected(new DeviceListItem.Builder().connection(Connection.MANAGE_PRIORITY_CONNECTION).build());
        }

        if(removeInactive) {
            // remove the unused items
            List<DeviceListItem> connectedItemsList = new ArrayList<DeviceListItem>(connectedItems);
            for(DeviceListItem item : connectedItemsList) {
                if(!item.active) {
                    connectedItems.remove(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose key matches, and does nothing when no key matches.
     */
    private void removeConnected(String connectionId) {
        // remove the connection from the connections list
        for (int i = 0; i < connectedItems.size(); i++) {
            if (connectedItems.get(i).connection.getKey().equals(connectionId)) {
                connectedItems.remove(i);
                break;
            }
        }
    }

    private void removeSensor(String connectionId) {
        // remove the connection from the sensor list
        for (int i = 0; i < sensorItems.size(); i++) {
            if (sensorItems.get(i).connection.getKey().equals(connectionId)) {
                sensorItems.remove(i);
                break;
            }
        }
    }

    /**
     * Add the item to the end of the connected list.
     * @param item DeiveListItem to add to the connected list
     */
    private void addConnected(DeviceListItem item) {
        // Removing by key first keeps a single entry per key across repeated calls. Example: [a,
        // b, manage_priority] plus c gives [a, b, c, manage_priority].
        removeConnected(item.connection.getKey());
        item.setActive(true);
        // add the connection to be displayed
        if(connectedItems.size() > 0 && connectedItems.get(connectedItems.size() - 1).connection.getKey().equals("manage_priority")) {
            // if we currently have a priority button at the end of the list then add it just before it
            connectedItems.add(connectedItems.size() - 1, item);
        } else {
            // otherwise add it at the end
            connectedItems.add(connectedItems.size(), item);
        }
    }

    /**
     * Unlike addConnected, this ignores a trailing priority button; index must be between 0 and
     * the list size after the removal.
     */
    private void insertConnected(DeviceListItem item, int index) {
        removeConnected(item.connection.getKey());
        item.setActive(true);
        // add the connection to be displayed
        connectedItems.add(index, item);
    }

    /**
     * True when any of the three sections has at least one row, footers included.
     */
    public boolean hasItems() {
        return !connectedItems.isEmpty() || !sensorItems.isEmpty() || !availableItems.isEmpty();
    }

    /**
     * Returns connected keys in display order, leaving out the priority button.
     */
    public List<String> getConnectedKeys() {
        List<String> connectedList = new ArrayList<String>();
        for(DeviceListItem item : connectedItems) {
            if(!"manage_priority".equals(item.connection.getKey())) {
                connectedList.add(item.connection.getKey());
            }
        }
        return connectedList;
    }

    /**
     * Removes at most one item, and only when the last connected item is a footer.
     */
    public void removeTrailingFooter() {
        if(connectedItems.size() > 0 && connectedItems.get(connectedItems.size() - 1).footer) {
            connectedItems.remove(connectedItems.size() - 1);
        }
    }

    /**
     * Resets all three lists, which discards anything shown before.
     */
    public void initLists() {
        connectedItems = new ArrayList<DeviceListItem>(CONNECTED_CAPACITY);
        sensorItems = new ArrayList<DeviceListItem>(SENSOR_CAPACITY);
        availableItems = new ArrayList<DeviceListItem>(AVAILABLE_CAPACITY);

        // grab the connections from disk to display while we load the new ones
        List<String> loadedConnections = sharedPreferences.getConnectedAppsAndDevices();

        // The connected rows built from stored keys stay until updateItems or a merge changes
        // them.
        addConnectedApps(loadedConnections);
    }

    /**
     * Appends one connected item per stored key, in stored order and without removing duplicates,
     * then a footer row that binds as a spinner until updateItems removes it.
     */
    public void addConnectedApps(List<String> connections) {
        for (String connection : connections) {
            // look up the connection for this key
            final Connection conn = Connection.findById(connection);
            // add it to the connected list
            connectedItems.add(new DeviceListItem.Builder().connected().connection(conn).build());
        }
        // add the footer to make up the display
        connectedItems.add(new DeviceListItem.Builder().footer().build());
        notifyDataSetChanged();
    }

    /**
     * When the Google Fit preference changes,
     * this can be called to see if the new value differs from the current value
     * in the available connections.
     */
    public boolean isGoogleFitMismatch() {
        // Infers the preference value at the last update from whether index 0 of availableItems is
        // that connection, and compares it with the current preference. Example: the connection
        // listed there (so it was off) while the preference now reads on gives true. An empty
        // available list gives false.
        if (!availableItems.isEmpty()) {
            return (!availableItems.get(0).connection.equals(Connection.GOOGLE_FIT_CONNECTION))
                    != GoogleFitPrefs.isEnabled(sharedPreferences);
        } else {
            return false;
        }
    }

    // determines if the android sensor toggle should be updated
    public boolean isAndroidSensorStateChanged() {
        // Returns true when the connection is in the connected list while the preference is off,
        // or in the sensor list while it is on. If it is in neither list, or both lists are empty,
        // the result is false.
        boolean androidSensor = false;
        if (!connectedItems.isEmpty() || !sensorItems.isEmpty()) {
            // check the current state of pref
            androidSensor = AndroidSensorPrefs.isEnabled(sharedPreferences);
            // loop through both lists to see if android sensor is found
            for (DeviceListItem item : connectedItems) {
                if(Connection.ANDROID_SENSOR_CONNECTION.equals(item.connection)) {
                    return !androidSensor;
                }
            }
            for (DeviceListItem item : sensorItems) {
                if(item.connection.equals(Connection.ANDROID_SENSOR_CONNECTION)) {
                    return androidSensor;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the sum that onBindViewHolder and onClick walk through when mapping
        // positions.
        return connectedItems.size() + sensorItems.size() + availableItems.size();
    }

    /**
     * Inner class, so click handling reads the adapter's current lists and listeners.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.connection_imageview)
        ImageView connectionImage;
        @InjectView(R.id.connection_textview)
        android.widget.TextView connectionText;
        @InjectView(R.id.connection_header_textview)
        android.widget.TextView headerText;
        @InjectView(R.id.connection_ua_manage_priority)
        Button managePriority;
        @InjectView(R.id.item_connection_container)
        RelativeLayout holderContainer;
        @InjectView(R.id.badge_scale_alert)
        ImageView badgeScaleAlert;
        @InjectView(R.id.calypso_low_battery_badge)
        ImageView lowBatteryBadge;
        @InjectView(R.id.badge_firmware_alert)
        RelativeLayout badgeLayout;
        @InjectView(R.id.badge_count_textview)
        TextView badgeText;
        @InjectView(R.id.connection_error)
        ImageView connectionErrorImage;
        @InjectView(R.id.connection_loading_spinner)
        ProgressBar connectionLoadingSpinner;
        @InjectView(R.id.connection_footer_spinner)
        ProgressBar footerSpinner;
        @InjectView(R.id.item_connection_root)
        RelativeLayout holderRoot;
        @InjectView(R.id.connection_divider)
        View holderDivider;


        protected DeviceViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listeners below are attached to them.
            ButterKnife.inject(this, itemView);
            holderContainer.setOnClickListener(this);
            managePriority.setOnClickListener(this);

            // The badge count is set once per holder and never changed while binding.
            badgeText.setText(String.format("%d", 1));
        }

        @Override
        public void onClick(View view) {
            // Maps the position onto a section list the same way onBindViewHolder does.
            int index = this.getPosition();
            DeviceListItem item = null;
            if(index < connectedItems.size()) {
                item = connectedItems.get(index);
            } else {
                index = index - connectedItems.size();
                if(index < sensorItems.size()) {
                    item = sensorItems.get(index);
                } else {
                    index = index - sensorItems.size();
                    item = availableItems.get(index);
                }
            }

            // Wearables and sensors are checked in order: on an unsupported device the listener,
            // if set, gets a restricted click; otherwise a missing or disabled Bluetooth adapter
            // asks for Bluetooth, but only when a bluetoothRequiredListener is set. Every other
            // click posts a ConnectionClickEvent, except for a cloud connection whose remote type
            // has not loaded yet.
            if(item != null && isWearableOrSensor(item) && !DeviceSupport.isSupported()) {
                if(listener != null) {
                    listener.onRestrictedClick();
                }
            } else if (item != null && isWearableOrSensor(item) && bluetoothRequiredListener != null
                    && (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled())) {
                bluetoothRequiredListener.onBluetoothRequired();
            } else {
                // cloud connections can only be opened once their remote type has loaded
                if (!item.connection.isCloud() || item.remoteType != null) {
                    // post the click event to connect
                    eventBus.post(new ConnectionClickEvent(item.remoteType, item.remoteConnection, item.connection, item.active));
                }
            }
        }

        /**
         * Writes the new height into the container's current layout params object; the float is
         * truncated to an int, so -2 stays the wrap-content value.
         */
        public void setHeight(float newHeight) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holderContainer.getLayoutParams();
            lp.height = (int) newHeight;
        }

    }

    /**
     * True for wearable connections and for the two Bluetooth sensor connections, which are the
     * rows gated by device support and Bluetooth state in onClick.
     */
    private boolean isWearableOrSensor(DeviceListItem item) {
        return item.connection.isWearable() || item.connection.equals(Connection.HEART_RATE_MONITOR_CONNECTION) || item.connection.equals(Connection.A39_CONNECTION);
    }

}
