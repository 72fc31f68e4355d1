/*
 * Loads a whole leaderboard iteration for one challenge. loadLeaderboardPage walks every page,
 * starting at leaderboardListRef, and fetches the user behind each entry. It builds a
 * LeaderboardEntry for each one, with the unit system and a flag for whether the entry belongs to
 * the current user. It then turns the last page's previous and next iteration links into list
 * refs, so the caller can move between iterations. setGroup, setLeaderboardListRef and
 * setIteration have to run before loading.
 */
package com.ua.telrovik.challenges.loaders;

import android.content.Context;

import com.ua.telrovik.challenges.items.LeaderboardEntry;
import com.ua.telrovik.challenges.loaders.results.ChallengeLeaderboardResult;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardList;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChallengeLeaderboardLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    @Inject
    SharedPreferencesUtils mSharedPrefUtil;

    private RecordGroup group;
    private EntityListRef<GroupLeaderboard> leaderboardListRef;
    /**
     * This is copied unchanged into the result; the loader never uses it to choose what to fetch.
     */
    private int iteration;

    public ChallengeLeaderboardLoader(Context context) {
        super(context);
    }

    @Override
    protected Object loadData() throws UaException {
        return loadLeaderboardPage();
    }

    protected ChallengeLeaderboardResult loadLeaderboardPage() throws UaException {
        EntityList<GroupLeaderboard> leaderboard;
        ArrayList<LeaderboardEntry> items = new ArrayList<LeaderboardEntry>();
        // The unit system is read once per load, so every entry in one result uses the same
        // system.
        boolean isImperial = mSharedPrefUtil.getMeasurementSystem() == MeasurementSystem.IMPERIAL;
        EntityListRef<GroupLeaderboard> listRef = leaderboardListRef;
        boolean hasNext;

        // Fetch every page of the leaderboard.
        do {
            leaderboard = mUaSdk.getGroupLeaderboardManager().fetchGroupLeaderboardList(listRef);
            for (GroupLeaderboard entry : leaderboard.getAll()) {
                // There is one user fetch per entry. A failure throws UaException out of the whole
                // load instead of skipping the row.
                User entryUser = mUaSdk.getUserManager().fetchUser(entry.getUserRef());
                // The current user's ref is looked up for every entry and compared by id string,
                // not by object identity.
                boolean isCurrentUser = mUaSdk.getUserManager().getCurrentUserRef()
                        .getId().equals(entry.getUserRef().getId());
                items.add(new LeaderboardEntry(getContext(), group, entry, entryUser, isImperial,
                        isCurrentUser));
            }
            // hasNext comes from the page just fetched, so when the loop ends leaderboard still
            // holds the last page.
            hasNext = leaderboard.hasNext();
            if (hasNext) {
                listRef = leaderboard.getNextPage();
            }
        } while (hasNext);

        // The cast expects the manager to return a GroupLeaderboardList. Iteration links are read
        // from the last page only.
        GroupLeaderboardList leaderboardList = (GroupLeaderboardList) leaderboard;
        EntityListRef<GroupLeaderboard> previousRef = toListRef(leaderboardList.getPreviousIteration());
        EntityListRef<GroupLeaderboard> nextRef = toListRef(leaderboardList.getNextIteration());

        return new ChallengeLeaderboardResult(items, nextRef, previousRef, iteration);
    }

    /**
     * Sets the challenge the leaderboard belongs to.
     * @param group
     */
    public void setGroup(RecordGroup group) {
        this.group = group;
    }

    /**
     * Set the entity list ref to load a certain iteration.
     */
    public void setLeaderboardListRef(EntityListRef<GroupLeaderboard> ref) {
        this.leaderboardListRef = ref;
    }

    /**
     * current iteration to display
     * @param iteration
     */
    public void setIteration(int iteration) {
        this.iteration = iteration;
    }

    /**
     * A null link gives a null ref, so a missing previous or next iteration appears as null in the
     * result.
     */
    private EntityListRef<GroupLeaderboard> toListRef(Link link) {
        EntityListRef<GroupLeaderboard> listRef = null;

        if (link != null) {
            listRef = new LinkListRef<GroupLeaderboard>(link.getHref());
        }

        return listRef;
    }
}
