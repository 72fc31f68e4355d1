/*
 * Base fragment for connection screens. On creation it takes an identifier from its arguments or
 * its tag. Once attached, it requires the activity to be both a BaseConnectionFragmentListener and
 * a ConnectionActivity, and keeps the listener for subclasses.
 */
package com.ua.dalnelia.ui.connection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseConnectionFragment extends Fragment {
    private String identifier;
    protected BaseConnectionFragmentListener fragmentListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag is used only when no arguments exist; if arguments lack an "identifier" key,
        // identifier stays null.
        Bundle args = getArguments();

        //Set the identifier to the tag of the fragment
        if (args == null) {
            identifier = getTag();
        } else if (args.containsKey("identifier")) {
            //Set the identifier to that passed in from the args if present
            identifier = args.getString("identifier");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();

        try {
            fragmentListener = (BaseConnectionFragmentListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + "Must Implement BaseConnectionFragmentListener");
        }
        // Checked after the cast, so an activity failing both rules reports the listener error
        // first.
        if(!(activity instanceof ConnectionActivity)) {
            throw new RuntimeException(activity.toString() + " must extend ConnectionActivity");
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Empty here; subclasses override it.
     */
    public void fragmentSelected() {
    }
}
