package com.ua.zenvenix.internal.notifications.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.internal.ApiTransferObject;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.notifications.NotificationApp;
import com.ua.zenvenix.internal.notifications.NotificationClientType;
import com.ua.zenvenix.user.User;

/**
 * One client's registration for notifications about one user and app. Links come from
 * ApiTransferObject, and the self link supplies the id and the ref.
 */
public class NotificationRegistration extends ApiTransferObject implements
		Parcelable, Entity {

	private static final String REF_SELF = "self";

	@SerializedName("client_identifier")
	private String clientId;

	@SerializedName("enabled")
	private Boolean enabled;

	@SerializedName("user")
	private String userHref;

	@SerializedName("app")
	private NotificationApp app;

	@SerializedName("client_type")
	private NotificationClientType clientType;

	public NotificationRegistration() {
		super();

	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String id) {
		this.clientId = id;
	}

	public NotificationApp getApp() {
		return app;
	}

	public void setApp(NotificationApp app) {
		this.app = app;
	}

	public NotificationClientType getClientType() {
		return clientType;
	}

	public void setClientType(NotificationClientType clientType) {
		this.clientType = clientType;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setUserHref(String aUserHref) {
		userHref = aUserHref;
	}

	public void setUserHref(EntityRef<User> aUserRef) {
		userHref = aUserRef.getHref();
	}

	public String getUserHref() {
		// Falls back to the "user" link and keeps its href
		if (null == userHref || userHref.isEmpty()) {
			Link userLink = getLink("user");
			if (null != userLink) {
				// Keeping the href in the field means a later writeToParcel or Gson write carries
				// it, even though it came from a link.
				userHref = userLink.getHref();
			}
		}
		return userHref;
	}

	/**
	 * Gets the notification registration id (if available).
	 * 
	 * @return the id of the self link, or an empty string if there is none.
	 */
	public String getRegistrationId() {
		// An empty string, not null, means there is no self link; getRef returns null in the same
		// case.
		String toReturn = "";
		Link link = super.getLink(REF_SELF);
		if (null != link) {
			toReturn = link.getId();
		}

		return toReturn;
	}

	@Override
	public EntityRef<NotificationRegistration> getRef() {
		EntityRef<NotificationRegistration> toReturn = null;
		Link linkSelf = super.getLink(REF_SELF);
		if (null != linkSelf) {
			toReturn = new LinkEntityRef<NotificationRegistration>(linkSelf.getId(), linkSelf.getHref());
		}
		return toReturn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor must read in exactly this order: superclass state, clientId, app,
		// clientType, enabled, userHref.
		super.writeToParcel(dest, flags);
		dest.writeString(clientId);
		dest.writeSerializable(app);
		dest.writeSerializable(clientType);
		// writeValue keeps a null enabled distinct from false across the round trip.
		dest.writeValue(enabled);
		dest.writeString(userHref);
	}

	/**
	 * Constructor for Parcelable interface.
	 * 
	 * @param in
	 *            Parcel.
	 */
	private NotificationRegistration(Parcel in) {
		super(in);
		clientId = in.readString();
		app = (NotificationApp) in.readSerializable();
		clientType = (NotificationClientType) in.readSerializable();
		// The values are read in the same order writeToParcel wrote them. A mismatch would shift
		// every later field.
		enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
		userHref = in.readString();
	}

	public static final Parcelable.Creator<NotificationRegistration> CREATOR = new Creator<NotificationRegistration>() {

		@Override
		public NotificationRegistration[] newArray(int size) {

			return new NotificationRegistration[size];
		}

		@Override
		public NotificationRegistration createFromParcel(Parcel in) {
			return new NotificationRegistration(in);
		}
	};

	/**
	 * Creates and initialises a {@link NotificationRegistration} entity.
	 * 
	 * @param aBuilder
	 */
	private NotificationRegistration(Builder aBuilder) {
		this.clientId = aBuilder.clientId;
		this.enabled = aBuilder.enabled;
		// newInstance has already passed userRef through Precondition.isNotNullAndValidHref, so
		// only its href string is stored.
		this.userHref = aBuilder.userHref.getHref();
		this.app = aBuilder.app;
		this.clientType = aBuilder.clientType;
	}

	/**
	 * Builder for {@link NotificationRegistration} that guarantees that all of
	 * the required fields contain valid values.
	 */
	public static class Builder {

		EntityRef<User> userHref;
		String clientId;

		/**
		 * These defaults apply unless overridden: enabled, app RUN_PLUS, client ANDROID.
		 */
		boolean enabled = true;
		NotificationApp app = NotificationApp.RUN_PLUS;
		NotificationClientType clientType = NotificationClientType.ANDROID;

		private Builder() {
		}

		/**
		 * Creates a new Builder object.
		 * 
		 * @param clientId
		 *            A unique string identifying the client (device) to send
		 *            the notification to.
		 * @param userRef
		 *            An EntityRef refering to the user that the notification
		 *            relates to.
		 */
		public static Builder newInstance(String clientId,
				EntityRef<User> userRef) {
			Precondition.isNotNull(clientId, "Client ID");
			Precondition.isNotNullAndValidHref(userRef, "User Ref");
			Builder toReturn = new Builder();
			toReturn.clientId = clientId;
			toReturn.userHref = userRef;
			return toReturn;

		}

		/**
		 * Sets whether the notification should be sent or not. Default is to
		 * set to true.
		 * 
		 * @param isEnabled
		 *            If false the notifications will not be sent.
		 * @return this builder.
		 */
		public Builder setIsEnabled(boolean isEnabled) {
			enabled = isEnabled;
			return this;
		}

		/**
		 * Specifies the type of notification you would like to register for
		 * (e.g. RUN, RUN_PLUS, RIDE)
		 * 
		 * @param app
		 *            The Notification Category type that this registration is
		 *            associated with.
		 * @return this builder.
		 */
		public Builder setApp(NotificationApp app) {
			// A null app keeps the current value, so a built registration always has an app.
			// setClientType has no such check and stores null.
			if (null != app) {
				this.app = app;
			}
			return this;
		}

		/**
		 * Specifies the type of client (e.g. Android, IOS, email)
		 * 
		 * @param clientType
		 * @return this builder.
		 */
		public Builder setClientType(NotificationClientType clientType) {
			this.clientType = clientType;
			return this;
		}

		public NotificationRegistration build() {
			return new NotificationRegistration(this);
		}
	}
}
