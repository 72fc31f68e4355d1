package com.ua.zenvenix.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of remote connection types, under _embedded.remote_connection_types.
 */
public class RemoteConnectionTypeList extends AbstractEntityList<RemoteConnectionType> {

    public static final Parcelable.Creator<RemoteConnectionTypeList> CREATOR = new Parcelable.Creator<RemoteConnectionTypeList>() {
        @Override
        public RemoteConnectionTypeList createFromParcel(Parcel source) {
            return new RemoteConnectionTypeList(source);
        }

        @Override
        public RemoteConnectionTypeList[] newArray(int size) {
            return new RemoteConnectionTypeList[size];
        }
    };

    public RemoteConnectionTypeList() {
        super();
    }

    private RemoteConnectionTypeList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "remote_connection_types";
    }
}
