/*
 * Abstract settings screen that shows one "forget device" connection page plus a button that asks
 * for confirmation before forgetting. onCreate inflates a single header view, sets up the action
 * bar and bottom button, and registers a one-entry specifier map starting at forgetDeviceId.
 * getHeaderForFragment reuses that one header, clearing it and refilling it from the specifier
 * bundle on every call. Subclasses supply onForgetConfirmed, reached only from the dialog's
 * positive button. They can bracket their work with showProgressDialog and dismissProgressDialog,
 * which share the progressDialog field so at most one progress dialog exists at a time.
 */
package com.ua.ralteto.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.UiProgressDialog;
import com.ua.dalnelia.ui.common.util.AlertDialogUtil;
import com.ua.dalnelia.ui.common.util.ValidationUtils;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.connection.ConnectionFragmentBundleBuilder;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.AppResources.DrawableResources;
import com.ua.ralteto.ui.AppResources.IdResources;
import com.ua.ralteto.ui.AppResources.LayoutResources;
import com.ua.ralteto.ui.AppResources.StringResources;
import com.ua.ralteto.ui.AppResources.StyleResources;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.oobe.connection.ConnectionFragment;
import com.ua.ralteto.ui.util.TitleFormatter;

import java.util.HashMap;
import java.util.Map;

public abstract class JblHrmSettingsForgetActivity extends ConnectionActivity {

    /**
     * Serves as the map key, the bundle identifier and the starting specifier key, so all three
     * must stay the same value.
     */
    private static final String forgetDeviceId = "forgetDevice";

    /**
     * Inflated once in onCreate and rewritten for each fragment rather than re-inflated.
     */
    private View headerView;
    /**
     * Non-null exactly while a progress dialog created here is showing; both helper methods rely
     * on this.
     */
    private UiProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize header view
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup placeholder = (ViewGroup) findViewById(IdResources.header_frame);
        // header_frame is passed only for layout params; with attachToRoot false the header stays
        // detached until getHeaderForFragment returns it.
        headerView = inflater.inflate(LayoutResources.view_jbl_connection_header, placeholder, false);

