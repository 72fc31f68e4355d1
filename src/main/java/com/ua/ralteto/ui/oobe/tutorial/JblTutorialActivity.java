/*
 * Builds the page sequence for an onboarding tutorial. getTutorialFragmentList returns specifiers
 * that each pair a TutorialFragment with a bundle of identifier, strings and image. The
 * tap-to-hear and use-with-record pages are always included, and two more are appended only when
 * boolean resources enable them. onCreate styles the skip and completion buttons with the shared
 * bold typeface and sets the custom centre view. The band page is the only one given a button id,
 * and a fragment button press is handled by onFragmentButtonSelected, which opens a web view.
 */
package com.ua.ralteto.ui.oobe.tutorial;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.UiFragmentBundleBuilder;
import com.ua.dalnelia.ui.connection.BaseConnectionFragmentListener;
import com.ua.dalnelia.ui.tutorial.TutorialActivity;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.AppResources.BoolResources;
import com.ua.ralteto.ui.AppResources.DrawableResources;
import com.ua.ralteto.ui.AppResources.LayoutResources;
import com.ua.ralteto.ui.AppResources.StringResources;
import com.ua.ralteto.ui.WebViewActivity;
import com.ua.ralteto.ui.oobe.FontProvider;
import com.ua.ralteto.ui.util.TitleFormatter;

import java.util.ArrayList;
import java.util.List;

public class JblTutorialActivity extends TutorialActivity implements BaseConnectionFragmentListener {

    /**
     * Each page bundle carries one of these identifiers so pages built from the same fragment
     * class can be told apart.
     */
    private static final String tapToHearId = "tapToHear";
    private static final String useWithRecordId = "useWithRecord";
    private static final String useWithBandId = "useWithBand";
    private static final String featuresUnlockedId = "featuresUnlocked";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched once and applied to both the skip button and the completion button.
        Typeface boldFont = FontProvider.getInstance().getBoldTypeface();

        showActionBarRightButton(true);
        setActionBarRightButtonTypeface(boldFont);
        setActionBarRightButtonText(AppResources.StringResources.skip_text);
        // This activity itself receives the skip-button press.
        setActionBarRightButtonListener(this);

        setCompletionButtonTypeface(boldFont);
        setActionBarCenterView(createActionBarCenterView());
    }

    private View createActionBarCenterView() {
        // actionBarCenterFrame is passed only so the frame's layout params apply; with
        // attachToRoot false the view comes back unattached for onCreate to hand to
        // setActionBarCenterView.
        return LayoutInflater.from(this).inflate(LayoutResources.layout_tutorial_action_bar_center_view, actionBarCenterFrame, false);
    }

    @Override
    protected List<FragmentSpecifier> getTutorialFragmentList() {
        List<FragmentSpecifier> fragmentSpecifierList = new ArrayList<>();
        fragmentSpecifierList.add(createTapToHearSpecifier());
        fragmentSpecifierList.add(createUseWithRecordSpecifier());
        // Read from resources on each call, so the flag can differ by build or configuration
        // without code changes.
        if (getResources().getBoolean(BoolResources.show_use_with_ua_band_quick_tips)) {
            fragmentSpecifierList.add(createUseWithBandSpecifier());
        }
        if (getResources().getBoolean(BoolResources.show_mmr_premium_quick_tips)) {
            fragmentSpecifierList.add(createFeaturesUnlockedSpecifier());
        }

        return fragmentSpecifierList;
    }

    /**
     * Plain page with title, message and image, and no button id.
     */
    private FragmentSpecifier createTapToHearSpecifier() {
        Bundle bundle = new UiFragmentBundleBuilder()
                .setIdentifier(tapToHearId)
                .setTitleStringId(StringResources.tutorial_tap_to_hear_label)
                .setMessageStringId(StringResources.tutorial_tap_to_hear_msg)
                .setImageDrawableId(DrawableResources.jbl_hr_tutorial_2)
                .build();
        return new FragmentSpecifier(bundle, TutorialFragment.class);
    }

    /**
     * setButtonId gives this page a button labelled by the "learn" string, and presses on it reach
     * onFragmentButtonSelected.
     */
    private FragmentSpecifier createUseWithBandSpecifier() {
        Bundle bundle = new UiFragmentBundleBuilder()
                .setIdentifier(useWithBandId)
                .setTitleStringId(StringResources.tutorial_use_with_band_label)
                .setMessageStringId(StringResources.tutorial_use_with_band_msg)
                .setImageDrawableId(DrawableResources.jbl_hr_tutorial_4)
                .setButtonId(StringResources.tutorial_learn_ua_band_btn_text)
                .build();
        return new FragmentSpecifier(bundle, TutorialFragment.class);
    }

    private FragmentSpecifier createUseWithRecordSpecifier() {
        Bundle bundle;

        // A non-null product name selects the "_no_product" string pair and stores the name in the
        // bundle. A null name falls back to the generic strings. Both branches share the same
        // identifier and image.
        String productName = TitleFormatter.getProductName();
        if (productName != null) {
            bundle = new UiFragmentBundleBuilder()
                    .setIdentifier(useWithRecordId)
                    .setTitleStringId(StringResources.tutorial_use_with_client_label_no_product)
                    .setProductName(productName)
                    .setMessageStringId(StringResources.tutorial_use_with_client_msg_no_product)
                    .setImageDrawableId(DrawableResources.jbl_hr_tutorial_3)
                    .build();
        } else {
            bundle = new UiFragmentBundleBuilder()
                    .setIdentifier(useWithRecordId)
                    .setTitleStringId(StringResources.tutorial_use_with_client_label)
                    .setMessageStringId(StringResources.tutorial_use_with_client_msg)
                    .setImageDrawableId(DrawableResources.jbl_hr_tutorial_3)
                    .build();
        }

        return new FragmentSpecifier(bundle, TutorialFragment.class);
    }

    /**
     * Only reached when show_mmr_premium_quick_tips is true.
     */
    private FragmentSpecifier createFeaturesUnlockedSpecifier() {
        Bundle bundle = new UiFragmentBundleBuilder()
                .setIdentifier(featuresUnlockedId)
                .setTitleStringId(StringResources.tutorial_premium_features_label)
                .setMessageStringId(StringResources.tutorial_premium_features_msg)
                .setImageDrawableId(DrawableResources.jbl_hr_tutorial_5)
                .build();
        return new FragmentSpecifier(bundle, TutorialFragment.class);
    }

    @Override
    public void onFragmentButtonSelected(final Fragment fragment) {
        // The fragment argument is not examined, so a button on any page opens the same web page
        // with the same toolbar logo extra.
        Intent webViewIntent = new Intent(JblTutorialActivity.this, WebViewActivity.class);
        webViewIntent.putExtra("url", "https://store.example/en-us/band");
        webViewIntent.putExtra("toolbar_image", DrawableResources.cb_logotype);
        startActivity(webViewIntent);
    }

}
