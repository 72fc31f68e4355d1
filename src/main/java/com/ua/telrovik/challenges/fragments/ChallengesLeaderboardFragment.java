/*
 * Shows one challenge's leaderboard from the RecordGroup that newInstance stores in the arguments.
 * onCreateViewSafe creates one LeaderboardPage per iteration and gives only the newest page a
 * leaderboard ref. It then fills the header views, installs the pager adapter and the page-change
 * listener, and loads the newest page. loadPage requests data only for a page in REF state and
 * marks it FETCHING, and it shows the empty view for an EMPTY page. updateDateText turns a page
 * index into a label by stepping back whole periods from the group's start time. The date-bar
 * buttons move the pager relative to currentPosition, and onStopSafe destroys the loader.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengeLeaderboardPagerAdapter;
import com.ua.telrovik.challenges.util.ChallengeDrawables;
import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.LeaderboardLoaderCallbacks;
import com.ua.telrovik.challenges.models.LeaderboardPage;
import com.ua.telrovik.challenges.models.LeaderboardPageState;
import com.ua.telrovik.challenges.models.RecordGroup;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ChallengeFormatter;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardListRef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one challenge's leaderboard in a ViewPager with one page per iteration. The last page is
 * the iteration from getIteration(), and each earlier page steps back one period from it.
 */
public class ChallengesLeaderboardFragment extends BaseFragment {

    @InjectView(R.id.challenge_leaderboard_background)
    LinearLayout mBackground;

    @InjectView(R.id.challenge_leaderboard_title)
    TextView mLeaderboardTitle;

    @InjectView(R.id.challenge_leaderboard_type)
    TextView mLeaderboardChallengeType;

    @InjectView(R.id.challenge_leaderboard_end_date)
    TextView mEndDate;

    @InjectView(R.id.challenge_leaderboard_date_bar_text)
    TextView mDateText;

    @InjectView(R.id.challenge_leaderboard_date_bar_previous)
    ImageButton mDatePrev;

    @InjectView(R.id.challenge_leaderboard_date_bar_next)
    ImageButton mDateNext;

    @InjectView(R.id.challenge_leaderboard_date_bar_container)
    RelativeLayout mDateContainer;

    @InjectView(R.id.challenge_leaderboard_view_pager)
    ViewPager mViewPager;

    @Inject
    ChallengeLeaderboardLoaderCallbacks mChallengeLeaderboardLoaderCallbacks;

    /**
     * Nothing in this class writes this value; the date-bar handlers step from it. It starts at 0,
     * so it must be kept equal to the pager's current item by whatever code handles page changes.
     */
    int currentPosition;

    /**
     * Index 0 is the oldest iteration and index size-1 is the current one. The list has the same
     * length as the pager's page count.
     */
    List<LeaderboardPage> leaderboardPages;

    ChallengeLeaderboardPagerAdapter pagerAdapter;

    /**
     * onCreateViewSafe reads this from the arguments that newInstance stores, so create the
     * fragment through newInstance.
     */
    private RecordGroup recordGroup;

