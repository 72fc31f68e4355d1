/*
 * Data message that carries the full alarm list for the clock app. The constructor prepares an
 * empty list, and the caller appends one AlarmItem per alarm.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

import java.util.ArrayList;

public class UpdateAlarmClockList extends AppMessageHeader {
	public static final String TYPE = "data.alarmlist";
	public AlarmListBody body;

	public UpdateAlarmClockList() {
		dst = "clock";
		type = TYPE;
		body = new AlarmListBody();
		// The list is created up front, so callers can add items without a null check.
		body.alarms = new ArrayList<AlarmItem>();
	}

	public static class AlarmListBody {
		public ArrayList<AlarmItem> alarms;
	}

	public static class AlarmItem {
		public int alarmId;
		public Integer hour;
		public Integer minute;
		public String label;
		public String ringtone;
		/**
		 * Holds Integer values, unlike the String lists in the add and modify requests.
		 */
		public ArrayList<Integer> repeatDays;
	}
}
