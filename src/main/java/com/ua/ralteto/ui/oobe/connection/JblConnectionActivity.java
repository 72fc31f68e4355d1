package com.ua.ralteto.ui.oobe.connection;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.ResourceUtil;
import com.ua.dalnelia.ui.ScreenDrawingUtil;
import com.ua.dalnelia.ui.ScreenDrawingView;
import com.ua.dalnelia.ui.TimedEventCallback;
import com.ua.dalnelia.ui.TimedEventController;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;
import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.connection.ConnectionFragmentBundleBuilder;
import com.ua.ralteto.ui.AppResources.BoolResources;
import com.ua.ralteto.ui.AppResources.ColorResources;
import com.ua.ralteto.ui.AppResources.DimenResources;
import com.ua.ralteto.ui.AppResources.DrawableResources;
import com.ua.ralteto.ui.AppResources.IdResources;
import com.ua.ralteto.ui.AppResources.LayoutResources;
import com.ua.ralteto.ui.AppResources.StringResources;
import com.ua.ralteto.ui.AppResources.StyleResources;
import com.ua.ralteto.ui.oobe.FontProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Activity that handles the connection flow for the devices.
 */
public abstract class JblConnectionActivity extends ConnectionActivity {

    /**
     * Each KEY_*_FRAGMENT value serves three roles: a key in the specifier map, the fragment
     * identifier in its bundle, and the tag compared against currentFragmentTag and
     * fragment.getTag(). Renaming one must keep all three consistent.
     */
    private static final String KEY_CURRENT_FRAGMENT = "currentFragment";
    private static final String KEY_TIMER_TIME = "timerTime";
    private static final String KEY_CONNECT_DEVICE_FRAGMENT = "connectDeviceFragment";
    private static final String KEY_SEARCHING_FRAGMENT = "searchingFragment";
    private static final String KEY_BT_CONNECT_FRAGMENT = "btConnectFragment";
    private static final String KEY_CONNECTING_FRAGMENT = "connectingFragment";
    private static final String KEY_READY_FRAGMENT = "readyFragment";
    private static final String KEY_NOT_READY_FRAGMENT = "notReadyFragment";
    private static final String KEY_CONNECTION_TIP_ONE = "connectionTipOne";
    private static final String KEY_CONNECTION_TIP_TWO = "connectionTipTwo";
    private static final String KEY_CONNECTION_TIP_THREE = "connectionTipThree";

    /**
     * Wait after the connect button is pressed. attemptConnection runs when either a Bluetooth
     * device connects or this 3000 ms timer fires, whichever comes first.
     */
    private static final long BLUETOOTH_WAIT_MS = 3000;
    /**
     * After returning from system Bluetooth settings, the flow pauses 1000 ms before restarting
     * the search. That search then waits up to another 3000 ms.
     */
    private static final long RESULT_DELAY_MS = 1000;
    private static final long TROUBLESHOOTING_DELAY_MS = 7000;

    /**
     * These are fractions of the connect-device image's size, not pixels. getPointFromPercentages
     * turns them into the start point of the leadline.
     */
    private static final float POINT_X_PERCENT = 0.31528f;
    private static final float POINT_Y_PERCENT = 0.74f;

    /**
     * onActivityResult only reacts to this request code.
     */
    private static final int REQUEST_BLUETOOTH_SETTINGS = 28;

    private TimedEventController timerController = new TimedEventController();
    private BluetoothConnectivityUtil bluetoothUtil;

    private String currentFragmentTag;
    private long savedTimerMillis;
    /**
     * Mirrors the last value passed to showBackButton. It starts true to match the
     * showBackButton(true) call in onCreate.
     */
    private boolean backButtonShown = true;

    private View headerView;
    private ViewGroup contentFrame;
    private ScreenDrawingView drawingView;

