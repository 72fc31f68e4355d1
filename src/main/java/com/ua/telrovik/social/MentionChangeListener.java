/*
 * Drives a friend-mention suggestion list. Entering mention mode hides an optional companion
 * layout, remembering whether it was visible, optionally moves the list to a given point, and
 * empties the adapter. Each typed name cancels the pending lookup and starts a new one whose
 * results fill and show the list. Exiting cancels the lookup, hides the list and restores the
 * companion layout. The list's adapter must be a MentionsAdapter, and its layout params must be
 * RelativeLayout params when repositioning is allowed.
 */
package com.ua.telrovik.social;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ua.telrovik.social.adapters.MentionsAdapter;
import com.ua.telrovik.ui.widget.MentionModeListener;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaException.Code;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.autocomplete.Autocomplete.Filter;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;

public class MentionChangeListener implements MentionModeListener {

    private UserManager userManager;
    ListView mentionList;
    /**
     * Latest autocomplete request, kept so a newer query or an exit can cancel it.
     */
    private Request currentRequest;
    private ViewGroup hideableLayout;
    /**
     * Whether hideableLayout was visible on entering mention mode, so exiting only re-shows it if
     * it was visible before.
     */
    private boolean workoutLayoutShown;
    private boolean allowRepositionList;

    /**
     * Creates a listener for changes to the mention mode.  This implementation
     * will populate a ListView with the friends matching the typed mention.
     *
     * @param mentionList the list to populate with results.
     * @param hideableLayout the layout that should be hidden when the mention list shows up.
     */
    public MentionChangeListener(ListView mentionList, ViewGroup hideableLayout, UserManager userManager, boolean allowRepositionList) {
        this.mentionList = mentionList;
        this.hideableLayout = hideableLayout;
        this.userManager = userManager;
        this.allowRepositionList = allowRepositionList;
    }

    @Override
    public void didEnterMentionMode(Point listPosition) {
        if (hideableLayout != null) {
            // Read before hiding; reading it after setVisibility(GONE) would always record false,
            // and the layout would never come back.
            workoutLayoutShown = hideableLayout.getVisibility() == View.VISIBLE;
            hideableLayout.setVisibility(View.GONE);
        }

        if (allowRepositionList) {
            updateListPosition(listPosition);
        }

        ((MentionsAdapter)mentionList.getAdapter()).clear();
    }

    @Override
    public void didExitMentionMode() {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        mentionList.setVisibility(View.GONE);

        if (hideableLayout != null && workoutLayoutShown) {
            hideableLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateMentions(String name) {
        if (currentRequest != null) {
            currentRequest.cancel();
        }

        // An empty name needs no lookup, so the list is emptied and hidden instead.
        if (name.isEmpty()) {
            ((MentionsAdapter)mentionList.getAdapter()).clear();
            mentionList.setVisibility(View.GONE);
        } else {
            currentRequest = userManager.fetchAutocompletes(name, Filter.FRIEND, new FetchCallback<EntityList<User>>() {
                @Override
                public void onFetched(EntityList<User> entities, UaException exception) {
                    if (exception == null) {
                        // Zero matches hide the list, but the adapter is still given the empty
                        // result below.
                        if (entities.getSize() < 1) {
                            mentionList.setVisibility(View.GONE);
                        } else if (mentionList.getVisibility() != View.VISIBLE) {
                            mentionList.setVisibility(View.VISIBLE);
                        }
                        ((MentionsAdapter) mentionList.getAdapter()).setUsers(entities.getAll());
                    } else if (exception.getCode() == Code.CANCELED) {
                        UaLog.debug("Mention fetch canceled");
                    } else {
                        UaLog.error("Error fetching friends", exception);
                    }
                }
            });
        }
    }

    /**
     * Positive y hangs the list from the top at that point: (40, 120) gives topMargin 120 and
     * leftMargin 40. Zero or negative y anchors it to the parent's bottom: (40, -200) gives
     * bottomMargin 200 and topMargin 0.
     */
    private void updateListPosition(Point listPosition) {
        if (listPosition.y > 0) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mentionList.getLayoutParams();
            layoutParams.topMargin = listPosition.y;
            layoutParams.leftMargin = listPosition.x;
            layoutParams.bottomMargin = 0;
            // A value of 0 removes the bottom alignment set by the other branch, which would
            // otherwise still apply alongside the top margin.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            mentionList.setLayoutParams(layoutParams);
        } else {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mentionList.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = listPosition.x;
            layoutParams.bottomMargin = listPosition.y * -1;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mentionList.setLayoutParams(layoutParams);
        }
    }
}
