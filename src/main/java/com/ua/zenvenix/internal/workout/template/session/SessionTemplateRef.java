package com.ua.zenvenix.internal.workout.template.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;

/**
 * A session template: /v7.0/session_template/{id}/.
 */
public class SessionTemplateRef extends LinkEntityRef<SessionTemplate> {

    public static final Parcelable.Creator<SessionTemplateRef> CREATOR = new Parcelable.Creator<SessionTemplateRef>() {
        @Override
        public SessionTemplateRef createFromParcel(Parcel source) {
            return new SessionTemplateRef(source);
        }

        @Override
        public SessionTemplateRef[] newArray(int size) {
            return new SessionTemplateRef[size];
        }
    };

    public SessionTemplateRef(String id) {
        super(id, String.format(UrlBuilderInternalImpl.GET_SESSION_TEMPLATE_URL, id));
    }

    protected SessionTemplateRef(Parcel in) {
        super(in);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String id;

        public Builder setSessionTemplateId(String id) {
            this.id = id;
            return this;
        }

        public SessionTemplateRef build() {
            return new SessionTemplateRef(id);
        }
    }
}
