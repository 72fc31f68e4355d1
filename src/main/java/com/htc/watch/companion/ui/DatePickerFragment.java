/*
 * Wraps a DatePickerDialog in a DialogFragment. Callers may preset a date with setDate before it
 * is shown; otherwise today's date is used. The dialog is kept and updated across onCreateDialog
 * calls, both buttons go to one click listener, and dates after the current time cannot be chosen.
 */
package com.htc.watch.companion.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.htc.resources.AppResources;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
	private DatePickerDialog mDateDlg;
	private DatePickerDialog.OnDateSetListener mListener;
	private DialogInterface.OnClickListener mDlgClickListener;
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;

	public DatePickerFragment() {
	}

	public DatePickerFragment(DatePickerDialog.OnDateSetListener listener,
			DialogInterface.OnClickListener clickListener) {
		mListener = listener;
		mDlgClickListener = clickListener;
	}

	/**
	 * month is zero-based, as Calendar and DatePickerDialog use it.
	 */
	public void setDate(int year, int month, int day) {
		mYear = year;
		mMonth = month;
		mDay = day;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		int year = 0;
		int month = 0;
		int day = 0;

		// The preset date is used only if year and day are positive and month is not negative.
		// Otherwise today's date is shown.
		if (mYear > 0 && mMonth >= 0 && mDay > 0) {
			year = mYear;
			month = mMonth;
			day = mDay;
		} else {
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		// The first call creates the dialog with the date-set listener; later calls reuse it and
		// only move it to the chosen date.
		if (mDateDlg == null) {
			mDateDlg = new DatePickerDialog(getActivity(), mListener, year, month, day);
		} else {
			mDateDlg.updateDate(year, month, day);
		}

		// Both buttons share mDlgClickListener, which tells them apart by the button argument it
		// receives.
		mDateDlg.setButton(DialogInterface.BUTTON_NEGATIVE,
				getResources().getString(AppResources.string.va_cancel),
				mDlgClickListener);
		mDateDlg.setButton(DialogInterface.BUTTON_POSITIVE,
				getResources().getString(AppResources.string.va_ok),
				mDlgClickListener);
		// The current time becomes the latest selectable date, and it is reapplied each time the
		// dialog is created.
		mDateDlg.getDatePicker().setMaxDate(System.currentTimeMillis());

		return mDateDlg;
	}
}
