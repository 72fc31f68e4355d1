/*
 * Stand-in for the wearable support library's FragmentGridPagerAdapter (not served): each page is
 * a fragment, put into the pager by the given FragmentManager in place of the page it shows,
 * whichever adapter gave that one, so that the pager holds one page at a time.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int column);

    @Override
    void showPage(GridViewPager pager, int row, int column) {
        Fragment fragment = getFragment(row, column);
        fragmentManager.executePendingTransactions();
        Fragment shown = fragmentManager.findFragmentById(pager.getId());
        if (fragment == shown) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shown != null) {
            transaction.remove(shown);
        }
        transaction.add(pager.getId(), fragment);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
