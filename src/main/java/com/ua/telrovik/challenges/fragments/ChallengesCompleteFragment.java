/*
 * Shows the challenges the current user has completed. loadChallenges installs a
 * CompletedLoaderCallbacks on the injected loader callbacks and starts a COMPLETED group query for
 * that user. onGroupsLoaded then pages through the results until none remain and sets up the
 * footers. The event subscriber is registered on the event bus in onStartSafe and removed in
 * onStopSafe, where the loader is also destroyed.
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

public class ChallengesCompleteFragment extends BaseChallengesFragment {

    @Inject
    ChallengeLoaderCallbacks mChallengeCompletedLoaderCallbacks;

    CompleteEventSubscriber eventSubscriber = new CompleteEventSubscriber(this);

    /**
     * Just returns a new fragment with no arguments set.
     */
    public static ChallengesCompleteFragment createScrollListener() {
        return new ChallengesCompleteFragment();
    }

    @Override
    public void onGroupsLoaded(EntityList<Group> items) {
        // Keep paging until the last page has been loaded
        if(items.hasNext()) {
            mChallengeCompletedLoaderCallbacks.load(getLoaderManager(), items.getNextPage());
        } else {
            initFooters();
        }
    }

    private ChallengeLoaderCallbacksBase createLoaderCallbacks() {
        return new CompletedLoaderCallbacks(this);
    }

    @Override
    public void onStartSafe() {
        mEventBus.register(eventSubscriber);
        super.onStartSafe();
    }

    @Override
    public void onStopSafe() {
        mChallengeCompletedLoaderCallbacks.destroyLoader(getLoaderManager());
        mEventBus.unregister(eventSubscriber);
        super.onStopSafe();
    }

    @Override
    protected String getNoContentText() {
        return getResources().getString(R.string.no_completed_challenges);
    }

    @Override
    public void loadChallenges() {
        // The fragment is marked loaded as soon as the request starts, not when data arrives.
        contentLoaded = true;
        // This is set before load so the loader's results are routed to a CompletedLoaderCallbacks
        // bound to this fragment.
        mChallengeCompletedLoaderCallbacks.setCallbacks(createLoaderCallbacks());
        GroupListRef groupListRef = GroupListRef.getBuilder()
                .setUser(mUserManager.getCurrentUserRef().getId())
                .setGroupViewType(GroupViewType.COMPLETED)
                .build();

        mChallengeCompletedLoaderCallbacks.load(getLoaderManager(), groupListRef);
    }

}
