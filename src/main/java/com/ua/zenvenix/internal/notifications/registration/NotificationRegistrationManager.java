package com.ua.zenvenix.internal.notifications.registration;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;

/**
 * Manager for NotificationRegistrations. Allows fetching, creating, updating and deleting registrations.
 */
public class NotificationRegistrationManager extends
		AbstractManager<NotificationRegistration> {

	/**
	 * 
	 * @param settings
	 *            the cache settings for this cache.
	 * @param cache
	 *            the cache to store records.
	 * @param diskCache
	 *            the disk cache to store records.
	 * @param service
	 *            the mechanism to communicate with the services API.
	 * @param executorService
	 *            the executor service.
	 */

	public NotificationRegistrationManager(CacheSettings settings,
			Cache cache, DiskCache<NotificationRegistration> diskCache,
			EntityService<NotificationRegistration> service,
			ExecutorService executorService) {
		// Caching, disk storage and threading all come from AbstractManager. This class only fixes
		// the entity type and adds the user href check on create.
		super(settings, cache, diskCache, service, executorService);
	}

	/**
	 * Fetches a single Notification Registration asynchronously. The result is delivered through
	 * the {@link com.ua.zenvenix.FetchCallback} interface.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration on the server.
	 * @param callback
	 *            Receives the fetched Notification Registration, or the error.
	 * @return The request for this call.
	 */
	public Request fetchRegistration(
			EntityRef<NotificationRegistration> ref,
			FetchCallback<NotificationRegistration> callback) {
		// This runs asynchronously on the executor given to the constructor, and the outcome
		// arrives only through the callback.
		return fetch(ref, callback);
	}

	/**
	 * Fetches a page of Notification Registrations asynchronously. The result is delivered through
	 * the {@link com.ua.zenvenix.FetchCallback} interface.
	 * 
	 * @param ref
	 *            EntityListRef that defines a set of Notification Registrations.
	 * @param callback
	 *            Receives the fetched Notification Registrations, or the error.
	 * @return The request for this call.
	 */
	public Request fetchRegistrationList(
			EntityListRef<NotificationRegistration> ref,
			FetchCallback<EntityList<NotificationRegistration>> callback) {
		// The page is selected by the ref's href, e.g. a NotificationRegistrationPageRef carrying
		// "?user=42".
		return fetchPage(ref, callback);
	}

	/**
	 * Creates a Notification Registration on the server asynchronously. The registration must have a user href.
	 * 
	 * @param notificationRegistration
	 *            The Notification Registration to create.
	 * @param callback
	 *            Receives the created Notification Registration, or the error.
	 * @return The request for this call.
	 */
	public Request createRegistration(
			NotificationRegistration notificationRegistration,
			CreateCallback<NotificationRegistration> callback) {
		// getUserHref may fill the href from the "user" link first, so a registration read from
		// the server passes. The check runs before any create request is issued.
		Precondition.isNotNull(notificationRegistration.getUserHref(), "User's Href");
		return create(notificationRegistration, callback);
	}

	/**
	 * Applies the given field values to an existing Notification Registration asynchronously.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration ID on the server.
	 * @param notificationRegistration
	 *            Contains updated field values to apply to the Notification Registration.
	 * @param callback
	 *            Receives the updated Notification Registration, or the error.
	 * @return The request for this call.
	 */
	public Request updateNotificationRegistration(
			EntityRef<NotificationRegistration> ref,
			NotificationRegistration notificationRegistration,
			CreateCallback<NotificationRegistration> callback) {
		// Updates go through patch, not save, because the service has no save URL and throws
		// UnsupportedOperationException for it. patch takes the object first, then the ref.
		return patch(notificationRegistration, ref, callback);
	}

	/**
	 * Deletes a Notification Registration asynchronously. The result is delivered through
	 * the {@link com.ua.zenvenix.DeleteCallback} interface.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration on the server.
	 * @param callback
	 *            Notified when the deletion succeeds or fails.
	 * @return The request for this call.
	 */
	public Request deleteNotificationRegistration(
			EntityRef<NotificationRegistration> ref, DeleteCallback callback) {
		// The ref must identify a single registration; NotificationRegistrationRef yields a null
		// href for a null or empty id.
		return delete(ref, callback);
	}

	/**
	 * Creates a Notification Registration on the server synchronously. The registration must have a user href.
	 * 
	 * @param notificationRegistration
	 *            The Notification Registration to create.
	 * @return The created NotificationRegistration returned by the server.
	 */

	public NotificationRegistration createRegistration(
			NotificationRegistration notificationRegistration)
			throws UaException {
		// This is the same check as the asynchronous create, applied before the blocking call.
		Precondition.isNotNull(notificationRegistration.getUserHref(), "User's Href");

		return create(notificationRegistration);
	}

	/**
	 * Fetches a single Notification Registration synchronously.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration on the server.
	 * @return A NotificationRegistration.
	 */
	public NotificationRegistration fetchRegistration(
			EntityRef<NotificationRegistration> ref) throws UaException {
		// This blocks the calling thread, so it must not be called from the main thread.
		return fetch(ref);
	}

	/**
	 * Fetches a page of Notification Registrations synchronously.
	 * 
	 * @param ref
	 *            EntityListRef that defines a set of Notification Registrations.
	 * @return A set of NotificationRegistrations
	 */

	public EntityList<NotificationRegistration> fetchRegistrationList(
			EntityListRef<NotificationRegistration> ref) {
		// Unlike the other synchronous calls, this one declares no UaException.
		return fetchPage(ref);
	}
	
	/**
	 * Applies the given field values to an existing Notification Registration synchronously.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration ID on the server.
	 * @param notificationRegistration
	 *            Contains updated field values to apply to the Notification Registration.
	 * @return The updated NotificationRegistration.
	 */
	public NotificationRegistration updateNotificationRegistration(
			EntityRef<NotificationRegistration> ref,
			NotificationRegistration notificationRegistration)
			throws UaException {
		// This is the blocking form of the asynchronous patch above, with the same object-then-ref
		// order.
		return patch(notificationRegistration, ref);
	}


	/**
	 * Deletes a Notification Registration synchronously.
	 * 
	 * @param ref
	 *            EntityRef that defines a unique Notification Registration on the server.
	 */
	public void deleteNotificationRegistration(
			EntityRef<NotificationRegistration> ref) 
			throws UaException {
		delete(ref);
	}
}