    private SimpleDateFormat dayFormat = new SimpleDateFormat("EE, MMM d");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a zz");

    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenges_leaderboard;
    }

    /**
     * The group is stored under "group_key", which is the same key onCreateViewSafe reads.
     */
    public static ChallengesLeaderboardFragment newInstance(RecordGroup group) {
        ChallengesLeaderboardFragment fragment = new ChallengesLeaderboardFragment();
        Bundle args = new Bundle();
        args.putParcelable("group_key", group);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // If the fragment was not built through newInstance, getArguments() returns null here and
        // view creation fails.
        recordGroup = getArguments().getParcelable("group_key");

        // The listener is set before loadPage issues the first request, so results for that
        // request have somewhere to go.
        mChallengeLeaderboardLoaderCallbacks.setListener(createLoaderCallbacks());

        // Example: iteration 0 gives one page, and iteration 3 gives four pages, indices 0 to 3,
        // with page 3 being the current iteration.
        int numPages = recordGroup.getIteration() + 1;
        leaderboardPages = new ArrayList<>();

        for (int i=0; i<numPages; i++) {
            LeaderboardPage page = new LeaderboardPage();
            leaderboardPages.add(page);
        }

        // Only the newest page gets a ref. The earlier pages keep the state LeaderboardPage starts
        // with, so loadPage fetches them only after something else moves them to REF.
        leaderboardPages.get(numPages-1).setRef(buildLeaderboardRef());

        mBackground.setBackgroundResource(ChallengeDrawables.getBackgroundResource(recordGroup.getDataField()));
        mLeaderboardTitle.setText(recordGroup.getName());
        mLeaderboardChallengeType.setText(recordGroup.getObjectiveDescription());

        String day = dayFormat.format(recordGroup.getEndTime());
        String time = timeFormat.format(recordGroup.getEndTime());
        // Both format strings receive the day text first and the time text second. Which one is
        // used depends on whether the challenge has ended.
        String formatText = ChallengeDrawables.isEnded(recordGroup) ? getString(R.string.challenge_leaderboard_ended_date) : getString(R.string.challenge_leaderboard_end_date);
        String endDay = String.format(formatText, day, time);
        mEndDate.setText(endDay);

        // The page count and the formatter for the group's field are both fixed when the view is
        // created.
        pagerAdapter = new ChallengeLeaderboardPagerAdapter(numPages, ChallengeFormatter.forField(recordGroup.getFieldId()), getContext());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(createPageChangeListener());
        mViewPager.setCurrentItem(numPages-1);
        // The pager reports no page change when the current page is already the first, so the
        // current page is loaded here as well; a page already being fetched is not asked again.
        loadPage(numPages-1);

        // With a single page there is no other iteration to move to, so the date bar is hidden.
        if (numPages == 1) {
            mDateContainer.setVisibility(View.GONE);
        }


        return v;
    }

    @Override
    public void onStopSafe() {
        super.onStopSafe();
        // The leaderboard loader is destroyed at every stop; new requests only come through
        // loadPage.
        mChallengeLeaderboardLoaderCallbacks.destroyLoader(getLoaderManager());
    }


    private LeaderboardLoaderCallbacks createLoaderCallbacks() { return new LeaderboardLoaderCallbacksImpl(this); }

    /**
     * Pages in FETCHING or any other state are left alone, so calling this again for the same page
     * does nothing.
     */
    void loadPage(int page) {
        if (leaderboardPages.get(page).getState() == LeaderboardPageState.REF) {
            mChallengeLeaderboardLoaderCallbacks.load(getLoaderManager(), recordGroup, leaderboardPages.get(page).getRef(), page);
            // The page is marked FETCHING right after the request is issued. This is what stops
            // the page-change listener and onCreateViewSafe from requesting the same page twice.
            leaderboardPages.get(page).setState(LeaderboardPageState.FETCHING);
        } else if (leaderboardPages.get(page).getState() == LeaderboardPageState.EMPTY) {
            pagerAdapter.showEmptyPage(page);
        }
    }

    /**
     * The ref covers the group's whole start-to-end span for the current iteration only.
     */
    private GroupLeaderboardListRef buildLeaderboardRef() {
        Date startDate = recordGroup.getStartTime();
        Date endDate = recordGroup.getEndTime();

        return GroupLeaderboardListRef.getBuilder()
                .setGroup(recordGroup.getGroupRef())
                .setIteration(recordGroup.getIteration())
                .setStartDate(startDate)
                .setEndDate(endDate)
                .build();
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new LeaderboardPageChangeListener(ChallengesLeaderboardFragment.this);
    }

    /**
     * Example: period "P1W", four pages, page 1. The offset is 4-1-1 = 2 and numDays is 7, so the
     * label is a range from start minus 14 days to start minus 8 days. Only "P1M" is accepted for
     * months. Anything else that is not P<n>D or P<n>W is shown, and logged, as an unexpected
     * period.
     */
    final void updateDateText(int page) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordGroup.getStartTime());

        String dateText;
        if (recordGroup.getPeriod() != null) {
            String periodStr = recordGroup.getPeriod().toString();
            // The offset counts back from the newest page: the last page gets 0, and each page to
            // its left gets one more.
            int iteration = leaderboardPages.size() - 1 - page;
            // An empty period string gets '?' here, so it fails the check below instead of
            // throwing.
            char periodType = periodStr.length() > 0 ? periodStr.charAt(periodStr.length() - 1) : '?';
            if (periodStr.length() >= 3 && periodStr.charAt(0) == 'P' &&
                    (periodType == 'D' || periodType == 'M' || periodType == 'W')) {
                if (periodType == 'M') {
                    // Only the exact string "P1M" is formatted as a month name. A value such as
                    // "P2M" falls through to the unexpected-period text.
                    if (periodStr.length() == 3 && periodStr.charAt(1) == '1') {
                        calendar.add(Calendar.MONTH, -iteration);
                        dateText = monthFormat.format(calendar.getTime()).toUpperCase();
                    } else {
                        dateText = formatUnexpectedPeriod(periodStr);
                    }
                } else {
                    // The digits between 'P' and the final letter give the count. "P10D" gives 10,
                    // and "P2W" gives 2, which the next step turns into 14 days.
                    int numDays = Integer.parseInt(periodStr.substring(1, periodStr.length() - 1));
                    if (periodStr.charAt(periodStr.length() - 1) == 'W') {
                        numDays *= 7;
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -iteration * numDays);
                    // A one-day period shows a single day label. A longer one shows a range whose
                    // end is start + numDays - 1, so seven days span start to start+6.
                    if (numDays == 1) {
                        dateText = dayFormat.format(calendar.getTime()).toUpperCase();
                    } else {
                        Calendar endDate = (Calendar) calendar.clone();
                        endDate.add(Calendar.DAY_OF_YEAR, numDays-1);
                        dateText = monthDayFormat.format(calendar.getTime()).toUpperCase() + " - " + monthDayFormat.format(endDate.getTime()).toUpperCase();
                    }
                }
            } else {
                dateText = formatUnexpectedPeriod(periodStr);
            }
        } else {
            // A null period shows "Unexpected period: NULL" in the date bar.
            dateText = formatUnexpectedPeriod("NULL");
        }

        mDateText.setText(dateText);
    }

    /**
     * The same text is logged as a warning and shown in the date bar.
     */
    private String formatUnexpectedPeriod(String period) {
        String text = "Unexpected period: " + period;
        UaLog.warn(text);
        return text;
    }

    @OnClick(R.id.challenge_leaderboard_date_bar_previous)
    void onPreviousDateClicked() {
        // ViewPager clamps an out-of-range item, so on the first page this leaves the pager where
        // it is.
        mViewPager.setCurrentItem(currentPosition-1, true);
    }

    @OnClick(R.id.challenge_leaderboard_date_bar_next)
    void onNextDateClicked() {
        // On the last page the clamp likewise keeps the pager still.
        mViewPager.setCurrentItem(currentPosition + 1, true);
    }
}
