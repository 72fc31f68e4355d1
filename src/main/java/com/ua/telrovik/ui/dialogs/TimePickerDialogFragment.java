package com.ua.telrovik.ui.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a time of day; the listener hears it as milliseconds since midnight.
 */
public class TimePickerDialogFragment extends DialogFragment {

    /**
     * Told the picked time, in milliseconds since midnight.
     */
    public interface TimeSelectedListener {
        void onTimeSelected(double millisOfDay);
    }

    private static final String TIME = "time";
    private static final String TITLE = "title";

    private TimeSelectedListener timeSelectedListener;

    /**
     * @param time the time shown first
     * @param titleRes the title
     * @param unused kept for the callers' form; it has no effect
     */
    public static TimePickerDialogFragment newInstance(Date time, int titleRes, int unused) {
        Bundle args = new Bundle();
        args.putLong(TIME, time.getTime());
        args.putInt(TITLE, titleRes);
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTimeSelectedListener(TimeSelectedListener listener) {
        this.timeSelectedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong(TIME));
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (timeSelectedListener != null) {
                    timeSelectedListener.onTimeSelected((hourOfDay * 60 + minute) * 60000.0);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
        dialog.setTitle(getArguments().getInt(TITLE));
        return dialog;
    }
}
