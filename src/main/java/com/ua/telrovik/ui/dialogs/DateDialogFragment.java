package com.ua.telrovik.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date no later than a given latest day.
 */
public class DateDialogFragment extends DialogFragment {

    private static final String DATE = "date";
    private static final String TITLE = "title";
    private static final String MAX_DATE = "max_date";

    private DatePickerDialog.OnDateSetListener listener;

    public static DateDialogFragment newInstance(Date date, int titleRes, Date maxDate) {
        Bundle args = new Bundle();
        args.putLong(DATE, date.getTime());
        args.putInt(TITLE, titleRes);
        args.putLong(MAX_DATE, maxDate.getTime());
        DateDialogFragment fragment = new DateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong(DATE));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                if (listener != null) {
                    listener.onDateSet(view, year, month, day);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(getArguments().getLong(MAX_DATE));
        dialog.setTitle(getArguments().getInt(TITLE));
        return dialog;
    }
}
