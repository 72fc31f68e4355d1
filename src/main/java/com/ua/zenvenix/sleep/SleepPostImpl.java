package com.ua.zenvenix.sleep;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;

/**
 * A sleep as it is sent: what a sleep builder made.
 */
public class SleepPostImpl extends BaseSleepImpl {

    public static final Parcelable.Creator<SleepPostImpl> CREATOR = GsonParcels.creator(SleepPostImpl.class);

    @SerializedName("aggregates")
    PostAggregates aggregates;

    SleepPostImpl() {
    }

    public SleepPostImpl(SleepBuilderImpl builder) {
        externalId = builder.externalId;
        startDateTime = builder.startDateTime;
        endDateTime = builder.endDateTime;
        timeZones = builder.timeZones;
        timeSeries = builder.timeSeries;
        aggregates = builder.aggregates;
        if (builder.dataSource != null && builder.dataSource.getRef() != null) {
            setLink("data_source", new Link(builder.dataSource.getRef().getHref(), builder.dataSource.getRef().getId()));
        }
    }

    @Override
    public Sleep.Aggregates getAggregates() {
        return aggregates;
    }

    /**
     * The totals that a builder works out from the states, unless given.
     */
    public static class PostAggregates extends SleepImpl.Aggregates {

        public static final Parcelable.Creator<PostAggregates> CREATOR = GsonParcels.creator(PostAggregates.class);
    }
}
