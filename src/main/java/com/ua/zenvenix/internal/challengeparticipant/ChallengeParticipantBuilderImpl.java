/*
 * Assembles a ChallengeParticipant for joining a challenge by setting the user and challenge ids
 * on one ChallengeParticipantImpl, which it owns from construction. build() checks both ids with
 * Precondition and then hands out that same instance. The builder can cross a Parcel by nesting
 * the participant inside it.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.Precondition;

public class ChallengeParticipantBuilderImpl implements ChallengeParticipantBuilder {

    private ChallengeParticipantImpl participant;

    public ChallengeParticipantBuilderImpl() {
        participant = new ChallengeParticipantImpl();
    }

    @Override
    public ChallengeParticipantBuilder setUser(String userId) {
        participant.setUserId(userId);
        return this;
    }

    @Override
    public ChallengeParticipantBuilder setChallenge(String challengeId) {
        participant.setChallengeId(challengeId);
        return this;
    }

    @Override
    public ChallengeParticipant build() {
        validateFullParticipant(participant);
        // The returned object is the builder's own instance, not a copy, so setter calls made
        // after build() still change it.
        return participant;
    }

    private void validateFullParticipant(ChallengeParticipant participant) {
        Precondition.isNotNull(participant.getUserId(), "User Id");
        Precondition.isNotNull(participant.getChallengeId(), "Challenge Id");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.participant, 0);
    }

    protected ChallengeParticipantBuilderImpl(Parcel in) {
        // Reading with ChallengeParticipantImpl's class loader lets the nested Parcelable be
        // resolved, and it pairs with the writeParcelable call in writeToParcel.
        this.participant = in.readParcelable(ChallengeParticipantImpl.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChallengeParticipantBuilderImpl> CREATOR = new Parcelable.Creator<ChallengeParticipantBuilderImpl>() {
        public ChallengeParticipantBuilderImpl createFromParcel(Parcel source) {
            return new ChallengeParticipantBuilderImpl(source);
        }

        public ChallengeParticipantBuilderImpl[] newArray(int size) {
            return new ChallengeParticipantBuilderImpl[size];
        }
    };
}
