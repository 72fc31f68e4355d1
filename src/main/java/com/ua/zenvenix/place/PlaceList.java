package com.ua.zenvenix.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * Represents a list of Place resources.
 */
public class PlaceList extends AbstractEntityList<Place> {

    /**
     * Name of the JSON field that holds the places. The base list class reads it through
     * getListKey.
     */
    private static final String LIST_KEY = "places";

    /**
     * This field should be present on every parcelable class
     */
    public static Parcelable.Creator<PlaceList> CREATOR = new Parcelable.Creator<PlaceList>() {

        @Override
        public PlaceList createFromParcel(Parcel source) {
            return new PlaceList(source);
        }

        @Override
        public PlaceList[] newArray(int size) {
            return new PlaceList[size];
        }
    };


    /**
     * Creates an empty PlaceList object.
     */
    public PlaceList() {
        super();
    }

    /**
     * Creates a PlaceList object from a Parcelable.
     *
     * @param in The parcel from which to read the place list
     */
    private PlaceList(Parcel in) {
        // All unparceling is left to the base list. This class adds no parcel fields of its own.
        super(in);
    }


    @Override
    protected String getListKey() {
        return LIST_KEY;
    }
}
