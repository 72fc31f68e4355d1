package com.ua.dalnelia.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages through the fragments that the specifiers name, in order. */
public class ScrollingPagerAdapter extends FragmentStatePagerAdapter {

    private final List<FragmentSpecifier> specifiers;

    public ScrollingPagerAdapter(FragmentManager fragmentManager, List<FragmentSpecifier> specifiers) {
        super(fragmentManager);
        this.specifiers = specifiers;
    }

    @Override
    public Fragment getItem(int position) {
        return specifiers.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return specifiers.size();
    }
}
