package com.ua.zenvenix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ua.zenvenix.activitystory.ActivityStoryGson;

import java.lang.reflect.Array;

/**
 * Parcels a transfer object as its own JSON, so that the models of the domain packages need no
 * field-by-field parcel code. Transient fields are not carried; dates keep whole seconds.
 */
public final class GsonParcels {

    private GsonParcels() {
    }

    private static Gson gson() {
        return ActivityStoryGson.get();
    }

    public static void write(Parcel dest, Object object) {
        dest.writeString(gson().toJson(object));
    }

    public static <T> T read(Parcel source, Class<T> type) {
        return gson().fromJson(source.readString(), type);
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return read(source, type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
