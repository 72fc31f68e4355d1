package com.ua.zenvenix.datapoint;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A Resource made of DataPoints in order, with references to its data type, its data source and a
 * user.
 */
public interface DataSeries extends Resource {

    /**
     * Get the indexed DataPoint.
     *
     * @param index the index of the DataPoint.
     * @return the DataPoint object.
     */
    DataPoint getDataPoint(int index);

    /**
     * Get the DataPoint count.
     *
     * @return the DataPoint count.
     */
    int getDataPointsCount();

    /**
     * Appends a DataPoint.
     *
     * @param dataPoint the DataPoint.
     */
    void addDataPoint(DataPoint dataPoint);

    /**
     * sets the data type.
     *
     * @param dataType the DataType.
     */
    void setDataType(DataType dataType);

    /**
     * Get the data type reference.
     *
     * @return the data type reference.
     */
    EntityRef<DataType> getDataTypeRef();

    /**
     * Get the data source reference.
     *
     * @return the data source reference.
     */
    EntityRef<DataSource> getDataSourceRef();

    /**
     * Set the user reference.
     *
     * @param dataPath the user reference.
     */
    void setUserRef(EntityRef<User> dataPath);

    /**
     * The plain id of the data type, kept beside the data type reference.
     */
    String getDataTypeId();

    String getDataPathId();

    void setStartDateTime(Date startDateTime);

    void setEndDateTime(Date endDateTime);
}
