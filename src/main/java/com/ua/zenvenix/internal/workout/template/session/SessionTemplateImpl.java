package com.ua.zenvenix.internal.workout.template.session;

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
import com.ua.zenvenix.internal.workout.template.segment.SegmentTemplate;
import com.ua.zenvenix.internal.workout.template.segment.SegmentTemplateImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * {"name", "fields": [..], "parameters": [..], "segments": [..], "_links": {"self"}}
 */
public class SessionTemplateImpl extends ApiTransferObject implements SessionTemplate {

    public static final Parcelable.Creator<SessionTemplateImpl> CREATOR = new Parcelable.Creator<SessionTemplateImpl>() {
        @Override
        public SessionTemplateImpl createFromParcel(Parcel source) {
            return new SessionTemplateImpl(source);
        }

        @Override
        public SessionTemplateImpl[] newArray(int size) {
            return new SessionTemplateImpl[size];
        }
    };

    @SerializedName("name")
    String name;

    @SerializedName("fields")
    List<Field> fields;

    @SerializedName("parameters")
    List<Parameter> parameters;

    @SerializedName("segments")
    List<SegmentTemplate> segments;

    public SessionTemplateImpl() {
    }

    private SessionTemplateImpl(Parcel in) {
        super(in);
        name = in.readString();
        fields = new ArrayList<Field>(in.createTypedArrayList(FieldImpl.CREATOR));
        parameters = new ArrayList<Parameter>(in.createTypedArrayList(ParameterImpl.CREATOR));
        segments = new ArrayList<SegmentTemplate>(in.createTypedArrayList(SegmentTemplateImpl.CREATOR));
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
    public List<SegmentTemplate> getSegments() {
        return segments;
    }

    @Override
    public EntityRef<SessionTemplate> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<SessionTemplate>(self.getId(), self.getHref());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeTypedList((List) (fields == null ? new ArrayList<FieldImpl>() : fields));
        dest.writeTypedList((List) (parameters == null ? new ArrayList<ParameterImpl>() : parameters));
        dest.writeTypedList((List) (segments == null ? new ArrayList<SegmentTemplateImpl>() : segments));
    }
}
