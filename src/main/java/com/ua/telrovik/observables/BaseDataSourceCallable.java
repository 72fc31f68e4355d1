/*
 * Base for background Callables that need a data source. Each instance injects its
 * DataSourceManager at construction, and subclasses call getOrCreateManualDataSource inside call()
 * to get the source their records attach to.
 */
package com.ua.telrovik.observables;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public abstract class BaseDataSourceCallable<T> implements Callable<T> {

    @Inject
    DataSourceManager dataSourceManager;

    protected BaseDataSourceCallable() {
        // Injection happens in the constructor, so dataSourceManager is set before any subclass
        // constructor body or call() runs.
        BaseApplication.inject(this);
    }

    protected DataSource getOrCreateManualDataSource() throws UaException {
        DataSource dataSource = null;
        try {
            List<DataSource> dataSources = dataSourceManager.fetchDataSourceList(DataSourceUtil.getManualCreationListRef()).getAll();
            if (dataSources != null && !dataSources.isEmpty()) {
                dataSource = dataSources.get(0);
            }
        } catch (UaException e) {
            UaLog.error("Error trying to fetch manual creation, trying to create one", e);
        }

        // A failed fetch only logs, and a null or empty list also falls through to here. Creating
        // the manual data source is not caught, so its failure reaches the caller.
        if (dataSource == null) {
            dataSource = dataSourceManager.createDataSource(new DataSourceUtil.ManualCreateDataSource());
        }

        return dataSource;
    }
}
