/*
 * Workout rating entity whose data lives entirely in links inherited from ApiTransferObject. The
 * constructor records the workout and badge hrefs under fixed keys, and the getters rebuild typed
 * refs from those links. Writing to and reading from a Parcel both go through the superclass.
 */
package com.ua.zenvenix.internal.workoutrating;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

public class WorkoutRatingImpl extends ApiTransferObject implements WorkoutRating{

    private static final String RATING_BADGE_KEY = "rating_badge";
    private static final String WORKOUT_KEY = "workout";

	/**
	 * Rebuilds ratings through the Parcel constructor, which matches writeToParcel since both only
	 * use the superclass.
	 */
	public static Parcelable.Creator<WorkoutRating> CREATOR = new Parcelable.Creator<WorkoutRating>() {

		@Override
		public WorkoutRating createFromParcel(Parcel source) {
			return new WorkoutRatingImpl(source);
		}

		@Override
		public WorkoutRating[] newArray(int size) {
			return new WorkoutRating[size];
		}
	};

    public WorkoutRatingImpl(EntityRef<Workout> workoutRef, EntityRef<RatingBadge> ratingBadgeRef ) {
    	addLink( WORKOUT_KEY, new Link(workoutRef.getHref()));
    	addLink( RATING_BADGE_KEY, new Link(ratingBadgeRef.getHref()));
	}

	public WorkoutRatingImpl(Parcel source) {
		super(source);
	}

	@Override
	public RatingBadgeRef getRatingBadgeRef() {
		// Precondition: the rating_badge link must be present, because the looked-up link is
		// dereferenced without a null check.
		Link link = getLink(RATING_BADGE_KEY);
		return new RatingBadgeRef(link.getId(), link.getHref());
	}

	@Override
	public WorkoutRef getWorkoutRef() {
		// Precondition: the workout link must be present; the constructor above always adds it.
		Link link = getLink(WORKOUT_KEY);
		return new WorkoutRef(link.getId(), link.getHref());
	}

	@Override
	public EntityRef<WorkoutRating> getRef() {
		// The constructor adds only workout and rating_badge links, so the self link has to come
		// from elsewhere, such as parsed JSON.
		Link self = getLink("self");
		return new WorkoutRatingRef(self.getHref());
	}

	
	public int describeContents() {
		return 0;
	};
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	};

}
