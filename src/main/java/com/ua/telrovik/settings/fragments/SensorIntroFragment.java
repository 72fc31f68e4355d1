/*
 * Shows an intro screen for one workout sensor and, on request, scans for Bluetooth LE devices in
 * a picker dialog. onCreateSafe reads the sensor from the fragment's arguments, along with the
 * Bluetooth manager and adapter, and onCreateViewSafe fills the views from its SensorType. A
 * connect tap either asks the system to turn Bluetooth on, resuming through onActivityResultSafe,
 * or goes straight to setScanning, which shows the dialog and starts the scan that onPauseSafe
 * stops. createDataSourceIdentifier and getServiceTypes map the same sensor type to recorder
 * settings.
 */
package com.ua.telrovik.settings.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.settings.adapters.DeviceListAdapter;
import com.ua.telrovik.settings.models.SensorType;
import com.ua.telrovik.settings.models.WorkoutSensor;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;

import java.util.List;

import javax.inject.Inject;

@TargetApi(18)
public class SensorIntroFragment extends BaseFragment {

    @InjectView(R.id.intro_imageview)
    ImageView mImageView;

    @InjectView(R.id.intro_textview)
    TextView mTextView;

    @InjectView(R.id.intro_title)
    TextView mIntroTitle;

    @InjectView(R.id.intro_body)
    TextView mIntroBody;

    WorkoutSensor sensor;

    @Inject SharedPreferencesUtils prefsUtil;

    DeviceListAdapter deviceAdapter;
    AlertDialog scanDialog;
    SensorIntroListener callback;

    @Inject
    RecorderManager recorderManager;

    private BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;

    /**
     * Built once per fragment so the instance given to startLeScan can be handed to stopLeScan,
     * which only stops a scan started with that same callback.
     */
    LeScanCallback leScanCallback = new LeScanCallback(this);

    @Override
    protected String getTrackViewAnalyticKey() {
        return "Device_Detail";
    }

    public static Bundle createArguments(WorkoutSensor sensor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("workoutsensorarg", sensor);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_intro;
    }

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        // Throws if the fragment was created without arguments, because getArguments() then
        // returns null; build them with createArguments or buildArguments.
        sensor = getArguments().getParcelable("workoutsensorarg");

