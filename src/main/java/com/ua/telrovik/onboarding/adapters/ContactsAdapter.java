package com.ua.telrovik.onboarding.adapters;

import android.content.Context;

import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.telrovik.onboarding.listItems.OnboardingUserListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-friends grid: the suggested friends found so far.
 */
public class ContactsAdapter extends OnboardingListAdapter {
    private final List<OnboardingUserItem> users = new ArrayList<OnboardingUserItem>();
    private boolean loading = true;

    public ContactsAdapter(Context context) {
        super(context);
    }

    /** Adds friends found; more is whether more are coming. */
    public void addUsers(List<OnboardingUserItem> found, boolean more) {
        users.addAll(found);
        loading = more;
        notifyDataSetChanged();
    }

    /** The friends that the user picked to invite. */
    public List<OnboardingUserItem> getSelectedUsers() {
        List<OnboardingUserItem> selected = new ArrayList<OnboardingUserItem>();
        for (OnboardingUserItem user : users) {
            if (user.getSelected()) {
                selected.add(user);
            }
        }
        return selected;
    }

    @Override
    List<OnboardingUserListItem> getCells() {
        List<OnboardingUserListItem> cells = new ArrayList<OnboardingUserListItem>();
        for (OnboardingUserItem user : users) {
            cells.add(new OnboardingUserListItem(user));
        }
        return cells;
    }

    @Override
    boolean isLoading() {
        return loading;
    }
}
