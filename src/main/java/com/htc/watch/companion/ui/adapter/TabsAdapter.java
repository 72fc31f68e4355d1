/*
 * Links an HtcViewPager to fragment tabs. Each addTab stores a TabInfo (fragment class and
 * arguments) under its tag and registers a TabSpec with PagerFragmentAdapter, which later asks
 * getItem(tag) for the fragment. Page selections update mCurrentIndex, which is read only when no
 * pager is set. onTabChanged forwards onPause and onResume to child fragments found by tag, gated
 * by each tab's isCreate flag. release detaches the adapter from the pager and empties the tab
 * map.
 */
package com.htc.watch.companion.ui.adapter;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.htc.lib1.cc.view.viewpager.HtcViewPager;
import com.htc.lib1.cc.view.viewpager.HtcPagerFragment;
import com.htc.lib1.cc.view.viewpager.PagerFragmentAdapter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TabsAdapter extends PagerFragmentAdapter implements HtcViewPager.OnPageTabChangeListener {
    private HtcPagerFragment mPagerFragment;
    private HtcViewPager mViewPager;
    private int mCurrentIndex = -1;
    /**
     * Keyed by tab tag; adding a tag again replaces its TabInfo.
     */
    private ConcurrentHashMap<String, TabInfo> mTabs = new ConcurrentHashMap<String, TabInfo>();
    
    static final class TabInfo {
        /**
         * Starts false and becomes true the first time onTabChanged examines this tab.
         */
        AtomicBoolean isCreate = new AtomicBoolean(false);
        private final Class<?> clss;
        private final Bundle args;

        TabInfo(Class<?> cls, Bundle args, String tag) {
            this.clss = cls;
            this.args = args;
        }
    }

    public TabsAdapter(final HtcPagerFragment rootFragment, HtcViewPager pager) {
        super(rootFragment);
        mPagerFragment = rootFragment;
        mViewPager = pager;
        // The adapter listens to its own pager so that onPageSelected keeps mCurrentIndex in step.
        mViewPager.setOnPageChangeListener(this);
    }
    
    /**
     * Irremovable tabs still have content; only the removable flag is false.
     */
    public void addIrremovableTab(String tag, int stringId, Class<?> clss, Bundle args, int drawableId) {
        addTab(tag, mPagerFragment.getResources().getString(stringId), clss, args, mPagerFragment.getResources().getDrawable(drawableId), false, true);
    }
    
    public void addTab(String tag, int stringId, Class<?> clss, Bundle args, int drawableId) {
        addTab(tag, mPagerFragment.getResources().getString(stringId), clss, args, mPagerFragment.getResources().getDrawable(drawableId), true, true);
    }
    public void addTab(String tag, int stringId, Class<?> clss, Bundle args, int drawableId, boolean hasContent, boolean isRemovable) {
        addTab(tag, mPagerFragment.getResources().getString(stringId), clss, args, mPagerFragment.getResources().getDrawable(drawableId), hasContent, isRemovable);
    }
    
    public void addTab(String tag, String text, Class<?> clss, Bundle args, Drawable icon, boolean hasContent, boolean isRemovable) {
        TabInfo info = new TabInfo(clss, args, text);
        mTabs.put(tag, info);
        // Every add resets the fallback index to the first page.
        mCurrentIndex = 0;
        
        PagerFragmentAdapter.TabSpec mTab = new PagerFragmentAdapter.TabSpec(text);
        addTab(tag, mTab.setIcon(icon).setHasContent(hasContent).setRemovable(isRemovable));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
    }

    @Override
    public Fragment getItem(String tabTag) {
        // Returns null for an unknown tag, a missing class, or a fragment detached from its
        // activity. Otherwise it builds a fresh instance with the stored arguments.
        TabInfo info = mTabs.get(tabTag);
        return (info != null && info.clss != null && mPagerFragment.getActivity() != null) ?
                Fragment.instantiate(mPagerFragment.getActivity(), info.clss.getName(), info.args) : null;

    }
    
    public int getCurrentTab() {
        // The pager's live position is preferred; mCurrentIndex is used only without a pager.
        return mViewPager != null ? mViewPager.getCurrentItem() : mCurrentIndex;
    }
    
    public String getCurrentTabTag() {
        return mViewPager != null ? getPageTag(mViewPager.getCurrentItem()) : "";
    }
    
    public void setCurrentTabByTag(String tag) {
        if (mViewPager != null && !TextUtils.isEmpty(tag)) {
            // An unknown tag gives a negative position, and the page is then left unchanged.
            final int currentTab = getPagePosition(tag);
            if (currentTab >= 0) {
                mViewPager.setCurrentItem(currentTab);
            }
        }
    }
    
    public void release() {
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
        }
        if(mTabs != null) {
            mTabs.clear();
        }
    }

    @Override
    public void onTabChanged(String lastTabId, String newTabId) {

        if (mPagerFragment != null) {
            if (!TextUtils.isEmpty(lastTabId)) {
                Fragment lastFrag = mPagerFragment.getChildFragmentManager().findFragmentByTag(lastTabId);
                // getAndSet returns the old value, so the first time a tab appears here no
                // lifecycle call is made. On the first switch from A to B, both flags go from
                // false to true and nothing is called; on the next switch from B to A, B gets
                // onPause and A gets onResume.
                if (lastFrag != null && mTabs.get(lastTabId) != null && mTabs.get(lastTabId).isCreate.getAndSet(true)) {
                    lastFrag.onPause();
                }
            }

            if (!TextUtils.isEmpty(newTabId)) {
                Fragment newFrag = mPagerFragment.getChildFragmentManager().findFragmentByTag(newTabId);
                if (newFrag != null && mTabs.get(newTabId) != null && mTabs.get(newTabId).isCreate.getAndSet(true)) {
                    newFrag.onResume();
                }
            }
        }
    }

}
