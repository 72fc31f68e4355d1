/*
 * Abstract activity for a one-step manual connection screen. onCreate inflates a header, puts a
 * white logo in the action bar, shows the back button and a connect button, and registers the
 * single ManualConnectionFragment step. onStart then begins the flow each time the activity
 * becomes visible. On every header request, populateHeader clears the header and refills it from
 * the step's bundle. The fragment's button opens a product page, using an app that resolves the
 * custom URI or, when none does, the in-app WebViewActivity.
 */
package com.ua.ralteto.ui.oobe.connection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.common.util.ValidationUtils;
import com.ua.dalnelia.ui.connection.ConnectionActivity;
import com.ua.dalnelia.ui.connection.ConnectionFragmentBundleBuilder;
import com.ua.ralteto.ui.R;
import com.ua.ralteto.ui.WebViewActivity;
import com.ua.ralteto.ui.util.IntentRouter;
import com.ua.ralteto.ui.oobe.FontProvider;

import java.util.HashMap;
import java.util.Map;

public abstract class JblManualConnectionActivity extends ConnectionActivity {

    /**
     * Used as the map key, the initial step and the bundle identifier, so all three match.
     */
    private static final String MANUAL_CONNECT_ID = "manualConnect";
    /**
     * Inflated once with attachToRoot false and returned for every header request.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup headerHolder = (ViewGroup) findViewById(R.id.header_frame);
        headerView = layoutInflater.inflate(R.layout.view_jbl_connection_header, headerHolder, false);

        setActionBarCenterView(createLogoView());
        showActionBar(true);
        showBackButton(true);
        showButton(true);
        // The connect button is wired through startConnectionProcessOnClick below.
        setButtonText(R.string.connect_text);

        setButtonTypeface(FontProvider.getInstance().getTitleTypeface());

        // The progress bar is not used on this screen
        showProgressBar(false);

        startConnectionProcessOnClick();

        // Registration happens in onCreate, which always runs before the first onStart starts the
        // flow.
        setConnectionFragmentSpecifiers(createSpecifierMap(), MANUAL_CONNECT_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called on every onStart, including when the user comes back from the shop page.
        startConnectionFlow();
    }

    @Override
    protected View getHeaderForFragment(FragmentSpecifier fragmentSpecifier) {
        return populateHeader(headerView, fragmentSpecifier);
    }

    /**
     * Plain ImageView used as the action-bar centre view.
     */
    private ImageView createLogoView() {
        ImageView logoView = new ImageView(this);
        logoView.setImageResource(R.drawable.jbl_hr_logo_type_white);

        return logoView;
    }

    private Map<String, FragmentSpecifier> createSpecifierMap() {
        Map<String, FragmentSpecifier> specifiers = new HashMap<>();
        specifiers.put(MANUAL_CONNECT_ID, createManualConnectSpecifier());
        return specifiers;
    }

    private FragmentSpecifier createManualConnectSpecifier() {
        // Besides title, message and image, the bundle carries a button string id.
        Bundle bundle = new ConnectionFragmentBundleBuilder()
                .setIdentifier(MANUAL_CONNECT_ID)
                .setTitleStringId(R.string.connection_manual_connect_label)
                .setMessageStringId(R.string.connection_manual_connect_msg)
                .setImageDrawableId(R.drawable.jbl_hr_render_2)
                .setButtonId(R.string.connection_manual_learn_btn_text)
                .build();
        return new FragmentSpecifier(bundle, ManualConnectionFragment.class);
    }

    /**
     * Checks both arguments, then clears the header so text from an earlier specifier cannot
     * remain. It applies only the keys that are present, so with a null bundle both views stay
     * hidden.
     */
    @NonNull
    private View populateHeader(@NonNull View headerView,
            @NonNull FragmentSpecifier fragmentSpecifier) {
        ValidationUtils.notNull(headerView, "Header View");
        ValidationUtils.notNull(fragmentSpecifier, "Fragment Specifier");

        clearHeaderText(headerView);

        final Bundle bundle = fragmentSpecifier.getBundle();
        if (bundle != null) {
            if (bundle.containsKey("titleStringId")) {
                int id = bundle.getInt("titleStringId");
                applyTitle(headerView, id);
            }

            if (bundle.containsKey("messageStringId")) {
                int id = bundle.getInt("messageStringId");
                applyMessage(headerView, id);
            }
        }

        return headerView;
    }

    /**
     * Views are set to GONE, not INVISIBLE, so an empty title or message takes no space.
     */
    private void clearHeaderText(@NonNull View headerView) {
        final TextView titleView = (TextView) headerView.findViewById(R.id.connection_jbl_title);
        final TextView messageView = (TextView) headerView.findViewById(R.id.connection_jbl_msg);

        titleView.setText(null);
        messageView.setText(null);

        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    private void applyTitle(@NonNull View headerView, @StringRes int textId) {
        TextView textView = (TextView) headerView.findViewById(R.id.connection_jbl_title);
        textView.setText(textId);
        textView.setTypeface(FontProvider.getInstance().getTitleTypeface());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Plain message without highlight spans, unlike the how-to-wear screen.
     */
    private void applyMessage(@NonNull View headerView, @StringRes int textId) {
        TextView messageView = (TextView) headerView.findViewById(R.id.connection_jbl_msg);
        messageView.setText(textId);
        messageView.setTypeface(FontProvider.getInstance().getMessageTypeface());
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * The custom-scheme product URI is tried first through IntentRouter.resolveIntent.
     */
    @Override
    public void onFragmentButtonSelected(Fragment fragment) {
        //attempt to open the product in the shop app
        Intent intent = IntentRouter.resolveIntent(this, "shopapp://www.shop.example/en-us/pid1289822-001?cid=MMF|REF|StoreApp|App||headphones_hr");
        // A null result means nothing handles the URI. The matching web address then goes to
        // WebViewActivity as the "url" extra, with the black logo as "toolbar_image".
        if(intent == null) {
            //the user does not have the respective activity to handle the intent - we'll default to displaying a webview instead
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://www.shop.example/en-us/pid1289822-001?cid=MMF|REF|StoreApp|App||headphones_hr");
            intent.putExtra("toolbar_image", R.drawable.jbl_hr_logo_type_black);
        }
        startActivity(intent);
    }
}
