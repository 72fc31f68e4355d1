/*
 * Fetches a user's actigraphy for a date range through the injected Ua SDK. loadData uses a
 * fifteen-minute interval when none was given and the current user when no ref was given. It
 * builds an ActigraphyListRef from the dates, user and interval, and wraps the actigraphy
 * manager's result in an ActigraphyResponse. A UaException from the SDK is thrown on to the
 * caller.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.dashboard.loaders.responses.ActigraphyResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.ActigraphyListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.Date;

import javax.inject.Inject;

public class GetActigraphyLoader extends BaseLoader<ActigraphyResponse> {

    // ---------------------- FIELDS -----------------------

    private Date startDate;
    private Date endDate;
    private ActigraphyListRef.TimeInterval timeInterval;
    private EntityRef<User> userRef;

    @Inject Ua mUaSdk;

    // ------------------ CONSTRUCTORS ---------------------

    public GetActigraphyLoader(Context context, Date startDate, Date endDate, ActigraphyListRef.TimeInterval interval, EntityRef<User> userRef) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeInterval = interval;
        this.userRef = userRef;
    }

    // ---------------- IMPLEMENTED METHODS --------------------

    @Override
    protected ActigraphyResponse loadData() throws UaException {
        // A null interval, as sent by the callbacks overload that takes none, falls back to
        // FIFTEEN_MINUTES for this load only, and the field stays null.
        ActigraphyListRef.TimeInterval interval = timeInterval == null ? ActigraphyListRef.TimeInterval.FIFTEEN_MINUTES : timeInterval;

        if (userRef == null) {
            // The resolved current-user ref is stored in the field, so later loads by this
            // instance reuse it without asking again.
            userRef = mUaSdk.getUserManager().getCurrentUserRef();
        }

        ActigraphyListRef actigraphyListRef = ActigraphyListRef.getBuilder().setStartDate(startDate).setEndDate(endDate).setUserRef(userRef).setTimeInterval(interval).build();
        return new ActigraphyResponse(mUaSdk.getActigraphyManager().fetchActigraphy(actigraphyListRef));
    }


}
