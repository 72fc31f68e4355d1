/*
 * Refers to a page of notification registrations through a query string, optionally filtered by
 * user and client type. The builder composes the string once. The ref then keeps it as its only
 * state and writes it to a Parcel as a single string.
 */
package com.ua.zenvenix.internal.notifications.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.notifications.NotificationClientType;

/**
 * The <code>NotificationRegistrationPageRef</code> references a set of {@link NotificationRegistration} objects on the server.
 */
public class NotificationRegistrationPageRef implements EntityListRef<NotificationRegistration> {

	/**
	 * Both constructors replace this default, from the builder or from the Parcel.
	 */
	private String params = "";

	private NotificationRegistrationPageRef(Builder builder) {
		params = builder.getHref();
	}

	private NotificationRegistrationPageRef(Parcel in) {
		params = in.readString();
	}

	@Override
	public String getId() {
		// A page has no single id, so this is always null.
		return null;
	}

	@Override
	public String getHref() {
		return params;
	}

	/**
	 * Obtains a {@link Builder} object for creating a {@link NotificationRegistrationPageRef}.
	 *
	 * @return NotificationRegistrationPageRef Builder.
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
		dest.writeString(params);
	}

	public static Parcelable.Creator<NotificationRegistrationPageRef> CREATOR = new Creator<NotificationRegistrationPageRef>() {
		
		@Override
		public NotificationRegistrationPageRef[] newArray(int size) {
			
			return new NotificationRegistrationPageRef[size];
		}
		
		@Override
		public NotificationRegistrationPageRef createFromParcel(Parcel source) {
			
			return new NotificationRegistrationPageRef(source);
		}
	};

	/**
	 * Builds a {@link NotificationRegistrationPageRef}.
	 */
	public static class Builder {

		private String userId;

		private NotificationClientType clientType;

		private Builder() {
		}

		public Builder setUser(String userId) {
			this.userId = userId;
			return this;
		}

		public Builder setClientType(NotificationClientType clientType) {
			this.clientType = clientType;
			return this;
		}

		String getHref() {
			// The user filter comes first when set. With no user, href starts out empty.
			String href = userId != null ? String.format("?user=%s", userId) : "";
			// The separator depends on whether a user was set. User "42" with IOS gives
			// "?user=42&client_type=ios", IOS alone gives "?client_type=ios", and neither gives
			// "".
			return clientType == null ? href : href + (href.isEmpty() ? "?" : "&") + "client_type=" + clientType.getValue();
		}

		public NotificationRegistrationPageRef build() {
			return new NotificationRegistrationPageRef(this);
		}
	}
}
