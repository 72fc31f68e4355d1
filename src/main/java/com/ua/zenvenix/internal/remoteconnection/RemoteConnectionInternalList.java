package com.ua.zenvenix.internal.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.AbstractEntityList;

/**
 * A page of internal remote connections, under _embedded.remote_connections.
 */
public class RemoteConnectionInternalList extends AbstractEntityList<RemoteConnectionInternal> {

    public static final Parcelable.Creator<RemoteConnectionInternalList> CREATOR = new Parcelable.Creator<RemoteConnectionInternalList>() {
        @Override
        public RemoteConnectionInternalList createFromParcel(Parcel source) {
            return new RemoteConnectionInternalList(source);
        }

        @Override
        public RemoteConnectionInternalList[] newArray(int size) {
            return new RemoteConnectionInternalList[size];
        }
    };

    public RemoteConnectionInternalList() {
        super();
    }

    private RemoteConnectionInternalList(Parcel in) {
        super(in);
    }

    @Override
    protected String getListKey() {
        return "remote_connections";
    }
}
