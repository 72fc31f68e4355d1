package com.ua.zenvenix.internal.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.notifications.NotificationApp;
import com.ua.zenvenix.internal.notifications.NotificationClientType;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistration;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationList;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationManager;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationPageRef;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationRef;
import com.ua.zenvenix.user.User;

import java.io.IOException;

/**
 * Manager for registering and disabling GCM for the current client. This manager doesn't
 * handle receiving messages. See {@link com.ua.zenvenix.internal.gcm.services.GcmIntentService}
 * as starter implementation.
 * <p/>
 * Make sure to implement the
 * {@link com.ua.zenvenix.internal.gcm.services.GcmIntentService#receivedMessage(GcmMessage)} so
 * the messages get handled when they arrive.
 */
public class GcmManager {
    /**
     * All GCM state lives in one private preferences file. The three keys below are read and
     * written only through the accessors at the end of this class.
     */
    private static final String GCM_PREFS = "gcm_";
    private static final String GCM_ENABLED_PREF = "gcmEnabled";
    private static final String GCM_REGISTRATION_ID = "registrationId";
    private static final String GCM_CLIENT_ID = "clientId";

	/**
	 * Created lazily by getInstance. The application context of the context passed on the first
	 * call is kept for the life of the process.
	 */
	private static GcmManager singleton = null;
	private final Context context;
	
	/**
	 * This singleton has no public constructor. Use this method to get a reference to it.
	 * @param context android context object. Preferably you should pass the ApplicationContext.
	 * @return reference to the singleton object.
	 */
	public static GcmManager getInstance(Context context){
		Precondition.isNotNull(context, "context");  //$NON-NLS-1$
		
		// Only the first call builds the instance, so the context passed on any later call has no
		// effect.
		if(GcmManager.singleton == null){
			GcmManager.singleton = new GcmManager(context);
		}
		return GcmManager.singleton;
	}
	
