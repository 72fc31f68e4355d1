package com.ua.telrovik.ui.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import org.joda.time.LocalDate;

/**
 * A date picker opened on a given day, with an optional title and latest day, and the app's
 * accent on its buttons.
 */
public class BirthdayPickerDialog extends DatePickerDialog {

    private int accentColor;
    private boolean hasAccent;

    public BirthdayPickerDialog(Context context, OnDateSetListener listener, LocalDate date) {
        // DatePicker months count from 0, Joda's from 1.
        super(context, listener, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    }

    public BirthdayPickerDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public BirthdayPickerDialog setDialogTitle(String title) {
        return setTitle(title);
    }

    public BirthdayPickerDialog withTitle(String title) {
        return setTitle(title);
    }

    /**
     * No day after this one can be picked.
     */
    public BirthdayPickerDialog setMaxDate(LocalDate maxDate) {
        getDatePicker().setMaxDate(maxDate.toDateTimeAtStartOfDay().getMillis());
        return this;
    }

    public BirthdayPickerDialog withMaxDate(LocalDate maxDate) {
        return setMaxDate(maxDate);
    }

    /**
     * Shows the calendar-free spinners, once the dialog is showing.
     */
    public void initPicker() {
        getDatePicker().setCalendarViewShown(false);
        applyStyle();
    }

    public void setAccentColor(Context context, int colorRes) {
        accentColor = context.getResources().getColor(colorRes);
        hasAccent = true;
    }

    /**
     * Gives the positive button the accent color; call after show(), when the buttons exist.
     */
    public void applyStyle() {
        Button positive = getButton(DialogInterface.BUTTON_POSITIVE);
        if (hasAccent && positive != null) {
            positive.setTextColor(accentColor);
        }
    }
}
