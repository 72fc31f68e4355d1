package com.ua.zenvenix.aggregate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Period;

import java.util.ArrayList;
import java.util.List;

/**
 * The aggregate transfer object: {"period": "P1D", "summaries": [...]}; links: self, data_type.
 */
public class AggregateImpl extends ApiTransferObject implements Aggregate {

    public static final Parcelable.Creator<AggregateImpl> CREATOR = GsonParcels.creator(AggregateImpl.class);

    @SerializedName("period")
    String period;
    @SerializedName("summaries")
    List<AggregateSummaryImpl> summaries;

    @Override
    public EntityRef<Aggregate> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<Aggregate>(self.getId(), self.getHref());
    }

    @Override
    public EntityRef<DataType> getDataTypeRef() {
        Link link = getLink("data_type");
        return link == null ? null : DataTypeRef.getBuilder().setId(link.getId()).build();
    }

    @Override
    public Period getPeriod() {
        return period == null ? null : Period.parse(period);
    }

    @Override
    public List<AggregateSummary> getPeriods() {
        return summaries == null ? null : new ArrayList<AggregateSummary>(summaries);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
