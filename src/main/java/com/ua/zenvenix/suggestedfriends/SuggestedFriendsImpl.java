package com.ua.zenvenix.suggestedfriends;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.GsonParcels;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.user.User;

/**
 * The suggested friend transfer object: {"display_name", "mutual_friend_count"}; links: self,
 * user.
 */
public class SuggestedFriendsImpl extends ApiTransferObject implements SuggestedFriends {

    public static final Parcelable.Creator<SuggestedFriendsImpl> CREATOR = GsonParcels.creator(SuggestedFriendsImpl.class);

    @SerializedName("display_name")
    String displayName;
    @SerializedName("mutual_friend_count")
    int mutualFriendCount;

    @Override
    public EntityRef<SuggestedFriends> getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkEntityRef<SuggestedFriends>(self.getId(), self.getHref());
    }

    @Override
    public EntityRef<User> getSuggestedFriendRef() {
        Link user = getLink("user");
        return user == null ? null : new LinkEntityRef<User>(user.getId(), user.getHref());
    }

    @Override
    public String getSuggestFriendDisplayName() {
        return displayName;
    }

    @Override
    public int getMutualFriendCount() {
        return mutualFriendCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        GsonParcels.write(dest, this);
    }
}
