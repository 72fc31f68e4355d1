/*
 * Shows the challenges the current user has in progress. It follows the same flow as the completed
 * list, but with an IN_PROGRESS group query, CurrentLoaderCallbacks and a CurrentEventSubscriber.
 * loadChallenges starts the first page, onGroupsLoaded chains further pages through the same
 * loader callbacks, and the footers are set up only after the last page. The subscriber is on the
 * event bus only between onStartSafe and onStopSafe.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.GroupListRef;
import com.ua.zenvenix.group.GroupViewType;

import javax.inject.Inject;

public class ChallengesCurrentFragment extends BaseChallengesFragment {

    @Inject
    ChallengeLoaderCallbacks mChallengeCurrentLoaderCallbacks;

    CurrentEventSubscriber eventSubscriber = new CurrentEventSubscriber(this);

    public static ChallengesCurrentFragment createScrollListener() {
        return new ChallengesCurrentFragment();
    }

    @Override
    public void onGroupsLoaded(EntityList<Group> items) {
        // Once hasNext is false, paging stops.
        if(items.hasNext()) {
            // getNextPage gives the ref for the following page, so each loaded page that has a
            // successor triggers one further load.
            mChallengeCurrentLoaderCallbacks.load(getLoaderManager(), items.getNextPage());
        } else {
            // The loading footer shown at creation goes once the final page has arrived.
            initFooters();
        }
    }

    private ChallengeLoaderCallbacksBase createLoaderCallbacks() {
        return new CurrentLoaderCallbacks(this);
    }
    @Override
    public void onStartSafe() {
        mEventBus.register(eventSubscriber);
        super.onStartSafe();
    }

    @Override
    public void onStopSafe() {
        mEventBus.unregister(eventSubscriber);
        mChallengeCurrentLoaderCallbacks.destroyLoader(getLoaderManager());
        super.onStopSafe();
    }

    @Override
    public void loadChallenges() {
        // This is set to true when the request starts, before any result comes back.
        contentLoaded = true;
        mChallengeCurrentLoaderCallbacks.setCallbacks(createLoaderCallbacks());
        GroupListRef groupListRef = GroupListRef.getBuilder()
                .setUser(mUserManager.getCurrentUserRef().getId())
                .setGroupViewType(GroupViewType.IN_PROGRESS)
                .build();

        mChallengeCurrentLoaderCallbacks.load(getLoaderManager(), groupListRef);
    }

    @Override
    protected String getNoContentText() {
        return getResources().getString(R.string.no_current_challenges);
    }

}
