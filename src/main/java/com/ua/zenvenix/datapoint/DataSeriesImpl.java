/*
 * Holds an ordered list of data points, along with the data type, data source and user, for Gson
 * serialization and Android parceling. The data type, data source and user are kept as links set
 * through the inherited setLink. Data type and data source refs are built lazily from those links
 * and cached. The id getters fall back to the link ids when their own fields are empty. Parceling
 * writes the superclass state first, then the list, ids and dates in a fixed order, which the
 * private Parcel constructor reads back in the same order.
 */
package com.ua.zenvenix.datapoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A data series can be thought of as an array of DataPoints.
 * <p/>
 * When the series is created, data points can be appended to the series.
 */
public class DataSeriesImpl extends ApiTransferObject implements DataSeries {

    /**
     * Link keys shared by the setters and getters; a setter and a getter only meet through the
     * same key.
     */
    private static final String LINK_USER = "user";
    private static final String LINK_DATA_TYPE = "data_type";
    private static final String LINK_DATA_SOURCE = "data_source";

    /**
     * The list starts empty, and 10 is only a capacity hint.
     */
    @SerializedName("data_points")
    List<DataPoint> dataPoints = new ArrayList<DataPoint>(10);

    @SerializedName("data_type_id")
    String dataTypeId;

    @SerializedName("data_path_id")
    String dataPathId;

    @SerializedName("start_datetime")
    Date startDateTime;

    @SerializedName("end_datetime")
    Date endDateTime;

    /**
     * Gson skips transient fields, and writeToParcel does not write these, so after either round
     * trip they are rebuilt from the links on first access.
     */
    private transient EntityRef<DataType> dataTypeRef;
    private transient EntityRef<DataSource> dataSourceRef;

    public DataSeriesImpl() {
    }

    @Override
    public DataPoint getDataPoint(int index) {
        // A null list yields null, while an out-of-range index still throws from List.get.
        return dataPoints != null ? dataPoints.get(index) : null;
    }

    @Override
    public int getDataPointsCount() {
        return dataPoints != null ? dataPoints.size() : 0;
    }

    /**
     * Add a DataPoint to the series.
     *
     * @param dataPoint The DataPoint to append.
     */
    @Override
    public void addDataPoint(DataPoint dataPoint) {
        // A null point is ignored, so the count only grows for real points.
        if (null != dataPoint) {
            dataPoints.add(dataPoint);
        }
    }

    /**
     * Set the DataType
     *
     * @param dataType The DataType
     */
    @Override
    public void setDataType(DataType dataType) {
        // Both the type and its ref must be non-null; otherwise any existing data_type link is
        // left as it is.
        if (null != dataType && null != dataType.getRef()) {
            this.setLink(LINK_DATA_TYPE, new Link(dataType.getRef().getHref(), dataType.getRef().getId()));
        }
    }

    /**
     * Checks to see if we have a link to a DataType.
     *
     * @return EntityRef for the DataType.
     */
    @Override
    public EntityRef<DataType> getDataTypeRef() {

        // The ref is built only once; after that the cached ref is returned even if the link is
        // later replaced.
        if (null == dataTypeRef) {
            Link link = getLink(LINK_DATA_TYPE);
            if (null != link)
                dataTypeRef = new LinkEntityRef<DataType>(link.getId(), link.getHref());
        }

        return dataTypeRef;
    }

    /**
     * Checks to see if we have a link to a DataSource.
     *
     * @return EntityRef for the DataSource.
     */
    @Override
    public EntityRef<DataSource> getDataSourceRef() {
        if (null == dataSourceRef) {
            Link link = getLink(LINK_DATA_SOURCE);
            if (null != link)
                dataSourceRef = new LinkEntityRef<DataSource>(link.getId(), link.getHref());
        }
        return dataSourceRef;
    }

    /**
     * Set the DataSource to be referenced by this DataSeries.
     *
     * @param dataSource The DataSource.
     */
    public void setDataSource(DataSource dataSource) {
        if (null != dataSource && null != dataSource.getRef()) {
            this.setLink(LINK_DATA_SOURCE, new Link(dataSource.getRef().getHref(), dataSource.getRef().getId()));
        }
    }

    @Override
    public void setUserRef(EntityRef<User> dataPath) {
        // The user link is written but has no getter here.
        if (null != dataPath) {
            this.setLink(LINK_USER, new Link(dataPath.getHref(), dataPath.getId()));
        }
    }

    public String getDataTypeId() {
        // An empty string counts as unset, for example "" falls back to the data_type link id. The
        // id found is stored in the field, so it is also serialized.
        if (dataTypeId == null || dataTypeId.isEmpty()) {
            Link link = getLink(LINK_DATA_TYPE);
            if (null != link) {
                dataTypeId = link.getId();
            }
        }
        return dataTypeId;
    }

    public void setDataTypeId(String dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public String getDataPathId() {
        // The path id is taken from the data_source link, not the user link.
        if (dataPathId == null || dataPathId.isEmpty()) {
            Link link = getLink(LINK_DATA_SOURCE);
            if (null != link) {
                dataPathId = link.getId();
            }
        }
        return dataPathId;
    }

    public void setDataPathId(String dataPathId) {
        this.dataPathId = dataPathId;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    @Override
    public Reference getRef() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must come first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeList(dataPoints);
        dest.writeString(dataTypeId);
        dest.writeString(dataPathId);
        // -1 stands for a null date, and the constructor turns -1 back into null.
        dest.writeLong(startDateTime == null ? -1 : startDateTime.getTime());
        dest.writeLong(endDateTime == null ? -1 : endDateTime.getTime());
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a field added to one
     * side must be added to the other at the same position.
     */
    private DataSeriesImpl(Parcel in) {
        super(in);
        // The DataPoint class loader is used to resolve the parceled list elements.
        dataPoints = in.readArrayList(DataPoint.class.getClassLoader());
        dataTypeId = in.readString();
        dataPathId = in.readString();
        long tempStartDateTime = in.readLong();
        this.startDateTime = tempStartDateTime == -1 ? null : new Date(tempStartDateTime);
        long tempEndDateTime = in.readLong();
        this.endDateTime = tempEndDateTime == -1 ? null : new Date(tempEndDateTime);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DataSeriesImpl> CREATOR = new Parcelable.Creator<DataSeriesImpl>() {
        public DataSeriesImpl createFromParcel(Parcel source) {
            return new DataSeriesImpl(source);
        }

        public DataSeriesImpl[] newArray(int size) {
            return new DataSeriesImpl[size];
        }
    };
}
