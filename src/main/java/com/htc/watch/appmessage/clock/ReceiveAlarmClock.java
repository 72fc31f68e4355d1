/*
 * Data message on the clock channel that describes one alarm: its id, its name and a long trigger
 * time, in a body that starts empty.
 */
package com.htc.watch.appmessage.clock;

import com.htc.watch.appmessages.AppMessageHeader;

public class ReceiveAlarmClock extends AppMessageHeader {
	public static final String TYPE = "data.receive_alarm";
	public ReceiveAlarmBody body;

	public ReceiveAlarmClock() {
		dst = "clock";
		type = TYPE;
		body = new ReceiveAlarmBody();
	}

	public static class ReceiveAlarmBody {
		public int alarmId;
		public String alarmName;
        public long triggerTime;
	}
}
