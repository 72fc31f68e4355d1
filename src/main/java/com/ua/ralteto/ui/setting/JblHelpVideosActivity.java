/*
 * Shows a help list as a selection list. The superclass gets its layout, recycler and toolbar ids
 * from the overrides here, and the adapter comes from getSelectionListAdapter. Clicks are
 * dispatched by item identifier. The manual item opens an external browser, and the search and FAQ
 * items open the web view activity with url and title extras. The videos item opens the videos
 * activity with a bundle of five video entries, but only when VideoLauncher reports support.
 * Unknown identifiers launch nothing.
 */
package com.ua.ralteto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ua.dalnelia.ui.SelectionListActivity;
import com.ua.dalnelia.ui.SelectionListAdapter;
import com.ua.dalnelia.ui.SelectionListBundleBuilder;
import com.ua.dalnelia.ui.SelectionListItem;
import com.ua.dalnelia.ui.SelectionListItemBuilder;
import com.ua.ralteto.ui.AppResources;
import com.ua.ralteto.ui.VideoLauncher;
import com.ua.ralteto.ui.WebViewActivity;
import com.ua.ralteto.ui.oobe.FontProvider;

public class JblHelpVideosActivity extends SelectionListActivity {

    /**
     * Matched against item identifiers in onSelectionListItemClicked; an item whose identifier
     * matches none of these is only logged when tapped.
     */
    public static final String hrmManualId = "hrmManual";
    public static final String searchHelpId = "searchHelp";
    public static final String faqsId = "faqs";
    public static final String videosId = "videos";


    /**
     * Opened outside the app through openUrlInBrowser rather than in the web view activity.
     */
    private static final String hrmQuickStartUrl = "https://support.example/hc/en-us/article_attachments/208885703/HR_QSG.pdf";
    private static final String searchHelpUrl = "https://support.example/hc/en-us/sections/201799746-Headphones-Wireless-Heart-Rate";
    private static final String faqsUrl = "https://support.example/hc/en-us/articles/210896323-Headphones-Wireless-Heart-Rate-Frequently-Asked-Questions";
    private static final String helpSectionUrl = "https://support.example/hc/en-us/sections/201799746";

