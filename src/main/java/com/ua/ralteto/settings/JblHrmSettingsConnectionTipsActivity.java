/*
 * Shows three connection-tip pages in a ConnectionActivity troubleshooting flow. A single header
 * view has its title and message refilled from each page's bundle, and the third page's button
 * opens the system Bluetooth settings. In onCreate it also attaches an AudioBroadcastReceiver.
 * When a matching audio device connects, it connects the subclass-supplied Device through the
 * subclass-supplied DeviceManager and shows a toast on STATE_CONNECTED; on audio disconnect it
 * disconnects and closes that connection. activityVisible, set by onResume and cleared by onPause,
 * gates the toast and is cleared once the toast is shown. finish detaches the receiver and drops
 * the callback.
 */
package com.ua.ralteto.settings;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceCallback;
import com.ua.dalnelia.DeviceConnection;
import com.ua.dalnelia.DeviceManager;
import com.ua.dalnelia.exception.DeviceCallbackException;
import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.connection.ConnectionFragmentBundleBuilder;
import com.ua.ralteto.oobe.AudioBroadcastReceiver;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.oobe.connection.AudioConnectionListener;
import com.ua.ralteto.ui.oobe.connection.ConnectionFragment;
import com.ua.ralteto.ui.util.TitleFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A full screen {@link ConnectionActivity} that has 3 tips
 * about connecting to a JBL device.
 *
 * <p>
 * The last tip offers a button that opens the bluetooth settings of the phone.
 * While shown, this activity listens for the JBL audio device via an
 * {@link AudioBroadcastReceiver} and connects to the device once it appears.
 * </p>
 */
public abstract class JblHrmSettingsConnectionTipsActivity extends ConnectionActivity {

    // constants and keys

    private static final String TIP_1_ID = "connectTip1";
    /**
     * Each page needs a distinct identifier within the flow.
     */
    private static final String TIP_2_ID = "connectTip2";
    private static final String TIP_3_ID = "connectTip3";

    // variables

    private View headerView;
    /**
     * Created lazily by registerAudioReceiver, paused and resumed with the activity, and nulled by
     * unregisterAudioReceiver.
     */
    private AudioBroadcastReceiver audioReceiver;
    /**
     * Built once on the first connect and reused by every later connect until releaseCallback
     * clears it.
     */
    private DeviceCallback connectionCallback;
    private DeviceConnection connection;
    /**
     * Starts true so a connection reported before the first onResume can still show the toast.
     */
    private boolean activityVisible = true;
    /**
     * Built once, so repeated setup calls share one listener.
     */
    private AudioConnectionListener bluetoothListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater lif = getLayoutInflater();
        ViewGroup fl = (ViewGroup) findViewById(AppResources.IdResources.header_frame);
        // Inflated without attaching to the frame; the base class gets it through
        // getHeaderForFragment, and every page reuses it.
        headerView = lif.inflate(AppResources.LayoutResources.view_jbl_connection_header, fl, false);

        showActionBar(true);
        showBackButton(true);
        showButton(false);

        setTroubleshootingFragmentSpecifiers(buildTipFragments(), 0);
        startTroubleshootingFlow();

        setActionBarCenterView(createActionBarTitle());
        // Listening starts at creation, so a device that connects while the tips are showing is
        // picked up right away.
        setupBluetoothListener();

