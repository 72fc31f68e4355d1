package com.ua.telrovik.dash.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ua.telrovik.dash.fragments.CoachmarkDashboardWheelItemFragment;

/**
 * A single page with the sample wheel that the coachmarks explain.
 */
public class AlternateWheelPagerAdapter extends FragmentStatePagerAdapter {

    public AlternateWheelPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return new CoachmarkDashboardWheelItemFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
