package com.ua.telrovik.login.fragments;

import com.ua.telrovik.login.LoginState;

/**
 * Posted by the login tour once a step is on screen.
 */
public class LoginStateEvent {
    public final LoginState state;

    public LoginStateEvent(LoginState state) {
        this.state = state;
    }
}
