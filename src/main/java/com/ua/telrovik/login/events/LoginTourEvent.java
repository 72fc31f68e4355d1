package com.ua.telrovik.login.events;

import com.ua.telrovik.login.LoginState;

/**
 * Asks the login tour to move to a step.
 */
public class LoginTourEvent {
    public final LoginState state;

    public LoginTourEvent(LoginState state) {
        this.state = state;
    }
}
