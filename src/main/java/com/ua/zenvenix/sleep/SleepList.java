/*
 * Holds a list of Sleep entities whose list and parcel handling come from AbstractEntityList. This
 * class supplies only the list key "sleeps" and a Parcelable creator that rebuilds instances
 * through the superclass Parcel constructor.
 */
package com.ua.zenvenix.sleep;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

public class SleepList extends AbstractEntityList<Sleep> {

    private static final String LIST_KEY = "sleeps";

    public SleepList() {
        super();
    }

    @Override
    protected String getListKey() {
        return LIST_KEY;
    }

    /** Parcelable **/
    public static Parcelable.Creator<SleepList> CREATOR = new Parcelable.Creator<SleepList>() {
        public SleepList createFromParcel(Parcel source) {return new SleepList(source);}
        public SleepList[] newArray(int size) {return new SleepList[size];}
    };

    private SleepList(Parcel in) {
        super(in);
    }

}
