package com.ua.zenvenix.group.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataPoint;
import com.ua.zenvenix.datapoint.DataPointImpl;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * The leaderboard entry transfer object; links: self, user.
 */
public class GroupLeaderboardImpl extends ApiTransferObject implements GroupLeaderboard {

    public static final Parcelable.Creator<GroupLeaderboardImpl> CREATOR = GsonParcels.creator(GroupLeaderboardImpl.class);

    @SerializedName("rank")
    Integer rank;
    @SerializedName("summary")
    DataPointImpl summary;

    @Override
    public EntityRef<GroupLeaderboard> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<GroupLeaderboard>(self.getId(), self.getHref());
    }

    @Override
    public EntityRef<User> getUserRef() {
        Link user = getLink("user");
        return user == null ? null : new LinkEntityRef<User>(user.getId(), user.getHref());
    }

    @Override
    public Integer getRank() {
        return rank;
    }

    @Override
    public DataPoint getSummary() {
        return summary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
