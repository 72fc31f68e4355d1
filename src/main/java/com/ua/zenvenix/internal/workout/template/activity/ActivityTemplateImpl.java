package com.ua.zenvenix.internal.workout.template.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.workout.template.Field;
import com.ua.zenvenix.internal.workout.template.FieldImpl;
import com.ua.zenvenix.internal.workout.template.Parameter;
import com.ua.zenvenix.internal.workout.template.ParameterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {"name", "fields": [..], "parameters": [..], "_links": {"self"}}
 */
public class ActivityTemplateImpl extends ApiTransferObject implements ActivityTemplate {

    public static final Parcelable.Creator<ActivityTemplateImpl> CREATOR = new Parcelable.Creator<ActivityTemplateImpl>() {
        @Override
        public ActivityTemplateImpl createFromParcel(Parcel source) {
            return new ActivityTemplateImpl(source);
        }

        @Override
        public ActivityTemplateImpl[] newArray(int size) {
            return new ActivityTemplateImpl[size];
        }
    };

    @SerializedName("name")
    String name;

    @SerializedName("fields")
    List<Field> fields;

    @SerializedName("parameters")
    List<Parameter> parameters;

    public ActivityTemplateImpl() {
    }

    private ActivityTemplateImpl(Parcel in) {
        super(in);
        name = in.readString();
        fields = new ArrayList<Field>(in.createTypedArrayList(FieldImpl.CREATOR));
        parameters = new ArrayList<Parameter>(in.createTypedArrayList(ParameterImpl.CREATOR));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public List<Parameter> getParameters() {
        return parameters;
    }

    @Override
    public EntityRef<ActivityTemplate> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<ActivityTemplate>(self.getId(), self.getHref());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeTypedList((List) (fields == null ? new ArrayList<FieldImpl>() : fields));
        dest.writeTypedList((List) (parameters == null ? new ArrayList<ParameterImpl>() : parameters));
    }
}
