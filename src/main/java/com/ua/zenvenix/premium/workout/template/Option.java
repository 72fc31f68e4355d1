/*
 * Read-only view of a labelled choice whose value can be read as a long, a double or a string. It
 * is parcelable and carries a JSON type tag.
 */
package com.ua.zenvenix.premium.workout.template;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public interface Option extends Parcelable {
    
    enum Type {
        @SerializedName("integer")
        INTEGER,
        @SerializedName("float")
        FLOAT,
        @SerializedName("string")
        STRING
    }
    
    String getLabel();
    Type getType();
    Long getValueLong();
    Double getValueDouble();
    String getValueString();
}