        // Get the bluetooth manager from the activity that owns us
        bluetoothManager = (BluetoothManager) getActivity().getSystemService(
                Context.BLUETOOTH_SERVICE);

        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are read right after this call, so it must run first and return the
        // inflated layout that holds them.
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);

        SensorType product = sensor.getSensorType();
        if (product.hasImage()) {
            mImageView.setImageResource(product.getImageResource());
        } else {
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(product.getLabel());
        }

        if (product == SensorType.HEART_RATE) {
            mIntroTitle.setVisibility(View.GONE);
            mIntroBody.setVisibility(View.GONE);
        } else {
            mIntroTitle.setText(product.getIntroTitle());
            mIntroBody.setText(product.getIntroBody());
        }

        if (product == SensorType.A39) {
            final View buyLayout = view.findViewById(R.id.connect_device_buy);
            buyLayout.setVisibility(View.VISIBLE);

            final View buyButton = view.findViewById(R.id.connect_device_buy_button);
            buyButton.setOnClickListener(new BuyButtonClickListener(this));
        }

        return view;
    }

    @Override
    public void onPauseSafe() {
        // The null check covers devices without Bluetooth; the spinner is hidden whether or not a
        // scan was running.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        hideSpinner();
    }

    @OnClick(R.id.intro_connect_button)
    void onConnectClicked() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enablePowerIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 73 is the request code that onActivityResultSafe matches, so the two must change
            // together.
            startActivityForResult(enablePowerIntent, 73);
        } else {
            setScanning(true);
        }
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // The adapter's state is checked instead of resultCode, so scanning starts only if
        // Bluetooth is really on when the user comes back, and never when the adapter is null.
        if (requestCode == 73 && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            setScanning(true);
        }
    }

    public void setCallback(SensorIntroListener callback) {
        this.callback = callback;
    }

    void setScanning(boolean scanningEnabled) {
        // true starts a scan and false stops it; both need a non-null bluetoothAdapter, which the
        // callers in this file check before passing true.
        if (scanningEnabled) {
            // Create a handler for the scan timeout
            Handler handler = new Handler();

            // Post the scan timeout to run in 1 min (60000ms)
            handler.postDelayed(new ScanTimeoutRunnable(this), 60000);

            // Constructs a new -empty- deviceAdapter. Might found devices later
            deviceAdapter = new DeviceListAdapter(getContext());

            // Dismisses a dialog left over from an earlier scan, so a repeat tap never stacks two
            // pickers.
            if (scanDialog != null) {
                scanDialog.dismiss();
            }

            // Built after the new deviceAdapter is assigned, because the dialog binds to whichever
            // adapter the field holds when it is created.
            scanDialog = createScanDialog();
            scanDialog.show();
            bluetoothAdapter.startLeScan(leScanCallback);

            // Get the devices that are already connected to the device (if there are any) and add them to the deviceAdapter
            int desiredType = BluetoothProfile.GATT;
            // GATT devices the phone is already connected to go into the list at once, next to
            // whatever the LE scan reports later.
            List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(desiredType);
            for (BluetoothDevice device : connectedDevices) {
                deviceAdapter.addDevice(device);
            }
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * The list rows come from deviceAdapter, so this must run only after that field is set.
     * Picking a row goes to DeviceSelectListener and cancelling the dialog goes to
     * ScanCancelListener, and each of them is given this fragment.
     */
    private AlertDialog createScanDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.scanning_for_btle_devices);
        builder.setAdapter(deviceAdapter, new DeviceSelectListener(this));
        builder.setCancelable(true);
        builder.setOnCancelListener(new ScanCancelListener(this));
        return builder.create();
    }

    final DataSourceIdentifier createDataSourceIdentifier() {
        DataSourceIdentifier source;
        // A39 and HEART_RATE each get their own producer and device names, and any other type
        // falls to the unknown_producer branch. In every branch the device comes from
        // recorderManager's device builder and is nested inside the identifier.
        if (sensor.getSensorType() == SensorType.A39) {
            source = recorderManager.getDataSourceIdentifierBuilder().setName("armour39_producer").setDevice(recorderManager.getDeviceBuilder().setName("Armour39").setManufacturer("Example Apparel").setModel("A39M01").build()).build();
        } else if (sensor.getSensorType() == SensorType.HEART_RATE) {
            source = recorderManager.getDataSourceIdentifierBuilder().setName("heartrate_producer").setDevice(recorderManager.getDeviceBuilder().setName("Heart Rate Summary").setManufacturer("unknown").setModel("unknown").build()).build();
        } else {
            source = recorderManager.getDataSourceIdentifierBuilder().setName("unknown_producer").setDevice(recorderManager.getDeviceBuilder().setName("Unknown Summary").setManufacturer("unknown").setModel("unknown").build()).build();
        }
        return source;
    }

    final BluetoothServiceType[] getServiceTypes(){
        BluetoothServiceType[] serviceTypes;
        // A39 asks for two service types, its own one first and then HEART_RATE, while every other
        // type asks only for HEART_RATE; a new array is built on each call.
        if (sensor.getSensorType() == SensorType.A39) {
            serviceTypes = new BluetoothServiceType[] { BluetoothServiceType.ARMOUR_39, BluetoothServiceType.HEART_RATE };
        } else {
            serviceTypes = new BluetoothServiceType[] { BluetoothServiceType.HEART_RATE, };
        }
        return serviceTypes;
    }

    public static Bundle buildArguments(Connection connection) {
        return createArguments(new WorkoutSensor(false, SensorType.fromConnection(connection)));
    }

    /** Told when a sensor has been picked and paired. */
    public interface SensorIntroListener {

        void onConnectClicked(Connection connection);
    }
}
