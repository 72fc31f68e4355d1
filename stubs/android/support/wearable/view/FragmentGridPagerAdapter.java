/*
 * Stand-in for the wearable support library's FragmentGridPagerAdapter (not served): each page is
 * a fragment, added into the pager by the given FragmentManager when it is shown.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {

    private final FragmentManager fragmentManager;
    private Fragment current;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int column);

    @Override
    void showPage(GridViewPager pager, int row, int column) {
        Fragment fragment = getFragment(row, column);
        if (fragment == current && fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null && current.isAdded()) {
            transaction.remove(current);
        }
        transaction.add(pager.getId(), fragment);
        transaction.commitAllowingStateLoss();
        current = fragment;
    }
}
