package com.ua.telrovik.login.loaders;

/**
 * The result of LoginLoader: the login's status.
 */
public class LoginResponse {
    private final LoginStatus status;

    public LoginResponse(LoginStatus status) {
        this.status = status;
    }

    /** The response when no credential was given, so no login was tried. */
    public static LoginResponse createEmpty() {
        return new LoginResponse(LoginStatus.NONE);
    }

    public LoginStatus getStatus() {
        return status;
    }
}
