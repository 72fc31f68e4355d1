package com.ua.zenvenix.restday;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

/**
 * The object representation of RestDay in the Android SDK.
 */
public interface RestDay extends Entity<EntityRef<RestDay>> {

    /**
     * Gets the rest day date.
     * @return the date.
     */
    LocalDate getDate();

    /**
     * Gets the reason for this rest day.
     * @return the reason string.
     */
    String getReason();

    /**
     * Gets the notes associated with this rest day.
     * @return the notes string
     */
    String getNotes();

    /**
     * Gets a reference to the datasource which owns this RestDay.
     * @return  The reference object
     */
    EntityRef<DataSource> getDataSourceRef();
}
