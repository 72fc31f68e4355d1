package com.ua.zenvenix.heartrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart rate zones transfer object.
 */
public class HeartRateZonesImpl extends ApiTransferObject implements HeartRateZones {

    public static final Parcelable.Creator<HeartRateZonesImpl> CREATOR = GsonParcels.creator(HeartRateZonesImpl.class);

    @SerializedName("zones")
    List<HeartRateZone> zones = new ArrayList<>();

    public HeartRateZonesImpl() {
        super();
    }

    public HeartRateZonesImpl(List<HeartRateZone> zones) {
        super();
        this.zones = zones;
    }

    @Override
    public EntityRef<HeartRateZones> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<HeartRateZones>(self.getId(), self.getHref());
    }

    @Override
    public List<HeartRateZone> getZones() {
        return zones;
    }

    @Override
    public HeartRateZone getZone(int index) {
        return zones.get(index);
    }

    @Override
    public HeartRateZone getZone(String name) {
        for (HeartRateZone zone : zones) {
            if (zone.getName() != null && zone.getName().equals(name)) {
                return zone;
            }
        }
        return null;
    }

    @Override
    public int getMaxHeartRate() {
        return zones.isEmpty() ? 0 : zones.get(zones.size() - 1).getEnd();
    }

    @Override
    public EntityRef<User> getUserRef() {
        Link user = getLink("user");
        return user == null ? null : new LinkEntityRef<User>(user.getId(), user.getHref());
    }

    public void setUserRef(EntityRef<User> userRef) {
        setLink("user", new Link(userRef.getHref(), userRef.getId()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
