/*
 * Manager that only creates workout ratings, either blocking or with a callback. Both forms go
 * through AbstractManager's create methods and the given service.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

public class WorkoutRatingMangerImpl  extends AbstractManager<WorkoutRating> implements WorkoutRatingManger {

	public WorkoutRatingMangerImpl(EntityService<WorkoutRating> service,
			ExecutorService execution) {
		// Ratings go straight to the network: the policy is network-only, and both cache arguments
		// are null.
		super(new CacheSettings(CachePolicy.NETWORK_ONLY, 0), null, null, service,
				execution);
	}

	@Override
	public WorkoutRating createRating(WorkoutRating rating) throws UaException {
		return create(rating);
	}

	@Override
	public Request createRating(WorkoutRating rating,
			CreateCallback<WorkoutRating> callback) {
		return create(rating, callback);
	}
}