    @Override
    public void onBackPressed() {
        // While the back button is hidden (connecting, ready and not-ready screens), system back
        // is ignored entirely. Only this path reports RESULT_CANCELED.
        if (backButtonShown) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The leadline overlay is added to and removed from this frame, so it sits above the
        // activity layout.
        contentFrame = (ViewGroup) findViewById(android.R.id.content);
        // Inflated once without attaching. The same view is rebound by bindHeader for every
        // fragment rather than inflated per screen.
        headerView = getLayoutInflater().inflate(LayoutResources.view_jbl_connection_header,
                        (ViewGroup) findViewById(IdResources.header_frame), false);
        setActionBarCenterView(createActionBarCenterView());
        setButtonTypeface(FontProvider.getInstance().getRegularTypeface());
        showActionBar(true);
        // The map holds every main-flow screen. The second argument names the screen the flow
        // starts on.
        setConnectionFragmentSpecifiers(createConnectionFragmentSpecifiers(),
                KEY_CONNECT_DEVICE_FRAGMENT);
        setTroubleshootingFragmentSpecifiers(createTroubleshootingSpecifiers(),
                TROUBLESHOOTING_DELAY_MS);
        final FontProvider fontProvider = FontProvider.getInstance();
        //@formatter:off
        bluetoothUtil = new BluetoothConnectivityUtil.Builder(this)
                .setButtonColor(DialogInterface.BUTTON_POSITIVE,
                        ColorResources.common_ua_text_color_red)
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE,
                        ColorResources.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, fontProvider.getBoldTypeface())
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, fontProvider.getBoldTypeface())
                .setTitleTypeface(fontProvider.getBoldTypeface())
                .setMessageTypeface(fontProvider.getMediumTypeface())
                .build();
        //@formatter:on
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConnectClicked();
                showSearchingFragment();
                waitForBluetoothDevice();
            }
        });
        showBackButton(true);
        showButton(true);
        startConnectionFlow();
        // Must be non-null before onWindowFocusChanged runs, because it calls equals on this field
        // without a null check.
        currentFragmentTag = KEY_CONNECT_DEVICE_FRAGMENT;
    }

    /**
     * Callback for when the user progresses in connect flow.
     */
    protected void onConnectClicked() {}

    @Override
    protected View getHeaderForFragment(FragmentSpecifier fragmentSpecifier) {
        // A null specifier yields no header view.
        if (fragmentSpecifier == null) {
            return null;
        }
        return bindHeader(headerView, fragmentSpecifier);
    }

    /**
     * Creates all {@link FragmentSpecifier}s required for the troubleshooting flow.
     *
     * @return A list of all of the troubleshooting specifiers.
     */
    private List<FragmentSpecifier> createTroubleshootingSpecifiers() {
        final List<FragmentSpecifier> fragmentSpecifiers = new ArrayList<FragmentSpecifier>();
        fragmentSpecifiers.add(createConnectionTipOneSpecifier());
        fragmentSpecifiers.add(createConnectionTipTwoSpecifier());
        fragmentSpecifiers.add(createConnectionTipThreeSpecifier());
        return fragmentSpecifiers;
    }

    /**
     * Inflates the center view of the action bar.
     */
    private View createActionBarCenterView() {
        return LayoutInflater.from(this)
                .inflate(LayoutResources.layout_connection_action_bar_center_view,
                        actionBarCenterFrame, false);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the first connection tip troubleshooting step.
     *
     * @return The first specifier of the troubleshooting flow.
     */
    private FragmentSpecifier createConnectionTipOneSpecifier() {
        final Bundle args = createTipBundle(KEY_CONNECTION_TIP_ONE,
                StringResources.troubleshooting_connection_tip_1_label,
                StringResources.troubleshooting_connection_tip_1_msg,
                DrawableResources.connection_tip_1, true);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the second connection tip troubleshooting step.
     *
     * @return The second specifier of the troubleshooting flow.
     */
    private FragmentSpecifier createConnectionTipTwoSpecifier() {
        final Bundle args = createTipBundle(KEY_CONNECTION_TIP_TWO,
                StringResources.troubleshooting_connection_tip_2_label,
                StringResources.troubleshooting_connection_tip_2_msg,
                DrawableResources.connection_tip_2, false);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the third connection tip troubleshooting step.
     *
     * @return The third specifier of the troubleshooting flow.
     */
    private FragmentSpecifier createConnectionTipThreeSpecifier() {
        final Bundle args = createTipBundle(KEY_CONNECTION_TIP_THREE,
                StringResources.troubleshooting_connection_tip_3_label,
                StringResources.troubleshooting_connection_tip_3_msg,
                DrawableResources.connection_tip_3, false);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates a {@link Bundle} containing the regular connection tip information.
     *
     * @param identifier     The id of the fragment.
     * @param titleId        The string resource of the title.
     * @param messageId      The string resource of the message.
     * @param imageResId     The drawable resource of the image.
     * @param usesViewPager  Not applied; tip bundles always use a view pager.
     * @return The bundle to pass to the connection tip fragment.
     */
    private Bundle createTipBundle(String identifier, int titleId,
            int messageId, int imageResId, boolean usesViewPager) {
        // The view pager flag is always true here, whatever the caller passes.
        return new ConnectionFragmentBundleBuilder()
                .setIdentifier(identifier)
                .setTitleStringId(titleId)
                .setMessageStringId(messageId)
                .setImageDrawableId(imageResId)
                .usesViewPager(true)
                .build();
    }

    /**
     * Creates the required {@link FragmentSpecifier}s for the main connection flow.
     *
     * @return A map of all connection main flow specifiers, keyed by fragment tag.
     */
    private Map<String, FragmentSpecifier> createConnectionFragmentSpecifiers() {
        final Map<String, FragmentSpecifier> specifierMap = new HashMap<>();
        specifierMap.put(KEY_CONNECT_DEVICE_FRAGMENT, createConnectDeviceSpecifier());
        specifierMap.put(KEY_SEARCHING_FRAGMENT, createSearchingSpecifier());
        specifierMap.put(KEY_BT_CONNECT_FRAGMENT, createBtConnectSpecifier());
        specifierMap.put(KEY_CONNECTING_FRAGMENT, createConnectingSpecifier());
        specifierMap.put(KEY_READY_FRAGMENT, createReadySpecifier());
        specifierMap.put(KEY_NOT_READY_FRAGMENT, createNotReadySpecifier());
        return specifierMap;
    }

    /**
     * Displays the ready fragment.
     */
    protected void showReadyFragment() {
        // Every show*Fragment follows the same order: resume the flow, record the tag, swap the
        // fragment, then set button, progress and back visibility. The recorded tag is what
        // onSaveInstanceState saves and restoreTimer and restoreButtonListener switch on.
        resumeConnectionFlow();
        currentFragmentTag = KEY_READY_FRAGMENT;
        setConnectionFragment(currentFragmentTag);
        showProgressBar(false);
        showButton(true);
        // Hiding back here also makes onBackPressed a no-op on the ready screen.
        showBackButton(false);
        setButtonText(StringResources.ready_text);
        setButtonListener(createHowToWearListener());
    }

    private View.OnClickListener createHowToWearListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHowToWear();
            }
        };
    }

    /**
     * Navigates to the "how to wear" screen.
     */
    protected void openHowToWear() {
        final Intent intent = new Intent(this, JblHowToWearActivity.class);
        final Bundle bundle = new Bundle();
        // The how-to-wear screen receives "oobePath" = true when opened from this flow.
        bundle.putBoolean("oobePath", true);
        intent.putExtras(bundle);
        startActivity(intent);
        // completeProcess runs after the next activity has been started.
        completeProcess();
    }

    /**
     * Displays the not ready fragment if the device is not properly connected.
     */
    private void showNotReadyFragment() {
        resumeConnectionFlow();
        currentFragmentTag = KEY_NOT_READY_FRAGMENT;
        setConnectionFragment(currentFragmentTag);
        showProgressBar(false);
        showButton(true);
        showBackButton(false);
        setButtonText(StringResources.connection_exit_setup_btn_text);
        setButtonListener(createExitSetupListener());
    }

    private View.OnClickListener createExitSetupListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving from the not-ready screen reports RESULT_OK, the same result code as
                // other exits through this button.
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
    }

    /**
     * Displays the searching fragment.
     */
    private void showSearchingFragment() {
        resumeConnectionFlow();
        currentFragmentTag = KEY_SEARCHING_FRAGMENT;
        setConnectionFragment(currentFragmentTag);
        showProgressBar(true);
        showBackButton(true);
        showButton(false);
    }

    /**
     * Displays the connecting fragment, shown once the connection process starts.
     */
    private void showConnectingFragment() {
        resumeConnectionFlow();
        currentFragmentTag = KEY_CONNECTING_FRAGMENT;
        setConnectionFragment(currentFragmentTag);
        showProgressBar(true);
        showButton(false);
        showBackButton(false);
    }

    /**
     * Shows an error dialog that asks the user to connect to the device again.
     */
    protected void showConnectionLostDialog() {
        showConfirmDialog(StringResources.connection_lost_connection_label,
                StringResources.connection_lost_connection_msg);
    }

    /**
     * Shows an error dialog that asks the user to connect to the device again.
     */
    protected void showConnectionErrorDialog() {
        showConfirmDialog(StringResources.connection_error_dialog_title,
                StringResources.connection_error_dialog_message);
    }

    /**
     * Shows a dialog that lets the user try the connection again or skip the setup.
     *
     * @param titleId   The resId for the title.
     * @param messageId The resId for the message.
     */
    private void showConfirmDialog(@StringRes int titleId, @StringRes int messageId) {
        // Try again does not go straight to connecting. attemptConnection re-checks readiness and
        // may show the Bluetooth settings screen instead.
        final DialogInterface.OnClickListener tryAgainClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                attemptConnection();
                dialogInterface.dismiss();
            }
        };
        // Skip setup hides the back button via showNotReadyFragment, so the only way out is the
        // exit button.
        final DialogInterface.OnClickListener skipSetupClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showNotReadyFragment();
                dialogInterface.dismiss();
            }
        };
        final AlertDialogUtil dialog = buildDialog(titleId, messageId,
                StringResources.connection_lost_try_again_btn_text, tryAgainClickListener,
                StringResources.connection_lost_skip_setup_btn_text, skipSetupClickListener);
        dialog.show();
    }

    /**
     * Builds a non-cancelable {@link AlertDialogUtil} with the app's dialog style and typefaces.
     *
     * @param titleId            The title that is displayed on the dialog.
     * @param messageId          The message that is displayed in the Content Area of the dialog.
     * @param posButtonText      The text that will appear on the positive button of the dialog.
     * @param posClickListener   The callback for when the positive button is clicked.
     * @param negButtonText      The text that will appear on the negative button of the dialog.
     * @param negClickListener   The callback for when the negative button is clicked.
     */
    private AlertDialogUtil buildDialog(int titleId, int messageId,
            int posButtonText, DialogInterface.OnClickListener posClickListener,
            int negButtonText, DialogInterface.OnClickListener negClickListener) {
        // Not cancelable, so touching outside or pressing back cannot dismiss the dialog without
        // choosing one of the two buttons.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleResources.ua_dialog_style)
                .setCancelable(false)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(posButtonText, posClickListener)
                .setNegativeButton(negButtonText, negClickListener);
        final FontProvider provider = FontProvider.getInstance();
        //@formatter:off
        return new AlertDialogUtil(builder)
                .setTitleTypeface(provider.getBoldTypeface())
                .setMessageTypeface(provider.getMediumTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE,
                        ColorResources.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE,
                        provider.getBoldTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE,
                        ColorResources.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE,
                        provider.getBoldTypeface());
        //@formatter:on
    }

    @Override
    protected void showConnectedState() {
        showReadyFragment();
    }

    @Override
    protected void onRememberFailed() {
        showConnectionErrorDialog();
    }

    @Override
    protected void onDeviceDisconnected() {
        showConnectionLostDialog();
    }

    @Override
    protected void onNoPairedDevice() {
        showBtSettingsState();
    }

    @Override
    public void showBackButton(boolean visible) {
        // All back-button visibility changes must pass through this override, or onBackPressed
        // would act on a stale flag.
        super.showBackButton(visible);
        backButtonShown = visible;
    }

    /**
     * Creates the {@link FragmentSpecifier} that asks the user to connect their device.
     *
     * @return The beginning screen of the connection flow.
     */
    private FragmentSpecifier createConnectDeviceSpecifier() {
        final Bundle args = new ConnectionFragmentBundleBuilder()
                .setTitleStringId(StringResources.connection_connect_device_label)
                .setMessageStringId(StringResources.connection_connect_device_msg)
                .setImageDrawableId(DrawableResources.jbl_render_searching_blinks)
                .setButtonId(StringResources.connection_light_not_blinking)
                .setIsImageAnimated(true)
                .setIdentifier(KEY_CONNECT_DEVICE_FRAGMENT)
                .build();
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} that tells the user the device is being set up.
     *
     * @return The searching screen of the connection flow.
     */
    private FragmentSpecifier createSearchingSpecifier() {
        final Bundle args = createAnimatedTipBundle(KEY_SEARCHING_FRAGMENT,
                StringResources.connection_setting_up_label, StringResources.connection_setting_up_msg,
                DrawableResources.searching_blinks, true);
        // Only the ready screen sets "startMoiree" to true.
        args.putBoolean("startMoiree", false);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the connecting flow.
     *
     * @return The connecting screen of the connection flow.
     */
    private FragmentSpecifier createConnectingSpecifier() {
        final Bundle args = createAnimatedTipBundle(KEY_CONNECTING_FRAGMENT,
                StringResources.connection_finishing_label,
                StringResources.connection_finishing_msg, DrawableResources.blue_light_blink,
                true);
        args.putBoolean("startMoiree", false);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the ready flow.
     *
     * @return The device ready screen of the connection flow.
     */
    private FragmentSpecifier createReadySpecifier() {
        final Bundle args = createAnimatedTipBundle(KEY_READY_FRAGMENT,
                StringResources.connection_ready_label, StringResources.connection_ready_msg,
                DrawableResources.jbl_hr_able_no_light, false);
        args.putBoolean("startMoiree", true);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the bluetooth settings flow.
     *
     * @return The connect via bluetooth settings screen of the connection flow.
     */
    private FragmentSpecifier createBtConnectSpecifier() {
        //@formatter:off
        final Bundle args = new ConnectionFragmentBundleBuilder()
                .setIdentifier(KEY_BT_CONNECT_FRAGMENT)
                .setTitleStringId(StringResources.connection_connect_bt_label)
                .setMessageStringId(StringResources.connection_connect_bluetooth_msg)
                .setImageDrawableId(DrawableResources.bluetooth_connect_audio)
                .setExtraTextId(StringResources.connection_connect_bluetooth_extra)
                .build();
        //@formatter:on
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the {@link FragmentSpecifier} for the not ready flow.
     *
     * @return The not ready screen of the connection flow.
     */
    private FragmentSpecifier createNotReadySpecifier() {
        final Bundle args = createAnimatedTipBundle(KEY_NOT_READY_FRAGMENT,
                StringResources.connection_not_ready_label, StringResources.connection_not_ready_msg,
                DrawableResources.jbl_hr_disabled, false);
        args.putBoolean("startMoiree", false);
        return new FragmentSpecifier(args, ConnectionFragment.class);
    }

    /**
     * Creates the connection tip bundle which contains all of the data to display the
     * drawable, optionally as an animation.
     *
     * @param identifier The id of the fragment.
     * @param titleId    The string resource of the title.
     * @param messageId  The string resource of the message.
     * @param imageResId The drawable resource of the image.
     * @param autoStart  Whether the image is animated.
     * @return The bundle to pass to the connection tip fragment.
     */
    private Bundle createAnimatedTipBundle(String identifier, int titleId,
            int messageId, int imageResId, boolean autoStart) {
        return new ConnectionFragmentBundleBuilder()
                .setIdentifier(identifier)
                .setTitleStringId(titleId)
                .setMessageStringId(messageId)
                .setImageDrawableId(imageResId)
                .setIsImageAnimated(autoStart)
                .build();
    }

    /**
     * Listens for a {@link BluetoothDevice} to attempt to connect before proceeding, and
     * attempts the connection anyway once the wait timer runs out.
     */
    private void waitForBluetoothDevice() {
        // Any running timer is stopped before a new 3000 ms wait begins. This method re-runs after
        // a disconnect or a settings round trip.
        timerController.stopTimer();
        timerController.startTimer(BLUETOOTH_WAIT_MS, createConnectTimeoutCallback());
        listenForBluetoothDevice(new AudioConnectionListener() {
            @Override
            public void onDeviceConnected(@NonNull BluetoothDevice device) {
                // attemptConnection stops the timer first, so the timeout does not start a second
                // attempt after this one.
                attemptConnection();
            }

            @Override
            public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
                // A disconnect during the flow returns to searching and restarts the full wait.
                timerController.stopTimer();
                showSearchingFragment();
                waitForBluetoothDevice();
            }
        });
    }

    /**
     * @return A callback which will connect to the device after a timer is finished.
     */
    private TimedEventCallback createConnectTimeoutCallback() {
        return new TimedEventCallback() {
            @Override
            public void timerEventTriggered() {
                attemptConnection();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bluetoothUtil != null) {
            bluetoothUtil.unRegisterBroadcastReceiver(this);
        }
        // The timer is paused while the activity is in the background and resumed in onResume. The
        // wait therefore only counts down while visible.
        timerController.pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        timerController.resumeTimer();
        bluetoothUtil.registerBroadcastReceiver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENT_FRAGMENT, currentFragmentTag);
        // A zero remaining time is not written, so a recreated activity restarts no timer.
        if (timerController.getTime() != 0) {
            outState.putLong(KEY_TIMER_TIME, timerController.getTime());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(KEY_CURRENT_FRAGMENT)) {
            currentFragmentTag = savedInstanceState.getString(KEY_CURRENT_FRAGMENT);
        }
        if (savedInstanceState.containsKey(KEY_TIMER_TIME)) {
            savedTimerMillis = savedInstanceState.getLong(KEY_TIMER_TIME);
        }
        // Zero means no timer was running when state was saved.
        if (savedTimerMillis != 0) {
            restoreTimer();
        }
        restoreButtonListener();
    }

    /**
     * Restores the timer based on the previous screen.
     */
    private void restoreTimer() {
        // Only the searching and Bluetooth-settings screens own a timer. Each gets its own
        // callback with the remaining time; for example, 1200 ms left of the 3000 ms search wait
        // restarts a 1200 ms connect timeout.
        switch (currentFragmentTag) {
            case KEY_SEARCHING_FRAGMENT:
                timerController.startTimer(savedTimerMillis, createConnectTimeoutCallback());
                break;
            case KEY_BT_CONNECT_FRAGMENT:
                timerController.startTimer(savedTimerMillis, createBtSettingsTimeoutCallback());
                break;
            default:
                return;
        }
        // Started paused because onResume runs after onRestoreInstanceState and calls resumeTimer.
        timerController.pauseTimer();
    }

    /**
     * Restores the button listener after the activity has been re-created.
     */
    private void restoreButtonListener() {
        // Restores only the listeners that screens replace. The connect-device screen keeps the
        // one set in onCreate, and searching and connecting hide the button.
        switch (currentFragmentTag) {
            case KEY_BT_CONNECT_FRAGMENT:
                setButtonListener(createBtSettingsListener());
                break;
            case KEY_READY_FRAGMENT:
                setButtonListener(createHowToWearListener());
                break;
            case KEY_NOT_READY_FRAGMENT:
                setButtonListener(createExitSetupListener());
                break;
        }
    }

    /**
     * Checks for all required connection parameters.  If they are all met connect to the Device.
     * If not, asks the user to turn bluetooth on.
     */
    private void attemptConnection() {
        // A timeout firing after this call cannot trigger a second attempt.
        timerController.stopTimer();
        if (isConnectionReady()) {
            prepareConnection();
            showConnectingFragment();
            startConnectionProcess();
        } else {
            // Readiness is decided by the subclass. Any failure leads to the Bluetooth settings
            // screen, which starts no timer of its own.
            showBtSettingsState();
        }
    }

    /**
     * Displays the Continue button.
     */
    protected void showContinueState() {
        showButton(true);
        showProgressBar(false);
        setButtonText(StringResources.continue_text);
        callCompleteProcessOnClick();
        // The timer is stopped so no pending timeout moves the flow away from the Continue state.
        timerController.stopTimer();
    }

    /**
     * Displays the bluetooth settings state. Asks the user to turn bluetooth on through system
     * settings.
     */
    protected void showBtSettingsState() {
        // Back-button visibility is left as the previous screen set it.
        resumeConnectionFlow();
        currentFragmentTag = KEY_BT_CONNECT_FRAGMENT;
        setConnectionFragment(currentFragmentTag);
        showProgressBar(false);
        showButton(true);
        setButtonText(StringResources.connection_bt_settings_btn_text);
        setButtonListener(createBtSettingsListener());
    }

    private View.OnClickListener createBtSettingsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden and progress shown before leaving. On return, the screen
                // stays in this state during the 1000 ms delay.
                showButton(false);
                showProgressBar(true);
                openBluetoothSettings();
            }
        };
    }

    /**
     * Navigates to the system bluetooth settings to allow the user to connect the device.
     */
    private void openBluetoothSettings() {
        final Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivityForResult(settingsIntent, REQUEST_BLUETOOTH_SETTINGS);
    }

    private TimedEventCallback createBtSettingsTimeoutCallback() {
        return new TimedEventCallback() {
            @Override
            public void timerEventTriggered() {
                timerController.stopTimer();
                showSearchingFragment();
                waitForBluetoothDevice();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BLUETOOTH_SETTINGS) {
            // Runs for any result code, since the user may return from settings without changing
            // anything. The flow restarts the search 1000 ms later via the Bluetooth-settings
            // callback.
            timerController.stopTimer();
            showButton(false);
            showProgressBar(true);
            // Wait briefly before restarting the whole flow.
            timerController.startTimer(RESULT_DELAY_MS, createBtSettingsTimeoutCallback());
            // Left paused because onResume, which follows onActivityResult, resumes it. The same
            // timer is what restoreTimer rebuilds under KEY_BT_CONNECT_FRAGMENT.
            timerController.pauseTimer();
        }
    }

    /**
     * Prepares the connection before the connection process is started.
     */
    protected abstract void prepareConnection();

    /**
     * Listens for when a {@link BluetoothDevice} connects or disconnects.
     *
     * @param listener The callback for when a device is connected and disconnected.
     */
    protected abstract void listenForBluetoothDevice(@NonNull AudioConnectionListener listener);

    /**
     * Checks if everything is ready for the connection to take place.
     */
    protected abstract boolean isConnectionReady();

    private void clearHeaderText(@NonNull View view) {
        final TextView title =
                (TextView) view.findViewById(IdResources.connection_jbl_title);
        final TextView message = (TextView) view.findViewById(IdResources.connection_jbl_msg);
        title.setText(null);
        message.setText(null);
        // setHeaderMessage and applyLeadlineStyle override the message colour, so each rebind
        // resets it to the theme colour first.
        final int defaultTextColor = resolveThemeColor(android.R.attr.textColorSecondary);
        message.setTextColor(defaultTextColor);
        // Both views stay GONE unless the next specifier's bundle supplies a title or message.
        title.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
    }

    private void removeDrawingView() {
        if (drawingView != null) {
            // Nulling the field keeps at most one overlay in the frame across rebinds and focus
            // changes.
            contentFrame.removeView(drawingView);
            drawingView = null;
        }
    }

    /**
     * Resolves a color attribute of the current theme.
     */
    @ColorInt
    private int resolveThemeColor(@AttrRes int attr) {
        final TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references until a final value is reached.
        getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    private void setHeaderTitle(@NonNull View header, @StringRes int titleId) {
        final TextView title = (TextView) header.findViewById(IdResources.connection_jbl_title);
        title.setText(titleId);
        title.setTypeface(FontProvider.getInstance().getRegularTypeface());
        title.setVisibility(View.VISIBLE);
    }

    private void setHeaderMessage(@NonNull View header, @StringRes int messageId) {
        final TextView message = (TextView) header.findViewById(IdResources.connection_jbl_msg);
        message.setText(messageId);
        message.setTypeface(FontProvider.getInstance().getMessageTypeface());
        final int textColor = ResourceUtil.getColor(this, ColorResources.connection_msg_color);
        message.setTextColor(textColor);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the header with the information contained within the fragment specifier.
     *
     * @param header            The view that displays a header.
     * @param fragmentSpecifier The information describing the header.
     */
    private @NonNull View bindHeader(@NonNull View header, @NonNull FragmentSpecifier fragmentSpecifier) {
        // Clearing first ensures a screen without a title or message does not show the previous
        // screen's text. It also removes any leadline left from the connect-device screen.
        clearHeaderText(header);
        removeDrawingView();
        final Bundle bundle = fragmentSpecifier.getBundle();
        if (bundle != null) {
            if (bundle.containsKey("titleStringId")) {
                setHeaderTitle(header, bundle.getInt("titleStringId"));
            }
            if (bundle.containsKey("messageStringId")) {
                setHeaderMessage(header, bundle.getInt("messageStringId"));
                // Only the connect-device screen styles its message for the leadline, matching the
                // condition under which onWindowFocusChanged draws it.
                if (fragmentSpecifier.getTag().equals(KEY_CONNECT_DEVICE_FRAGMENT)) {
                    final TextView tv = (TextView) header.findViewById(
                            IdResources.connection_jbl_msg);
                    applyLeadlineStyle(tv);
                }
            }
        }
        return header;
    }

    private void drawLeadline(float[] startingPoint, int radius) {
        final float[] endPoint = getMessageEndPoint();
        //@formatter:off
        final int strokeSize = getResources().getDimensionPixelSize(DimenResources.helper_circle_stroke_size);
        // Adjust path to stay within the strokeSize.
        endPoint[0] -= strokeSize;
        final Paint pathPaint = new Paint();
        pathPaint.setColor(ResourceUtil.getColor(this, ColorResources.leadline_text_bg));
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(strokeSize);
        pathPaint.setAntiAlias(true);
        drawingView = new ScreenDrawingView.Builder(this)
                .addDefaultConnection(startingPoint[0], startingPoint[1], endPoint[0],
                        endPoint[1], radius, strokeSize, pathPaint)
                .build();
        //@formatter:on
        contentFrame.addView(drawingView);
    }

    private ImageView getCurrentFragmentImage() {
        final Fragment currentFragment = getCurrentFragment();
        final ImageView image;
        // Returns null when the current fragment is not a ConnectionFragment.
        if (currentFragment instanceof ConnectionFragment) {
            final ConnectionFragment fragment = (ConnectionFragment) currentFragment;
            image = (ImageView) fragment.getView().findViewById(IdResources.connection_fragment_image);
        } else {
            image = null;
        }
        return image;
    }

    private float[] getMessageEndPoint() {
        final TextView msgText =
                (TextView) headerView.findViewById(IdResources.connection_jbl_msg);
        return ScreenDrawingUtil.getEndOfTextPoint(msgText);
    }

    private void applyLeadlineStyle(TextView tv) {
        final boolean drawLeadlineBg = getResources().getBoolean(BoolResources.leadline_text_bg_visibility);
        if (drawLeadlineBg) {
            // The padding extends the background one space past each end. "Hold" becomes " Hold "
            // (length 6), and the span covers 0 to 6.
            final Spannable spanText = new SpannableString(padWithSpaces(tv.getText()));
            final int bgColorSpan = ResourceUtil.getColor(this, ColorResources.leadline_text_bg);
            final BackgroundColorSpan backColorSpan = new BackgroundColorSpan(bgColorSpan);
            // Inclusive on both ends, so the background also covers the padding characters.
            spanText.setSpan(backColorSpan, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv.setText(spanText);
            final int textColor = ResourceUtil.getColor(this,
                    ColorResources.connection_header_msg_text_color_span_visible);
            tv.setTextColor(textColor);
        } else {
            final int textColor = ResourceUtil.getColor(this, ColorResources.connection_msg_color);
            tv.setTextColor(textColor);
        }
    }

    private String padWithSpaces(CharSequence text) {
        return " " + text + " ";
    }

    @Override
    public void onFragmentButtonSelected(Fragment fragment) {
        super.onFragmentButtonSelected(fragment);
        final String currentTag = fragment.getTag();
        // Only the connect-device screen's button opens the power-on tips. Other fragments get
        // just the base behaviour.
        if (currentTag.equals(KEY_CONNECT_DEVICE_FRAGMENT)) {
            startActivity(new Intent(this, JblPowerOnTipsActivity.class));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Drawing waits for window focus, when the header text and image have been laid out so
        // their positions can be measured.
        if (hasFocus) {
            final boolean drawLeadlineBg = getResources().getBoolean(BoolResources.leadline_text_bg_visibility);
            // The leadline is drawn only on the connect-device screen and only when the leadline
            // background resource is enabled. Removal on focus loss pairs with this, so repeated
            // focus changes leave a single overlay.
            if (currentFragmentTag.equals(KEY_CONNECT_DEVICE_FRAGMENT) && drawLeadlineBg) {
                final ImageView image = getCurrentFragmentImage();
                final float[] startingPoint = ScreenDrawingUtil.getPointFromPercentages(POINT_X_PERCENT, POINT_Y_PERCENT, image);
                final int radius = getResources().getDimensionPixelSize(DimenResources.helper_circle_radius);
                drawLeadline(startingPoint, radius);
            }
        } else {
            if (currentFragmentTag.equals(KEY_CONNECT_DEVICE_FRAGMENT)) {
                removeDrawingView();
            }
        }
    }
}
