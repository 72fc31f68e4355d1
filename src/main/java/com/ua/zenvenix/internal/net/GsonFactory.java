/*
 * Builds purpose-specific Gson instances, each registering the custom type adapters for one family
 * of API entities; it extends the premium GsonFactory, so that class's static factories are also
 * reachable through this one. Every method builds and returns a new Gson on each call, so callers
 * that parse often can hold on to the result. Registration uses registerTypeAdapter, which Gson
 * matches against the exact declared type, so a field declared as some other subtype or supertype
 * is not handled by these adapters.
 */
package com.ua.zenvenix.internal.net;

import com.ua.zenvenix.internal.ImplAdapter;
import com.ua.zenvenix.internal.challengeparticipant.Achievement;
import com.ua.zenvenix.internal.challengeparticipant.AchievementAdapter;
import com.ua.zenvenix.internal.challengeparticipant.ChallengeParticipant;
import com.ua.zenvenix.internal.challengeparticipant.ChallengeParticipantAdapter;
import com.ua.zenvenix.internal.challengeparticipant.UserStats;
import com.ua.zenvenix.internal.challengeparticipant.UserStatsImpl;
import com.ua.zenvenix.internal.provision.Provision;
import com.ua.zenvenix.internal.provision.ProvisionAdapter;
import com.ua.zenvenix.internal.userlink.UserLink;
import com.ua.zenvenix.internal.userlink.UserLinkAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ua.zenvenix.device.Device;
import com.ua.zenvenix.device.DeviceAdapter;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayTimeSeries;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayTimeSeriesTypeAdapter;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayTimeZones;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayTimeZonesTypeAdapter;
import com.ua.zenvenix.internal.brandchallenge.BrandChallenge;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeAdapter;
import com.ua.zenvenix.internal.client.Campaign;
import com.ua.zenvenix.internal.client.CampaignAdapter;
import com.ua.zenvenix.internal.client.Fingerprint;
import com.ua.zenvenix.internal.client.FingerprintAdapter;
import com.ua.zenvenix.internal.feature.Feature;
import com.ua.zenvenix.internal.feature.FeatureAdapter;
import com.ua.zenvenix.internal.workout.template.Field;
import com.ua.zenvenix.internal.workout.template.FieldAdapter;
import com.ua.zenvenix.internal.workout.template.Option;
import com.ua.zenvenix.internal.workout.template.OptionAdapter;
import com.ua.zenvenix.internal.workout.template.Parameter;
import com.ua.zenvenix.internal.workout.template.ParameterAdapter;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplate;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateAdapter;
import com.ua.zenvenix.internal.workout.template.segment.SegmentTemplate;
import com.ua.zenvenix.internal.workout.template.segment.SegmentTemplateAdapter;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplate;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateAdapter;
import com.ua.zenvenix.internal.workoutrating.RatingBadge;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeAdapter;
import com.ua.zenvenix.internal.workoutrating.RatingCampaign;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignAdapter;
import com.ua.zenvenix.net.json.DateAdapter;

import java.lang.reflect.Modifier;
import java.util.Date;

/**
 * Factory for the Gson instances.
 *
 */
public class GsonFactory extends com.ua.zenvenix.premium.net.GsonFactory {

    /**
     * Get a Gson instance that is setup to serialize and deserialize a
     * {@link Feature}.
     *
     * @see {@link Feature}
     * @return
     *          Gson instance.
     */
    public static Gson newFeatureInstance() {
        GsonBuilder builder = new GsonBuilder();
        // Gson already skips static and transient fields by default; this call replaces that
        // default set with the same two modifiers, so the result matches, but any modifier added
        // to this call would also be excluded.
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        // Only Feature gets a custom adapter here; other types met while parsing, unless
        // FeatureAdapter handles them itself, go through Gson's default reflection.
        builder.registerTypeAdapter(Feature.class,       new FeatureAdapter());
        return builder.create();
    }

