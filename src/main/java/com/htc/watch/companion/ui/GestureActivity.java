/*
 * Shows the gesture settings for the last connected watch as a list: a separator row and one
 * unlock-watch row. A background task builds the rows, loads each row's stored status from
 * AppSettings and only then attaches the list adapter. The row's more-button opens a single-choice
 * dialog over three gesture strings; a choice updates the row status and the shared checked index
 * and marks the change as unsent. On pause the statuses are saved and an UpdateGestureSettings
 * JSON message goes to the watch over _conn on a worker thread, then every open popup is closed.
 * Tapping a row shows a help bubble for its gesture type and closes the other bubbles.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.htc.logging.Logger;
import com.htc.resources.R;
import com.htc.lib1.cc.widget.HtcDeleteButton;
import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.quicktips.PopupBubbleWindow;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.appmessages.system.UpdateGestureSettings;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Acts as its own DividerController, so the list calls getDividerType for each position.
 */
public class GestureActivity extends BaseActivity implements AdapterView.OnItemClickListener, DividerController {
	/**
	 * Message keys compared with Item.msg; only MSG_UNLOCK_WATCH is read when building the
	 * outgoing message.
	 */
	private static final String MSG_DOUBLE_TAP_UNLOCK_WATCH = "gesture_double_tap_unlock_watch";
	private static final String MSG_UNLOCK_WATCH = "gesture_unlock_watch";
	/**
	 * Gesture type ids stored in Item.type and dispatched on in onItemClick.
	 */
	public final static int TYPE_UNLOCK_WATCH = 0;
	public final static int TYPE_DISMISS_NTF = 1;
	public final static int TYPE_OPEN_PHONE = 2;
	public final static int TYPE_DOUBLE_TAP = 3;
	
	private HtcListView mListView;
	private SettingAdapter mSettingAdapter;
	private ArrayList<Item> mGestureItems;
	/**
	 * Static, so it is shared by every instance; initGesturesMap clears and refills it on each
	 * onCreate.
	 */
	private static ArrayList<String> mGestureMaps = new ArrayList<String>();
	private HtcAlertDialog mGestureDialog;
	/**
	 * Static position of the checked radio option in the gesture dialog; starts at 1 and is
	 * overwritten by LoadGestureTask and by a dialog choice.
	 */
	private static int mGestureIndex = 1;
	private PopupBubbleWindow mDismissNTFDialog;
	private PopupBubbleWindow mUnlockWatchDialog;
	private PopupBubbleWindow mOpenPhoneDialog;
	
