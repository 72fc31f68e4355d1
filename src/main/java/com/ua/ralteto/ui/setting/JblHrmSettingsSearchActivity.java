/*
 * Builds the settings screen as one settings-list fragment whose rows come from a fixed sequence
 * of list items, and shows a connection header for any other fragment the base connection activity
 * displays. Row taps are sent to activity classes and an audio cue setter that subclasses supply.
 * Any activity started here with this class's request code that returns RESULT_OK closes the
 * screen. Once a DeviceSettingsListener is registered, the protected update methods change rows
 * through it; until then, and after it is removed, they do nothing. Each onResume resets the
 * connection UI and then starts the connection process again.
 */
package com.ua.ralteto.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ua.dalnelia.DeviceLog;
import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.ResourceUtil;
import com.ua.dalnelia.ui.SelectionListBundleBuilder;
import com.ua.dalnelia.ui.SelectionListItem;
import com.ua.dalnelia.ui.SelectionListItemBuilder;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;
import com.ua.dalnelia.ui.common.util.ValidationUtils;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.setting.SettingsFragmentBundleBuilder;
import com.ua.dalnelia.ui.setting.SettingsListAdapterCallback;
import com.ua.dalnelia.ui.setting.SettingsListItem;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.AppResources.ColorResources;
import com.ua.ralteto.ui.AppResources.IdResources;
import com.ua.ralteto.ui.AppResources.LayoutResources;
import com.ua.ralteto.ui.AppResources.StringResources;
import com.ua.ralteto.ui.VideoLauncher;
import com.ua.ralteto.ui.oobe.FontProvider;

import java.util.HashMap;
import java.util.Map;

public abstract class JblHrmSettingsSearchActivity extends ConnectionActivity implements SettingsListAdapterCallback {
    /**
     * Every startActivityForResult call in this class, including the one from the dialog, uses
     * this single code, so onActivityResult cannot tell which screen returned.
     */
    private static final int requestCode = 21825;
    private static final String logTag = JblHrmSettingsSearchActivity.class.getSimpleName();
    /**
     * Serves both as the key in the fragment map and as the fragment tag that getHeaderForFragment
     * checks to show no header over the settings list.
     */
    private static final String settingsListId = "settingsList";

    /**
     * These identifiers are both the row identifiers and the case labels in onSettingsItemClicked,
     * so they must stay compile-time constants and distinct from each other.
     */
    private static final String statusListItemId = "statusListItem";
    protected static final String settingsCategoryId = "settingsCategory";
    protected static final String audioCueItemId = "audioCueItem";
    private static final String btSettingsItemId = "btSettingsItem";
    private static final String settingsListOfflineItemId = "settingsListOfflineItem";
    private static final String moreCategoryId = "moreCategory";
    private static final String howToWearId = "howToWear";
    private static final String quickTipsItemId = "quickTipsItem";
    private static final String helpItemId = "helpItem";

    /**
     * Reassigned with a new instance each time buildSettingsCategoryItem or buildAudioCueItem
     * runs, so these fields hold the most recently built items, not necessarily the ones the list
     * shows.
     */
    protected JblSettingsListItem settingsCategoryItem;
    protected JblSettingsListItem audioCueListItem;

    /**
     * Null until setDeviceNotificationListener is called; every method that forwards to it checks
     * for null first.
     */
    protected DeviceSettingsListener listener;

    private View headerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildFragmentSpecifiers calls getUserName, so subclasses must be able to answer it
        // before any of their own code that runs after super.onCreate.
        setConnectionFragmentSpecifiers(buildFragmentSpecifiers(), settingsListId);

        showActionBar(true);
        showBackButton(true);

