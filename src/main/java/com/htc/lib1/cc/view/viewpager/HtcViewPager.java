package com.htc.lib1.cc.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of HtcPagerFragment: besides the page callbacks, a listener that is an
 * OnPageTabChangeListener is told the tag of the page left and of the page shown.
 */
public class HtcViewPager extends ViewPager {

    /** Page callbacks, plus the tags of the page left and the page shown. */
    public interface OnPageTabChangeListener extends ViewPager.OnPageChangeListener {

        void onTabChanged(String lastTag, String newTag);
    }

    private int mCurrentPosition;

    public HtcViewPager(Context context) {
        this(context, null);
    }

    public HtcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        mCurrentPosition = getCurrentItem();
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
                if (listener instanceof OnPageTabChangeListener) {
                    ((OnPageTabChangeListener) listener).onTabChanged(tagAt(mCurrentPosition), tagAt(position));
                }
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private String tagAt(int position) {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof PagerFragmentAdapter ? ((PagerFragmentAdapter) adapter).getPageTag(position) : null;
    }
}
