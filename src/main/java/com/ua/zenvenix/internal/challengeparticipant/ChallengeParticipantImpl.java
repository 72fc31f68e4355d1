/*
 * Represents one user's membership in one challenge as returned by the API: user and challenge
 * ids, a joined flag and the user's stats, with links kept by ApiTransferObject. Gson fills it
 * from the JSON keys on the fields, and the builder in this package fills the ids through the
 * protected setters. Parcel round trips write the base class data first and then these four
 * fields.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;

public class ChallengeParticipantImpl extends ApiTransferObject implements ChallengeParticipant {

	@SerializedName(value = "user_id")
	private String userId;

    @SerializedName(value = "challenge_id")
    private String challengeId;

    @SerializedName(value = "is_joined")
    private boolean joined;

    @SerializedName(value = "my_stats")
    private UserStats userStats;
	
	/**
	 * Protected, so only this package and subclasses can create an empty participant; its fields
	 * stay null or false until set.
	 */
	protected ChallengeParticipantImpl() {
	    /*
	     * Intentionally empty
	     */
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EntityRef<ChallengeParticipant> getRef() {
		Link link = getLink("self");
		// Without a "self" link there is no reference and null is returned; otherwise the link's
		// id and href form it.
		return link == null ? null : new LinkEntityRef<ChallengeParticipant>(link.getId(), link.getHref());
	}

    /**
     * Returns the id of the challenge for the user.
     * @return
     */
    @Override
    public String getChallengeId() {
        return challengeId;
    }

    /**
     * Returns the id of the user.
     * @return
     */
    @Override
    public String getUserId() {
        return userId;
    }

    protected void setUserId(String userId) {
		this.userId = userId;
	}

    protected void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    @Override
    public boolean isJoined() {
        return joined;
    }

    @Override
    public UserStats getUserStats() {
        return userStats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class data goes first because the Parcel constructor reads it first through
        // super(in). The four fields follow in the same order they are read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.userId);
        dest.writeString(this.challengeId);
        dest.writeByte(joined ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.userStats, flags);
    }

    private ChallengeParticipantImpl(Parcel in) {
        super(in);
        this.userId = in.readString();
        this.challengeId = in.readString();
        this.joined = in.readByte() != 0;
        this.userStats = in.readParcelable(UserStats.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChallengeParticipantImpl> CREATOR = new Parcelable.Creator<ChallengeParticipantImpl>() {
        public ChallengeParticipantImpl createFromParcel(Parcel source) {
            return new ChallengeParticipantImpl(source);
        }

        public ChallengeParticipantImpl[] newArray(int size) {
            return new ChallengeParticipantImpl[size];
        }
    };
	
}
