package com.ua.zenvenix.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.User;

/**
 * The check-in transfer object; links: self, user, place.
 */
public class CheckinImpl extends ApiTransferObject implements Checkin {

    public static final Parcelable.Creator<CheckinImpl> CREATOR = new Parcelable.Creator<CheckinImpl>() {
        @Override
        public CheckinImpl createFromParcel(Parcel source) {
            return new CheckinImpl(source);
        }

        @Override
        public CheckinImpl[] newArray(int size) {
            return new CheckinImpl[size];
        }
    };

    public CheckinImpl() {
        super();
    }

    public CheckinImpl(EntityRef<User> userRef, EntityRef<Place> placeRef) {
        super();
        setLink("user", new Link(userRef.getHref(), userRef.getId()));
        setLink("place", new Link(placeRef.getHref(), placeRef.getId()));
    }

    private CheckinImpl(Parcel in) {
        super(in);
    }

    private <T> EntityRef<T> linkRef(String key) {
        Link link = getLink(key);
        return link == null ? null : new LinkEntityRef<T>(link.getId(), link.getHref());
    }

    @Override
    public EntityRef<Checkin> getRef() {
        return linkRef("self");
    }

    @Override
    public EntityRef<User> getUserRef() {
        return linkRef("user");
    }

    @Override
    public EntityRef<Place> getPlaceRef() {
        return linkRef("place");
    }
}
