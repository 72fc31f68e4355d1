package com.htc.lib1.cc.view.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an HtcPagerFragment, one child fragment per tab tag: getItem makes a tab's fragment
 * the first time its page is needed; pages that leave are detached and come back attached.
 */
public abstract class PagerFragmentAdapter extends PagerAdapter {

    /** A tab: its title, its icon, whether it has content, whether the user may remove it. */
    public static class TabSpec {

        public final CharSequence title;

        public Drawable icon;

        public boolean hasContent = true;

        public boolean removable = true;

        public TabSpec(CharSequence title) {
            this.title = title;
        }

        public TabSpec setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public TabSpec setHasContent(boolean hasContent) {
            this.hasContent = hasContent;
            return this;
        }

        public TabSpec setRemovable(boolean removable) {
            this.removable = removable;
            return this;
        }
    }

    private final HtcPagerFragment mRoot;

    private final List<String> mTags = new ArrayList<String>();

    private final List<TabSpec> mSpecs = new ArrayList<TabSpec>();

    public PagerFragmentAdapter(HtcPagerFragment root) {
        mRoot = root;
    }

    /** The fragment of the tab with this tag. */
    public abstract Fragment getItem(String tag);

    /** Adds a tab at the end; a tag that is there already is replaced in place. */
    public void addTab(String tag, TabSpec spec) {
        int position = mTags.indexOf(tag);
        if (position >= 0) {
            mSpecs.set(position, spec);
        } else {
            mTags.add(tag);
            mSpecs.add(spec);
        }
        notifyDataSetChanged();
    }

    public int getPagePosition(String tag) {
        return mTags.indexOf(tag);
    }

    /** The tag of the page at this position; empty for none. */
    public String getPageTag(int position) {
        return position >= 0 && position < mTags.size() ? mTags.get(position) : "";
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSpecs.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentManager manager = mRoot.getChildFragmentManager();
        String tag = mTags.get(position);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().attach(fragment).commitAllowingStateLoss();
        } else {
            fragment = getItem(tag);
            if (fragment != null) {
                manager.beginTransaction().add(container.getId(), fragment, tag).commitAllowingStateLoss();
            }
        }
        return fragment != null ? fragment : tag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            mRoot.getChildFragmentManager().beginTransaction().detach((Fragment) object).commitAllowingStateLoss();
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mRoot.getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
