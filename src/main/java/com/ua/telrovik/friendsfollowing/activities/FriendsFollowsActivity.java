/*
 * Screen with two swipeable tabs, friends and follows, held in a ViewPager with a sliding tab
 * strip. A caller can pick the starting tab through an Intent extra holding a FollowsMode ordinal,
 * which defaults to 0. On creation it selects that tab, enables the spinner of the selected
 * fragment only, and styles the tab strip. Activity results are passed to whichever of the two
 * fragments is currently shown.
 */
package com.ua.telrovik.friendsfollowing.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.activities.DrawerActivity;
import com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.util.DisplayUtils;

public class FriendsFollowsActivity extends DrawerActivity {

    /**
     * Also holds the friendsFragment and followsFragment references used in onActivityResult.
     */
    FriendsPagerAdapter pagerAdapter;
    @InjectView(R.id.friends_follow_pager) ViewPager mViewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendsFollowsActivity.class));
    }

    /**
     * The tab is sent as its ordinal, so the order of FollowsMode constants must match the pager's
     * page order.
     */
    public static void startWithTab(Context context, FollowsMode tab) {
        Intent intent = new Intent(context, FriendsFollowsActivity.class);
        intent.putExtra("selected_tab_key", tab.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagerAdapter = new FriendsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Without the extra the first page, index 0, is shown; start() relies on this.
        int currentTab = getIntent().getIntExtra("selected_tab_key", 0);
        mViewPager.setCurrentItem(currentTab);

        // Only the selected tab shows its spinner; the other of the two tabs has it disabled
        ((BaseFriendsFollowsFragment) pagerAdapter.getItem(currentTab)).enableSpinner();
        ((BaseFriendsFollowsFragment) pagerAdapter.getItem((currentTab + 1) % 2)).disableSpinner();

        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.friends_follow_tabs);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.red_button);
        // The size 18 is converted to pixels for this context before it is handed to the strip.
        pagerSlidingTabStrip.setTextSize(DisplayUtils.toPixels(18, this));
        // The second argument is the normal style.
        pagerSlidingTabStrip.setTypeface(FontHelper.getTypeface(this, "Urbano-Cond.otf"), Typeface.NORMAL);
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_indicator_height));
        pagerSlidingTabStrip.setShouldExpand(true);
        // setViewPager is called after the other styling calls, and the page-change listener is
        // attached last.
        pagerSlidingTabStrip.setViewPager(mViewPager);
        pagerSlidingTabStrip.setOnPageChangeListener(new FriendsPageChangeListener(this));
    }

    @Override
    public String getScreenName() {
        return "Friends_Follow";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.friends_follows_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Forward result to relevant fragments
        if (mViewPager.getCurrentItem() == FollowsMode.FRIENDS.ordinal()) {
            if (pagerAdapter.friendsFragment != null) {
                pagerAdapter.friendsFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (pagerAdapter.followsFragment != null) {
                pagerAdapter.followsFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
