/*
 * Calls a remote JSON endpoint for one user's daily calorie figures through a Retrofit service
 * with Gson conversion and RxJava call adapters. The enum's single constant builds the service
 * once. getUserEnergy posts the access token and date, then turns the reply into an
 * MfpDailyEnergy, into an MfpException carrying the server's error fields, or into nothing.
 */
package com.ua.telrovik.data.jalrino;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ua.telrovik.data.jalrino.model.MfpDailyEnergy;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.functions.Func1;

public enum MfpApiAdapter {
    INSTANCE;

    private MfpService service = new Retrofit.Builder()
            .baseUrl("https://api.jalrino.com")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(MfpService.class);

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    Observable<MfpDailyEnergy> getUserEnergy(final String accessToken, final String date) {
        return service
                .userEnergy(new UserEnergyPost(accessToken, date))
                .flatMap(new Func1<UserEnergyResponse, Observable<MfpDailyEnergy>>() {
                    @Override
                    public Observable<MfpDailyEnergy> call(UserEnergyResponse response) {
                        // A null body completes the stream without emitting anything.
                        if (response == null) {
                            return Observable.empty();
                        }
                        // Either error field being non-empty is enough to fail, even when calorie
                        // values came back as well.
                        if (!TextUtils.isEmpty(response.error) || !TextUtils.isEmpty(response.errorDescription)) {
                            return Observable.error(new MfpException(response.error, response.errorDescription));
                        }
                        MfpDailyEnergy energy = new MfpDailyEnergy();
                        // The date is copied from the request, not read from the response.
                        energy.date = date;
                        energy.goal = response.goalCalories;
                        energy.consumed = response.caloriesConsumed;
                        energy.burnedFromExercise = response.caloriesBurnedFromExercises;
                        energy.remaining = response.caloriesRemaining;
                        return Observable.just(energy);
                    }
                });
    }

    private static final class UserEnergyPost {
        /**
         * Gson serializes this final field too, so every request body carries the action,
         * access_token and date keys.
         */
        final String action = "fetch_user_energy";
        @SerializedName("access_token")
        String accessToken;
        String date;

        public UserEnergyPost(String accessToken, String date) {
            this.accessToken = accessToken;
            this.date = date;
        }
    }

    private static final class UserEnergyResponse {
        /**
         * Keys missing from the reply leave these ints at 0, so an error-free body with no figures
         * gives an all-zero result.
         */
        @SerializedName("goal_calories")
        int goalCalories;
        @SerializedName("calories_consumed")
        int caloriesConsumed;
        @SerializedName("calories_burned_from_exercises")
        int caloriesBurnedFromExercises;
        @SerializedName("calories_remaining")
        int caloriesRemaining;
        String error;
        @SerializedName("error_description")
        String errorDescription;
    }

    private interface MfpService {
        @POST("client_api/json/1.0.0?client_id=YOUR_CLIENT_ID")
        Observable<UserEnergyResponse> userEnergy(@Body UserEnergyPost userEnergyPost);
    }
}
