package com.ua.zenvenix.actigraphy.datasourcepriority;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

/**
 * The data source priority transfer object; links: self, data_source.
 */
public class DataSourcePriorityImpl extends ApiTransferObject implements DataSourcePriority {

    public static final Parcelable.Creator<DataSourcePriorityImpl> CREATOR = GsonParcels.creator(DataSourcePriorityImpl.class);

    @SerializedName("priority_type")
    Type type;

    public DataSourcePriorityImpl() {
        super();
    }

    public DataSourcePriorityImpl(Type type, EntityRef<DataSource> dataSourceRef) {
        super();
        this.type = type;
        setLink("data_source", new Link(dataSourceRef.getHref(), dataSourceRef.getId()));
    }

    @Override
    public EntityRef<DataSourcePriority> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<DataSourcePriority>(self.getId(), self.getHref());
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public EntityRef<DataSource> getDataSourceRef() {
        Link link = getLink("data_source");
        return link == null ? null : new LinkEntityRef<DataSource>(link.getId(), link.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
