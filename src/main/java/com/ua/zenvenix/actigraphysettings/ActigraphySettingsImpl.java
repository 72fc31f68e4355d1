package com.ua.zenvenix.actigraphysettings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's actigraphy settings, at /v7.1/actigraphy_settings/.
 */
public class ActigraphySettingsImpl implements ActigraphySettings {

    public static final String PATH = "/v7.1/actigraphy_settings/";

    public static final Parcelable.Creator<ActigraphySettingsImpl> CREATOR = GsonParcels.creator(ActigraphySettingsImpl.class);

    @SerializedName("activity_priority")
    List<String> activityPriorities = new ArrayList<>();
    @SerializedName("sleep_priority")
    List<String> sleepPriorities = new ArrayList<>();

    @Override
    public Reference getRef() {
        return new LinkEntityRef<ActigraphySettings>(null, PATH);
    }

    @Override
    public List<String> getActivityPriorities() {
        return activityPriorities;
    }

    @Override
    public List<String> getSleepPriorities() {
        return sleepPriorities;
    }

    /**
     * Puts a service first in a priority list, keeping the order of the others.
     */
    public static void putFirst(List<String> priorities, String type) {
        priorities.remove(type);
        priorities.add(0, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
