/*
 * Binds the fragment's views from its layout and wires two click handlers, after first letting the
 * base class's injector bind the shared views. inject finds each required view by id, casts it to
 * the field's type and stores it on the target. reset clears the base views, then the three fields
 * here, which lets the views be released.
 */
package com.ua.telrovik.challenges.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.Button;

public class FindFriendsFacebookFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FindFriendsFacebookFragment target, Object source) {
        // Base views are bound first, so the base class's fields are set before the subclass's.
        BaseFindFriendsFragment$$ViewInjector.inject(finder, target, source);        View view;
        // findRequiredView fails when the id is missing, naming the field and method in its
        // message.
        view = finder.findRequiredView(source, R.id.sync_button, "field 'syncButton' and method 'onSyncClicked'");
        // The cast fails if the layout puts another view type under this id.
        target.syncButton = (LoginButton) view;
        // The listener keeps a reference to the final target, so each click calls the fragment's
        // handler.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onSyncClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.add_permission_button, "field 'mAddPermissionButton' and method 'onAddPermissionButton'");
        target.mAddPermissionButton = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onAddPermissionButton();
                    }
                });
        // This id has a field but no click handler.
        view = finder.findRequiredView(source, R.id.no_friends_container, "field 'mNoFriendsContainer'");
        target.mNoFriendsContainer = (LinearLayout) view;
    }

    public static void reset(FindFriendsFacebookFragment target) {
        // Base fields are cleared first, then this class's own, the same order as in inject.
        BaseFindFriendsFragment$$ViewInjector.reset(target);        target.syncButton = null;
        target.mAddPermissionButton = null;
        target.mNoFriendsContainer = null;
    }
}
