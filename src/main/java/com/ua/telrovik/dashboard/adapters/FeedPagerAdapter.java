package com.ua.telrovik.dashboard.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment;
import com.ua.telrovik.dashboard.sections.DashboardScrollListener;
import com.ua.zenvenix.EntityRef;

/**
 * The feed pages of an older dashboard (a user's or a page's), one tab each. Every page reports
 * its scrolling to the dashboard, whose header moves with it.
 */
public abstract class FeedPagerAdapter<ENTITY> extends FragmentPagerAdapter {

    protected final EntityRef<ENTITY> ref;
    private final SparseArray<Fragment> pages = new SparseArray<Fragment>();
    private DashboardScrollListener dashboardScrollListener;

    public FeedPagerAdapter(FragmentManager fragmentManager, EntityRef<ENTITY> ref) {
        super(fragmentManager);
        this.ref = ref;
    }

    /** The feed page at this tab. */
    protected abstract AdjustableScrollFragment createPage(int position);

    /** The tabs' titles, as string resources. */
    protected abstract int[] getTitleResIds();

    @Override
    public Fragment getItem(int position) {
        return createPage(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        ((AdjustableScrollFragment) page).setDashboardHeaderScroller(dashboardScrollListener);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return getTitleResIds().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return BaseApplication.getInstance().getString(getTitleResIds()[position]);
    }

    public String[] getPageTitles() {
        String[] titles = new String[getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getPageTitle(i).toString();
        }
        return titles;
    }

    /** The live page at this tab, or null while it is not created. */
    public Fragment getPage(int position) {
        return pages.get(position);
    }

    public void setDashboardScrollListener(DashboardScrollListener dashboardScrollListener) {
        this.dashboardScrollListener = dashboardScrollListener;
        for (int i = 0; i < pages.size(); i++) {
            ((AdjustableScrollFragment) pages.valueAt(i)).setDashboardHeaderScroller(dashboardScrollListener);
        }
    }

    /**
     * Hands a result (a new post, say) on to every live page, so each one reloads its feed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).onActivityResult(requestCode, resultCode, data);
        }
    }
}
