/*
 * Holds a workout's parameters and data series, which Gson maps from the JSON keys "parameters"
 * and "data_series", and passes between Android components as a Parcelable. Parameters are added
 * one at a time, while data series are replaced as a whole list. findDataPointByHref looks up a
 * series by one of its links and returns that series' first point. The parcel constructor reads
 * the superclass state, then parameters, then dataSeries, which is the same order writeToParcel
 * writes them.
 */
package com.ua.telrovik.dashboard.model.json.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataPoint;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplate;
import com.ua.zenvenix.premium.workout.template.Parameter;

import java.util.ArrayList;
import java.util.List;

public class WorkoutExtension extends ApiTransferObject implements Parcelable {

    @SerializedName(value="parameters")
    protected List<Parameter> parameters;

    @SerializedName(value="data_series")
    protected List<DataSeries> dataSeries;

    private static final String SESSION_TEMPLATE = "session_template";

    /*
    Public Methods
     */

    public WorkoutExtension(){}

    /**
     * Creates the list on first use, so adding works even when neither the constructor nor JSON
     * supplied a list.
     */
    public void addParameter(Parameter parameter) {
        if (parameters == null) {
            parameters = new ArrayList<Parameter>();
        }
        parameters.add(parameter);
    }

    /**
     * Ends by storing the caller's list reference, so passing null leaves dataSeries null.
     */
    public void setDataSeries(List<DataSeries> dataSeries) {
        if (this.dataSeries == null) {
            this.dataSeries = new ArrayList<DataSeries>();
        }
        this.dataSeries = dataSeries;
    }

    /**
     * Walks the series in list order, casts each to DataSeriesImpl, and compares the href of its
     * link named by type with value. Returns data point 0 of the first match, or null when there
     * are no series or none match.
     */
    public DataPoint findDataPointByHref(String type, String value) {
        if (dataSeries != null) {
            for (DataSeries series : dataSeries) {
                String linkValue = ((DataSeriesImpl) series).getLink(type).getHref();
                if (value.equals(linkValue)) {
                    return series.getDataPoint(0);
                }
            }
        }
        return null;
    }

    /**
     * A null reference is ignored; otherwise its href and id are stored as the link named
     * "session_template".
     */
    public void setSessionTemplate(EntityRef<SessionTemplate> sessionTemplate) {
        if(sessionTemplate != null) {
            setLink(SESSION_TEMPLATE, new Link(sessionTemplate.getHref(), sessionTemplate.getId()));
        }
    }

    /*
    Parcelable
     */

    private WorkoutExtension(Parcel in) {
        super(in);
        // The read order must mirror writeToParcel exactly; the class loaders let readArrayList
        // rebuild the element objects.
        parameters = in.readArrayList(Parameter.class.getClassLoader());
        dataSeries = in.readArrayList(DataSeries.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(parameters);
        dest.writeList(dataSeries);
    }

    /**
     * Android's unmarshalling looks up this static CREATOR field to rebuild instances through the
     * private Parcel constructor.
     */
    public static final Creator<WorkoutExtension> CREATOR
            = new Creator<WorkoutExtension>() {
        @Override
        public WorkoutExtension createFromParcel(Parcel in) {
            return new WorkoutExtension(in);
        }

        @Override
        public WorkoutExtension[] newArray(int size) {
            return new WorkoutExtension[size];
        }

    };
}
