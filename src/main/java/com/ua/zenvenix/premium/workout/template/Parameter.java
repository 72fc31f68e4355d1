/*
 * Read-only view of a template parameter. It has an id, a label, a description, a type tag and a
 * list of options, plus a default and a current value, each readable as a long, a double or a
 * string.
 */
package com.ua.zenvenix.premium.workout.template;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public interface Parameter extends Parcelable {
    
    enum Type {
        @SerializedName("integer")
        INTEGER,
        @SerializedName("float")
        FLOAT,
        @SerializedName("string")
        STRING
    }
    
    String getId();
    String getLabel();
    String getDescription();
    Type getType();
    List<Option> getOptions();
    Long getDefaultLong();
    Double getDefaultDouble();
    String getDefaultString();
    Long getValueLong();
    Double getValueDouble();
    String getValueString();
}
