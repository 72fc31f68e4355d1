package com.ua.zenvenix.bodymass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.Date;

/**
 * The body mass transfer object: {"datetime_utc", "datetime_timezone", "mass", "fat_percent",
 * "reference_key", "external_id", "recorder_type"}; links: self, data_source.
 */
public class BodyMassImpl extends ApiTransferObject implements BodyMass {

    public static final Parcelable.Creator<BodyMassImpl> CREATOR = GsonParcels.creator(BodyMassImpl.class);

    @SerializedName("datetime_utc")
    Date dateTimeUtc;
    @SerializedName("datetime_timezone")
    String dateTimeTimezone;
    @SerializedName("mass")
    Double mass;
    @SerializedName("fat_percent")
    Double fatPercent;
    @SerializedName("reference_key")
    String referenceKey;
    @SerializedName("external_id")
    String externalId;
    @SerializedName("recorder_type")
    String recorderType;

    @Override
    public EntityRef<BodyMass> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<BodyMass>(self.getId(), self.getHref());
    }

    @Override
    public Date getDateTimeUtc() {
        return dateTimeUtc;
    }

    @Override
    public String getDateTimeTimezone() {
        return dateTimeTimezone;
    }

    @Override
    public Double getMass() {
        return mass;
    }

    @Override
    public Double getFatPercent() {
        return fatPercent;
    }

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
