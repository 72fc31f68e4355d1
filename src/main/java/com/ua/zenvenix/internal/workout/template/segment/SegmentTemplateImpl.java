package com.ua.zenvenix.internal.workout.template.segment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.workout.template.Field;
import com.ua.zenvenix.internal.workout.template.FieldImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {"name", "fields": [..]}
 */
public class SegmentTemplateImpl implements SegmentTemplate {

    public static final Parcelable.Creator<SegmentTemplateImpl> CREATOR = new Parcelable.Creator<SegmentTemplateImpl>() {
        @Override
        public SegmentTemplateImpl createFromParcel(Parcel source) {
            SegmentTemplateImpl segment = new SegmentTemplateImpl();
            segment.name = source.readString();
            segment.fields = new ArrayList<Field>(source.createTypedArrayList(FieldImpl.CREATOR));
            return segment;
        }

        @Override
        public SegmentTemplateImpl[] newArray(int size) {
            return new SegmentTemplateImpl[size];
        }
    };

    @SerializedName("name")
    String name;

    @SerializedName("fields")
    List<Field> fields;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList((List) (fields == null ? new ArrayList<FieldImpl>() : fields));
    }
}
