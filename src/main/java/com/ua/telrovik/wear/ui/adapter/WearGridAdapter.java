/*
 * Builds the watch's two-dimensional page grid, which always holds a single row whose columns
 * depend on the workout phase: selection only, selection plus a play action, stats plus pause and
 * finish actions, or selection plus a summary. Every update clears the row and rebuilds it with
 * new fragment instances. When notification is requested, or always for the summary, the adapter
 * calls notifyDataSetChanged and posts a ChangePageEvent to move to a chosen page. The constructor
 * never notifies.
 */
package com.ua.telrovik.wear.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.Nullable;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.ChangePageEvent;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutPausedEvent;
import com.ua.telrovik.wear.model.WorkoutState;
import com.ua.telrovik.wear.ui.ActionFragment;
import com.ua.telrovik.wear.ui.SelectWorkoutFragment;
import com.ua.telrovik.wear.ui.StatFragment;
import com.ua.telrovik.wear.ui.StatSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class WearGridAdapter extends FragmentGridPagerAdapter {

    private List<Row> rows;
    private WearBus bus;

    /**
     * A null state, or any state other than RUNNING or PAUSED, gives the selection page alone.
     */
    public WearGridAdapter(FragmentManager fm, @Nullable WorkoutState state) {
        super(fm);

        bus = WearBus.get();
        rows = new ArrayList<>(1);

        if (state == null) {
            rows.add(new Row(new SelectWorkoutFragment()));
            return;
        }

        switch (state) {
        case RUNNING:
            updatePagesOnWorkoutStarted(false);
            break;
        case PAUSED:
            updatePagesOnWorkoutStarted(false);
            // PAUSED builds the same pages as RUNNING and then posts WorkoutPausedEvent on the
            // bus.
            bus.post(new WorkoutPausedEvent());
            break;
        default:
            rows.add(new Row(new SelectWorkoutFragment()));
        }
    }

    @Override
    public Fragment getFragment(int row, int column) {
        Row adapterRow = rows.get(row);
        return adapterRow.getColumn(column);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount(int i) {
        return rows.get(i).getColumnCount();
    }

    /**
     * The PLAY action carries the activity type, and ChangePageEvent(0, 1) moves to that action
     * column.
     */
    public void updatePagesOnWorkoutSelected(RemoteMessage.ActivityType type, boolean notify) {
        rows.clear();
        rows.add(new Row(new SelectWorkoutFragment(), getActionFragment(ActionFragment.Action.PLAY, type)));

        if (notify) {
            notifyDataSetChanged();
            bus.post(new ChangePageEvent(0, 1));
        }
    }

    /**
     * The pause and finish actions get a null activity type, and ChangePageEvent(0, 0) returns to
     * the stats page.
     */
    public void updatePagesOnWorkoutStarted(boolean notify) {
        Fragment fragmentPause = getActionFragment(ActionFragment.Action.PAUSE, null);
        Fragment fragmentFinish = getActionFragment(ActionFragment.Action.FINISH, null);

        rows.clear();
        rows.add(new Row(new StatFragment(), fragmentPause, fragmentFinish));

        if (notify) {
            notifyDataSetChanged();
            bus.post(new ChangePageEvent(0, 0));
        }
    }

    public void updatePagesOnWorkoutEnded(boolean notify) {
        rows.clear();
        rows.add(new Row(new SelectWorkoutFragment()));

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The stats are passed before the fragment is inflated, so updateStats stores them until its
     * layout is ready.
     */
    public void onWorkoutSummaryEvent(RemoteMessage message) {
        StatSummaryFragment fragment = new StatSummaryFragment();
        rows.clear();
        rows.add(new Row(new SelectWorkoutFragment(), fragment));
        fragment.updateStats(message);

        notifyDataSetChanged();
        bus.post(new ChangePageEvent(0, 1));
    }

    /**
     * The action and activity type reach the fragment only through its arguments bundle.
     */
    private Fragment getActionFragment(ActionFragment.Action action, RemoteMessage.ActivityType activityType) {
        ActionFragment frag = new ActionFragment();
        frag.setArguments(ActionFragment.getArgs(action, activityType));

        return frag;
    }

    /**
     * A column index is the fragment's position in the list, in constructor order.
     */
    private static class Row {
        final List<Fragment> columns = new ArrayList<>();

        protected Row(Fragment ... fragments) {
            for (Fragment f: fragments) {
                add(f);
            }
        }

        public void add(Fragment f) {
            columns.add(f);
        }

        Fragment getColumn(int i) {
            return columns.get(i);
        }

        public int getColumnCount() {
            return columns.size();
        }
    }
}
