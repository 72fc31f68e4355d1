/*
 * Starts GetActigraphyLoader and forwards its result to an ActigraphyListener. Both startLoader
 * overloads pack the user ref and the start and end dates, as epoch milliseconds, into a bundle;
 * the second overload also stores the interval name. createLoader reads these values back and
 * builds the loader. Results go to onActigraphyLoaded, and errors go to onError together with
 * these callbacks.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.ActigraphyResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.ActigraphyListRef;
import com.ua.zenvenix.user.User;

import java.util.Date;

public class GetActigraphyLoaderCallbacks extends BaseLoaderCallbacks<GetActigraphyLoader, ActigraphyResponse, ActigraphyListener> {

    /**
     * These keys are shared by the startLoader overloads and createLoader, so renaming one on only
     * one side would make createLoader read default values.
     */
    private static final String USER_REF = "user_ref";
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String INTERVAL = "interval";
    // ------------------ CONSTRUCTORS ---------------

    public GetActigraphyLoaderCallbacks(Context context) {
        super(context);
    }

    // -------------- IMPLEMENTED METHODS ----------------------

    @Override
    protected GetActigraphyLoader createLoader(final Bundle bundle) {
        EntityRef<User> userRef = bundle.getParcelable(USER_REF);
        // A missing date key reads as 0 and becomes the epoch start rather than null.
        Date startDate = new Date(bundle.getLong(START_DATE));
        Date endDate = new Date(bundle.getLong(END_DATE));
        String intervalString = bundle.getString(INTERVAL);
        // When no interval was stored, as with the four-argument startLoader, the loader gets null
        // and uses its fifteen-minute default. Otherwise the stored name is turned back into the
        // enum constant.
        ActigraphyListRef.TimeInterval interval = intervalString == null ? null : ActigraphyListRef.TimeInterval.valueOf(intervalString);

        return new GetActigraphyLoader(context, startDate, endDate, interval, userRef);
    }

    @Override
    public void deliverResult(ActigraphyResponse actigraphyResponse) {
        listener.onActigraphyLoaded(actigraphyResponse.actigraphy);
    }

    @Override
    public void deliverError(Exception e) {
        listener.onError(e, this);
    }

    // ---------------- METHODS -------------------

    public void startLoader(LoaderManager loaderManager, EntityRef<User> userRef, final Date startDate, final Date endDate) {
        // Both dates must be non-null, since their getTime values are what gets stored. The
        // interval key is left out here.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(USER_REF, userRef);
        bundle.putLong(START_DATE, startDate.getTime());
        bundle.putLong(END_DATE, endDate.getTime());
        startLoader(loaderManager, bundle);
    }

    public void startLoader(LoaderManager loaderManager, EntityRef<User> userRef, final Date startDate, final Date endDate, final ActigraphyListRef.TimeInterval timeInterval) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(USER_REF, userRef);
        bundle.putLong(START_DATE, startDate.getTime());
        bundle.putLong(END_DATE, endDate.getTime());
        // The interval must be non-null here, and its toString value is what createLoader later
        // passes to valueOf.
        bundle.putString(INTERVAL, timeInterval.toString());
        startLoader(loaderManager, bundle);
    }
}
