package com.fennora.identity.sdk.analytics;

/**
 * List of events captured by the Identity SDK. Events follow a schema such that events and related
 * failure and success events can be easily mapped. All event names are prefixed with "sso_".
 */
public final class Events {

    /**
     * Every name below starts with this prefix. Each value is a compile-time constant, so other
     * classes hold their own copy of the string, and changing a value means recompiling those
     * callers too.
     */
    private static final String PREFIX = "sso_";
    /**
     * Only the client and user token refresh events use this suffix. INITIALIZED spells out
     * "sdk_initialized" directly and does not follow this pattern.
     */
    private static final String SUFFIX_INITIATED = "_initiated";
    /**
     * Success and failure names share a stem and differ only in suffix, so a pair maps by swapping
     * it: "sso_user_login_succeeded" becomes "sso_user_login_failed".
     */
    private static final String SUFFIX_SUCCEEDED = "_succeeded";
    private static final String SUFFIX_FAILED = "_failed";

    /**
     * Emitted when the SSO SDK is initialized
     */
    public static final String INITIALIZED = PREFIX + "sdk_initialized";

    /**
     * Emitted when new user account creation succeeded or failed. Event attributes may
     * contain a property identifying whether the user signed up for a new UA account
     * ({@link Attributes.AccountCreation.Type#New}) or their existing UA account
     * ({@link Attributes.AccountCreation.Type#Existing_UA}).
     */
    public static final String ACCOUNT_CREATION_SUCCEEDED = PREFIX + "account_creation" + SUFFIX_SUCCEEDED;
    /**
     * Failed counterpart of the event above, so it falls under the same doc comment. The value is
     * "sso_account_creation_failed".
     */
    public static final String ACCOUNT_CREATION_FAILED = PREFIX + "account_creation" + SUFFIX_FAILED;

    /**
     * Emitted when a user login succeeded or failed
     */
    public static final String USER_LOGIN_SUCCEEDED = PREFIX + "user_login" + SUFFIX_SUCCEEDED;
    public static final String USER_LOGIN_FAILED = PREFIX + "user_login" + SUFFIX_FAILED;

    /**
     * Emitted when the user initiated an account merge
     */
    public static final String ACCOUNT_MERGE_INIT_SUCCEEDED = PREFIX + "account_merge_init" + SUFFIX_SUCCEEDED;
    public static final String ACCOUNT_MERGE_INIT_FAILED = PREFIX + "account_merge_init" + SUFFIX_FAILED;

    /**
     * Emitted when the user finalized an account merge
     */
    public static final String ACCOUNT_MERGE_FINALIZE_SUCCEEDED = PREFIX + "account_merge_finalize" + SUFFIX_SUCCEEDED;
    public static final String ACCOUNT_MERGE_FINALIZE_FAILED = PREFIX + "account_merge_finalize" + SUFFIX_FAILED;

    /**
     * Emitted when an account merge succeeded or failed
     */
    public static final String ACCOUNT_MERGE_SUCCEEDED = PREFIX + "account_merge" + SUFFIX_SUCCEEDED;
    /**
     * The stem "account_merge" is also the start of the init, finalize and time spent names above,
     * so "sso_account_merge_failed" must be matched exactly, not by prefix.
     */
    public static final String ACCOUNT_MERGE_FAILED = PREFIX + "account_merge" + SUFFIX_FAILED;

    /**
     * Emitted to measure the time spent in the account merge process
     */
    public static final String ACCOUNT_MERGE_TIME_SPENT = PREFIX + "account_merge_time_spent";

    /**
     * Emitted when the client initiates a request for a new client token
     */
    public static final String CLIENT_TOKEN_REFRESH_INITIATED = PREFIX + "client_token_refresh" + SUFFIX_INITIATED;

    /**
     * Emitted whenever the client refreshed its client token successfully
     */
    public static final String CLIENT_TOKEN_REFRESH_SUCCEEDED = PREFIX + "client_token_refresh" + SUFFIX_SUCCEEDED;

    /**
     * Emitted whenever the client failed to refresh the client token
     */
    public static final String CLIENT_TOKEN_REFRESH_FAILED = PREFIX + "client_token_refresh" + SUFFIX_FAILED;

    /**
     * Emitted when the client initiates a request for a new user token
     */
    public static final String USER_TOKEN_REFRESH_INITIATED = PREFIX + "user_token_refresh" + SUFFIX_INITIATED;

    /**
     * Emitted whenever the client refreshed the user token successfully
     */
    public static final String USER_TOKEN_REFRESH_SUCCEEDED = PREFIX + "user_token_refresh" + SUFFIX_SUCCEEDED;

