package com.ua.zenvenix.internal.notifications.registration;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

/**
 * Used by {@link NotificationRegistrationManager} to connect with the API to retrieve NotificationRegistrations and associated lists.
 */
public class NotificationRegistrationService extends AbstractResourceService<NotificationRegistration> {
	
	/**
	 * Constructs a new NotificationRegistrationService using the provided dependencies.
	 *
	 * @param connFactory    The connection factory.
	 * @param authenticationManager The authentication manager.
	 * @param urlBuilder	 The Url builder. 
	 * @param parser		 The NotificationRegistration parser.
	 * @param writer		 The NotificationRegistration writer.
	 * @param pageParser	 The NotificationRegistration list parser.
	 */
	public NotificationRegistrationService(ConnectionFactory connFactory, 
			AuthenticationManager authenticationManager,
			UrlBuilder urlBuilder,
			JsonParser<NotificationRegistration> parser, 
			JsonWriter<NotificationRegistration> writer,
			JsonParser<? extends EntityList<NotificationRegistration>> pageParser) {
			
		// HTTP, authentication and parsing all live in AbstractResourceService. This class only
		// chooses the URL for each operation.
		super(connFactory, 
				authenticationManager, 
				urlBuilder,
				parser,
				writer,
				pageParser);
	}

	@Override
	protected URL getCreateUrl() {
		return urlBuilder.buildCreateNotificationRegistrationUrl();
	}

	@Override
	protected URL getFetchUrl(Reference ref) {
		return urlBuilder.buildGetNotificationRegistrationUrl(ref);
	}

	@Override
	protected URL getSaveUrl(NotificationRegistration obj) {
		// Saving is not supported; updates must use getPatchUrl, which the manager's update
		// methods reach through patch.
		throw new UnsupportedOperationException("Save Notification Registration is unsupported.");
	}

	@Override
	protected URL getDeleteUrl(Reference ref) {
		return urlBuilder.buildDeleteNotificationRegistrationUrl(ref);
	}

	@Override
	protected URL getPatchUrl(Reference ref) {
		return urlBuilder.buildPatchNotificationRegistrationUrl(ref);
	}

	@Override
	protected URL getFetchPageUrl(EntityListRef<NotificationRegistration> ref) {
		// For a NotificationRegistrationPageRef, the ref's href is only a query string such as
		// "?user=42", or "" for no filter.
		return urlBuilder.buildGetNotificationRegistrationPageUrl(ref);
	}
}
