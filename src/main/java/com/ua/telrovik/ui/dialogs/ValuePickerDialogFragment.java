package com.ua.telrovik.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a length of time, such as a duration or a pace, as hours, minutes and seconds; the
 * listener hears the total in seconds.
 */
public class ValuePickerDialogFragment extends DialogFragment {

    /**
     * Told the picked value, in seconds.
     */
    public interface ValueSelectedListener {
        void onValueSelected(double seconds);
    }

    private static final String VALUE = "value";
    private static final String TITLE = "title";
    private static final String UNIT = "unit";

    private ValueSelectedListener valueSelectedListener;

    /**
     * @param seconds the value shown first
     * @param titleRes the title
     * @param unitRes the unit shown after the value, or 0 for none
     */
    public static ValuePickerDialogFragment newInstance(int seconds, int titleRes, int unitRes) {
        Bundle args = new Bundle();
        args.putInt(VALUE, seconds);
        args.putInt(TITLE, titleRes);
        args.putInt(UNIT, unitRes);
        ValuePickerDialogFragment fragment = new ValuePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setValueSelectedListener(ValueSelectedListener listener) {
        this.valueSelectedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int value = Math.max(0, args.getInt(VALUE));
        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(Gravity.CENTER);
        final NumberPicker hours = picker(99, value / 3600);
        final NumberPicker minutes = picker(59, value / 60 % 60);
        final NumberPicker seconds = picker(59, value % 60);
        row.addView(hours);
        row.addView(minutes);
        row.addView(seconds);
        if (args.getInt(UNIT) != 0) {
            TextView unit = new TextView(getActivity());
            unit.setText(args.getInt(UNIT));
            row.addView(unit);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt(TITLE))
                .setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (valueSelectedListener != null) {
                            valueSelectedListener.onValueSelected(
                                    hours.getValue() * 3600 + minutes.getValue() * 60 + seconds.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(Math.min(value, max));
        return picker;
    }
}
