package com.ua.telrovik.dash.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.dash.fragments.DashboardWheelItemFragment;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.WheelSize;

import org.joda.time.LocalDate;

/**
 * One dashboard wheel a day for the last PAGE_COUNT days; the last page is the base date.
 */
public class WheelPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_COUNT = 31;

    private final WheelSize wheelSize;
    private final LocalDate baseDate;
    private DashboardType detailType;
    private Fragment currentFragment;

    public WheelPagerAdapter(FragmentManager fragmentManager, WheelSize wheelSize, LocalDate baseDate) {
        super(fragmentManager);
        this.wheelSize = wheelSize;
        this.baseDate = baseDate;
    }

    @Override
    public Fragment getItem(int position) {
        LocalDate date = getDate(position);
        return wheelSize == WheelSize.SMALL_WHEEL
                ? DashboardWheelItemFragment.newInstanceWithDetailPage(date, detailType)
                : DashboardWheelItemFragment.newInstance(date);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    public LocalDate getDate(int position) {
        return baseDate.minusDays(PAGE_COUNT - 1 - position);
    }

    public LocalDate getBaseDate() {
        return baseDate;
    }

    /**
     * The detail page whose wedge the small wheels mark active. Set it before the pages are made.
     */
    public void setDetailType(DashboardType detailType) {
        this.detailType = detailType;
        notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public View getCurrentView() {
        return currentFragment != null ? currentFragment.getView() : null;
    }
}
