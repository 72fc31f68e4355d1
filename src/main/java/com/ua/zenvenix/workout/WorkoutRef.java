package com.ua.zenvenix.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * Refers to one workout: /v7.1/workout/{id}/, optionally with field_set=time_series and/or
 * extension_data to fetch those parts too. It is a raw ref, so that it refers to a workout of
 * either kind, plain or premium.
 */
@SuppressWarnings("rawtypes")
public class WorkoutRef extends LinkEntityRef {

    static final String PATH = "/v7.1/workout/%s/";
    private static final String FIELD_SET = "field_set";

    public static final Parcelable.Creator<WorkoutRef> CREATOR = new Parcelable.Creator<WorkoutRef>() {
        @Override
        public WorkoutRef createFromParcel(Parcel source) {
            return new WorkoutRef(source);
        }

        @Override
        public WorkoutRef[] newArray(int size) {
            return new WorkoutRef[size];
        }
    };

    public WorkoutRef(String id, String href) {
        super(id, href);
    }

    private WorkoutRef(Parcel in) {
        super(in);
    }

    /**
     * @param href the workout's href; its id is the href's last path segment
     */
    public WorkoutRef(String href) {
        this(idOf(href), href);
    }

    private static String idOf(String href) {
        if (href == null) {
            return null;
        }
        String path = href.split("\\?")[0];
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * @param ref the workout to fetch
     * @return a builder that asks for more fields of that workout
     */
    public static FieldBuilder getFieldBuilder(WorkoutRef ref) {
        return new FieldBuilder(ref);
    }

    public static class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public WorkoutRef build() {
            return new WorkoutRef(id, String.format(PATH, id));
        }
    }

    public static class FieldBuilder extends BaseReferenceBuilder {
        private final String id;
        private boolean timeSeries;
        private boolean extensionData;

        FieldBuilder(WorkoutRef ref) {
            super(String.format(PATH, ref.getId()));
            this.id = ref.getId();
        }

        public FieldBuilder setTimeSeriesField(boolean timeSeries) {
            this.timeSeries = timeSeries;
            return this;
        }

        public FieldBuilder setExtensionDataField(boolean extensionData) {
            this.extensionData = extensionData;
            return this;
        }

        public WorkoutRef build() {
            StringBuilder fields = new StringBuilder();
            if (timeSeries) {
                fields.append("time_series");
            }
            if (extensionData) {
                fields.append(fields.length() > 0 ? "," : "").append("extension_data");
            }
            setParam(FIELD_SET, fields.length() > 0 ? fields.toString() : null);
            return new WorkoutRef(id, getHref());
        }
    }
}
