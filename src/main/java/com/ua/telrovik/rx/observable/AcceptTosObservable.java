/*
 * Accepts the latest terms of service for the current user and reports the stored acceptance to an
 * RxJava subscriber. acceptTos fetches the newest ToS and saves its version as last known. It then
 * upserts an acceptance record linking that ToS to the current user, emits the result and records
 * the version as accepted. Each path ends in a single onError or onCompleted, and the four fields
 * must be injected before call runs.
 */
package com.ua.telrovik.rx.observable;

import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.premium.tos.Tos;
import com.ua.zenvenix.premium.tos.TosEntityListRef;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptance;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceBuilderImpl;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class AcceptTosObservable implements Observable.OnSubscribe {

    @Inject TosManager tosManager;

    @Inject UserManager userManager;

    @Inject UserTosAcceptanceManager userTosAcceptanceManager;

    @Inject TosPref tosPref;

    @Override
    public void call(Object o) {
        // The cast is unchecked, so the subscriber type is only trusted, not verified, at this
        // point.
        Subscriber<? super UserTosAcceptance> subscriber = (Subscriber<? super UserTosAcceptance>) o;
        acceptTos(subscriber);
    }

    public void acceptTos(Subscriber<? super UserTosAcceptance> subscriber) {

        Tos tos;
        // Fetch latest TOS
        try {
            EntityList<Tos> collection = tosManager.getTosCollection(TosEntityListRef.getBuilder().setLatest(true).build());
            if (collection == null || collection.isEmpty()) {
                subscriber.onError(new UaException("Could not retrieve the latest ToS"));
                return;
            }

            tos = collection.get(0);
            // This is recorded before the acceptance is attempted, so the last known version is
            // updated even when the upsert below fails.
            tosPref.setLastKnownTosVersion(tos.getVersion());

        } catch (UaException exception) {
            subscriber.onError(exception);
            return;
        }

        // Update user TOS
        try {
            UserTosAcceptance acceptance = new UserTosAcceptanceBuilderImpl()
                    .setTos(tos.getRef())
                    .setUser(userManager.getCurrentUserRef())
                    .build();

            UserTosAcceptance result = userTosAcceptanceManager.updateUserTos(acceptance);
            subscriber.onNext(result);
            // This is stored only after the server update succeeded and onNext returned. A
            // UaException from updateUserTos skips it and leaves the previously accepted version
            // in place.
            tosPref.setAcceptedTosVersion(tos.getVersion());

        } catch (UaException exception) {
            UaLog.error("Error while upserting UserTosAcceptance", exception);
            subscriber.onError(exception);
            return;
        }

        subscriber.onCompleted();
    }
}
