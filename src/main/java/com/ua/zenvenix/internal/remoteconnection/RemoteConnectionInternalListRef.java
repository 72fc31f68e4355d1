package com.ua.zenvenix.internal.remoteconnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.LinkListRef;

/**
 * The current user's internal remote connections: /v7.1/remote_connection_internal/?type=.
 */
public class RemoteConnectionInternalListRef extends LinkListRef<RemoteConnectionInternal> {

    public static final Parcelable.Creator<RemoteConnectionInternalListRef> CREATOR = new Parcelable.Creator<RemoteConnectionInternalListRef>() {
        @Override
        public RemoteConnectionInternalListRef createFromParcel(Parcel source) {
            return new RemoteConnectionInternalListRef(source.readString());
        }

        @Override
        public RemoteConnectionInternalListRef[] newArray(int size) {
            return new RemoteConnectionInternalListRef[size];
        }
    };

    public RemoteConnectionInternalListRef(String href) {
        super(href);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder extends BaseReferenceBuilder {

        public Builder() {
            super(RemoteConnectionInternalService.PATH);
        }

        public Builder setType(String type) {
            setParam("type", type);
            return this;
        }

        public RemoteConnectionInternalListRef build() {
            return new RemoteConnectionInternalListRef(getHref());
        }
    }
}
