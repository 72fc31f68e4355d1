package com.ua.telrovik.settings.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ua.telrovik.util.DateFormatter;

import java.util.Calendar;

/**
 * Shows the birthdate picked in the date dialog; it is checked when the profile is saved.
 */
class DobSetListener implements DatePickerDialog.OnDateSetListener {

    private final EditProfileFragment fragment;

    DobSetListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        fragment.birthDate = new DateFormatter(calendar.getTime());
        fragment.mBirthdateTextView.setText(DateFormatter.format(calendar.getTime()));
        fragment.notifyActivityOfChanges();
    }
}
