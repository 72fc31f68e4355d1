/*
 * Refers to one notification registration by its id and builds its API path from that id. The
 * builder sets the id, and the id is the only value written to or read from a Parcel.
 */
package com.ua.zenvenix.internal.notifications.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityRef;

/**
 * The <code>NotificationRegistrationRef</code> references {@link NotificationRegistration} objects on the server.
 */
public class NotificationRegistrationRef implements EntityRef<NotificationRegistration> {

	private final String id;

	private NotificationRegistrationRef(Builder builder) {
		id = builder.id;
	}

	@Override
	public String getId() {
		String toReturn = null;
		// Both null and empty ids come back as null, so callers never receive "".
		if (null != id && id.length() > 0) {
			toReturn = id;
		}
		return toReturn;
	}

	@Override
	public String getHref() {
		String toReturn = null;
		if (null != id && !id.isEmpty()) {
			// An id of "abc" gives "/api/0.1/notification_registration/abc/". A null or empty id
			// gives null.
			toReturn = String.format("/api/0.1/notification_registration/%s/", id);
		}
		return toReturn;
	}

	/**
	 * Obtains a {@link Builder} object for creating a {@link NotificationRegistrationRef}.
	 *
	 * @return NotificationRegistrationRef Builder.
	 */
	public static Builder getBuilder() {
		return new Builder();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads back exactly this one string.
		dest.writeString(id);
	}

	private NotificationRegistrationRef(Parcel in) {
		id = in.readString();
	}

	public static Parcelable.Creator<NotificationRegistrationRef> CREATOR = new Creator<NotificationRegistrationRef>() {
		
		@Override
		public NotificationRegistrationRef[] newArray(int size) {
			
			return new NotificationRegistrationRef[size];
		}
		
		@Override
		public NotificationRegistrationRef createFromParcel(Parcel source) {
			
			return new NotificationRegistrationRef(source);
		}
	}; 

	/**
	 * Builds a {@link NotificationRegistrationRef}.
	 */
	public static class Builder {

		String id;

		private Builder() {
		}

		/**
		 * The id is not checked here. An empty or null id is accepted, and then getId and getHref
		 * both return null.
		 */
		public Builder setRegistrationId(String id) {
			this.id = id;
			return this;
		}

		public NotificationRegistrationRef build() {
			return new NotificationRegistrationRef(this);
		}
	}
}
