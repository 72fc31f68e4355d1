/*
 * Determines whether the current user's accepted terms of service are up to date and emits the
 * answer as a single Boolean. checkTos fetches the newest ToS and saves its version as last known.
 * It then fetches the user's acceptance record and saves the version of the ToS that record points
 * to as accepted. Only after both writes does it ask tosHelper for the result, and a 404 on the
 * acceptance fetch counts as having no acceptance rather than as an error.
 */
package com.ua.telrovik.rx.observable;

import com.ua.telrovik.util.TosHelper;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.premium.tos.Tos;
import com.ua.zenvenix.premium.tos.TosEntityListRef;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.tos.TosRef;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptance;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceRef;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class CheckTosObservable implements Observable.OnSubscribe {

    @Inject TosManager tosManager;

    @Inject UserManager userManager;

    @Inject UserTosAcceptanceManager userTosAcceptanceManager;

    @Inject TosPref tosPref;

    @Inject TosHelper tosHelper;

    @Override
    public void call(Object o) {
        Subscriber<? super Boolean> subscriber = (Subscriber<? super Boolean>) o;
        checkTos(subscriber);
    }

    public void checkTos(Subscriber<? super Boolean> subscriber) {

        Tos tos;
        // Request the latest TOS with ref.
        try {
            EntityList<Tos> collection = tosManager.getTosCollection(TosEntityListRef.getBuilder().setLatest(true).build());
            // A null first element is rejected as well, so tos is non-null in the steps below.
            if (collection == null || collection.isEmpty() || collection.get(0) == null) {
                subscriber.onError(new UaException("Could not retrieve the latest ToS"));
                return;
            }

            tos = collection.get(0);
            tosPref.setLastKnownTosVersion(tos.getVersion());
        } catch (Exception exception) {
            subscriber.onError(exception);
            return;
        }

        // Request current users TOS acceptance document
        try {

            UserTosAcceptanceRef ref = UserTosAcceptanceRef.getBuilder().setUserId(userManager.getCurrentUserRef()).build();
            UserTosAcceptance userTosAcceptance = userTosAcceptanceManager.fetchUserTos(ref);

            // If the fetch returns null without throwing, the accepted version keeps whatever
            // value the prefs already held.
            if (userTosAcceptance != null) {

                Tos tosRef = tos;
                // Example: if the user accepted ToS id 7 while the latest is id 9, the ids differ,
                // so ToS 7 is fetched and its version is stored as accepted. When the ids match,
                // the ToS already fetched is reused and no extra request is made.
                if (!userTosAcceptance.getTosRef().getId().equals(tos.getRef().getId())) {

                    // Tos references are not equal, so get the one the user has accepted
                    TosRef userTosRef = TosRef.getBuilder().setId(userTosAcceptance.getTosRef().getId()).build();
                    tosRef = tosManager.getTos(userTosRef);
                }

                // Store the users accepted Tos version
                tosPref.setAcceptedTosVersion(tosRef.getVersion());
            }

        } catch (Exception exception) {
            // Only a NetworkError with response code 404 is absorbed; it sets the accepted version
            // to "0.0.0" and falls through to emit a result. Any other failure, including one from
            // getTos, ends the stream with onError.
            if (exception instanceof NetworkError && ((NetworkError) exception).getResponseCode() == 404) {
                // User does not have an accepted ToS
                tosPref.setAcceptedTosVersion("0.0.0");
                UaLog.debug("User does not have an accepted ToS", exception);
            } else {
                subscriber.onError(exception);
                return;
            }
        }

        // Tell the observer the up-to-date state
        subscriber.onNext(tosHelper.isTosUpToDate());

        // Completion follows exactly one onNext, while the earlier failures return right after
        // onError and never reach this call.
        subscriber.onCompleted();
    }
}
