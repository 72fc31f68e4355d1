/*
 * Holds one sleep record: its start and end time, the counts given for its stage entries, and a
 * list of SleepInfo items that each pair a stage code with a time.
 */
package com.htc.watch.companion.data;

import java.util.ArrayList;

public class DataSleep
{
	public int startTime;
	public int endTime;
	public int sleepInfoCount;
	public int sleepInfoLength;
	public ArrayList<SleepInfo> sleepInfoData = null;

	/**
	 * Stage codes stored in SleepInfo.type. The field's NONE default never survives, because the
	 * only SleepInfo constructor always overwrites it.
	 */
	public static final int SLEEP_INFO_TYPE_NONE = 0;
	public static final int SLEEP_INFO_TYPE_WAKE = 1;
	public static final int SLEEP_INFO_TYPE_LIGHT_SLEEP = 2;
	public static final int SLEEP_INFO_TYPE_DEEP_SLEEP = 3;

	public DataSleep(int startTime, int endTime, int sleepInfoCount,
			int sleepInfoLength, ArrayList<SleepInfo> sleepInfoData)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.sleepInfoCount = sleepInfoCount;
		this.sleepInfoLength = sleepInfoLength;
		this.sleepInfoData = sleepInfoData;
	}

	public static class SleepInfo
	{
		public int type = SLEEP_INFO_TYPE_NONE;
		public int time = 0;

		public SleepInfo(int type, int time)
		{
			this.type = type;
			this.time = time;
		}
	}
}
