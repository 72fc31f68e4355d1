/*
 * Network service for workout ratings that supports creation only. getCreateUrl supplies the
 * endpoint from the URL builder. Every fetch, save, delete, patch and page URL request throws
 * UnsupportedOperationException. Parsing and writing use the supplied JSON parser and writer.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

public class WorkoutRatingService extends AbstractResourceService<WorkoutRating>{

	public WorkoutRatingService(ConnectionFactory connectionFactory,
			AuthenticationManager authenticationManager,
			UrlBuilderInternal urlBuilder, JsonParser<WorkoutRating> parser,
			JsonWriter<WorkoutRating> writer) {
		super(connectionFactory, authenticationManager, urlBuilder, parser,
				writer, null);
	}

	@Override
	protected URL getCreateUrl() {
		// The inherited field's declared type needs this cast to reach buildSaveWorkoutRatingUrl;
		// the constructor receives a UrlBuilderInternal.
		return ((UrlBuilderInternal) urlBuilder).buildSaveWorkoutRatingUrl();
	}

	@Override
	protected URL getFetchUrl(Reference ref) {
		// Any operation other than create fails immediately here, which matches the manager
		// exposing only createRating.
		throw new UnsupportedOperationException();
	}

	@Override
	protected URL getSaveUrl(WorkoutRating e) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected URL getDeleteUrl(Reference ref) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected URL getPatchUrl(Reference ref) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected URL getFetchPageUrl(EntityListRef<WorkoutRating> ref) {
		throw new UnsupportedOperationException();
	}
}
