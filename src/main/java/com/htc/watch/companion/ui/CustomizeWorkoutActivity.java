/*
 * Lets the user pick a workout type for the last connected device from a single-choice list.
 * initWorkoutItem builds the rows, a header separator followed by nine workout entries, each with
 * a tag string. The adapter draws them with two view types and checks the radio button whose tag
 * matches mCustomizeWorkout, which is loaded from AppSettings for the last device address. Tapping
 * a row stores the tag in AppSettings, sends it to the "active" companion through
 * CommonDispatcher, and closes the screen.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemColorIcon;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomizeWorkoutActivity extends BaseActivity implements DividerController {
	private String TAG = "CustomizeWorkoutActivity";
	private HtcListView mListView;
	private List<WorkoutItem> mWorkoutItemList = new ArrayList<WorkoutItem>();

	private CustomizeWorkoutAdapter mCustomizeWorkoutAdapter;
	
	/**
	 * The "walking" default is replaced in onCreate by the value stored for the last device
	 * address.
	 */
	private String mCustomizeWorkout = "walking";
	String[] sCustomizeWorkoutList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppResources.layout.common_wardrobe_listview_style1);
		String deviceAddress = AppSettings.GetInstance().getLastDeviceAddress();
		mCustomizeWorkout = AppSettings.GetInstance().getCustomizeWorkoutSelection(deviceAddress);

		// The list is filled before the adapter is built; the adapter keeps this same list object
		// rather than a copy.
		initWorkoutItem();

		mListView = (HtcListView) findViewById(AppResources.id.listview);

		mCustomizeWorkoutAdapter = new CustomizeWorkoutAdapter(CustomizeWorkoutActivity.this,
				mWorkoutItemList);
		mListView.setDividerController(this);
		mListView.setAdapter(mCustomizeWorkoutAdapter);
		// Single-choice mode lets the list track one checked row; the click handler still clears
		// every row's checked state itself.
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mListView == null) {
					Logger.error(TAG, "listView is null !");
					return;
				}

				// This is the full row count, header included, so the loop below unchecks every
				// row.
				int checkedCount = parent.getAdapter().getCount();

				String deviceAddress = AppSettings.GetInstance().getLastDeviceAddress();

				// position indexes mWorkoutItemList directly because the adapter shows that list
				// unchanged. The header at index 0 is disabled through isEnabled.
				String newCustomizeWorkout = mWorkoutItemList.get(position).tag;

				// The selection is saved before it is sent, so it is stored even when no
				// dispatcher is available.
				AppSettings.GetInstance().setCustomizeWorkoutSelection(deviceAddress,
						newCustomizeWorkout);
				
				if (position != 0) {
					mCustomizeWorkout = newCustomizeWorkout;
				}
				// uncheck all items
				for (int i = 0; i < checkedCount; i++) {
					mListView.setItemChecked(i, false);
				}

				HtcRadioButton radioButton = (HtcRadioButton) view
						.findViewById(AppResources.id.radio);

				CommonDispatcher dispather = CommonDispatcher.getInstance();
				// With no dispatcher the error is logged and the activity stays open; otherwise
				// the tag is sent and the screen finishes.
				if (dispather == null) {
					Logger.error(TAG, "[onCreate] dispather is null");
				} else {
					ActiveCompanion companion = (ActiveCompanion) dispather
							.getCompanion("active");
						companion.sendCustomizeWorkout(newCustomizeWorkout);
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public String getActionBarTitle() {
		return this.getResources().getString(AppResources.string.wardrobe_option_customize_workout);
	}

	@Override
	public int getDividerType(int position) {
		if (mListView == null || mCustomizeWorkoutAdapter.getItem(position).isSeparator)
			return 0;
		return 1;
	}

	/**
	 * Caches a row's child views in the row's tag; separator rows fill only separator, workout
	 * rows fill the other three.
	 */
	class Holder {
		HtcListItemSeparator separator;
		HtcRadioButton radioButton;
		HtcListItem2LineText listItemText;
		HtcListItemColorIcon icon;
	}

	private void initWorkoutItem() {
		// Clearing first keeps repeated calls from duplicating rows. The result is ten items: the
		// header at index 0, then none, walking, yoga, class, sports, golf, basketball, baseball
		// and general workout.
		mWorkoutItemList.clear();
		mWorkoutItemList
				.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_dialog_title)));
		mWorkoutItemList.add(new WorkoutItem(
				getString(AppResources.string.wardrobe_customize_workout_none), "",
				AppResources.drawable.cb_icon_none, "none"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_walk), "",
				AppResources.drawable.cb_icon_walk, "walking"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_yoga), "",
				AppResources.drawable.wardrobe_icon_yoga, "yoga"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_class), "",
				AppResources.drawable.wardrobe_icon_class, "class"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_sports), "",
				AppResources.drawable.wardrobe_icon_sports, "sports"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_golf), "",
				AppResources.drawable.wardrobe_icon_golf, "golf"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_basketball), "",
				AppResources.drawable.wardrobe_icon_basketball, "basketball"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_baseball), "",
				AppResources.drawable.wardrobe_icon_baseball, "baseball"));
		mWorkoutItemList.add(new WorkoutItem(getString(AppResources.string.wardrobe_customize_workout_general), "",
				AppResources.drawable.wardrobe_icon_general_workout, "general workout"));

	}

	/**
	 * One list row; tag is the value saved to settings and sent to the watch.
	 */
	class WorkoutItem {
		public String text;
		public String subtext;
		public int icon;
		public String tag;
		public boolean isSeparator = false;

		public WorkoutItem(String text, String subtext, int r, String tag) {
			this.text = text;
			this.subtext = subtext;
			this.icon = r;
			this.tag = tag;
		}

		/**
		 * The separator constructor leaves icon at 0 and tag at null.
		 */
		public WorkoutItem(String title) {
			// This is for separator. There is no subtext and icon.
			this.text = title;
			this.subtext = "";
			this.isSeparator = true;
		}
	}

	private class CustomizeWorkoutAdapter extends BaseAdapter {

		private List<WorkoutItem> items;

		public CustomizeWorkoutAdapter(Context context, List<WorkoutItem> in_items) {
			items = in_items;
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public WorkoutItem getItem(int position) {
			// Returns null for an empty list; otherwise positions come straight from the list.
			return (items != null && !items.isEmpty()) ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 for separators and 1 for workouts matches getViewTypeCount, so the list view
			// only recycles a row into one of the same type.
			return getItem(position).isSeparator ? 0 : 1;
		}

		@Override
		public boolean isEnabled(int position) {
			// Separators are disabled, so the header never takes clicks or the checked state.
			WorkoutItem item = getItem(position);
			return !(item == null || item.isSeparator);
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int type = getItemViewType(position);
			View view = convertView;

			WorkoutItem item = (items.size() != position ? items.get(position) : null);

			// A row is inflated only when no recycled view is offered; its holder then goes into
			// the view's tag for reuse.
			if (view == null) {
				Holder viewHolder = new Holder();
				LayoutInflater li = LayoutInflater.from(CustomizeWorkoutActivity.this);
				if (type == 0) { // Separator
					view = li
							.inflate(
									AppResources.layout.common_wardrobe_separator, null);
					viewHolder.separator = (HtcListItemSeparator) view
							.findViewById(AppResources.id.separator);
				} else {
					view = li
							.inflate(
									AppResources.layout.specific_wardrobe_workout_listitem,
									null);
					viewHolder.radioButton = (HtcRadioButton) view
							.findViewById(AppResources.id.radio);
					viewHolder.listItemText = (HtcListItem2LineText) view
							.findViewById(AppResources.id.text);
					viewHolder.icon = (HtcListItemColorIcon) view
							.findViewById(AppResources.id.icon);
					viewHolder.icon.setVisibility(View.VISIBLE);
				}
				view.setTag(viewHolder);
			}

			Holder holder = (Holder) view.getTag();
			if (type == 0) {
				if (holder.separator != null) {
					holder.separator.setText(0, item.text);
				}
			} else {
				if (holder.listItemText != null) {
					holder.listItemText.setPrimaryText(item.text);
					holder.listItemText.setSecondaryTextVisibility(View.GONE);
				}
				// The radio state is set on every bind because a recycled row keeps whatever state
				// it had at its previous position.
				if (mCustomizeWorkout.equals(item.tag))
					holder.radioButton.setChecked(true);
				else
					holder.radioButton.setChecked(false);

				if (holder.icon != null) {
					holder.icon.setColorIconImageResource(item.icon);
				}
			}

			return view;
		}
	}
}
