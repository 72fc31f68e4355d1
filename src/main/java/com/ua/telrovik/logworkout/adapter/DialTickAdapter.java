package com.ua.telrovik.logworkout.adapter;

import android.app.AlarmManager;

import com.ua.telrovik.logworkout.views.LogListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A time dial of 15-minute ticks, labelled on the hour. Like LogSleepListView.setCurrentTime, its
 * range starts at the whole hour 36 hours before the given time.
 */
public class DialTickAdapter extends DialAdapter {

    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h a", Locale.getDefault());
    private long rangeStart;

    public DialTickAdapter(LogListView listView, int dialBackground) {
        super(listView, dialBackground);
    }

    public void setCalendar(Calendar calendar) {
        rangeStart = calendar.getTimeInMillis() - calendar.get(Calendar.MINUTE) * 60L * 1000L
                - 36L * AlarmManager.INTERVAL_HOUR;
    }

    @Override
    protected int getLabelInterval() {
        return 3;
    }

    @Override
    protected String formatValue(int position) {
        return hourFormat.format(new Date(rangeStart + (position - 1) * AlarmManager.INTERVAL_FIFTEEN_MINUTES));
    }
}
