/*
 * Shows one challenge as a tabbed view pager for the group that a start overload wraps in a
 * RecordGroup and passes under the group_key extra. onActivityCreated reads that group and builds
 * the pager and tab strip. onCreateOptionsMenu then trims the menu to what the current user may
 * do; it dereferences group, so it depends on onActivityCreated having set it. Leave and end both
 * go through confirmation dialogs, and createUpgradeLoaderCallbacks and checkForceUpgrade send the
 * matching SDK requests. The handler created in the constructor is on the event bus only between
 * onStartChecks and onStopCleanup.
 */
package com.ua.telrovik.challenges.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.fragments.ChallengesLeaderboardFragment;
import com.ua.telrovik.challenges.fragments.ChallengesTalkbackFragment;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.activities.events.ShareEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.ConfirmDialog;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.activitystory.ActivityStoryGroupActor;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

public class ChallengeLeaderboardActivity extends BaseActivity {

    @Inject Ua mUaSdk;
    @Inject UserManager mUserManager;
    @Inject EventBus mEventBus;

    @InjectView(R.id.current_challenges_view_pager) ViewPager mViewPager;
    private AggregatesLoaderCallbacksImpl pagerAdapter;
    private PageChangeHandler eventListener;

    RecordGroup group;
    private boolean isOwner;

    ChallengesTalkbackFragment talkbackFragment;
    ChallengesLeaderboardFragment leaderboardFragment;


    public ChallengeLeaderboardActivity() {

        // Built once so that onStartChecks and onStopCleanup register and unregister the very same
        // instance.
        eventListener = new PageChangeHandler(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.challenges_leaderboard_view_pager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenges, menu);

        // These two items are never shown here, whatever the group's state.
        menu.removeItem(R.id.action_bar_new);
        menu.removeItem(R.id.action_bar_rules_in_bar);
        // isOwner is updated only when the group has an owner reference. Otherwise it keeps its
        // prior value (false on a new activity), and the leave and end items are dropped.
        if (group.getGroupOwnerRef() != null) {
            isOwner = group.getGroupOwnerRef().getId().equals(mUserManager.getCurrentUserRef().getId());
        } else {
            menu.removeItem(R.id.action_bar_leave_challenge);
            menu.removeItem(R.id.action_bar_end_challenge);
        }

        // An ended challenge keeps neither leave nor end. An active one keeps leave for a
        // non-owner and end for the owner.
        if (ChallengeDrawables.isEnded(group)) {
            menu.removeItem(R.id.action_bar_leave_challenge);
            menu.removeItem(R.id.action_bar_end_challenge);
        } else if (!isOwner) {
            menu.removeItem(R.id.action_bar_end_challenge);
        } else {
            menu.removeItem(R.id.action_bar_leave_challenge);
        }

        // End is also dropped when there is no underlying group, because checkForceUpgrade sends
        // nothing in that case. So the owner of an active challenge without a group sees neither
        // leave nor end.
        if (!group.hasGroup()) {
            menu.removeItem(R.id.action_bar_end_challenge);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items return true; any other id returns whatever the superclass decides.
        boolean consumeEvent = true;
        switch (item.getItemId()) {
            case R.id.action_bar_share:
                mEventBus.post(new ShareEvent());
                break;
            case R.id.action_bar_rules:
                ChallengeRulesActivity.start(this, group);
                break;
            case R.id.action_bar_leave_challenge:
                // Neither leave nor end happens straight away. Each first shows a confirmation
                // dialog whose listener receives this activity.
                ConfirmDialog.createLeaveChallengeDialog(this, new PreviousDateClickListener(this)).show();
                break;
            case R.id.action_bar_end_challenge:
                ConfirmDialog.createEndChallengeDialog(this, new NextDateClickListener(this)).show();
                break;
            default:
                consumeEvent = super.onOptionsItemSelected(item);
                break;
        }
        return consumeEvent;
    }


    /**
     * All three overloads put a RecordGroup under the same group_key extra that onActivityCreated
     * reads; they differ only in the source object converted.
     */
    public static void start(Context context, Group group) {
        Intent intent = new Intent(context, ChallengeLeaderboardActivity.class);
        intent.putExtra("group_key", new RecordGroup(group));
        context.startActivity(intent);
    }

    public static void start(Context context, ActivityStoryGroupActor group) {
        Intent intent = new Intent(context, ChallengeLeaderboardActivity.class);
        intent.putExtra("group_key", new RecordGroup(group));
        context.startActivity(intent);
    }

    public static void start(Context context, ActivityStoryGroupObject group) {
        Intent intent = new Intent(context, ChallengeLeaderboardActivity.class);
        intent.putExtra("group_key", new RecordGroup(group));
        context.startActivity(intent);
    }

    // Leaves the challenge by deleting the current user's group membership
    final void createUpgradeLoaderCallbacks() {
        // Without a membership reference there is nothing to delete, so no request is sent. The
        // result goes to a listener that holds this activity.
        if (group.getGroupUserRef() != null) {
            mUaSdk.getGroupUserManager().deleteGroupUser(group.getGroupUserRef(), new LeftSpinnerItemListener(this));
        }
    }

    // Ends the challenge for the whole group
    final void checkForceUpgrade() {
        // Skipped when the record has no underlying group object; the result goes to a listener
        // that holds this activity.
        if (group.hasGroup()) {
            mUaSdk.getGroupManager().endGroupChallenge(group.getGroup(), new RightSpinnerItemListener(this));
        }
    }

    @Override
    public void onStartChecks() {
        super.onStartChecks();
        // Paired with the unregister in onStopCleanup, so the handler is attached only while the
        // activity is started.
        mEventBus.register(eventListener);
    }

    @Override
    public void onStopCleanup() {
        // Unregistered before the superclass cleanup, the reverse of the order in onStartChecks.
        mEventBus.unregister(eventListener);
        super.onStopCleanup();
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // group must be set here, before the options menu is built, since onCreateOptionsMenu
        // reads it without a null check.
        group = getIntent().getParcelableExtra("group_key");

        pagerAdapter = new AggregatesLoaderCallbacksImpl(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.challenges_tabs);
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.btn_red);
        // 18 dp is converted to pixels for this display, so the tab text keeps the same physical
        // size across densities.
        tabs.setTextSize(DisplayUtils.dpToPx(18, this));
        Typeface typeface = FontHelper.getTypeface(this, "Urbano-Cond.otf");
        tabs.setTypeface(typeface, Typeface.NORMAL);
        tabs.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));
        tabs.setViewPager(mViewPager);
        // setViewPager makes the strip the pager's page listener. Extra page handling is therefore
        // given to the strip, which forwards events, rather than set on the pager, where it would
        // replace the strip's listener.
        tabs.setOnPageChangeListener(new ActigraphyLoaderCallbacksImpl(this));
    }

}
