package com.ua.telrovik.social.services;

/**
 * The outcomes of the parts of a post edit: its text and its privacy.
 */
enum EditStep {
    UPDATE_STATUS_SUCCESS, UPDATE_STATUS_FAIL, UPDATE_PRIVACY_SUCCESS, UPDATE_PRIVACY_FAIL
}