        applyCircleIndicatorColor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the receiver pauses, so a late STATE_CONNECTED shows no toast while
        // hidden.
        activityVisible = false;
        if (audioReceiver != null) {
            audioReceiver.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activityVisible = true;
        if (audioReceiver != null) {
            audioReceiver.resume(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching the receiver stops further connect attempts, and then the callback is
        // released.
        unregisterAudioReceiver();
        releaseCallback();
    }

    private void releaseCallback() {
        // Runs only when both a connection and a callback exist; the connection is unhooked but
        // not disconnected or closed here.
        if (connection != null && connectionCallback != null) {
            connection.removeCallback(connectionCallback);
            connectionCallback = null;
            connection = null;
        }
    }

    private void setupBluetoothListener() {
        if (bluetoothListener == null) {
            bluetoothListener = new AudioConnectionListener() {
                @Override
                public void onDeviceConnected(@NonNull BluetoothDevice device) {
                    // The connected platform device is not used; the subclass's getDevice decides
                    // what is connected.
                    connectToDevice();
                }

                @Override
                public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
                    // The connection field is kept after closing, and the next audio connect
                    // replaces it.
                    if (connection != null) {
                        connection.disconnect();
                        connection.close();
                    }
                }
            };
        }
        // Does nothing if a receiver already exists, so the listener is bound only on the first
        // call.
        registerAudioReceiver(bluetoothListener);
    }

    /**
     * Register a bluetooth listener to {@link AudioBroadcastReceiver}
     *
     * @param listener bluetooth listener to register
     */
    protected void registerAudioReceiver(@NonNull AudioConnectionListener listener) {
        if (audioReceiver == null) {
            audioReceiver = new AudioBroadcastReceiver();
            audioReceiver.attach(listener, this);
        }
    }

    /**
     * Remove audio receiver from listening to bluetooth events
     */
    protected void unregisterAudioReceiver() {
        if (audioReceiver != null) {
            audioReceiver.detach(this);
            audioReceiver = null;
        }
    }

    private void applyCircleIndicatorColor() {
        // API 23 and later read the colour through Context.getColor; older versions use
        // Resources.getColor.
        int color = Build.VERSION.SDK_INT >= 23 ? getColorCompat(AppResources.ColorResources.common_ua_text_color_red) : getColorLegacy(AppResources.ColorResources.common_ua_text_color_red);
        setCircleIndicatorFillColor(color);
    }

    @TargetApi(23)
    private int getColorCompat(@ColorRes int resId) {
        return getColor(resId);
    }

    @TargetApi(21)
    private int getColorLegacy(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    private void connectToDevice() {
        // One callback object serves every connection attempt.
        if (connectionCallback == null) {
            createConnectionCallback();
        }

        DeviceManager manager = getDeviceManager();
        Device device = getDevice();

        // launch connection
        if (manager != null && device != null) {
            // With a null manager or device nothing happens. Each audio connect event makes a new
            // connect call and replaces the connection field.
            connection = manager.connect(device, false, connectionCallback);
        }
    }

    private void createConnectionCallback() {
        connectionCallback = new DeviceCallback() {
            @Override
            public void onStatusChanged(DeviceConnection deviceConnection, int status, DeviceCallbackException callbackException) {
                // Only STATE_CONNECTED is handled; other statuses are ignored.
                switch (status) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // check to see if we're still active and not try to show
                        // multiple toasts at (nearly) same time
                        if (activityVisible) {
                            // Example: two STATE_CONNECTED reports arrive close together; the
                            // first shows the toast and clears the flag, and the second is skipped
                            // until onResume sets the flag again.
                            activityVisible = false;
                            String connectedMessage = getString(AppResources.StringResources.settings_connection_tips_jbl_connected);
                            Toast.makeText(JblHrmSettingsConnectionTipsActivity.this, connectedMessage, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void onFeaturesDiscovered(DeviceConnection deviceConnection, DeviceCallbackException callbackException) {
                // NOP
            }
        };
    }

    private View createActionBarTitle() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup frameLayout = toolbar;
        // The toolbar is passed only as the parent for layout parameters, because attachToRoot is
        // false.
        View view = inflater.inflate(AppResources.LayoutResources.view_jbl_action_bar_text_title, frameLayout, false);

        TextView title = (TextView) view.findViewById(AppResources.IdResources.settings_jbl_action_title);
        title.setText(AppResources.StringResources.activity_connection_tips);
        title.setTypeface(FontProvider.getInstance().getTitleTypeface());

        return view;
    }

    /**
     * List order sets page order, so the tip that has the button comes last.
     */
    private List<FragmentSpecifier> buildTipFragments() {
        List<FragmentSpecifier> specifiers = new ArrayList<>();
        specifiers.add(buildTip1Specifier());
        specifiers.add(buildTip2Specifier());
        specifiers.add(buildTip3Specifier());
        return specifiers;
    }

    /**
     * Only the first tip sets the header on create.
     */
    private FragmentSpecifier buildTip1Specifier() {
        Bundle fragmentSettings = new ConnectionFragmentBundleBuilder()
                .setIdentifier(TIP_1_ID)
                .setTitleStringId(AppResources.StringResources.power_on_tip_1_label)
                .setMessageStringId(AppResources.StringResources.settings_could_not_connect_tip_1_msg)
                .setImageDrawableId(AppResources.DrawableResources.connection_tip_1)
                .setHeaderOnCreate(true)
                .usesViewPager(true)
                .build();
        return new FragmentSpecifier(fragmentSettings, ConnectionFragment.class);
    }

    private FragmentSpecifier buildTip2Specifier() {
        Bundle fragmentSettings = new ConnectionFragmentBundleBuilder()
                .setIdentifier(TIP_2_ID)
                .setTitleStringId(AppResources.StringResources.power_on_tip_2_label)
                .setMessageStringId(AppResources.StringResources.settings_could_not_connect_tip_2_msg)
                .setImageDrawableId(AppResources.DrawableResources.connection_tip_2)
                .usesViewPager(true)
                .build();
        return new FragmentSpecifier(fragmentSettings, ConnectionFragment.class);
    }

    /**
     * Only this tip adds extra text and a button; onFragmentButtonSelected handles the button.
     */
    private FragmentSpecifier buildTip3Specifier() {
        Bundle fragmentSettings = new ConnectionFragmentBundleBuilder()
                .setIdentifier(TIP_3_ID)
                .setTitleStringId(AppResources.StringResources.power_on_tip_3_label)
                .setMessageStringId(AppResources.StringResources.settings_could_not_connect_tip_3_msg)
                .setImageDrawableId(AppResources.DrawableResources.bluetooth_connect_audio)
                .setExtraTextId(AppResources.StringResources.settings_could_not_connect_tip_3_extra_message)
                .setButtonId(AppResources.StringResources.connection_bt_settings_btn_text)
                .usesViewPager(true)
                .build();
        return new FragmentSpecifier(fragmentSettings, ConnectionFragment.class);
    }

    @Override
    protected void startConnectionProcess() {
        // NOP
    }

    @Override
    protected void completeProcess() {
        // NOP
    }

    @Override
    protected View getHeaderForFragment(FragmentSpecifier fragment) {
        // A null fragment gives no header; otherwise the one shared headerView is refilled and
        // returned.
        return fragment == null ? null : applyTipSpecifier(headerView, fragment);
    }

    /**
     * Launches bluetooth settings on the phone.
     *
     * @param fragment The fragment this was called from (ignored)
     */
    @Override
    public void onFragmentButtonSelected(Fragment fragment) {
        // Opens the system Bluetooth settings whichever fragment raised the event.
        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    private @NonNull
    View applyTipSpecifier(@NonNull View layout, @NonNull FragmentSpecifier fragment) {
        // Clearing first keeps a page whose bundle lacks a key from showing the previous page's
        // text.
        clearTipTexts(layout);
        Bundle fragmentSettings = fragment.getBundle();
        if (fragmentSettings != null) {
            // A bundle with both titleStringId and productName gets a formatted title; one with
            // only titleStringId gets the plain string; a message is set independently.
            if (fragmentSettings.containsKey("titleStringId")
                    && fragmentSettings.containsKey("productName")) {
                setTipTitleWithProduct(layout, fragmentSettings.getInt("titleStringId"),
                                       fragmentSettings.getString("productName"));
            } else if (fragmentSettings.containsKey("titleStringId")) {
                setTipTitle(layout, fragmentSettings.getInt("titleStringId"));
            }

            if (fragmentSettings.containsKey("messageStringId")) {
                setTipMessage(layout, fragmentSettings.getInt("messageStringId"));
            }
        }
        return layout;
    }

    private void clearTipTexts(@NonNull View layout) {
        TextView title = (TextView) layout.findViewById(AppResources.IdResources.connection_jbl_title);
        TextView message = (TextView) layout.findViewById(AppResources.IdResources.connection_jbl_msg);
        // Both views are emptied and hidden, so they reappear only when a setter below fills them.
        title.setText(null);
        message.setText(null);

        title.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
    }

    private void setTipTitle(@NonNull View layout, @StringRes int strId) {
        TextView title = (TextView) layout.findViewById(AppResources.IdResources.connection_jbl_title);
        title.setText(strId);
        title.setTypeface(FontProvider.getInstance().getTitleTypeface());
        title.setVisibility(View.VISIBLE);
    }

    private void setTipTitleWithProduct(@NonNull View layout, @StringRes int strId, String product) {
        // TitleFormatter combines the product string with the resolved title resource; the result
        // is set as literal text.
        final String formattedName = TitleFormatter.format(product, getResources().getString(strId));
        TextView title = (TextView) layout.findViewById(AppResources.IdResources.connection_jbl_title);
        title.setText(formattedName);
        title.setTypeface(FontProvider.getInstance().getTitleTypeface());
        title.setVisibility(View.VISIBLE);
    }

    private void setTipMessage(@NonNull View layout, @StringRes int strId) {
        TextView message = (TextView) layout.findViewById(AppResources.IdResources.connection_jbl_msg);
        // Message text uses the message typeface, while titles use the title typeface.
        message.setText(strId);
        message.setTypeface(FontProvider.getInstance().getMessageTypeface());
        message.setVisibility(View.VISIBLE);
    }

    /**
     * Gets bluetooth device manager in order to manage the connection to the device.
     *
     * @return Device manager
     */
    protected abstract @NonNull
    DeviceManager getDeviceManager();

    /**
     * Gets JBL device to connect to.
     *
     * @return JBL device
     */
    protected abstract Device getDevice();

}