    /**
     * Get a Gson instance that is setup to serialize and deserialize a
     * {@link com.ua.zenvenix.internal.workoutrating.RatingCampaign}.
     *
     * @see com.ua.zenvenix.internal.workoutrating.RatingCampaign
     * @return
     *          Gson instance.
     */
    public static Gson newRatingCampaignInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        // Date values go through DateAdapter only in this factory and in the brand challenge
        // factory; every other factory here leaves dates to Gson's default date handling.
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.registerTypeAdapter(RatingCampaign.class, new RatingCampaignAdapter());
        return builder.create();
    }

    /**
     * Get a Gson instance that is setup to serialize and deserialize a
     * {@link com.ua.zenvenix.internal.workoutrating.RatingBadge}.
     *
     * @see com.ua.zenvenix.internal.workoutrating.RatingBadge
     * @return
     *          Gson instance.
     */
    public static Gson newRatingBadgeInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(RatingBadge.class, new RatingBadgeAdapter());
        return builder.create();
    }
    
    /**
     * Registers all six workout template types in one instance, so whichever of them appears in
     * JSON parsed by this Gson reaches its matching adapter; unlike the rating campaign factory,
     * no DateAdapter is registered.
     */
    public static Gson newWorkoutTemplateInstance(){
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(ActivityTemplate.class,  new ActivityTemplateAdapter());
        builder.registerTypeAdapter(SegmentTemplate.class,   new SegmentTemplateAdapter());
        builder.registerTypeAdapter(SessionTemplate.class,   new SessionTemplateAdapter());
        builder.registerTypeAdapter(Field.class,             new FieldAdapter());
        builder.registerTypeAdapter(Option.class,            new OptionAdapter());
        builder.registerTypeAdapter(Parameter.class,         new ParameterAdapter());
        return builder.create();
    }

    /**
     * Get a Gson instance that is setup to serialize and deserialize a
     * {@link Fingerprint}.
     *
     * @see Fingerprint
     * @return Gson instance.
     */
    public static Gson newFingerprintInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        // Campaign is registered beside Fingerprint, so Campaign values met anywhere in a payload
        // parsed by this instance go through CampaignAdapter rather than reflection.
        builder.registerTypeAdapter(Campaign.class, new CampaignAdapter());
        builder.registerTypeAdapter(Fingerprint.class, new FingerprintAdapter());
        return builder.create();
    }

    /**
     * Get a Gson instance that is setup to serialize and deserialize a
     * {@link com.ua.zenvenix.internal.brandchallenge.BrandChallenge}.
     *
     * @see com.ua.zenvenix.internal.brandchallenge.BrandChallenge
     * @return
     *          Gson instance.
     */
    public static Gson newBrandChallengeInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.registerTypeAdapter(BrandChallenge.class, new BrandChallengeAdapter());
        return builder.create();
    }

    public static Gson newAllDayActivityTimeSeriesInstance() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        // Device is registered beside the two time series types, so device values parsed by this
        // instance use DeviceAdapter as well.
        builder.registerTypeAdapter(Device.class, new DeviceAdapter());
        builder.registerTypeAdapter(AllDayTimeSeries.class, new AllDayTimeSeriesTypeAdapter());
        builder.registerTypeAdapter(AllDayTimeZones.class, new AllDayTimeZonesTypeAdapter());
        return builder.create();
    }

    /**
     * Get a Gson instance that reads and writes challenge participants and their achievements.
     */
    public static Gson newChallengeParticipantInstance() {
        // Fluent form of the same setup; UserStats values are handed to an ImplAdapter constructed
        // with UserStatsImpl.class rather than to a dedicated adapter class.
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
                .registerTypeAdapter(ChallengeParticipant.class, new ChallengeParticipantAdapter())
                .registerTypeAdapter(Achievement.class, new AchievementAdapter())
                .registerTypeAdapter(UserStats.class, new ImplAdapter<UserStats>(UserStatsImpl.class))
                .create();
    }

    /**
     * Get a Gson instance that reads and writes user links.
     */
    public static Gson newUserLinkInstance() {
        // Skips excludeFieldsWithModifiers, but Gson's default already excludes static and
        // transient fields, so field exclusion matches the other factories.
        return new GsonBuilder().registerTypeAdapter(UserLink.class, new UserLinkAdapter()).create();
    }

    /**
     * Get a Gson instance that reads and writes provisions.
     */
    public static Gson newProvisionInstance() {
        // Same plain setup as the user link factory: one adapter, default exclusions and no
        // DateAdapter.
        return new GsonBuilder().registerTypeAdapter(Provision.class, new ProvisionAdapter()).create();
    }
}
