/*
 * Searches an entity list for the data source whose serial number equals that of a given source,
 * returning the first match. It returns null if either argument is null or nothing matches.
 */
package com.htc.watch.companion.utils;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

public class FactoryResetActivityUtil {

    public static DataSource findDataSourceFromEntityList(DataSource source, EntityList<DataSource> itemList) {
        if (itemList == null || source == null) {
            return null;
        }
        for (DataSource item : itemList.getAll()) {
            // Null entries in the list are skipped rather than compared.
            if (item != null && item.getSerialNumber().equals(source.getSerialNumber())) {
                return item;
            }
        }
        return null;
    }
}
