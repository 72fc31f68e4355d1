package com.ua.zenvenix.internal.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * The <code>NotificationApp</code> assigned to a registration describes the
 * app that a notification relates to.
 */
public enum NotificationApp {
	/**
	 * Each JSON name equals the constant's value string. Keep the two in step, because Gson uses
	 * the annotation and parse uses the value.
	 */
	@SerializedName("run") RUN("run"),
	@SerializedName("run_plus") RUN_PLUS("run_plus"),
	@SerializedName("ride") RIDE("ride"),
	@SerializedName("ride_plus") RIDE_PLUS("ride_plus"),
	@SerializedName("walk") WALK("walk"),
	@SerializedName("walk_plus") WALK_PLUS("walk_plus"),
	@SerializedName("fitness") FITNESS("fitness"),
	@SerializedName("fitness_plus") FITNESS_PLUS("fitness_plus"),
	@SerializedName("hike") HIKE("hike"),
	@SerializedName("hike_plus") HIKE_PLUS("hike_plus"),
	@SerializedName("dog_walk") DOG_WALK("dog_walk"),
	@SerializedName("record") RECORD("record");

	private String value;

	NotificationApp(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Converts a string into its corresponding notification app. Throws
	 * IllegalArgumentException if the string is null or matches no app.
	 * 
	 * @param aString
	 *            the value to look up.
	 * @return the first app whose value contains the given string.
	 * @throws IllegalArgumentException
	 */
	public static NotificationApp parse(String aString) {
		String value;
		if (null != aString) {
			// Constant order matters here. Matching is by substring and the first hit wins, so
			// "run" gives RUN, "plus" gives RUN_PLUS and "walk" gives WALK.
			for (NotificationApp type : NotificationApp.values()) {
				value = type.getValue();
				if (value.contains(aString)) {
					return type;
				}
			}
		}
		throw new IllegalArgumentException(aString + " is not a valid "
				+ "NotificationApp" + " type");
	}
}