	private GcmManager(Context context){
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Enables for receiving push notifications using Google Cloud Messaging and register
	 * for the user.
	 * <p/>
	 * This method can be called several times without causing multiple registrations.
	 * GCM registration id is returned from the backend.
	 * <p/>
	 * If there is a problem connecting to GCM ({@link GcmManager#connectToGcm(String)})
	 * it will throw a UAException and be re-thrown to the caller.
	 * 
	 * @param app descriptor holding the application details.
	 * @param userId user identifier string to associate this registration to.
	 * @param googleProjectApiId the sender id number out of your google developer
	 * project settings.
	 * @param notificationRegistrationManager reference to the notification manager to use.
	 * @return registrationId GCM registration identifier string that was generated.
	 * @throws UaException when there is a problem getting the GCM registration.
	 */
	public String enableGcmNotifications(NotificationApp app,
										 String userId,
										 String googleProjectApiId,
										 NotificationRegistrationManager notificationRegistrationManager)
			throws UaException {
		setGcmNotificationsEnabled(true);

        // input validations
        Precondition.isNotNull(app, "app"); //$NON-NLS-1$
		Precondition.isNotNull(userId, "userId"); //$NON-NLS-1$
		Precondition.isNotNull(googleProjectApiId, "googleProjectApiId"); //$NON-NLS-1$
        Precondition.isNotNull(notificationRegistrationManager, "notificationRegistrationManager"); //$NON-NLS-1$

		// A stored non-empty registration id skips both GCM and the server, which is what keeps
		// repeated calls from registering twice. An empty string counts the same as none.
		String registrationId = getRegistrationId();

        if (registrationId == null || registrationId.isEmpty()) {
            // Not registered yet, so connect to GCM and register on the server
            String clientId = connectToGcm(googleProjectApiId);

			registrationId = createNotificationRegistration(notificationRegistrationManager,
                    userId,
                    clientId,
                    app);
		}

		return registrationId;
	}

	/**
	 * The cached GCM client id is returned when present. GoogleCloudMessaging.register is called
	 * only when nothing is cached, so the sender id is ignored once an id is stored. An
	 * IOException from register is wrapped in a UaException and nothing is stored.
	 */
	protected String connectToGcm(String googleProjectApiId) throws UaException {
		try {
			// Check device for Play Services APK.
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			if (ConnectionResult.SUCCESS == resultCode) {
			    String regid = getGcmClientId();
                if (regid == null) {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    regid = gcm.register(googleProjectApiId); //googleProjectApiId is senderId
                    setGcmClientId(regid);
                }
			    return regid;
			} else {
                // Dropping the cached client id here forces a fresh GCM registration once Play
                // Services becomes available.
                setGcmClientId(null);
				throw new UaException("Error registering app: Google Play Services required! " + "ConnectionResult=" + resultCode);
			}
		} catch (IOException ex) {
			throw new UaException("Error registering for GCM!", ex);
		}
	}
	
	/**
	 * Reuses a server registration whose client id matches before creating one. A device that lost
	 * its stored registration id but kept its client id therefore gets no duplicate. The resulting
	 * registration id is stored, so the next enableGcmNotifications call returns early.
	 */
	private String createNotificationRegistration(NotificationRegistrationManager notificationRegistrationManager,
                                                  String userId,
                                                  String clientId,
                                                  NotificationApp app)
			throws UaException {
		NotificationRegistration registration = null;

        // retrieve the existing notificationRegistration list for the user
        NotificationRegistrationPageRef ref = NotificationRegistrationPageRef.getBuilder()
                .setClientType(NotificationClientType.ANDROID)
                .setUser(userId)
                .build();
        NotificationRegistrationList list = (NotificationRegistrationList) notificationRegistrationManager.fetchRegistrationList(ref);

        // compare the existing notification registrations with the created id (if same registration is present)
        for (NotificationRegistration existingRegistration : list.getAll()) {
            String existingClientId = existingRegistration.getClientId();
            // Only the first match is used. If nothing matches, registration stays null and a new
            // one is created below.
            if (existingClientId.equals(clientId)) {
                // a notification registration for this client exists already on server.
                registration = existingRegistration;
                break;
            }
        }

        // if notificationRegistration does not exist for this client, then create a new one
        if (registration == null) {
            // The user link is built from the id. For example, userId "42" gives the href
            // "/v7.0/user/42/".
            LinkEntityRef<User> userRef = new LinkEntityRef<>(userId, String.format("/v7.0/user/%s/", userId));

            NotificationRegistration newRegistration = NotificationRegistration.Builder.newInstance(clientId, userRef)
                    .setApp(app)
                    .setIsEnabled(true)
                    .setClientType(NotificationClientType.ANDROID)
                    .build();

            // The registration returned by the server is kept rather than newRegistration, because
            // its registration id is what gets stored and returned.
            registration =  notificationRegistrationManager.createRegistration(newRegistration);
        }

        // store the registration id for later use
        setRegistrationId(registration.getRegistrationId());

        return registration.getRegistrationId();
	}

	/**
	 * Disable for notifications.
	 *
	 * This method deletes the NotificationRegistration for the current user and GCM
     * device client instance.
	 * 
	 * @param notificationRegistrationManager reference to the notification manager to use.
	 * @throws UaException if there is a problem with communication with the backend.
	 */
	public void disableNotifications(NotificationRegistrationManager notificationRegistrationManager) throws UaException {
		Precondition.isNotNull(notificationRegistrationManager, "notificationRegistrationManager"); //$NON-NLS-1$

		// The flag is turned off before any network call, so it stays off even if the delete below
		// throws.
		setGcmNotificationsEnabled(false);

		String registrationId = getRegistrationId();
		// With no stored registration id, the method only clears the flag and makes no request.
		if(registrationId != null && !registrationId.isEmpty()){
		    NotificationRegistrationRef notificationRegistrationRef = NotificationRegistrationRef.getBuilder()
		                                                                .setRegistrationId(registrationId)
                                                                        .build();

            try {
                notificationRegistrationManager.deleteNotificationRegistration(notificationRegistrationRef);
                // Local state is cleared only after the server delete succeeds or returns 404 or
                // 403. Any other failure, including one that is not a NetworkError, is rethrown
                // and leaves the stored id for a later retry.
                clearRegistration();
            } catch (UaException e) {
                if(e instanceof NetworkError){
                    int responseCode = ((NetworkError) e).getResponseCode();
                    if(responseCode == 404){
                        //404 Notification registration not on server. The request is treated as
                        // successful and the registration is wiped from the device.
                        clearRegistration();
                    } else if (responseCode == 403){
                        //403 The current user has no privileges to perform this action.
                        // The request is also treated as successful and the registration is
                        // wiped from the device.
                        clearRegistration();
                    } else {
                        throw new UaException("Error while deleting NotificationRegistration", e);
                    }
                } else {
                    throw new UaException("Error while deleting NotificationRegistration", e);
                }
            }
		}
	}

    /**
     * The registration id is dropped first, so even if GCM unregistering then throws, the next
     * enable call goes back through createNotificationRegistration.
     */
    private void clearRegistration() throws UaException {
        setRegistrationId(null);
        disconnectFromGcm();
    }

    /**
     * Unlike connectToGcm, this keeps the cached client id when Play Services is missing or
     * unregister throws. A later connectToGcm then reuses that id.
     */
    protected void disconnectFromGcm() throws UaException {
        try {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if(ConnectionResult.SUCCESS == resultCode) {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                gcm.unregister();
                setGcmClientId(null);
            } else {
                throw new UaException("Error unregistering app: Google Play Services required! " + "ConnectionResult=" + resultCode);
            }
        } catch (IOException ex) {
            throw new UaException("Error unregistering for GCM!", ex);
        }
    }
	
	/**
	 * Find out if the SDK has been configured to receive push notifications from GCM.
	 * @return false when notifications have been disabled, true otherwise.
	 */
	public boolean isGcmEnabled(){
		SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reports enabled before enable or disable has ever
		// been called.
		return prefs.getBoolean(GCM_ENABLED_PREF, true);
	}
	
	private boolean setGcmNotificationsEnabled(boolean enabled){
		SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
		// commit() writes synchronously and returns whether the write succeeded. Neither caller
		// uses the result.
		return prefs.edit().putBoolean(GCM_ENABLED_PREF, enabled).commit();
	}
	
	/**
	 * Get the last used GCM registration ID, generated from the backend.
	 * @return The currently active GCM registration id or null if there is no such.
	 */
	public String getRegistrationId(){
		SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
		return prefs.getString(GCM_REGISTRATION_ID, null);
	}

	/**
	 * Store the active registration id to shared preferences.
	 * @param registrationId registration id obtained from the backend or null to clear it.
	 */
	private void setRegistrationId(String registrationId){
		SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
		// apply() writes to disk asynchronously but updates the in-memory value at once, so
		// getRegistrationId sees the change immediately. A null value removes the key, so the
		// getter then returns null.
		prefs.edit().putString(GCM_REGISTRATION_ID, registrationId).apply();
	}

    /**
     * Get the last used GCM client ID, generated from Google backend.
     * @return The currently active GCM client id or null if there is no such.
     */
    private String getGcmClientId(){
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(GCM_CLIENT_ID, null);
    }

    /**
     * Store the active GCM client id to shared preferences.
     * @param clientId client id obtained from Google API or null to clear it.
     */
    private boolean setGcmClientId(String clientId){
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        // commit() puts the client id on disk before connectToGcm returns it.
        return prefs.edit().putString(GCM_CLIENT_ID, clientId).commit();
    }
}
