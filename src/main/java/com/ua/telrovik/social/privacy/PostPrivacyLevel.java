package com.ua.telrovik.social.privacy;

/**
 * Who may see a post, in the order of the privacy spinner.
 */
public enum PostPrivacyLevel {
    PUBLIC, FRIENDS, PRIVATE
}
