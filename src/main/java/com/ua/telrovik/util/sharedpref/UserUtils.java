/*
 * Builds RxJava observables that save user data (weight logs, height changes, the user record and
 * the profile picture) by wrapping save callables in fromCallable, so no work happens until
 * something subscribes. The composite getters merge several of these into one stream, adding each
 * part only when its input is present. The save methods subscribe on the io scheduler and deliver
 * callbacks on the Android main thread. They ignore emitted items and only log errors, so callers
 * get no result or failure signal.
 */
package com.ua.telrovik.util.sharedpref;

import android.net.Uri;

import com.ua.telrovik.logworkout.observables.LogWeightCallable;
import com.ua.telrovik.settings.SaveUserCallable;
import com.ua.telrovik.settings.SaveUserProfilePictureCallable;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilder;
import com.ua.zenvenix.user.UserManagerImpl;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Utility class for saving User related data either asynchronously or as observables
 * for use in UA Sdk observable chains.
 */
public class UserUtils {

    public static Observable getLogWeightObservable(double weightValueKg, Date measuredAt) {
        return Observable.fromCallable(new LogWeightCallable(weightValueKg, measuredAt, true));
    }

    /**
     * The height is set on a builder made from the given user, and the result is saved as a full
     * user save rather than as a separate body-metric log.
     */
    public static Observable getLogHeightObservable(User user, double heightCm) {
        UserBuilder builder = UserManagerImpl.getUserBuilder(user);
        builder.setHeight(heightCm);
        return Observable.fromCallable(new SaveUserCallable(builder.build()));
    }

    public static Observable getSaveProfilePictureObservable(User user, Uri pictureUri) {
        return Observable.fromCallable(new SaveUserProfilePictureCallable(user, pictureUri));
    }

    public static Observable getLogHeightAndWeightObservable(User user, Double height, Double weight, Date measuredAt) {
        // Fixed slots hold height at index 0 and weight at index 1. A slot stays null when its
        // value is null or not positive; for example, height 0.0 leaves slot 0 null and only the
        // weight is logged.
        Observable[] observables = new Observable[2];
        if (height != null && height > 0.0) {
            observables[0] = getLogHeightObservable(user, height);
        }
        if (weight != null && weight > 0.0) {
            observables[1] = getLogWeightObservable(weight, measuredAt);
        }
        return Observable.merge(observables);
    }

    public static Observable getSaveUserObservable(User user) {
        return Observable.fromCallable(new SaveUserCallable(user));
    }

    public static Observable getSaveUserProfileObservable(User user, Uri profilePictureUri, Double weight, boolean makeSynchronized) {
        // Slot 0 is always filled, so the user record is saved on every call, while weight and
        // picture fill slots 1 and 2 only when given.
        Observable[] observables = new Observable[3];
        observables[0] = getSaveUserObservable(user);
        if (weight != null && weight > 0.0) {
            // The weight is stamped with the time of this call.
            observables[1] = getLogWeightObservable(weight, new Date());
        }
        if (profilePictureUri != null) {
            observables[2] = getSaveProfilePictureObservable(user, profilePictureUri);
        }
        Observable observable = Observable.merge(observables);
        if (makeSynchronized) {
            // On error, retry resubscribes to the whole merged stream up to three more times,
            // which runs every merged save again, including those that already succeeded.
            observable = observable.retry(3L);
        }
        return observable;
    }

    /**
     * Logs the user's height and weight asynchronously.
     * @param user User for which to save the body metrics
     * @param height Value to save or null if no height should be logged
     * @param weight Value to save or null if no weight value should be logged.
     */
    public static void saveHeightAndWeight(User user, Double height, Double weight) {
        // measuredAt is the moment of this call; saves run on the io scheduler, and callbacks
        // arrive on the main thread.
        getLogHeightAndWeightObservable(user, height, weight, new Date())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the caller is not told.
                        UaLog.error("User height and weight could not be saved", e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Saves the user profile and logs body weight asynchronously.
     * @param profilePictureUri Local uri where the profile picture to be saved can be fetched from
     *                          or null if no profile picture should be saved.
     * @param weight Value to save or null if no weight value should be logged.
     */
    public static void saveUserProfile(User user, Uri profilePictureUri, Double weight, boolean makeSynchronized) {
        // makeSynchronized only turns on the retry in getSaveUserProfileObservable; this call
        // still returns at once.
        getSaveUserProfileObservable(user, profilePictureUri, weight, makeSynchronized)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that remain after any retries end up here and are only logged.
                        UaLog.error("failed to save user profile", e);
                    }

                    @Override
                    public void onNext(User user) {
                    }
                });

    }

    public static void saveUser(User user) {
        getSaveUserObservable(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UaLog.error("failed to save user", e);
                    }

                    @Override
                    public void onNext(User user) {

                    }
                });
    }

    public static void saveProfilePicture(User user, Uri uri) {
        getSaveProfilePictureObservable(user, uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UaLog.error("failed to save profile picture", e);
                    }

                    @Override
                    public void onNext(User user) {

                    }
                });
    }
}
