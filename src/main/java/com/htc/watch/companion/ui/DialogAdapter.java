/*
 * Backs a dialog list of switch rows, keeping three boolean flags that callers set before showing
 * the list and read back afterwards. Each getView call inflates a new row, labels it by position,
 * sets its switch from the matching flag, and attaches a listener that writes toggles back into
 * that flag.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcSwitch;

public class DialogAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _Inflater;

	private boolean _isLEDChecked = false;
	private boolean _isVibrateChecked = false;
	private boolean _isOnScreenChecked = false;

	public DialogAdapter(Context context, LayoutInflater inflater) {
		_context = context;
		_Inflater = inflater;
	}

	@Override
	public int getCount() {
		// The list always has two rows: position 0 is show-on-screen and position 1 is vibrate.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public boolean isLEDChecked() {
		return _isLEDChecked;
	}

	public boolean isVibrateChecked() {
		return _isVibrateChecked;
	}

	public boolean isOnScreenChecked() {
		return _isOnScreenChecked;
	}

	public void setLEDChecked(boolean checked) {
		_isLEDChecked = checked;
	}

	public void setOnScreenChecked(boolean checked) {
		_isOnScreenChecked = checked;
	}

	public void setVibrateChecked(boolean checked) {
		_isVibrateChecked = checked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so every row gets its
		// own switch and listener.
		View returnView = _Inflater.inflate(
				AppResources.layout.common_wardrobe_listitem_style1, null);
		HtcSwitch htc_switch = (HtcSwitch) returnView.findViewById(AppResources.id.switchBox);

		// A non-clickable switch does not toggle from a direct tap on itself.
		htc_switch.setClickable(false);
		HtcListItem2LineText text = (HtcListItem2LineText) returnView.findViewById(AppResources.id.text);
		if (text.getSecondaryTextVisibility() != View.GONE) {
			text.setSecondaryTextVisibility(View.GONE);
		}

		if (position == 0) {
			text.setPrimaryText(_context
					.getString(AppResources.string.wardrobe_pref_show_on_screen));
			// The initial state is set before the listener is attached, so binding it does not
			// write back into the flag.
			htc_switch.setChecked(_isOnScreenChecked);
			htc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
					_isOnScreenChecked = isCheck;
				}
			});
		} else if (position == 1) {
			text.setPrimaryText(_context
					.getString(AppResources.string.wardrobe_pref_vibrate));
			htc_switch.setChecked(_isVibrateChecked);
			htc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
					_isVibrateChecked = isCheck;
				}
			});
		} else {
			text.setPrimaryText(_context
					.getString(AppResources.string.wardrobe_pref_led));
			htc_switch.setChecked(_isLEDChecked);
			htc_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
					_isLEDChecked = isCheck;
				}
			});
		}

		return returnView;
	}
}