        // Inflated once and reused by buildHeaderView for every non-list fragment. Passing the
        // frame with attachToRoot false supplies layout parameters without adding the view to the
        // frame here.
        headerView =
                getLayoutInflater().inflate(LayoutResources.view_jbl_connection_header,
                        (ViewGroup) findViewById(AppResources.IdResources.header_frame), false);
    }

    @Override
    protected View getHeaderForFragment(FragmentSpecifier fragmentSpecifier) {
        // The action bar title is reset on every call, whichever fragment is being shown.
        ValidationUtils.notNull(fragmentSpecifier, "Fragment Specifier");
        setActionBarTitle(StringResources.settings_activity_name);
        // Returns null for the settings list fragment; for any other tag it returns the shared
        // header, refilled from that fragment's bundle.
        return fragmentSpecifier.getTag().equals(settingsListId) ? null : buildHeaderView(headerView, fragmentSpecifier);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The UI is reset before the connection process restarts, so each resume begins from a
        // hidden button and progress bar.
        resetConnectionUi();
        startConnectionProcess();
    }

    /**
     * Protected so subclasses can extend the reset; the base version restarts the connection flow
     * and hides the button and progress bar.
     */
    protected void resetConnectionUi() {
        startConnectionFlow();
        showButton(false);
        showProgressBar(false);
    }

    private void setActionBarTitle(final @StringRes int titleId) {
        // A fresh title view is inflated on each call with no parent, and it replaces whatever
        // centre view the action bar held.
        final View actionBarTextTitle = View.inflate(this, LayoutResources.view_jbl_action_bar_text_title, null);
        final TextView content = (TextView) actionBarTextTitle.findViewById(IdResources.settings_jbl_action_title);
        content.setText(titleId);

        final FontProvider fontProvider = FontProvider.getInstance();
        content.setTypeface(fontProvider.getTitleTypeface());

        setActionBarCenterView(actionBarTextTitle);
    }

    /**
     * Passes the offline settings item to the listener
     */
    /** Enables the items that need the headphones connected, or disables them. */
    protected void updateConnectedItems(final boolean connected) {
        // Only the audio cue row's enabled state follows the connection; every other row is left
        // unchanged.
        if (listener != null) {
            listener.setItemEnabled(audioCueItemId, connected);
        }
    }

    protected void addOfflineSettingsItem() {
        if (listener != null) {
            // Builds a new offline row, equal to the one in the initial list, and hands it to the
            // listener to add.
            final JblSettingsListItem settingsListItem = buildOfflineSettingsItem();
            listener.addSettingsItem(settingsListItem);
        }
    }

    /**
     * Asks the listener to clear the settings items
     */
    protected void clearSettingsItems() {
        if (listener != null) {
            listener.clearSettingsItems();
        }
    }

    /**
     * Update the UI with the audio cue state
     */
    protected void updateAudioCueState(final boolean audioCueState) {
        if (listener != null) {
            listener.updateSwitchItem(audioCueItemId, audioCueState);
        }
    }

    /**
     * Build the list of fragments
     * 
     * @return list of fragments
     */
    private Map<String, FragmentSpecifier> buildFragmentSpecifiers() {
        // The map holds only the settings list entry. Its key must match the tag passed to
        // setConnectionFragmentSpecifiers alongside it.
        final Map<String, FragmentSpecifier> fragmentSpecifiers = new HashMap<String, FragmentSpecifier>();
        fragmentSpecifiers.put(settingsListId, buildSettingsFragmentSpecifier());

        return fragmentSpecifiers;
    }

    private FragmentSpecifier buildSettingsFragmentSpecifier() {
        // Rows appear in the order they are added: status, settings category, offline tips, audio
        // cue, more category, how to wear, quick tips, help, Bluetooth settings. Building the rows
        // also refreshes the settingsCategoryItem and audioCueListItem fields as a side effect.
        final Bundle settingsBundle =
                new SettingsFragmentBundleBuilder().setIdentifier(settingsListId)
                        .setTitleStringId(StringResources.settings_list_header_text)
                        .addSettingsItem(buildStatusItem())
                        .addSettingsItem(buildSettingsCategoryItem())
                        .addSettingsItem(buildOfflineSettingsItem())
                        .addSettingsItem(buildAudioCueItem())
                        .addSettingsItem(buildMoreCategoryItem())
                        .addSettingsItem(buildHowToWearItem())
                        .addSettingsItem(buildQuickTipsItem())
                        .addSettingsItem(buildHelpItem())
                        .addSettingsItem(buildBtSettingsItem()).build();
        return new FragmentSpecifier(settingsBundle, SettingsListFragment.class);
    }

    private JblSettingsListItem buildSettingsCategoryItem() {
        // The settings category and the more category both use type 2. This one starts with
        // connected false, while the more category is built with connected true.
        settingsCategoryItem =
                new JblSettingsListItemBuilder().setIdentifier(settingsCategoryId).setType(2).setTitleStringId(StringResources.jbl_settings_header_text)
                        .setConnected(false).build();
        return settingsCategoryItem;
    }

    private JblSettingsListItem buildOfflineSettingsItem() {
        return new JblSettingsListItemBuilder().setIdentifier(settingsListOfflineItemId)
                .setType(3)
                .setTitleStringId(StringResources.settings_list_connect_bluetooth_manage_settings)
                .setSubtitleStringId(StringResources.settings_list_connect_view_connection_tips).build();
    }

    private JblSettingsListItem buildMoreCategoryItem() {
        return new JblSettingsListItemBuilder().setIdentifier(moreCategoryId).setType(2).setTitleStringId(StringResources.settings_list_more_category_label).setConnected(true)
                .build();
    }

    protected JblSettingsListItem buildAudioCueItem() {
        // The audio cue row starts as not connected and shows a switch. onSettingsItemClicked
        // reads getConnected on the clicked item to decide between passing on the switch state and
        // showing the unable-to-change dialog.
        audioCueListItem =
                new JblSettingsListItemBuilder().setIdentifier(audioCueItemId).setType(1).setTitleStringId(StringResources.settings_list_audio_cues_label)
                        .setDescriptionStringId(StringResources.settings_list_audio_cues_description).setConnected(false).showSwitch().build();
        return audioCueListItem;
    }

    private SettingsListItem buildHowToWearItem() {
        return new JblSettingsListItemBuilder().setIdentifier(howToWearId).setType(1).setTitleStringId(StringResources.tutorial_how_to_wear_label).setConnected(true).build();
    }

    protected JblSettingsListItem buildBtSettingsItem() {
        return new JblSettingsListItemBuilder().setIdentifier(btSettingsItemId).setType(1).setTitleStringId(StringResources.settings_list_bt_settings_label)
                .setConnected(true).build();
    }

    private JblSettingsListItem buildQuickTipsItem() {
        return new JblSettingsListItemBuilder().setIdentifier(quickTipsItemId).setType(1).setTitleStringId(StringResources.settings_list_quick_tips_label).setConnected(true)
                .build();
    }

    private JblSettingsListItem buildHelpItem() {
        return new JblSettingsListItemBuilder().setIdentifier(helpItemId).setType(1).setTitleStringId(StringResources.settings_list_help_faq_label).setConnected(true).build();
    }

    private JblSettingsListItem buildStatusItem() {
        // The title and battery message are read when the row is built, which happens from
        // onCreate. That is why getUserName must already work there, and why the battery text
        // starts as the unknown string.
        return new JblSettingsListItemBuilder().setIdentifier(statusListItemId).setType(0).setTitleStringId(StringResources.settings_list_header_text)
                .setTitle(getUserName()).setMessage(getResources().getString(StringResources.settings_battery_level_unknown))
                .setMessageColor(ResourceUtil.getColor(this, ColorResources.connection_msg_color)).build();
    }

    /**
     * Clears the text in the connection views in the header.
     * 
     * @param headerView the header view
     */
    private void clearHeaderText(@NonNull final View headerView) {
        // Both views are emptied and set to GONE, so a bundle that lacks one of the keys leaves
        // that view hidden instead of showing text left over from an earlier fragment.
        final TextView titleTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_title);
        final TextView messageTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_msg);

        titleTextView.setText(null);
        messageTextView.setText(null);
        titleTextView.setVisibility(View.GONE);
        messageTextView.setVisibility(View.GONE);
    }

    private void setHeaderTitle(@NonNull final View headerView, final @StringRes int titleStringId) {
        final TextView titleTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_title);
        titleTextView.setText(titleStringId);

        final FontProvider fontProvider = FontProvider.getInstance();
        titleTextView.setTypeface(fontProvider.getTitleTypeface());

        titleTextView.setVisibility(View.VISIBLE);
    }

    private void setHeaderMessage(@NonNull final View headerView, final @StringRes int messageStringId) {
        final TextView messageTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_msg);
        messageTextView.setText(messageStringId);

        final FontProvider fontProvider = FontProvider.getInstance();
        messageTextView.setTypeface(fontProvider.getMessageTypeface());

        messageTextView.setVisibility(View.VISIBLE);
    }

    @NonNull
    private View buildHeaderView(final @NonNull View headerView, final @NonNull FragmentSpecifier fragmentSpecifier) {
        ValidationUtils.notNull(headerView, "Header View");
        ValidationUtils.notNull(fragmentSpecifier, "Fragment Specifier");

        // The header view is shared between fragments, so it is cleared before filling. A bundle
        // with neither key, or no bundle at all, gives a header whose title and message are both
        // gone.
        clearHeaderText(headerView);

        final Bundle bundle = fragmentSpecifier.getBundle();
        if (bundle != null) {
            // The bundle values under these keys are used as string resource ids for the title and
            // the message.
            if (bundle.containsKey("titleStringId")) {
                setHeaderTitle(headerView, bundle.getInt("titleStringId"));
            }

            if (bundle.containsKey("messageStringId")) {
                setHeaderMessage(headerView, bundle.getInt("messageStringId"));
            }
        }

        return headerView;
    }

    @Override
    public void onSettingsItemClicked(final View view, final SettingsListItem settingsListItem) {
        // Only the help branch builds its intent here, because it needs extras. The other
        // launching branches set only the class, and the intent is created after the switch. The
        // audio cue and unknown ids leave the class null, so nothing is launched.
        Class<? extends Activity> startActivityClass = null;
        Intent startActivityIntent = null;
        final String itemId = settingsListItem.getIdentifier();

        Log.d(logTag, "Interacted with " + itemId + " item");

        switch (itemId) {
            case helpItemId:
                startActivityClass = getHelpVideosActivity();
                startActivityIntent = new Intent(this, startActivityClass);
                startActivityIntent.putExtras(buildHelpSelectionBundle());
                break;

            case quickTipsItemId:
                startActivityClass = getQuickTipsActivity();
                break;

            case btSettingsItemId:
                startActivityClass = getBluetoothSettingsActivity();
                break;

            case audioCueItemId:
                // When the row is marked connected, the switch's current checked state is passed
                // to setAudioCueEnabled. If the switch view is not found, nothing happens. When
                // the row is not connected, the dialog is shown instead.
                if (settingsListItem.getConnected()) {
                    final SwitchCompat audioCueSwitch = (SwitchCompat) view.findViewById(IdResources.settings_list_item_switch);
                    if (audioCueSwitch != null) {
                        final boolean isChecked = audioCueSwitch.isChecked();
                        setAudioCueEnabled(isChecked);
                    }
                } else {
                    showUnableToChangeDialog();
                }
                break;

            case settingsListOfflineItemId:
                startActivityClass = getOfflineTipsActivity();
                break;

            case howToWearId:
                startActivityClass = getHowToWearActivity();
                break;

            default:
                break;
        }

        if (startActivityClass != null) {
            if (startActivityIntent == null) {
                startActivityIntent = new Intent(this, startActivityClass);
            }

            // Launched for a result so that a RESULT_OK from the child activity finishes this
            // screen through onActivityResult.
            startActivityForResult(startActivityIntent, requestCode);
        }
    }

    /**
     * Shows the unable to change device settings dialog
     */
    private void showUnableToChangeDialog() {
        // The positive button opens the offline tips activity under the shared request code, so
        // its RESULT_OK also closes the settings screen. The negative button only dismisses the
        // dialog.
        final DialogInterface.OnClickListener okayLister = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final Intent offlineSettingsIntent = new Intent(JblHrmSettingsSearchActivity.this, getOfflineTipsActivity());
                startActivityForResult(offlineSettingsIntent, requestCode);
            }
        };

        final DialogInterface.OnClickListener cancelLister = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        };

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this, AppResources.StyleResources.ua_dialog_style).setTitle(StringResources.settings_unable_to_change_settings_title)
                        .setMessage(StringResources.settings_unable_to_change_settings_message)
                        .setPositiveButton(StringResources.settings_unable_to_change_settings_positive_button_title, okayLister)
                        .setNegativeButton(StringResources.settings_unable_to_change_settings_negative_button_title, cancelLister);

        final FontProvider fontProvider = FontProvider.getInstance();
        final AlertDialogUtil alertDialogUtil = new AlertDialogUtil(builder);
        // AlertDialogUtil wraps the builder to apply the fonts and button colours, and the show
        // call at the end of the chain displays the dialog.
        alertDialogUtil.setTitleTypeface(fontProvider.getDialogTitleTypeface()).setMessageTypeface(fontProvider.getDialogMessageTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE, AppResources.ColorResources.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, fontProvider.getDialogTitleTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE, AppResources.ColorResources.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, fontProvider.getDialogTitleTypeface()).show();
    }

    /**
     * Enable/disable audio cue
     * 
     * @param shouldEnable whether to enable or disable audio cue
     */
    protected abstract void setAudioCueEnabled(final boolean shouldEnable);

    /**
     * Get the class for the BT settings activity.
     * 
     * @return The class for the BT settings activity.
     */
    protected abstract Class<? extends Activity> getBluetoothSettingsActivity();

    /**
     * Get the class for the quick tips activity.
     * 
     * @return The class for the quick tips activity.
     */
    protected abstract Class<? extends Activity> getQuickTipsActivity();

    /**
     * Get the class for the help activity.
     * 
     * @return The class for the help activity.
     */
    protected abstract Class<? extends Activity> getHelpVideosActivity();

    /**
     * Get the class for the offline settings activity.
     * 
     * @return the class for the offline settings activity
     */
    protected abstract Class<? extends Activity> getOfflineTipsActivity();

    /**
     * Get the class for the how to wear activity.
     * 
     * @return the class for the how to wear activity
     */
    protected abstract Class<? extends Activity> getHowToWearActivity();

    /**
     * Build the help activity selection bundle.
     * 
     * @return The help activity selection bundle.
     */
    private Bundle buildHelpSelectionBundle() {
        // The help list always holds the manual, search help and FAQs entries, in that order. The
        // videos entry is appended last, and only when VideoLauncher reports videos as enabled.
        final SelectionListItem chargeVestManualItem = buildHrmManualItem();
        final SelectionListItem searchHelpItem = buildSearchHelpItem();
        final SelectionListItem faqsItem = buildFaqsItem();

        final SelectionListBundleBuilder helpSelectionListBuilder =
                new SelectionListBundleBuilder().addSelectionItem(chargeVestManualItem)
                        .addSelectionItem(searchHelpItem)
                        .addSelectionItem(faqsItem);

        if (VideoLauncher.areVideosEnabled()) {
            final SelectionListItem videoItem = buildVideosItem();
            helpSelectionListBuilder.addSelectionItem(videoItem);
        }

        return helpSelectionListBuilder.build();
    }

    /**
     * Get the device name.
     * 
     * @return The device name.
     */
    protected abstract String getUserName();

    /**
     * Build the HRM manual help selection list item.
     * 
     * @return The HRM manual help selection list item.
     */
    private SelectionListItem buildHrmManualItem() {
        return new SelectionListItemBuilder().setTitleStringId(StringResources.jbl_manual_list_item)
                .setIdentifier("hrmManual").build();
    }

    /**
     * Build the search help selection list item.
     * 
     * @return The search help selection list item.
     */
    private SelectionListItem buildSearchHelpItem() {
        return new SelectionListItemBuilder().setTitleStringId(StringResources.search_help_list_item)
                .setIdentifier("searchHelp").build();
    }

    /**
     * Build the FAQs help selection list item.
     * 
     * @return The FAQs help selection list item.
     */
    private SelectionListItem buildFaqsItem() {
        return new SelectionListItemBuilder().setTitleStringId(StringResources.faqs_list_item)
                .setIdentifier("faqs").build();
    }

    /**
     * Build the Videos help selection list item.
     * 
     * @return The Videos help selection list item.
     */
    private SelectionListItem buildVideosItem() {
        return new SelectionListItemBuilder().setTitleStringId(StringResources.videos_list_item)
                .setIdentifier("videos").build();
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with, the resultCode it returned, and any additional data from it. The
     * resultCode will be RESULT_CANCELED if the activity explicitly returned that, didn't return any result, or crashed during its operation. You will receive this
     * call immediately before onResume() when your activity is re-starting.
     * 
     * @param requestCode the request code
     * @param resultCode the result code
     * @param data the result data
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK under this class's request code closes the screen. Any other code or result
        // leaves it open.
        if ((requestCode == JblHrmSettingsSearchActivity.requestCode) && (resultCode == Activity.RESULT_OK)) {
            finish();
        }
    }

    /**
     * Set the device notification listener
     * 
     * @param incomingListener - Instance of {@link DeviceSettingsListener}. A <code>null</code> value is logged and ignored.
     */
    public void setDeviceNotificationListener(@NonNull final DeviceSettingsListener incomingListener) {
        // A null argument is logged and ignored, and any existing listener is kept.
        if (incomingListener == null) {
            DeviceLog.error(logTag, "Incoming listener is null, will no-op");
        } else {
            // Only one listener is held at a time; replacing an existing one is logged as a
            // warning and then done anyway.
            if (listener != null) {
                DeviceLog.warn(logTag, "Existing device notification listener is not null, will be overwritten");
            }

            listener = incomingListener;
        }
    }

    public void removeDeviceNotificationListener() {
        // After removal, the update, add and clear methods stop forwarding until a new listener is
        // set.
        listener = null;
    }
}
