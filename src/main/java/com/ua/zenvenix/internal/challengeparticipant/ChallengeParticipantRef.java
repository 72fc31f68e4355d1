/*
 * Identifies one challenge participant by its challenge and user ids, and builds its URL by
 * putting a combined id into the builder's href template. The Builder stores the ids itself rather
 * than as parameters. The reference survives Parcel round trips, with the href, user id and
 * challenge id written in that order.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.BaseReferenceBuilder;

import java.util.Locale;

public class ChallengeParticipantRef implements EntityRef<ChallengeParticipant> {

	private final String href;
	private String userId;
	private String challengeId;
	
	private ChallengeParticipantRef(Parcel in) {
		this.href = in.readString();
		this.userId = in.readString();
		this.challengeId = in.readString();
	}


	@Override
	public String getId() {
		// Without a challenge id the id is empty even when a user id is set. For example,
		// challenge "42" with user "7" gives "42_7", and challenge "42" alone gives "42".
		String id = "";
		if(!TextUtils.isEmpty(challengeId)){
			id = challengeId;
			if(userId != null){
				id += "_" + userId;
			}
		}
		return id;
	}

	@Override
	public String getHref() {
		// Formatting with Locale.US keeps the output independent of the device locale. With a
		// template ending in %s/ and the id "42_7", the href ends in "/42_7/".
		return String.format(Locale.US, href, getId());
	}
	
	private ChallengeParticipantRef(Builder builder){
        this.href = builder.getHref();
        this.userId = builder.userId;
        this.challengeId = builder.challengeId;
    }
	
	public final static Parcelable.Creator<ChallengeParticipantRef> CREATOR = new Parcelable.Creator<ChallengeParticipantRef>() {
        @Override
        public ChallengeParticipantRef createFromParcel(Parcel in) {
            return new ChallengeParticipantRef(in);
        }

        @Override
        public ChallengeParticipantRef[] newArray(int size) {
            return new ChallengeParticipantRef[size];
        }
    };
	
	public static Builder getBuilder(){
		return new Builder();
	}
	
	public static class Builder extends BaseReferenceBuilder{
		private String userId;
		private String challengeId;
		
		protected Builder() {
			// The %s placeholder is filled later by getHref with the combined id.
			super("/v7.1/challenge_participant/%s/");
		}
		
		public ChallengeParticipantRef build(){
			return new ChallengeParticipantRef(this);
		}


		public Builder setChallenge(String challengeId) {
            this.challengeId = challengeId;
            return this;
        }

        public Builder setUser(String userId) {
            this.userId = userId;
            return this;
        }
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.href);
		dest.writeString(this.userId);
		dest.writeString(this.challengeId);
	}
}
