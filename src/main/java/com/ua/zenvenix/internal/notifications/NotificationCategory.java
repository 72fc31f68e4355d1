/*
 * Defines the notification categories and their string values. parse compares each constant's
 * value with the input, ignoring case and in declaration order. It returns UNKNOWN when nothing
 * matches, so it never throws.
 */
package com.ua.zenvenix.internal.notifications;

public enum NotificationCategory {
	FRIEND_REQUEST_RECEIVED("friend_request_received"),
	FRIEND_REQUEST_ACCEPTED("friend_request_accepted"),
	/**
	 * parse matches on these values, not on the constant names: "friend_live" gives UNKNOWN,
	 * because FRIEND_LIVE's value is "friend_is_live_tracking".
	 */
	FRIEND_LIVE("friend_is_live_tracking"),
	FRIEND_WORKOUT("friend_did_workout"),
	FRIEND_STATUS_PUBLISHED("friend_status_published"),
	FRIEND_REPOST_PUBLISHED("friend_repost_published"),
	FRIEND_MEDIA_STATUS_PUBLISHED("friend_media_status_published"),
	ACTIVITY_STORY_PUBLISHED("activity_story_published"),
	ACTIVITY_STORY_THREAD_REPLIED("activity_story_thread_replied"),
	ACTIVITY_STORY_COMMENTED_ON("activity_story_commented_on"),
	ACTIVITY_STORY_LIKED("activity_story_liked"),
	FACEBOOK_FRIEND_JOINED("facebook_friend_joined"),
	FOLLOWED_PAGE_PUBLISHED("followed_page_posted_content"),	
	FRIEND_CHALLENGE_INVITE("friend_challenge_invite"),
	FRIEND_CHALLENGE_NEW_MEMBER("friend_challenge_new_member"),
	FRIEND_CHALLENGE_START("friend_challenge_start"),
	FRIEND_CHALLENGE_UPDATE("friend_challenge_update"),
	FRIEND_CHALLENGE_END("friend_challenge_end"),
	FRIEND_CHALLENGE_RESTARTING("friend_challenge_restarting"),
	USER_BODYMASS_UPDATED("user_bodymass_updated"),
	UNKNOWN("unknown"),
	;

	String value;

	NotificationCategory(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Needs a whole-string match, so "FRIEND_DID_WORKOUT" gives FRIEND_WORKOUT, while "friend"
	 * gives UNKNOWN. A null input also gives UNKNOWN, because equalsIgnoreCase(null) is false.
	 */
	public static NotificationCategory parse(String value) {
		for (NotificationCategory cat : values()) {
			if (cat.value.equalsIgnoreCase(value)) {
				return cat;
			}
		}

		return UNKNOWN;
	}

}