    /**
     * Emitted whenever the client failed to refresh the user token
     */
    public static final String USER_TOKEN_REFRESH_FAILED = PREFIX + "user_token_refresh" + SUFFIX_FAILED;

    /**
     * Emitted when the SSO SDK fetches the user info
     */
    public static final String FETCH_USERINFO_SUCCEEDED = PREFIX + "fetch_userinfo" + SUFFIX_SUCCEEDED;
    /**
     * Uses the stem "fetch_userinfo", with no underscore between user and info, unlike
     * "fetch_user_accounts" below.
     */
    public static final String FETCH_USERINFO_FAILED = PREFIX + "fetch_userinfo" + SUFFIX_FAILED;

    /**
     * Emitted when a user logs out on the client
     */
    public static final String LOGOUT = PREFIX + "logout";

    /**
     * Emitted when the client confirmed or rejected that the provided user is indeed the unrecognized user.
     */
    public static final String USER_RECOGNITION_ACCEPTED = PREFIX + "user_recognition_accepted";
    /**
     * Accepted and rejected are separate names rather than one stem with success and failure
     * suffixes, so they don't pair through the suffix scheme.
     */
    public static final String USER_RECOGNITION_REJECTED = PREFIX + "user_recognition_rejected";

    /**
     * Emitted when the client initiated a "Send Password Reset Email" request.
     */
    public static final String PASSWORD_RESET_REQUESTED = PREFIX + "password_reset_requested";

    /**
     * Emitted when the password reset request was initiated successfully or failed
     */
    public static final String PASSWORD_RESET_INITIATE_SUCCEEDED = PREFIX + "password_reset_initiate" + SUFFIX_SUCCEEDED;
    /**
     * The stem here is "password_reset_initiate", not the "_initiated" suffix. The value is
     * "sso_password_reset_initiate_failed".
     */
    public static final String PASSWORD_RESET_INITIATE_FAILED = PREFIX + "password_reset_initiate" + SUFFIX_FAILED;

    /**
     * Emitted when the password reset email was sent. Event attributes may contain the campaign ID
     * ({@link Attributes.PasswordResetEmailSent}).
     */
    public static final String PASSWORD_RESET_EMAIL_SENT = PREFIX + "password_reset_email_sent";

    /**
     * Emitted when the client lands on the password reset portal
     */
    public static final String PASSWORD_RESET_PORTAL_VISITED = PREFIX + "password_reset_portal_visited";

    /**
     * Emitted when the user completed the change password process in the password reset portal
     */
    public static final String PASSWORD_RESET_COMPLETED = PREFIX + "password_reset_completed";

    /**
     * Emitted to measure the load time of switching to the MFP app
     */
    public static final String MFP_APP_SWITCH_LOAD_TIME = PREFIX + "mfp_app_switch_load_time";

    /**
     * Emitted when the user visits one of the SSO screen flows. The event attributes will contain
     * a property identifying the type of screen flow.
     */
    public static final String SCREEN_FLOW_VISITED = PREFIX + "screen_flow_visited";

    /**
     * Emitted when the user closes any of the SSO screen flows. The event attributes will contain
     * a property identifying the type of screen flow.
     */
    public static final String SCREEN_FLOW_CLOSED = PREFIX + "screen_flow_closed";

    /**
     * Emitted when a search for a user by email address succeeded or failed
     */
    public static final String EMAIL_SEARCH_SUCCEEDED = PREFIX + "email_search" + SUFFIX_SUCCEEDED;
    public static final String EMAIL_SEARCH_FAILED = PREFIX + "email_search" + SUFFIX_FAILED;

    /**
     * Emitted to measure the time spent in a session
     */
    public static final String SESSION_TIME_SPENT = PREFIX + "session_time_spent";

    /**
     * Emitted when the client fetches the user's UA accounts from Identity
     */
    public static final String FETCH_USER_ACCOUNTS_SUCCEEDED = PREFIX + "fetch_user_accounts" + SUFFIX_SUCCEEDED;
    public static final String FETCH_USER_ACCOUNTS_FAILED = PREFIX + "fetch_user_accounts" + SUFFIX_FAILED;

    /**
     * Emitted when the client fetches a merged user ID from the provided access token
     */
    public static final String MERGED_USER_ID_EXCHANGE_SUCCEEDED = PREFIX + "merged_user_id_exchange" + SUFFIX_SUCCEEDED;
    /**
     * The value is "sso_merged_user_id_exchange_failed". A new pair should reuse the same stem on
     * both lines so the two names stay mappable.
     */
    public static final String MERGED_USER_ID_EXCHANGE_FAILED = PREFIX + "merged_user_id_exchange" + SUFFIX_FAILED;

}
