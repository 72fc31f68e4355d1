/*
 * Dashboard card that shows a sleep score dial, either as a score with its best and worst parts or
 * as one of three empty states. Callers feed it sleep aggregates with their date through
 * setSleepAggregates and goals through updateGoals. Each of these calls retries updateSleepScore,
 * which only computes once both lists are non-null. SleepScoreCalculator runs on a computation
 * thread and its result arrives on the main thread, where the subscriber picks the standard or
 * empty layout and keeps the result in score, which seeMyScoreCalculation later sends to
 * LearnMoreActivity.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.activities.LearnMoreActivity;
import com.ua.telrovik.dash.calculators.SleepScoreCalculator;
import com.ua.telrovik.dash.model.SleepScore;
import com.ua.telrovik.dash.modules.details.SleepScoreDial;
import com.ua.telrovik.data.actigraphycache.model.Aggregate;
import com.ua.telrovik.data.usergoalcache.model.UserGoal;
import com.ua.telrovik.logworkout.activities.LogSleepActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.UserManager;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SleepScoreModule extends BaseDashboardModule {

    @InjectView(R.id.ss_empty_view)
    LinearLayout emptyView;

    @InjectView(R.id.ss_standard_view)
    LinearLayout standardView;

    @InjectView(R.id.no_ua_band)
    TextView noUaBand;

    @InjectView(R.id.learn_more)
    TextView learnMore;

    @InjectView(R.id.top_performing_category)
    TextView topPerformingCategory;

    @InjectView(R.id.biggest_detractor)
    TextView biggestDetractor;

    @InjectView(R.id.empty_title)
    TextView wonderingHowYouDid;

    @InjectView(R.id.empty_description)
    TextView emptyDescription;

    @InjectView(R.id.sleep_score_dial)
    SleepScoreDial sleepScoreDial;

    @InjectView(R.id.btn_set_goals)
    Button setGoals;

    @InjectView(R.id.btn_log_sleep)
    Button logSleep;

    /**
     * Set together by showDeviceBadge; getBadgeResourceId reports badgeResId only while
     * shouldShowBadge is true.
     */
    private boolean shouldShowBadge;
    private @DrawableRes int badgeResId;

    /**
     * Both stay null until their setters run, and updateSleepScore shows the set-goals empty state
     * while either is null.
     */
    private List<UserGoal> sleepGoals;
    private List<Aggregate> sleepAggregates;
    /**
     * Last score shown, or a zero placeholder; null only until updateSleepScore or
     * seeMyScoreCalculation first assigns it.
     */
    private SleepScore score;
    /**
     * today is fixed when the view is built and never refreshed; currentDate is the day of the
     * aggregates last passed to setSleepAggregates.
     */
    LocalDate today;
    LocalDate currentDate;

    @Inject SharedPreferencesUtils sharedPreferences;
    @Inject UserManager userManager;

    public SleepScoreModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SleepScoreModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SleepScoreModule(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The module's info action opens the same score explanation as the see-my-score button.
        setInfoListener(new SeeScoreClickListener());
        today = new LocalDate();
    }

    public void setSleepAggregates(@Nullable List<Aggregate> aggregates, LocalDate localDate) {
        currentDate = localDate;
        sleepAggregates = aggregates;
        // Each setter stores its input and recomputes, so goals and aggregates may arrive in
        // either order.
        updateSleepScore();
    }

    public void updateGoals(List<UserGoal> userGoals) {
        sleepGoals = userGoals;
        updateSleepScore();
    }

    private void updateSleepScore() {
        if (sleepAggregates != null && sleepGoals != null) {
            // Each call subscribes anew and no earlier subscription is cancelled, so results from
            // overlapping calls land in score in the order they finish.
            getSleepScoreObservable(sleepAggregates)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SleepScore>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed calculation is shown like missing goals: the set-goals
                            // empty view, with an all-zero score for currentDate.
                            UaLog.error("SleepScoreModule: Error update sleep score.", e);
                            showEmpty(false, false);
                            score = new SleepScore(0D, 0D, 0D, 0D, false, false, currentDate);
                        }

                        @Override
                        public void onNext(SleepScore sleepScore) {
                            updateScore(sleepScore);
                        }

                        public void updateScore(SleepScore sleepScore) {
                        score = sleepScore;

                        // When the card is on today but the calculator returned a score for
                        // another day, the stored score becomes zero for today while keeping the
                        // wake-event and previous-data flags.
                        if (today.equals(currentDate) && !currentDate.equals(score.date)) {
                            score = new SleepScore(0D, 0D, 0D, 0D, score.hasWakeEvents, score.hasPreviousData, currentDate);
                        }

                        // This reads the parameter, not the possibly replaced score. A zero score
                        // or a date other than currentDate falls to the empty view, so the
                        // replacement above only affects what seeMyScoreCalculation later sends.
                        if (sleepScore.sleepScore != 0 && sleepScore.date.equals(currentDate)) {
                            showStandard(sleepScore.hasWakeEvents, sleepScore.sleepScore);
                            performanceBullets(sleepScore);
                        } else {
                            // hasScore is true here, so the view offers log-sleep when earlier
                            // data exists and shows the no-data message otherwise.
                            showEmpty(true /*hasScore*/, sleepScore.hasPreviousData);
                        }
                    }
                    });
        } else {
            showEmpty(false, false);
            score = new SleepScore(0D, 0D, 0D, 0D, false, false, currentDate);
        }
    }

    /* Bullets displaying the top performing & biggest detractor of their sleep primitives. */
    private void performanceBullets(SleepScore nights) {
        // Each part becomes a fraction of its maximum so parts on different scales can be
        // compared. For example, bed 0.9, wake 0.5, quality 0.7 and duration 0.6 give bed as the
        // top part and wake as the detractor.
        double[] scorePercentages = new double[4];
        scorePercentages[0] = nights.bedScore / SleepScoreCalculator.MAX_BED_SCORE;
        scorePercentages[1] = nights.wakeScore / SleepScoreCalculator.MAX_WAKE_SCORE;
        scorePercentages[2] = nights.qualityScore / SleepScoreCalculator.MAX_QUALITY_SCORE;
        scorePercentages[3] = nights.durationScore / SleepScoreCalculator.MAX_DURATION_SCORE;

        int topScoreIndex = 0;
        int bottomScoreIndex = 0;
        // The strict comparisons keep the first index on ties, and because bestPercentage starts
        // at 0, an all-zero night reports bed as both the top and the worst part.
        double bestPercentage = 0;
        double worstPercentage = 100;
        for (int i = 0; i < 4; i++) {
            if (scorePercentages[i] > bestPercentage) {
                topScoreIndex = i;
                bestPercentage = scorePercentages[i];
            }
            if (scorePercentages[i] < worstPercentage) {
                bottomScoreIndex = i;
                worstPercentage = scorePercentages[i];
            }
        }
        topPerformingCategory.setText(getContext().getString(topPerforming(topScoreIndex)));
        biggestDetractor.setText(getContext().getString(worstPerforming(bottomScoreIndex)));
    }

    /**
     * Maps index 0 to 3 (bed, wake, quality, duration) to a string id. Any other index returns -1,
     * which performanceBullets never passes because its loop only yields 0 to 3.
     */
    private int topPerforming(int i) {
        int resId = -1;
        switch (i) {
            case 0:
                resId = R.string.ss_best_p_bed;
                break;
            case 1:
                resId = R.string.ss_best_p_wake;
                break;
            case 2:
                resId = R.string.ss_best_p_quality;
                break;
            case 3:
                resId = R.string.ss_best_p_duration;
                break;
        }
        return resId;
    }

    private int worstPerforming(int i) {
        int resId = -1;
        switch (i) {
            case 0:
                resId = R.string.ss_worst_p_bed;
                break;
            case 1:
                resId = R.string.ss_worst_p_wake;
                break;
            case 2:
                resId = R.string.ss_worst_p_quality;
                break;
            case 3:
                resId = R.string.ss_worst_p_duration;
                break;
        }
        return resId;
    }

    /**
     * hasBand receives the score's hasWakeEvents flag; when it is false, the no-band text and
     * learn-more link are shown under the dial.
     */
    private void showStandard(boolean hasBand, int sleepScore) {
        sleepScoreDial.updateDial(false, sleepScore);

        emptyView.setVisibility(View.GONE);
        standardView.setVisibility(View.VISIBLE);

        noUaBand.setVisibility(hasBand ? View.GONE : View.VISIBLE);
        learnMore.setVisibility(hasBand ? View.GONE : View.VISIBLE);
    }

    /**
     * Three empty states. With no score at all, the view offers set-goals. A score with previous
     * data offers log-sleep, and a score without it shows the wondering-how-you-did title and the
     * no-data text. The dial is drawn in its empty mode at 100.
     */
    private void showEmpty(boolean hasScore, boolean hasCurrentData) {
        sleepScoreDial.updateDial(true, 100);

        standardView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        if (hasScore) {
            if (hasCurrentData) {
                setGoals.setVisibility(View.GONE);
                logSleep.setVisibility(View.VISIBLE);

                wonderingHowYouDid.setVisibility(View.GONE);
                emptyDescription.setText(R.string.sleep_score_dial_no_current_data);
            } else {
                setGoals.setVisibility(View.GONE);
                logSleep.setVisibility(View.GONE);

                wonderingHowYouDid.setVisibility(View.VISIBLE);
                emptyDescription.setText(R.string.sleep_score_dial_no_data);
            }
        } else {
            setGoals.setVisibility(View.VISIBLE);
            logSleep.setVisibility(View.GONE);

            wonderingHowYouDid.setVisibility(View.GONE);
            emptyDescription.setText(R.string.sleep_score_dial_set_goals);
        }
    }

    /**
     * defer runs the calculation only on subscription, so with subscribeOn it happens on the
     * computation thread, and sleepGoals is read at that moment rather than when this method is
     * called. Any exception is logged and turned into an error signal that reaches the
     * subscriber's onError.
     */
    public Observable<SleepScore> getSleepScoreObservable(final List<Aggregate> aggs) {
        return Observable.defer(new Func0<Observable<SleepScore>>() {

            @Override
            public Observable<SleepScore> call() {
                Observable<SleepScore> observable;
                try {
                    SleepScore score = new SleepScoreCalculator().calculate(aggs, sleepGoals);
                    observable = Observable.just(score);
                } catch (Exception e) {
                    UaLog.error("SleepScoreModule: getSleepScoreObservable error.", e);
                    observable = Observable.error(e);
                }
                return observable;
            }
        });
    }

    public void showDeviceBadge(boolean shouldShowBadge, @DrawableRes int badgeResourceId, OnClickListener listener) {
        this.shouldShowBadge = shouldShowBadge;
        this.badgeResId = badgeResourceId;
        setOnBadgeClickListener(listener);

        // Runs after both fields and the listener are set, so anything it reads sees the new badge
        // state.
        invalidateTitle();
    }

    @Override
    protected String getTitle() {
        return BaseApplication.getStringResource(R.string.sleep_score_module_title);
    }

    @Override
    protected int getBadgeResourceId() {
        // Returns 0 while shouldShowBadge is false, the same value TrendsModule always returns.
        return shouldShowBadge ? badgeResId : 0;
    }

    @Override
    protected int getSubViewResourceId() {
        return R.layout.module_sleep_score_subview;
    }

    @OnClick(R.id.btn_log_sleep)
    public void logSleep() {
        LogSleepActivity.start(getContext());
    }

    /**
     * This is reached from the see-my-score button, the learn-more link and the info listener. It
     * writes the user's first name onto score, using an all-zero score if none has been set yet.
     */
    @OnClick({R.id.ss_btn_see_my_score, R.id.learn_more})
    public void seeMyScoreCalculation() {
        if (score == null) {
            score = new SleepScore(0D, 0D, 0D, 0D, false, false, currentDate);
        }
        score.userFirstName = userManager.getCurrentUser().getFirstName();
        LearnMoreActivity.startWithScore(
                getContext(),
                getContext().getString(R.string.sleep_score_module_title),
                getContext().getString(R.string.learn_more_sleep_score_file_path),
                R.drawable.icon_info_sleep,
                score);
    }

    /**
     * Installed by init as the info listener; it routes that click to seeMyScoreCalculation.
     */
    private class SeeScoreClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            seeMyScoreCalculation();
        }
    }

}
