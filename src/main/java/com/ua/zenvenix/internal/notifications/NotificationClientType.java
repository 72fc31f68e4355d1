package com.ua.zenvenix.internal.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * The <code>NotificationClientType</code> assigned to a registration describes
 * the client category that the notification needs to be sent to.
 */
public enum NotificationClientType {

	@SerializedName("android") ANDROID("android"),
	@SerializedName("ios") IOS("ios"),
	@SerializedName("email") EMAIL("email");

	private String value;

	NotificationClientType(String aType) {
		value = aType;
	}

	public String getValue() {
		return value;
	}

	public static NotificationClientType parse(String value) {
		for (NotificationClientType type : NotificationClientType.values()) {
			// This is a substring match where the first hit wins, e.g. "and" gives ANDROID. No
			// match throws EnumConstantNotPresentException, and null makes contains throw
			// NullPointerException.
			if (type.getValue().contains(value)) {
				return type;
			}
		}
		throw new EnumConstantNotPresentException(
				NotificationClientType.class, value);
	}

}
