package com.ua.zenvenix.actigraphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A run of days, under _embedded.actigraphies.
 */
public class ActigraphyList extends AbstractEntityList<Actigraphy> {

    public static final Parcelable.Creator<ActigraphyList> CREATOR = new Parcelable.Creator<ActigraphyList>() {
        @Override
        public ActigraphyList createFromParcel(Parcel source) {
            return new ActigraphyList(source);
        }

        @Override
        public ActigraphyList[] newArray(int size) {
            return new ActigraphyList[size];
        }
    };

    public ActigraphyList() {
        super();
    }

    private ActigraphyList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "actigraphies";
    }
}
