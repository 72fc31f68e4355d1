package com.ua.telrovik.login.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.login.LoginState;
import com.ua.telrovik.onboarding.activities.EnterLoginActivity;

/**
 * The tour's join step: it hands on to the app's sign-up screen and takes the tour back to its
 * intro, which the user sees again on return.
 */
public class JoinFragment extends BaseLoginTourFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_join;
    }

    @Override
    protected LoginState getTourStep() {
        return LoginState.JOIN;
    }

    @Override
    protected void onTourStart() {
        EnterLoginActivity.launchRegister(getActivity());
        getActivity().onBackPressed();
    }

    @Override
    protected void onTourStop() {
    }
}
