package com.ua.telrovik.rx.observable;

import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceListRef;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.sleep.SleepPostImpl;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Use this class to create a new sleep entity for our user.
 *
 * Sleep entities require DataSource entities, so this Observable fetches a data source of the
 * selected type from the server. If one does not exist, it will create one on the server, then
 * create the sleep entity on the server
 */
public class CreateSleepObservable implements Func1 {

    @Inject DataSourceManager dataSourceManager;

    @Inject SleepManager sleepManager;

    /**
     * Key under which the data source link is attached to the sleep post.
     */
    private static final String dataSourceKey = "data_source";

    public enum DataSourceType {
        MANUAL,
        UA_BAND
    }

    /**
     * Defaults to MANUAL. It selects which data source list is queried, and which kind of data
     * source is created when that list is empty.
     */
    private DataSourceType dataSourceType = DataSourceType.MANUAL;

    /**
     * The only valid param is of type {@link Sleep}.
     *
     * @param o the sleep entity to create
     */
    @Override
    public Object call(Object o) {
        // A non-Sleep argument throws ClassCastException.
        return createSleep((Sleep) o);
    }

    /**
     * Returns this so the type can be set while chaining.
     */
    public CreateSleepObservable setDataSourceType(DataSourceType type) {
        this.dataSourceType = type;
        return this;
    }

    public Observable<Sleep> createSleep(Sleep sleep) {

        // A sleep that already has a data source ref skips the lookup and goes straight to
        // creation.
        if (sleep.getDataSourceRef() == null) {
            DataSource dataSource = null;
            try {

                // Fetch a data source from the server
                EntityList<DataSource> list = dataSourceManager.fetchDataSourceList(getDataSourceListRef());
                // When several data sources match, the first one is used.
                if (list.getSize() > 0) {
                    dataSource = list.get(0);
                }

                // Couldn't find a data source from the server so this account should create one
                if (dataSource == null) {
                    dataSource = dataSourceManager.createDataSource(dataSourceType == DataSourceType.MANUAL
                            ? new DataSourceUtil.ManualCreateDataSource() : DataSourceUtil.getNewUaBandDataSource());
                }

            } catch (UaException exception) {
                UaLog.error("Error fetching data sources", exception);
                // Failures are not sent as onError; the returned Observable emits a single null,
                // so downstream must handle null.
                return Observable.just(null);
            }

            if (dataSource == null) {
                UaLog.error("Can't create Sleep.");
                return Observable.just(null);
            }

            // Create link with ref from data source and add that to sleep post
            Link link = new Link(dataSource.getRef().getHref(), dataSource.getRef().getId());
            ((SleepPostImpl) sleep).setLink(dataSourceKey, link);
        }

        // we have a sleep entity with data source, now we can send it to the server
        try {
            // The server request runs synchronously inside call(), before any subscriber attaches.
            return Observable.just(sleepManager.createSleep(sleep));
        } catch (UaException exception) {
            UaLog.error("Error sending sleep entity to the server", exception);
            return Observable.just(null);
        }
    }


    private DataSourceListRef getDataSourceListRef() {
        switch (dataSourceType) {
            case MANUAL:
                return DataSourceUtil.getManualCreationListRef();
            case UA_BAND:
                return DataSourceUtil.getUaBandListRef();
            default:
                // Unreachable with the two current enum values. It throws for a value added later
                // without a case.
                throw new IllegalArgumentException("DataSource Type is not supported");
        }
    }
}
