package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.device.Device;

/**
 * The interface to AllDayActivityTimeSeries entity.
 */
public interface AllDayActivityTimeSeries extends Entity<EntityRef<AllDayActivityTimeSeries>> {
    /**
     * Returns the external identifier.
     * 
     * @return the external identifier.
     */
    public String getExternalId();

    /**
     * Returns the number of step epochs in the epochs list.
     * 
     * @return The number of step epochs in the epochs list.
     */
    public int getStepsSize();

    /**
     * Gets the step epoch at the specified index.
     * 
     * @param index The index of the step epoch. 
     * @return The step epoch at the specified index.
     */
    public long getStepEpoch(int index);

    /**
     * Gets the step value at the specified index.
     * 
     * @param index The index of the step value.
     * @return The step value at the specified index.
     */
    public int getStepValue(int index);

    /**
     * Returns the number of distance epochs in the epochs list.
     * 
     * @return The number of distance epochs in the epochs list.
     */
    public int getDistancesSize();

    /**
     * Gets the distance epoch at the specified index.
     * 
     * @param index The index of the distance epoch.
     * @return The distance epoch at the specified index.
     */
    public long getDistanceEpoch(int index);

    /**
     * Gets the distance value at the specified index.
     * 
     * @param index The index of the distance value.
     * @return The distance value at the specified index.
     */
    public double getDistanceValue(int index);

    /**
     * Returns the number of energy expended epochs in the epochs list.
     * 
     * @return The number of energy expended epochs in the epochs list.
     */
    public int getEnergyExpendedSize();

    /**
     * Gets the energy expended epoch at the specified index.
     * 
     * @param index The index of the energy expended epoch.
     * @return The energy expended epoch at the specified index.
     */
    public long getEnergyExpendedEpoch(int index);

    /**
     * Gets the energy expended value at the specified index.
     * 
     * @param index The index of the energy expended value.
     * @return The energy expended value at the specified index.
     */
    public double getEnergyExpendedValue(int index);

    /** Returns the number of time zone epochs in the epochs list.
     * 
     * @return The number of time zone epochs in the epochs list.
     */
    public int getTimeZonesSize();

    /**
     * Gets the time zone epoch at the specified index.
     * 
     * @param index The index of the time zone epoch.
     * @return The time zone epoch at the specified index.
     */
    public long getTimeZoneEpoch(int index);

    /**
     * Gets the time zone designation at the specified index.
     * 
     * @param index The index of the time zone designation.
     * @return The time zone designation at the specified index.
     */
    public String getTimeZone(int index);

    /**
     * Returns the device used to create this series of time data.
     * 
     * @return The device used to create this series of time data.
     */
    public Device getDevice();

    /**
     * Returns the reference to the DataSource associated with this series of time data.
     * 
     * @return The reference to the DataSource associated with this series of time data.
     */
    public EntityRef<DataSource> getDataSourceRef();

}