    private static final String logTag = JblHelpVideosActivity.class.getSimpleName();

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(AppResources.StringResources.settings_help_videos_title);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutResources.activity_help_selection_list;
    }

    @Override
    protected int getRecyclerViewId() {
        return AppResources.IdResources.selection_list_recycler_view;
    }

    @Override
    protected int getToolbarLayoutId() {
        return AppResources.IdResources.connection_toolbar;
    }

    @Override
    protected SelectionListAdapter getSelectionListAdapter() {
        // listItems comes from the superclass, and passing this lets the adapter report clicks
        // back to onSelectionListItemClicked.
        return new VideoSelectionListAdapter(listItems, AppResources.LayoutResources.view_help_videos_selection_list_item, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is ignored, so any result returning RESULT_OK closes this screen too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onSelectionListItemClicked(View view, SelectionListItem selectionListItem) {
        String itemIdentifier = selectionListItem.getIdentifier();
        Log.d(logTag, "Interacted with " + itemIdentifier + " item");

        // All four start null, and after the switch only non-null values are applied. A null
        // activityClassToLaunch means nothing is started: the manual item, the videos item when
        // unsupported, or an unknown identifier.
        Class activityClassToLaunch = null;
        Bundle bundle = null;
        String titleString = null;
        String url = null;
        // A switch on a String throws NullPointerException if the item identifier is null.
        switch (itemIdentifier) {
            case hrmManualId:
                // The browser path leaves activityClassToLaunch null, so the shared launch block
                // below is skipped.
                openUrlInBrowser(hrmQuickStartUrl);
                break;
            case searchHelpId:
                activityClassToLaunch = getWebViewActivityClass();
                url = searchHelpUrl;
                titleString = getResources().getString(AppResources.StringResources.search_help_list_item);
                break;
            case faqsId:
                activityClassToLaunch = getWebViewActivityClass();
                titleString = getResources().getString(AppResources.StringResources.faqs_list_item);
                url = faqsUrl;
                break;
            case videosId:
                // When unsupported, the tap only produces the log line above.
                if (VideoLauncher.isSupported()) {
                    activityClassToLaunch = getVideosActivityClass();
                    bundle = createVideosBundle();
                }
                break;
        }

        if (activityClassToLaunch != null) {
            // Despite its name, this intent also targets the videos activity. The url and title
            // extras are set only for the web view items, and the bundle only for videos.
            Intent webViewIntent = new Intent(this, activityClassToLaunch);
            if (url != null) {
                webViewIntent.putExtra("url", url);
            }
            if (titleString != null) {
                webViewIntent.putExtra("title", titleString);
            }
            if (bundle != null) {
                // putExtras merges the bundle's keys into the intent's extras rather than nesting
                // the bundle under one key.
                webViewIntent.putExtras(bundle);
            }
            startActivity(webViewIntent);
        }
    }

    /**
     * Protected hooks so a subclass can swap the launch targets without touching the click
     * dispatch.
     */
    @NonNull
    protected Class<? extends Activity> getVideosActivityClass() {
        return JblVideosActivity.class;
    }

    @NonNull
    protected Class<? extends Activity> getWebViewActivityClass() {
        return WebViewActivity.class;
    }

    public void openUrlInBrowser(String url) {
        Uri webPage = Uri.parse(url);

        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
        // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI.
        // Checking first avoids the ActivityNotFoundException startActivity would throw, and logs
        // instead.
        if (webIntent.resolveActivity(this.getPackageManager()) != null) {
            startActivity(webIntent);
        } else {
            Log.e(logTag, "Cannot load url: " + url + " in browser");
        }
    }

    private void setActionBarTitle(@StringRes int stringId) {
        // Inflated with no parent, since setActionBarCenterView places it.
        View actionBarTextView = View.inflate(this, AppResources.LayoutResources.view_jbl_action_bar_text_title, null);
        TextView actionBarTitle = (TextView) actionBarTextView.findViewById(AppResources.IdResources.settings_jbl_action_title);
        actionBarTitle.setText(stringId);
        actionBarTitle.setTypeface(FontProvider.getInstance().getBoldTypeface());
        setActionBarCenterView(actionBarTextView);
    }

    /**
     * Builds the five video entries in this order as extras for the videos activity. Each entry
     * carries a string identifier and a title resource.
     */
    private Bundle createVideosBundle() {
        return new SelectionListBundleBuilder()
                .addSelectionItem(createSettingUpHrmItem())
                .addSelectionItem(createWearingHrmItem())
                .addSelectionItem(createUsingHrmWithRecordItem())
                .addSelectionItem(createUsingHrmWithBandItem())
                .addSelectionItem(createUsingHrmManuallyItem())
                .build();
    }

    private SelectionListItem createSettingUpHrmItem() {
        return new SelectionListItemBuilder()
                .setTitleStringId(AppResources.StringResources.videos_setting_up_headphones)
                .setIdentifier("settingUpHRM")
                .build();
    }

    private SelectionListItem createWearingHrmItem() {
        return new SelectionListItemBuilder()
                .setTitleStringId(AppResources.StringResources.videos_wearing_your_headphones)
                .setIdentifier("wearingHRM")
                .build();
    }

    private SelectionListItem createUsingHrmWithRecordItem() {
        return new SelectionListItemBuilder()
                .setTitleStringId(AppResources.StringResources.videos_hrm_with_record)
                .setIdentifier("usingHRMWithRecord")
                .build();
    }

    private SelectionListItem createUsingHrmWithBandItem() {
        return new SelectionListItemBuilder()
                .setTitleStringId(AppResources.StringResources.videos_hrm_with_band)
                .setIdentifier("usingHRMwithBand")
                .build();
    }

    private SelectionListItem createUsingHrmManuallyItem() {
        return new SelectionListItemBuilder()
                .setTitleStringId(AppResources.StringResources.videos_using_hrm_manually)
                .setIdentifier("usingHRMManually")
                .build();
    }

}
