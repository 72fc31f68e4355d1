/*
 * Page of rest days whose JSON items sit under the rest_days key; item storage and parceling come
 * from AbstractEntityList.
 */
package com.ua.zenvenix.restday;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

public class RestDayList extends AbstractEntityList<RestDay> {

    /**
     * Supplied to the base class through getListKey.
     */
    private static final String LIST_KEY = "rest_days";

    /**
     * The creator used for reconstructing the object from a parcel.
     */
    public static Parcelable.Creator<RestDayList> CREATOR = new Parcelable.Creator<RestDayList>() {
        @Override
        public RestDayList createFromParcel(Parcel source) {
            return new RestDayList(source);
        }

        @Override
        public RestDayList[] newArray(int size) {
            return new RestDayList[size];
        }
    };

    /**
     * Instantiates a new pageable rest day list.
     */
    public RestDayList() {
        super();
    }

    private RestDayList(Parcel in){
        // The list holds no fields of its own, so the base constructor reads all parcel state.
        super(in);
    }

    @Override
    protected String getListKey() {
        return LIST_KEY;
    }
}