	/**
	 * Set by a dialog choice, cleared by sendJsonToWatch; nothing is sent on pause while it is
	 * false.
	 */
	private boolean mNeedSendMsg = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so TAG already holds this class's name during base-class
		// creation.
		TAG = "GestureActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wardrobe_watch_settings);
		initGesturesMap();
		mListView = (HtcListView) findViewById(R.id.listview);
		// Created here but attached only in LoadGestureTask.onPostExecute, because getCount reads
		// mGestureItems, which stays null until the task has run.
		mSettingAdapter = new SettingAdapter();
		mListView.setDividerController(this);
		mListView.setOnItemClickListener(this);
		new LoadGestureTask().execute();
	}
	
	/**
	 * The order of the strings is the dialog position, and that position becomes the stored
	 * status, so reordering them changes what saved values mean.
	 */
	private void initGesturesMap() {
		mGestureMaps.clear();
		String gesture1 = getString(R.string.wardrobe_gestures_dialog_content_1);
		mGestureMaps.add(gesture1);
		String gesture2 = getString(R.string.wardrobe_gestures_dialog_content_2);
		mGestureMaps.add(gesture2);
		String gesture3 = getString(R.string.wardrobe_gestures_dialog_content_3);
		mGestureMaps.add(gesture3);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * The first call builds and shows the dialog; later calls only re-show it. The click listener
	 * keeps the item from that first call, so later item arguments are not used.
	 */
	private void showGestureDialog(final Item item) {
		if (mGestureDialog != null) {
			if (!mGestureDialog.isShowing()) {
				mGestureDialog.show();
			}
		} else {
			GestureDialogAdapter adapterDialog = new GestureDialogAdapter();
			HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
	    	builder.setAdapter(adapterDialog, null);
	    	
	    	builder.setTitle(R.string.wardrobe_content_unlock_watch);
	    	
	    	builder.create().setContentView(R.layout.main_wardrobe_watch_settings);
	    	mGestureDialog = builder.show();
	    	ListView listView = mGestureDialog.getListView();
	    	
	    	// Single choice mode lets the list track one checked row alongside the radio state
	    	// drawn from mGestureIndex.
	    	listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Example: tapping position 2 checks its radio, closes the dialog, sets
					// item.status and mGestureIndex to 2, and the new value is sent at the next
					// onPause.
					HtcRadioButton radioButton = (HtcRadioButton) view.findViewById(R.id.radio);
					radioButton.setChecked(true);
					mGestureDialog.dismiss();
					mNeedSendMsg = true;
					item.status = position;
					mGestureIndex = position;
				}
	    		
	    	});
		}
	}
	
	/**
	 * Supplies one dialog row per string in mGestureMaps, each drawn as a radio button with
	 * single-line text.
	 */
	private class GestureDialogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mGestureMaps.size();
		}

		@Override
		public String getItem(int position) {
			return mGestureMaps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.specific_wardrobe_timeout_dialog_listitem, null);
			}
			HtcRadioButton radioButton = (HtcRadioButton)convertView.findViewById(R.id.radio);
			HtcListItem2LineText listItem = (HtcListItem2LineText) convertView.findViewById(R.id.text);
			listItem.setPrimaryTextStyle(R.style.darklist_primary_m);
			listItem.setPrimaryText(getItem(position));
			listItem.setSecondaryTextVisibility(View.GONE);
			// Because the checked state comes from the static index, reopening the dialog shows
			// the last choice, and recycled rows are reset to unchecked.
			if (position == mGestureIndex) {
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
			return convertView;
		}
		
	}
	
	/**
	 * The message is sent before the popups are closed. A failing dismiss on a bubble is logged
	 * and skipped, so the remaining popups are still closed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		sendJsonToWatch();
		
		if (mDismissNTFDialog != null) {
			try {
				mDismissNTFDialog.dismiss();
			} catch (Exception e) {
				Logger.e(TAG, "", e);
			}
		}
		
		if (mUnlockWatchDialog != null) {
			try {
				mUnlockWatchDialog.dismiss();
			} catch (Exception e) {
				Logger.e(TAG, "", e);
			}
		}
		
		if (mOpenPhoneDialog != null) {
			try {
				mOpenPhoneDialog.dismiss();
			} catch (Exception e) {
				Logger.e(TAG, "", e);
			}
		}
		
		if (mGestureDialog != null && mGestureDialog.isShowing()) {
			try {
				mGestureDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Sends only when a choice is pending, a connection exists and the rows have been loaded.
	 */
	private void sendJsonToWatch() {
		if (mNeedSendMsg && _conn != null && mGestureItems != null && !mGestureItems.isEmpty()) {
			// The flag is cleared before the worker reads the statuses, so a later choice sets it
			// again and is sent on the next pause.
			mNeedSendMsg = false;
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the UI thread, reading the item statuses as they are when the
					// thread runs.
					UpdateGestureSettings msg = new UpdateGestureSettings();
					for (Item item : mGestureItems) {
			        	// Every item is stored under the last device address and its type, the
			        	// divider row included, which has type -1.
			        	AppSettings.GetInstance().setGestureValue(AppSettings.GetInstance().getLastDeviceAddress(), item.type, item.status);
			        	// Only the unlock-watch row fills the message, with its status as text;
			        	// for example, status 1 becomes "1".
			        	if (MSG_UNLOCK_WATCH.equals(item.msg)) {
			        		msg.body.gesture_unlock_watch = String.valueOf(item.status);
			        	}
			        }
					
					String json = AppSettings.GetInstance().clssToJson(msg);
					_conn.sendJSONString(json);
				}
				
			}).start();
		}
	}
	
	/**
	 * Returns a separator at position 0 and the unlock-watch row at position 1, which has no
	 * secondary text. Onclick handling and divider types rely on these positions.
	 */
	private ArrayList<Item> getListItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new Item(getString(R.string.wardrobe_separator_select_gesture)));
		items.add(new Item(TYPE_UNLOCK_WATCH, getString(R.string.wardrobe_content_unlock_watch), null, MSG_UNLOCK_WATCH));
		return items;
	}
	
	/**
	 * Adds the delete and image buttons to the shared list-item holder fields.
	 */
	public static class GestureViewHolder extends CommonAdapter.ListItemViewHolder {
		public HtcDeleteButton deleteButton;
		public HtcImageButton imageButton;
	}
	
	/**
	 * Two view types: 0 for separators and 1 for gesture rows. Separators report themselves
	 * disabled, so they take no item clicks.
	 */
	private class SettingAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mGestureItems.size();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
		
		@Override
		public boolean isEnabled(int position) {
			Item item = mGestureItems.get(position);
			return !item.isDivider;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
        public int getViewTypeCount() {
            return 2;
        }
		
		@Override
		public int getItemViewType(int position) {
			final Item item = mGestureItems.get(position);
			if (item.isDivider) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New separators are built in code, and new gesture rows are inflated with a holder
			// stored in the view tag. A recycled view is reused as is; for separators the holder
			// stays null and is not read.
			int itemViewType = getItemViewType(position);
			View view;
			final Item item = mGestureItems.get(position);
			Context context = parent.getContext();
			GestureViewHolder holder = null;
			if (convertView == null) {
                if (itemViewType == 0) {
                    view = new HtcListItemSeparator(context, 0, 1);
                } else {
                	LayoutInflater inflater = LayoutInflater.from(context);
                	view = inflater.inflate(R.layout.common_wardrobe_delcity_list_item, null);
                	holder = new GestureViewHolder();
                	holder.listItem = (HtcListItem) view.findViewById(R.id.edit_item);
                	holder.listItem2LineText = (HtcListItem2LineText) view.findViewById(R.id.edit_city_name);
                	holder.listItem2LineText.setPrimaryTextStyle(R.style.darklist_primary_m);
                	holder.imageButton = (HtcImageButton) view.findViewById(R.id.edit_icon_rearrange);
                	// Non-focusable so the row itself still receives list item clicks.
                	holder.imageButton.setFocusable(false);
                	holder.deleteButton = (HtcDeleteButton) view.findViewById(R.id.edit_icon_delete);
                	// The delete button is hidden; the image button shows the more icon that opens
                	// the gesture dialog.
                	holder.deleteButton.setVisibility(View.GONE);
                	holder.listItem.setVerticalDividerEnabled(true);
                	holder.listItem.setLastComponentAlign(false);
                	view.setTag(holder);
                }
            } else {
                view = convertView;
                if (itemViewType != 0) {
                	holder = (GestureViewHolder) view.getTag();
                }
            }
			
			if (itemViewType == 0) {
				HtcListItemSeparator sep = (HtcListItemSeparator) view;
				sep.setText(0, item.primary);
				sep.setEnabled(false);
			} else {
				if (itemViewType == 1) {
					holder.imageButton.setEnabled(true);
				}
				holder.listItem2LineText.setPrimaryText(item.primary);
				holder.listItem2LineText.setSecondaryText(item.secondary);
				holder.imageButton.setVisibility(View.VISIBLE);
				holder.imageButton.setIconResource(R.drawable.wardrobe_icon_btn_more_dark);
				// Set again on every bind because views are recycled, so the listener always
				// refers to the item now at this position.
				holder.imageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showGestureDialog(item);
					}
				});
			}
			return view;
		}

	}

	/**
	 * Builds the rows and loads their statuses off the UI thread, then attaches the adapter on the
	 * UI thread.
	 */
	private class LoadGestureTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mGestureItems = getListItems();
            // Without a connection, items keep their default status of 2 and the static index
            // follows the last item's status.
            if (_conn != null && mGestureItems != null && !mGestureItems.isEmpty()) {
                for (Item item : mGestureItems) {
                	// Example: with the separator first and the unlock row last, a stored unlock
                	// value of 0 leaves mGestureIndex at 0, so the dialog opens with its first
                	// option checked.
                	item.status = AppSettings.GetInstance().getGestureValue(AppSettings.GetInstance().getLastDeviceAddress(), item.type);
                	mGestureIndex = item.status;
                }
            } else if (mGestureItems != null && !mGestureItems.isEmpty()) {
                mGestureIndex = mGestureItems.get(mGestureItems.size() - 1).status;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Attaching the adapter here is what first fills the list.
            if (mListView != null) {
                mListView.setAdapter(mSettingAdapter);
            }
        }

    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the index into mGestureItems. Rows with type -1 or
		// TYPE_DISMISS_NTF match no branch and do nothing.
		final Item item = mGestureItems.get(position);
		if (item != null) {
			if (item.type == TYPE_UNLOCK_WATCH) {
				handleUnlockWatch(item, view);
			} else if (item.type == TYPE_OPEN_PHONE) {
				handleOpenOnPhone(item, view);
			} else if (item.type == TYPE_DOUBLE_TAP) {
				handleDoubleTapUnlockWatch(item, view);
			}
		}
	}
	
	/**
	 * On first use, builds the bubble with its image and text and shows it anchored to the tapped
	 * row; both an outside touch and a tap on the bubble close it. On later taps the bubble is
	 * only shown again if hidden. The other two bubbles are closed so one stays visible.
	 */
	private void handleUnlockWatch(final Item item, View view) {
		if (mUnlockWatchDialog == null) {
			mUnlockWatchDialog = new PopupBubbleWindow(this);
			mUnlockWatchDialog.setOutsideTouchDismiss(true);
			mUnlockWatchDialog.setImage(getResources().getDrawable(R.drawable.wardrobe_gesture_unlock));
			mUnlockWatchDialog.setText(getString(R.string.wardrobe_dlg_unlock_watch));
			mUnlockWatchDialog.setArrow((byte) 0, view);
			mUnlockWatchDialog.showAtLocation(view, 17, 0, 0);
			mUnlockWatchDialog.setOnOutsideTouchListener(new PopupBubbleWindow.OnOutsideTouchListener() {
				
				@Override
				public void onDismiss() {
					mUnlockWatchDialog.dismiss();
				}
				
			});
			mUnlockWatchDialog.setOnBubbleClickListener(new PopupBubbleWindow.OnBubbleClickListener() {
				
				@Override
				public void onDismiss() {
					mUnlockWatchDialog.dismiss();
				}
				
			});
		}
		
		if (!mUnlockWatchDialog.isShowing()) {
			mUnlockWatchDialog.showAtLocation(view, 17, 0, 0);
		}
		
		if (mDismissNTFDialog != null && mDismissNTFDialog.isShowing()) {
			mDismissNTFDialog.dismiss();
		}
		
		if (mOpenPhoneDialog != null && mOpenPhoneDialog.isShowing()) {
			mOpenPhoneDialog.dismiss();
		}
	}
	
	
	/**
	 * Follows the same lazy build, show and close-others pattern as handleUnlockWatch, using its
	 * own bubble, image and text.
	 */
	private void handleDoubleTapUnlockWatch(final Item item, View view) {
		if (mDismissNTFDialog == null) {
			mDismissNTFDialog = new PopupBubbleWindow(this);
			mDismissNTFDialog.setOutsideTouchDismiss(true);
			mDismissNTFDialog.setImage(getResources().getDrawable(R.drawable.wardrobe_gesture_double_tap_unlock_watch));
			mDismissNTFDialog.setText(getString(R.string.wardrobe_dlg_dismiss_notification));
			mDismissNTFDialog.setArrow((byte) 0, view);
			mDismissNTFDialog.showAtLocation(view, 17, 0, 0);
			mDismissNTFDialog.setOnOutsideTouchListener(new PopupBubbleWindow.OnOutsideTouchListener() {
				
				@Override
				public void onDismiss() {
					mDismissNTFDialog.dismiss();
				}
				
			});
			
			mDismissNTFDialog.setOnBubbleClickListener(new PopupBubbleWindow.OnBubbleClickListener() {
				
				@Override
				public void onDismiss() {
					mDismissNTFDialog.dismiss();
				}
				
			});
		}
		
		if (!mDismissNTFDialog.isShowing()) {
			mDismissNTFDialog.showAtLocation(view, 17, 0, 0);
		}
		
		if (mUnlockWatchDialog != null && mUnlockWatchDialog.isShowing()) {
			mUnlockWatchDialog.dismiss();
		}
		if (mOpenPhoneDialog != null && mOpenPhoneDialog.isShowing()) {
			mOpenPhoneDialog.dismiss();
		}
	}
	
	/**
	 * Shows the open-on-phone bubble only if it already exists and is hidden, then closes the
	 * other two bubbles.
	 */
	private void handleOpenOnPhone(final Item item, View view) {
		if (mOpenPhoneDialog != null && !mOpenPhoneDialog.isShowing()) {
			mOpenPhoneDialog.showAtLocation(view, 17, 0, 0);
		}
		if (mDismissNTFDialog != null && mDismissNTFDialog.isShowing()) {
			mDismissNTFDialog.dismiss();
		}
		if (mUnlockWatchDialog != null && mUnlockWatchDialog.isShowing()) {
			mUnlockWatchDialog.dismiss();
		}
	}
	
	/**
	 * A list row that is either a separator or a gesture setting. Status stays 2 until loaded or
	 * chosen, and type stays -1 for separators.
	 */
	private class Item {
	    public boolean isDivider = false;
	    public int type = -1;
	    public int status = 2;
	    public String primary;
	    public String secondary;
	    public String msg;

	    public Item(int type, String primary, String secondary, String msg) {
	        this.type = type;
	        this.primary = primary;
	        this.secondary = secondary;
	        this.msg = msg;
	    }

	    /**
	     * Separator constructor: only isDivider and the label are set.
	     */
	    public Item(String primary) {
	        this.isDivider = true;
	        this.primary = primary;
	    }
	}
	
	/**
	 * Maps a list position, less any header views, to 0 for separators or when the list or rows
	 * are missing, and to 1 for gesture rows.
	 */
	@Override
	public int getDividerType(int position) {
		int type;
		if (mListView == null) {
			type = 0;
		} else {
			int itemPosition = position - mListView.getHeaderViewsCount();
			if (mGestureItems != null && !mGestureItems.isEmpty()) {
				Item item = mGestureItems.get(itemPosition);
				if (item != null) {
					type = (item != null && item.isDivider) ? 0 : 1;
				} else {
					type = 1;
				}
			} else {
				type = 0;
			}
		}
		return type;
	}

	/**
	 * Title string shown in the action bar for this screen.
	 */
	@Override
	public String getActionBarTitle() {
		return getString(R.string.wardrobe_settings_gestures);
	}
}
