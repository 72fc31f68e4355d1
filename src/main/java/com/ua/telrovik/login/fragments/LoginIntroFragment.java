/*
 * First tour step. Each of its two buttons records a tracked action through BaseApplication and
 * posts a LoginTourEvent naming the next step, LOGIN or JOIN, on the event bus. It holds no views
 * or state, so its tour start and stop hooks are empty.
 */
package com.ua.telrovik.login.fragments;

import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.login.events.LoginTourEvent;

public class LoginIntroFragment extends BaseLoginTourFragment {

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        BaseApplication.getInstance().trackAction("tap_login");
        this.mEventBus.post(new LoginTourEvent(LoginState.LOGIN));
    }

    @OnClick(R.id.join_button)
    public void onRegisterClicked() {
        BaseApplication.getInstance().trackAction("tap_register");
        this.mEventBus.post(new LoginTourEvent(LoginState.JOIN));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_intro;
    }

    @Override
    protected LoginState getTourStep() {
        return LoginState.INTRO;
    }

    @Override
    protected void onTourStart() {
    }

    @Override
    protected void onTourStop() {
    }

}
