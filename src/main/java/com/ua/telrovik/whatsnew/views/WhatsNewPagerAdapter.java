package com.ua.telrovik.whatsnew.views;

import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ua.telrovik.R;
import com.ua.telrovik.whatsnew.fragments.WhatsNewItemFragment;

/**
 * One what's-new page an entry of the whats_new_images, whats_new_titles and whats_new_bodies
 * arrays.
 */
class WhatsNewPagerAdapter extends FragmentPagerAdapter {
    private final int[] images;
    private final int[] titles;
    private final int[] bodies;

    WhatsNewPagerAdapter(WhatsNewBodyView view, FragmentManager fragmentManager) {
        super(fragmentManager);
        images = resourceIds(view, R.array.whats_new_images);
        titles = resourceIds(view, R.array.whats_new_titles);
        bodies = resourceIds(view, R.array.whats_new_bodies);
    }

    private static int[] resourceIds(WhatsNewBodyView view, int arrayResId) {
        TypedArray array = view.getResources().obtainTypedArray(arrayResId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    @Override
    public Fragment getItem(int position) {
        return WhatsNewItemFragment.newInstance(images[position], titles[position], bodies[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
