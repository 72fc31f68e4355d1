/*
 * Shows the user's workouts as a paged list that loads older entries as the user scrolls down.
 * onCreate builds the RecyclerView and starts the first load. loadWorkouts runs a
 * WorkoutHistoryLoader for the current date on an I/O thread and gathers every emitted list into
 * workouts. On completion it hands them to the adapter and moves date back. The loading flag, date
 * and subscription are shared by the scroll listener and the subscriber, and both run on the main
 * thread.
 */
package com.ua.telrovik.dashboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dash.modules.adapters.WorkoutsHistoryAdapter;
import com.ua.telrovik.rx.loaders.WorkoutHistoryLoader;
import com.ua.telrovik.ui.decorations.DividerItemDecoration;
import com.ua.telrovik.ui.decorations.SectionItemDecoration;
import com.ua.telrovik.ui.widget.ProgressBar;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Workouts History
 */
public class WorkoutsHistoryActivity extends BaseAppCompatActivity {

    @Inject
    WorkoutManager workoutManager;

    @InjectView(R.id.workout_history_list)
    RecyclerView workoutsHistoryView;
    @InjectView(R.id.workout_history_loading)
    ProgressBar progressBar;

    private SectionItemDecoration sectionDecoration;
    private WorkoutsHistoryAdapter adapter;

    private Subscription subscription;

    private List<Workout> workouts;
    private LocalDate date;
    /**
     * Passed to the loader as its page size, and rewindDate also uses it to step date back 22 days
     * per non-empty page.
     */
    private final int pageSize = 21;

    private LinearLayoutManager layoutManager;
    /**
     * Starts true so scrolling cannot start a second load before the first page completes;
     * onCompleted and onError are the only places it is cleared.
     */
    private boolean loading = true;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Kept in a field so onCompleted can detach it after an empty load, which ends paging.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, WorkoutsHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending load so its callbacks no longer reach the adapter or views once the
        // activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.my_workouts));
        setToolbarElevation(getResources().getDimension(R.dimen.elevation_mid));
        setToolbarScrollFlags();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        DividerItemDecoration dividerDecoration = new DividerItemDecoration.Builder(this)
                .heightRes(R.dimen.common_one_dp)
                .offset(0f)
                .colorRes(R.color.ua_medium_gray)
                .leftInsetRes(R.dimen.standard_divider_inset)
                .rightInsetRes(R.dimen.standard_divider_inset)
                .build();

        layoutManager = new LinearLayoutManager(this);
        workoutsHistoryView.setLayoutManager(layoutManager);
        workoutsHistoryView.addItemDecoration(dividerDecoration);

        adapter = new WorkoutsHistoryAdapter(this);
        sectionDecoration = new SectionItemDecoration(adapter);
        workoutsHistoryView.setAdapter(adapter);
        // Index 1 places the section decoration after the divider added at index 0.
        workoutsHistoryView.addItemDecoration(sectionDecoration, 1);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) { //check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // A page loads once the visible items reach a third of the loaded count. E.g.
                    // with 21 items, 6 visible and the first at position 1, 6 + 1 = 7 meets 21 / 3
                    // = 7; integer division rounds the threshold down.
                    if (!loading && (visibleItemCount + firstVisibleItem) >= totalItemCount / 3) {
                        loadWorkouts();
                    }
                }
            }
        };
        workoutsHistoryView.addOnScrollListener(scrollListener);

        date = new LocalDate();
        loadWorkouts();
    }

    private void setToolbarScrollFlags() {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setScrollFlags(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.workouts_history;
    }

    private void loadWorkouts() {
        // Each load collects into a fresh list, so onCompleted passes the adapter only this page's
        // workouts.
        workouts = new ArrayList<>();
        // appendWorkouts writes into the field, so a still-running earlier load would add its
        // items to this new list; unsubscribing prevents that.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = true;
        adapter.setLoadingMore(true);

        subscription = Observable.create(new WorkoutHistoryLoader(date, pageSize, workoutManager, userManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                        adapter.setLoadingMore(false);
                        progressBar.setVisibility(View.GONE);
                        // An empty page reports the last adapter position as removed and detaches
                        // the scroll listener, so no further loads start.
                        if (workouts == null || workouts.isEmpty()) {
                            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
                            workoutsHistoryView.removeOnScrollListener(scrollListener);
                        } else {
                            workoutsHistoryView.setVisibility(View.VISIBLE);
                            adapter.addWorkouts(workouts);
                            // Only a non-empty page moves date back, so the next load asks for the
                            // older range.
                            rewindDate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike completion, an error leaves date and the scroll listener in
                        // place, so a later downward scroll retries the same range.
                        UaLog.error("WorkoutHistoryActivity: Error fetching workout activityStory", e);
                        loading = false;
                        adapter.setLoadingMore(false);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw-typed, so each emission is cast to a list of
                        // workouts; several emissions can arrive before completion.
                        appendWorkouts((List) o);
                    }

                    public void appendWorkouts(List<Workout> wk) {
                        if (wk != null) {
                            WorkoutsHistoryActivity.this.workouts.addAll(wk);
                        }
                    }
                });
    }

    private void rewindDate() {
        // Moves pageSize + 1 = 22 days back from the current date.
        date = date.minusDays(pageSize + 1);
    }

}
