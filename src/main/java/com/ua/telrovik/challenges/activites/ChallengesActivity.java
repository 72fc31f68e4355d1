/*
 * Shows the user's challenges in tabs for invited, current and complete challenges, using a view
 * pager with a sliding tab strip inside the drawer screen. Launchers pass the tab to open under
 * selected_tab_key, which setupViewPager applies once the activity is created. Each start check
 * reloads whichever tab fragments are already set, and results for request 101 go to the invited
 * fragment before a tab is reselected.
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
import com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment;
import com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment;
import com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment;
import com.ua.telrovik.dashboard.activities.DrawerActivity;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.group.Group;

public class ChallengesActivity extends DrawerActivity {

    ChallengesInvitedFragment invitedFragment;
    ChallengesCurrentFragment currentFragment;
    ChallengesCompleteFragment completeFragment;

    private ChallengesPagerAdapter pagerAdapter;

    @InjectView(R.id.challenges_view_pager)
    ViewPager mViewPager;

    public static void start(Context c) {
        Intent intent = new Intent(c, ChallengesActivity.class);
        // The tab is sent as its enum ordinal; setupViewPager reads it back as an int with 0 as
        // the default.
        intent.putExtra("selected_tab_key", ChallengesTab.INVITES.ordinal());
        c.startActivity(intent);
    }

    public static void startWithGroup(Context c, Group group) {
        Intent intent = new Intent(c, ChallengesActivity.class);
        intent.putExtra("selected_tab_key", ChallengesTab.INVITES.ordinal());
        c.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_challenges;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_challenges, menu);
        // The shared challenges menu is inflated, then the leaderboard group and the in-bar rules
        // item are removed for this screen.
        menu.removeGroup(R.id.menu_leaderboard_group);
        menu.removeItem(R.id.action_bar_rules_in_bar);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_bar_new:
                // The new item opens challenge selection; every other item falls through to the
                // drawer base class.
                SelectNewChallengeActivity.start(this);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        // reload all pages of challenges
        if (invitedFragment != null) invitedFragment.loadChallenges();
        // Each fragment field is checked on its own because any of them may still be unset when
        // start checks run.
        if (currentFragment != null) currentFragment.loadChallenges();
        if (completeFragment != null) completeFragment.loadChallenges();
    }

    @Override
    protected void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new ChallengesPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With a limit of two, up to two pages on either side of the current one stay attached, so
        // with three tabs none is torn down while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(getIntent().getIntExtra("selected_tab_key", 0));
        // Connect our sliding tab strip with our view pager
        PagerSlidingTabStrip titleStrip = (PagerSlidingTabStrip) findViewById(R.id.challenges_tabs);
        titleStrip.setShouldExpand(true);
        titleStrip.setIndicatorColorResource(R.color.btn_red);
        titleStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));

        // The tab strip takes a pixel size, so 18 dp is converted for this display first.
        titleStrip.setTextSize(DisplayUtils.dpToPx(18, this));
        titleStrip.setTypeface(FontHelper.getTypeface(this, "Urbano-Cond.otf"), Typeface.NORMAL);

        // The strip follows the pager from here on, and page changes are reported to the listener
        // set next.
        titleStrip.setViewPager(mViewPager);
        titleStrip.setOnPageChangeListener(new ChallengesPageChangeListener(this));
        setupDrawerToggle();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Assumes invitedFragment is set whenever request 101 returns.
                invitedFragment.onActivityResult(requestCode, resultCode, data);
                // A result intent may name the tab to show; without one the first tab is selected.
                if (data != null) {
                    // take the selected tab from the result
                    mViewPager.setCurrentItem(data.getIntExtra("selected_tab_key", 0));
                } else {
                    // otherwise default to 0 index
                    mViewPager.setCurrentItem(0);
                }
            default:
                break;
        }
    }
}
