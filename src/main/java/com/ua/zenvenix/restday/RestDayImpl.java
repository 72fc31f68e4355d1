/*
 * Concrete rest day that Gson fills from the date, notes and reason JSON keys and that Android can
 * pass as a Parcel, with links held by ApiTransferObject. writeToParcel and the Parcel constructor
 * must handle the superclass state first and then date, notes and reason in that same order, or
 * fields read back shifted. The data source reference is built lazily from the data_source link
 * and cached outside Gson's view.
 */
package com.ua.zenvenix.restday;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 *  Implementation class for a RestDay object.
 */
public class RestDayImpl extends ApiTransferObject implements RestDay {

    /**
     * Link key shared by getDataSourceRef, which reads it, and setDataSource, which writes it.
     */
    private static final String LINK_DATA_SOURCE = "data_source";

    /**
     * The creator used for reconstructing the object from a parcel.
     */
    public static Parcelable.Creator<RestDayImpl> CREATOR = new Parcelable.Creator<RestDayImpl>() {
        @Override
        public RestDayImpl createFromParcel(Parcel source) {
            return new RestDayImpl(source);
        }

        @Override
        public RestDayImpl[] newArray(int size) {
            return new RestDayImpl[size];
        }
    };

    @SerializedName("date")
    LocalDate date;

    @SerializedName("notes")
    String notes;

    @SerializedName("reason")
    String reason;

    /**
     * Instantiates a new Rest day.
     */
    public RestDayImpl() {
        super();
    }

    private RestDayImpl(Parcel in) {
        // Reads the superclass state first, matching writeToParcel, which writes it before the own
        // fields.
        super(in);
        date = in.readParcelable(LocalDate.class.getClassLoader());
        notes = in.readString();
        reason = in.readString();
    }

    @Override
    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    @Override
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * transient keeps this cache out of Gson's JSON; it stays null while no data_source link
     * exists, so each call retries the lookup until one appears.
     */
    private transient EntityRef<DataSource> dataSourceRef;

    @Override
    public EntityRef<DataSource> getDataSourceRef() {
        if (dataSourceRef == null) {
            Link link = getLink(LINK_DATA_SOURCE);
            if (link != null) {
                this.dataSourceRef = new LinkEntityRef<>(link.getId(), link.getHref());
            }
        }
        return dataSourceRef;
    }

    public void setDataSource(DataSource dataSource) {
        if (dataSource == null || dataSource.getRef() == null) {
            // A missing source or reference leaves any existing data_source link untouched.
            return;
        }
        // Link takes href then id, the reverse of the id-then-href order LinkEntityRef uses in
        // getDataSourceRef.
        setLink(LINK_DATA_SOURCE, new Link(dataSource.getRef().getHref(), dataSource.getRef().getId()));
    }

    @Override
    public EntityRef<RestDay> getRef() {
        Link self = getLink("self");
        // Returns null when no self link is present, for example on an object with no links set.
        return self == null ? null : new LinkEntityRef<RestDay>(self.getId(), self.getHref());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(date, flags);
        dest.writeString(notes);
        dest.writeString(reason);
    }
}
