/*
 * Shows a fixed four-entry settings menu in a list and opens a separate screen for whichever entry
 * is tapped. onCreate inflates the layout and attaches an empty adapter to the list. It then
 * starts a background task that builds the entries and hands them to the adapter when done.
 * mHomeItems is the shared list that both the divider callback and the click handler read. On
 * resume the screen closes itself if the inherited _conn is null, and on destroy it unregisters
 * itself from _conn's message channel.
 */
package com.htc.watch.companion.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.companion.ui.adapter.HomeAdapter;
import com.htc.watch.companion.ui.adapter.HomeAdapter.HomeItem;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.ArrayList;

public class WatchSettingCenterActivity extends BaseActivity implements OnItemClickListener, DividerController {
    private static final int TYPE_APP_SETTING = 0;
    private static final int TYPE_ORGANIZE_APP = 1;
    private static final int TYPE_NOTIFICATION = 2;
    private static final int TYPE_DEVICE_SETTING = 3;

    private HtcListView mListView;
    private ArrayList<HomeAdapter.HomeItem> mHomeItems;
    private HomeAdapter mHomeAdapter;
    private LoadItemTask mLoadItemTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TAG is an inherited field; it is assigned before super.onCreate so the value is already
        // in place during the superclass's own setup.
        TAG = "WatchSettingCenterActivity";
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.main_wardrobe_watch_settings);
        initControlAction();
        // Guards against starting a second load while one is pending; onPostExecute sets the field
        // back to null.
        if (mLoadItemTask == null) {
            mLoadItemTask = new LoadItemTask();
            mLoadItemTask.execute();
        }
    }

    private void initControlAction() {
        mListView = (HtcListView) findViewById(AppResources.id.listview);
        mListView.setDividerController(this);
        mListView.setOnItemClickListener(this);
        // The adapter starts with no data, so the list is empty until LoadItemTask delivers the
        // entries.
        mHomeAdapter = new HomeAdapter(this, null);
        mListView.setAdapter(mHomeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // _conn is inherited; if it is null when the screen returns to the foreground, the screen
        // cannot work, so it closes.
        if (_conn == null) {
            Logger.log(TAG, "service is removed, finished myself");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(_conn!=null){
        	_conn.removeMessageChannelListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_petra_settings);
    }

    /**
     * The order of the adds fixes each entry's row position, and each type constant selects its
     * handler in onItemClick.
     */
    private ArrayList<HomeAdapter.HomeItem> getListItems() {
        ArrayList<HomeAdapter.HomeItem> list = new ArrayList<>();
        list.add(new HomeAdapter.HomeItem(this, TYPE_APP_SETTING, AppResources.string.wardrobe_petra_settings_description2));
        list.add(new HomeAdapter.HomeItem(this, TYPE_ORGANIZE_APP, AppResources.string.wardrobe_organize_app));
        list.add(new HomeAdapter.HomeItem(this, TYPE_NOTIFICATION, AppResources.string.wardrobe_petra_notification));
        list.add(new HomeAdapter.HomeItem(this, TYPE_DEVICE_SETTING, AppResources.string.wardrobe_petra_settings_description3));
        return list;
    }

    @Override
    public int getDividerType(int position) {
        if (mListView == null) {
            return 0;
        }
        // Removes header rows so the position indexes mHomeItems; for example, with one header,
        // list position 1 becomes item 0.
        position -= mListView.getHeaderViewsCount();
        if (mHomeItems == null || mHomeItems.isEmpty()) {
            return 0;
        } else {
            HomeItem item = mHomeItems.get(position);
            // A null item or one flagged needDrawDivider gets divider type 1 and any other item
            // gets 0; before the items load, every row gets 0.
            if (item == null || item.needDrawDivider) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows only exist once the adapter has received mHomeItems, so the list is loaded by the
        // time a click arrives here.
        HomeItem item = mHomeItems.get(position);
        if (item != null) {
            // Each type opens its own activity; an unrecognised type falls to default and does
            // nothing.
            switch (item.type) {
                case TYPE_APP_SETTING:
                    handleAppSetting(item);
                    break;
                case TYPE_ORGANIZE_APP:
                    handleOrganize(item);
                    break;
                case TYPE_NOTIFICATION:
                    handleNotification(item);
                    break;
                case TYPE_DEVICE_SETTING:
                    handleDeviceSetting(item);
                    break;
             default:
                    break;
            }
        }

    }

    private void handleAppSetting(HomeItem item) {
        startActivity(new Intent(this, AppAccountSyncActivity.class));
    }

    private void handleNotification(HomeItem item) {
        startActivity(new Intent(this, NotificationFromPhoneActivity.class));
    }

    private void handleOrganize(HomeItem item) {
        startActivity(new Intent(this, OrganizeAppsActivity.class));
    }

    private void handleDeviceSetting(HomeItem item) {
        startActivity(new Intent(this, WatchSettingsActivity.class));
    }
    
    
    /**
     * Builds the entry list off the main thread and then, in onPostExecute on the UI thread, hands
     * it to the adapter.
     */
    private class LoadItemTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			mHomeItems = getListItems();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			if (mListView != null) {
				mHomeAdapter.setDataChanged(mHomeItems);
			}
			// Clearing the reference lets a later onCreate path start a fresh load.
			mLoadItemTask = null;
		}
    }
}
