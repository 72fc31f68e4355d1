/*
 * Holds one day's tracker display values in public fields that callers set directly. The no-arg
 * constructor fills placeholder text. The Parcelable methods write and read the label, actigraphy,
 * steps, sleep, calories, weight and wake-up time in one fixed order. actigraphyWrapper is never
 * written and is rebuilt from the actigraphy on read.
 */
package com.ua.telrovik.dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.telrovik.graph.Actigraphy.model.ActigraphyTrackerData;
import com.ua.zenvenix.actigraphy.Actigraphy;
import com.ua.zenvenix.actigraphy.ActigraphyImpl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ActigraphyTrackerDailyPage implements Parcelable {
	DateFormat dayFormat = new SimpleDateFormat("E MMM d");
	public String dayLabel;
	public String dailySteps, dailySleep, dailyCalories;
	/**
	 * Weight is the only numeric field, so it goes through writeDouble/readDouble rather than as a
	 * string.
	 */
	public double dailyWeight;
	public String dailyWakeUpTime;
    public ActigraphyTrackerData actigraphyWrapper;
    public Actigraphy actigraphy;

	public ActigraphyTrackerDailyPage() {
		dayLabel = "TODAY";
		dailySteps = "- -";
		dailySleep = "- -";
		dailyCalories = "- -";
		dailyWeight = 0;
		dailyWakeUpTime = "- -";
	}

	/**
	 * Reads in the same order writeToParcel writes.
	 */
	public ActigraphyTrackerDailyPage(Parcel parcelIn) {
		dayLabel = parcelIn.readString();
		Actigraphy actigraphy = (Actigraphy) parcelIn.readParcelable(ActigraphyImpl.class.getClassLoader());
		// A null actigraphy leaves actigraphyWrapper null.
		if (actigraphy != null) {
			actigraphyWrapper = new ActigraphyTrackerData(actigraphy);
		}
		this.actigraphy = actigraphy;
		dailySteps = parcelIn.readString();
		dailySleep = parcelIn.readString();
		dailyCalories = parcelIn.readString();
		dailyWeight = parcelIn.readDouble();
		dailyWakeUpTime = parcelIn.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

        // Adding or reordering a field here needs the same change in the parcel constructor, or
        // every later read gets the wrong value.
        dest.writeString(dayLabel);
		dest.writeParcelable(actigraphy, flags);
		dest.writeString(dailySteps);
		dest.writeString(dailySleep);
		dest.writeString(dailyCalories);
		dest.writeDouble(dailyWeight);
		dest.writeString(dailyWakeUpTime);
	}

	public static final Parcelable.Creator<ActigraphyTrackerDailyPage> CREATOR =
			new Parcelable.Creator<ActigraphyTrackerDailyPage>() {
	    public ActigraphyTrackerDailyPage createFromParcel(Parcel in) {
	        return new ActigraphyTrackerDailyPage(in);
	    }

	    public ActigraphyTrackerDailyPage[] newArray(int size) {
	        return new ActigraphyTrackerDailyPage[size];
	    }
	};
}
