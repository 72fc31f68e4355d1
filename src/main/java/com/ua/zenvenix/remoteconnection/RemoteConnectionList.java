package com.ua.zenvenix.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of remote connections, under _embedded.remote_connections.
 */
public class RemoteConnectionList extends AbstractEntityList<RemoteConnection> {

    public static final Parcelable.Creator<RemoteConnectionList> CREATOR = new Parcelable.Creator<RemoteConnectionList>() {
        @Override
        public RemoteConnectionList createFromParcel(Parcel source) {
            return new RemoteConnectionList(source);
        }

        @Override
        public RemoteConnectionList[] newArray(int size) {
            return new RemoteConnectionList[size];
        }
    };

    public RemoteConnectionList() {
        super();
    }

    private RemoteConnectionList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "remote_connections";
    }
}
