package com.ua.ralteto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ua.dalnelia.ui.SelectionListActivity;
import com.ua.dalnelia.ui.SelectionListAdapter;
import com.ua.dalnelia.ui.SelectionListItem;
import com.ua.ralteto.ui.AppResources.IdResources;
import com.ua.ralteto.ui.AppResources.LayoutResources;
import com.ua.ralteto.ui.AppResources.StringResources;
import com.ua.ralteto.ui.VideoLauncher;
import com.ua.ralteto.ui.oobe.FontProvider;

/**
 * Videos activity for help.
 *
 */
public class JblVideosActivity extends SelectionListActivity {

    /**
     * Item identifiers that open a video. These are list ids, and they are mapped through
     * VideoLauncher.getVideoId before launching. A new video needs its id added to the switch
     * below.
     */
    public static final String settingUpVideoId = "settingUpHRM";
    public static final String wearingVideoId = "wearingHRM";
    public static final String usingWithRecordVideoId = "usingHRMWithRecord";
    public static final String usingWithBandVideoId = "usingHRMwithBand";
    public static final String usingManuallyVideoId = "usingHRMManually";
    /**
     * Only a result with this code and RESULT_OK closes this screen.
     */
    private static final int requestCode = 9999;
    private static final String logTag = JblVideosActivity.class.getSimpleName();

    @Override
    protected void onCreate(@NonNull final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(StringResources.videos_list_item);
    }

    /**
     * Get the layout for this activity.
     *
     * @return The layout for this activity.
     */
    @Override
    protected int getLayoutId() {
        return LayoutResources.activity_help_selection_list;
    }

    /**
     * Get the recyclerView id for this activity's layout.
     *
     * @return The recycler view id for this activity's layout.
     */
    @Override
    protected int getRecyclerViewId() {
        return IdResources.selection_list_recycler_view;
    }

    /**
     * Get the toolbar id for this activity's layout.
     *
     * @return The toolbar id for this activity's layout.
     */
    @Override
    protected int getToolbarLayoutId() {
        return IdResources.connection_toolbar;
    }

    /**
     * Get the appropriate selection list adapter for this selection list.
     *
     * @return The appropriate selection list adapter for this selection list.
     */
    @Override
    protected SelectionListAdapter getSelectionListAdapter() {
        // Wraps listItems from the superclass with the video row layout. This activity receives
        // the click callbacks.
        return new VideoSelectionListAdapter(listItems, LayoutResources.view_help_videos_selection_list_item, this);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other code or result leaves the list open.
        if ((requestCode == JblVideosActivity.requestCode) && (resultCode == Activity.RESULT_OK)) {
            finish();
        }
    }

    /**
     * Called when a selection list item has been clicked.
     *
     * @param view              The view that has been clicked.
     * @param selectionListItem The selection list item.
     */
    @Override
    public void onSelectionListItemClicked(final View view, final SelectionListItem selectionListItem) {
        final String selectionListItemIdentifier = selectionListItem.getIdentifier();
        Log.d(logTag, "Interacted with " + selectionListItemIdentifier + " item");

        // Only the five video ids open a video. Any other identifier is logged and ignored.
        switch (selectionListItemIdentifier) {
            case settingUpVideoId:
            case wearingVideoId:
            case usingWithRecordVideoId:
            case usingWithBandVideoId:
            case usingManuallyVideoId:
                openVideo(VideoLauncher.getVideoId(selectionListItemIdentifier));
                break;

            default:
                break;
        }
    }


    /**
     * Opens the video with the given id.
     *
     */
    private void openVideo(final String videoId) {
        VideoLauncher.launchVideo(this, videoId);
    }

    private void setActionBarTitle(final @StringRes int titleId) {
        final View actionBarTextTitle = View.inflate(this, LayoutResources.view_jbl_action_bar_text_title, null);
        final TextView content = (TextView) actionBarTextTitle.findViewById(IdResources.settings_jbl_action_title);
        content.setText(titleId);

        final FontProvider fontProvider = FontProvider.getInstance();
        content.setTypeface(fontProvider.getTitleTypeface());

        setActionBarCenterView(actionBarTextTitle);
    }
}