        setupActionBar();
        showActionBar(true);
        showBackButton(true);
        showButton(true);
        setButtonText(StringResources.settings_forget_device_btn_text);
        setButtonTypeface(FontProvider.getInstance().getBoldTypeface());
        // The button does not forget anything itself; it only opens the confirmation dialog.
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgetConfirmDialog();
            }
        });

        // The second argument names the specifier to show first, so it must be a key in the map
        // built here.
        setConnectionFragmentSpecifiers(createFragmentSpecifierMap(), forgetDeviceId);
    }

    @Override
    protected View getHeaderForFragment(FragmentSpecifier fragmentSpecifier) {
        return configureHeader(headerView, fragmentSpecifier);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the flow restarts when the user
        // returns.
        startConnectionFlow();
    }

    /**
     * No-op, because this screen performs no connection work of its own.
     */
    @Override
    protected void startConnectionProcess() {
        // do nothing
    }

    @Override
    protected void completeProcess() {
        // do nothing
    }

    /**
     * The positive listener dismisses and then calls onForgetConfirmed. The negative listener only
     * dismisses, so cancelling leaves the device untouched.
     */
    protected void showForgetConfirmDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                onForgetConfirmed();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        };


        String message;
        String modelName = TitleFormatter.getProductName();
        // With a product name, String.format fills the format specifiers in the "_no_product"
        // string with that name, so a format containing %s shows the name in its place. Without a
        // name, the plain message is used unformatted.
        if (modelName != null) {
            String formattedMessage = getResources().getString(StringResources.settings_dialog_forget_headphones_msg_no_product);
            message = String.format(formattedMessage, modelName);
        } else {
            message = getResources().getString(StringResources.settings_dialog_forget_headphones_msg);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleResources.ua_dialog_style)
                .setTitle(StringResources.settings_dialog_forget_headphones_label)
                .setMessage(message)
                .setPositiveButton(StringResources.dialog_forget_btn_text, positiveListener)
                .setNegativeButton(StringResources.dialog_cancel_btn_text, negativeListener);

        FontProvider fontProvider = FontProvider.getInstance();
        // AlertDialogUtil wraps the builder to restyle title, message and buttons (positive in
        // red, negative in dark text). The trailing show() displays the dialog.
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(builder);
        alertDialogUtil.setTitleTypeface(fontProvider.getDialogBoldTypeface())
                .setMessageTypeface(fontProvider.getDialogRegularTypeface())
                .setButtonColor(DialogInterface.BUTTON_POSITIVE, AppResources.ColorResources.common_ua_text_color_red)
                .setButtonTypeface(DialogInterface.BUTTON_POSITIVE, fontProvider.getDialogBoldTypeface())
                .setButtonColor(DialogInterface.BUTTON_NEGATIVE, AppResources.ColorResources.common_ua_text_color_dark)
                .setButtonTypeface(DialogInterface.BUTTON_NEGATIVE, fontProvider.getDialogBoldTypeface())
                .show();
    }

    protected abstract void onForgetConfirmed();

    /**
     * Calls made while a dialog is already showing are ignored, so repeated calls do not stack
     * dialogs.
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = UiProgressDialog.show(this, getString(StringResources.settings_dialog_forgetting_label), true, false);
            progressDialog.setTitleTypeface(FontProvider.getInstance().getRegularTypeface());
        }
    }

    /**
     * Safe to call when nothing is showing. Clearing the field lets the next showProgressDialog
     * create a fresh dialog.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupActionBar() {
        View actionBarTextView = View.inflate(this, LayoutResources.view_jbl_action_bar_text_title, null);
        TextView actionBarTitle = (TextView) actionBarTextView.findViewById(IdResources.settings_jbl_action_title);
        actionBarTitle.setTypeface(FontProvider.getInstance().getBoldTypeface());
        actionBarTitle.setText(StringResources.settings_list_bt_settings_label);
        setActionBarCenterView(actionBarTextView);
    }


    private Map<String, FragmentSpecifier> createFragmentSpecifierMap() {
        // Capacity 1 because the map holds exactly one specifier.
        Map<String, FragmentSpecifier> map = new HashMap<>(1);
        map.put(forgetDeviceId, createForgetDeviceSpecifier());

        return map;
    }

    private FragmentSpecifier createForgetDeviceSpecifier() {
        Bundle bundle;
        String productName = TitleFormatter.getProductName();
        // Only this branch stores productName in the bundle, and that key is what makes
        // configureHeader format the message with the name.
        if (productName != null) {
            bundle = new ConnectionFragmentBundleBuilder()
                    .setIdentifier(forgetDeviceId)
                    .setTitleStringId(StringResources.settings_forget_device_label)
                    .setMessageStringId(StringResources.settings_forget_device_msg_no_product)
                    .setProductName(productName)
                    .setImageDrawableId(DrawableResources.forget_headphones)
                    .build();
        } else {
            bundle = new ConnectionFragmentBundleBuilder()
                    .setIdentifier(forgetDeviceId)
                    .setTitleStringId(StringResources.settings_forget_device_label)
                    .setMessageStringId(StringResources.settings_forget_device_msg)
                    .setImageDrawableId(DrawableResources.forget_headphones)
                    .build();
        }

        return new FragmentSpecifier(bundle, ConnectionFragment.class);
    }

    /**
     * Empties and hides both text views, so a field absent from the next bundle does not keep
     * stale text from a previous fragment.
     */
    private void clearHeaderText(@NonNull View headerView) {
        TextView titleTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_title);
        TextView msgTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_msg);

        titleTextView.setText(null);
        msgTextView.setText(null);

        titleTextView.setVisibility(View.GONE);
        msgTextView.setVisibility(View.GONE);
    }

    private void showHeaderTitle(@NonNull View headerView, @StringRes int titleId) {
        TextView titleTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_title);
        titleTextView.setText(titleId);
        titleTextView.setTypeface(FontProvider.getInstance().getBoldTypeface());
        titleTextView.setVisibility(View.VISIBLE);
    }

    private void showHeaderMessageWithProduct(@NonNull View headerView, @StringRes int messageId, String product) {
        // The product name is merged into the resolved message string by TitleFormatter before
        // display.
        String message = TitleFormatter.formatWithProductName(product, getResources().getString(messageId));

        TextView msgTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_msg);
        msgTextView.setText(message);
        msgTextView.setTypeface(FontProvider.getInstance().getRegularTypeface());
        msgTextView.setVisibility(View.VISIBLE);
    }

    private void showHeaderMessage(@NonNull View headerView, @StringRes int messageId) {
        TextView msgTextView = (TextView) headerView.findViewById(IdResources.connection_jbl_msg);
        msgTextView.setText(messageId);
        msgTextView.setTypeface(FontProvider.getInstance().getRegularTypeface());
        msgTextView.setVisibility(View.VISIBLE);
    }

    @NonNull
    private View configureHeader(@NonNull View headerView, @NonNull FragmentSpecifier fragmentSpecifier) {
        // Fails fast on null arguments before any view lookups.
        ValidationUtils.notNull(headerView, "Header View");
        ValidationUtils.notNull(fragmentSpecifier, "Fragment Specifier");

        // clear out any previous configuration
        clearHeaderText(headerView);

        Bundle bundle = fragmentSpecifier.getBundle();
        // A null bundle leaves both header fields cleared and hidden.
        if (bundle != null) {
            // Title and message are handled independently, so a bundle without titleStringId still
            // shows its message under a hidden title.
            if (bundle.containsKey("titleStringId")) {
                int resId = bundle.getInt("titleStringId");
                showHeaderTitle(headerView, resId);
            }

            // When both keys are present, the product-formatted message wins; the else-if handles
            // a message id alone. For example, the product-name specifier from
            // createForgetDeviceSpecifier takes the first branch, and the generic one takes the
            // second.
            if (bundle.containsKey("messageStringId") && bundle.containsKey("productName")) {
                int resId = bundle.getInt("messageStringId");
                String productName = bundle.getString("productName");
                showHeaderMessageWithProduct(headerView, resId, productName);
            } else if (bundle.containsKey("messageStringId")) {
                int resId = bundle.getInt("messageStringId");
                showHeaderMessage(headerView, resId);
            }
        }

        // Returns the same instance passed in, now refilled, so every fragment shares one header
        // view.
        return headerView;
    }

}
