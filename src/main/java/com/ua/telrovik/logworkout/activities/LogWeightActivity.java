/*
 * Screen for logging or editing a body weight on a scrolling dial, with daily body-mass totals
 * loaded for a graph. On start it installs listener objects on the two injected loader callbacks,
 * computes a window of about a month ending at the start of tomorrow, and loads one aggregate per
 * day for it. The weight is held in the display unit of the user's measurement system, and
 * logWeight converts it back to kilograms before saving. A save goes through the loader for a new
 * entry, or through an io-thread save of an updated copy when the intent carries a "body_mass"
 * extra.
 */
package com.ua.telrovik.logworkout.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.graph.Actigraphy.util.ActigraphyDataUtil;
import com.ua.telrovik.graph.loaders.AggregateLoaderCallbacks;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;
import com.ua.telrovik.graph.view.LineGraphView;
import com.ua.telrovik.logworkout.adapter.LogWeightDialAdapter;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderFactory;
import com.ua.telrovik.logworkout.loaders.result.LogWeightResult;
import com.ua.telrovik.logworkout.observables.LogWeightCallable;
import com.ua.telrovik.logworkout.utils.GraphConversionUtils;
import com.ua.telrovik.logworkout.views.LogListView;
import com.ua.telrovik.ui.widget.Button;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.EntityRefUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UnitConverter;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassBuilder;
import com.ua.zenvenix.user.UserManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LogWeightActivity extends BaseActivity {
    private LogWeightDialAdapter mDialAdapter;
    private boolean mWeightInitialized = false;
    /**
     * Package-visible; while true, tapping the dial text leaves the helper image as it is.
     */
    boolean mSlideInHelperShown;

    /**
     * In display units: kilograms under METRIC and pounds otherwise, as setupDial assigns it.
     */
    double mWeight;

    @Inject
    UserManager mUserManager;

    @Inject
    Ua mUaSdk;

    /**
     * Bounds of the aggregate window, set in onStartChecks and read by logout.
     */
    Date mStartDate;
    Date mEndDate;

    @Inject
    SharedPreferencesUtils mSharedPreferencesUtils;

    @Inject
    LogWeightLoaderCallbacks mLogWeightLoaderCallbacks;

    @Inject
    AggregatesLoaderCallbacks mAggregateLoaderCallbacks;

    @Inject
    GraphConversionUtils mGraphConversionUtils;

    @InjectView(R.id.log_weight_button)
    Button mButton;

    @InjectView(R.id.log_weight_line_graph)
    LineGraphView mLineGraph;

    @InjectView(R.id.log_weight_dial_before_decimal)
    TextView mWeightBeforeDecimal;

    @InjectView(R.id.log_weight_dial_after_decimal)
    TextView mWeightAfterDecimal;

    @InjectView(R.id.log_weight_dial_unit)
    TextView mWeightUnit;

    @InjectView(R.id.log_weight_dial)
    LogListView mWeightDial;

    @InjectView(R.id.log_weight_slide_in_helper)
    ImageView mWeightSlideInHelper;

    /**
     * Package-level static entry points, so other classes in this package can reach the private
     * setupDial and displayWeight.
     */
    static void callSetupDial(LogWeightActivity activity, double weight) {
        activity.setupDial(weight);
    }

    static void callDisplayWeight(LogWeightActivity activity, double weight) {
        activity.displayWeight(weight);
    }

    @OnClick(R.id.log_weight_dial_text_container)
    void displayWeightSlideInHelper() {
        if (!mSlideInHelperShown) {
            mWeightSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.log_weight_button)
    void logWeight() {
        double weight;
        // mWeight is in pounds for any system other than METRIC, so it is converted back to the
        // kilograms used for saving.
        if (mSharedPreferencesUtils.getMeasurementSystem() != MeasurementSystem.METRIC) {
            weight = UnitConverter.poundsToKilograms(mWeight);
        } else {
            weight = mWeight;
        }
        // Only launchEdit puts this extra; after start or launchNew it is null and the loader path
        // below is taken.
        BodyMass editing = getIntent().getParcelableExtra("body_mass");
        if (editing != null) {
            // An edit from the weight list saves the weighing in its place, as the update does.
            final LogWeightLoaderFactory result = createLogWeightCallbacks();
            // Builds a copy of the edited weighing with the new mass, saves it on an io thread and
            // delivers the outcome on the main thread to a fresh listener of the same kind the
            // loader uses, so both paths report the same way; failures are wrapped in an
            // Exception.
            Observable.fromCallable(new LogWeightCallable(new BodyMassBuilder(editing).setMass(weight).build()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object saved) {
                            result.notifyResult(new LogWeightResult((BodyMass) saved));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            result.onError(new Exception(error), mLogWeightLoaderCallbacks);
                        }
                    });
            // Without this return, an edit would also be saved as a new entry by the loader below.
            return;
        }
        // The result reaches the listener installed in onStartChecks.
        mLogWeightLoaderCallbacks.loadWeight(getSupportLoaderManager(), weight);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LogWeightActivity.class));
    }

    /**
     * Opens the screen with its dial at the given weight (kilograms) instead of the latest one.
     */
    public static void launchNew(Context context, LocalDate date, double weightKg) {
        context.startActivity(new Intent(context, LogWeightActivity.class).putExtra("weight_kg", weightKg));
    }

    /**
     * Opens the screen with its dial at a logged weight, which saving replaces.
     */
    public static void launchEdit(Context context, LocalDate date, BodyMass bodyMass) {
        // The "body_mass" extra is what logWeight checks to take the edit path instead of creating
        // a new entry.
        context.startActivity(new Intent(context, LogWeightActivity.class).putExtra("weight_kg", bodyMass.getMass())
                .putExtra("body_mass", bodyMass));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_log_weight;
    }

    //region Lifecycle

    @Override
    protected void onStartChecks() {
        super.onStartChecks();
        // Listeners are set before logout starts a load, so the first results have a receiver.
        mLogWeightLoaderCallbacks.setListener(createLogWeightCallbacks());
        mAggregateLoaderCallbacks.setListener(retryPendingLoaders());

        // End is tomorrow's date passed through truncateToDay, so today's weighings fall inside
        // the window.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        mEndDate = ActigraphyDataUtil.truncateToDay(cal.getTime());
        // 31 days in milliseconds
        mStartDate = new Date(mEndDate.getTime() - 2678400000L);

        // Must follow the date computation, because it reads mStartDate and mEndDate.
        logout();
    }

    @Override
    protected void onStopCleanup() {
        super.onStopCleanup();
        // Paired with the loads started in onStartChecks, so each start begins from fresh loaders.
        mLogWeightLoaderCallbacks.destroyLoader(getSupportLoaderManager());
        mAggregateLoaderCallbacks.destroyLoader(getSupportLoaderManager());
    }

    //endregion

    //region Callbacks
    private void logout() {
        showSpinner();

        try {
            // "P1D" is an ISO-8601 one-day period, giving one body-mass summary per day of the
            // window; if building the reference throws UaException, only a debug line is written
            // and no load starts.
            AggregateListRef aggregateListRef = EntityRefUtils.getAggregateListRef(mStartDate, mEndDate,
                            Period.parse("P1D"),
                            mUserManager.getCurrentUserRef(),
                            BaseDataTypes.TYPE_BODY_MASS_SUMMARY);

            mAggregateLoaderCallbacks.load(getSupportLoaderManager(), aggregateListRef);
        } catch (UaException e) {
            UaLog.debug("Period was wrong.");
        }
    }

    private AggregateLoaderCallbacks retryPendingLoaders() {
        return new AggregatesLoaderCallbacksImpl(this);
    }

    private LogWeightLoaderFactory createLogWeightCallbacks() {
        return new LogWeightLoaderCallbacksImpl(this);
    }
    //endregion

    private void setupDial(double weight) {
        // A new adapter and scroll listener replace any earlier ones each time this runs.
        mDialAdapter = new LogWeightDialAdapter(mWeightDial, R.color.log_sleep_bed_time_tick);
        mWeightDial.setAdapter(mDialAdapter);
        mWeightDial.setOnScrollListener(createDialScrollListener());

        MeasurementSystem measurementSystem = mSharedPreferencesUtils.getMeasurementSystem();
        // Only METRIC keeps the kilogram value; every other system is shown in pounds.
        switch (measurementSystem) {
            case METRIC:
                mWeightUnit.setText(R.string.metric_kilograms);
                mWeight = weight;
                break;
            default:
                mWeight = UnitConverter.kilogramsToPounds(weight);
                mWeightUnit.setText(R.string.imperial_pounds);
                break;
        }
        displayWeight(mWeight);

        // The tick distance is one display unit, so each tick is 1 kg under METRIC and 1 lb
        // otherwise.
        mWeightDial.setCurrentValue(mWeight);
        mWeightDial.setTickDistance(1.0d);
        mWeightDial.scrollToCurrentValue();

        // The helper is shown whenever the stored preference asks for it, independent of
        // mSlideInHelperShown.
        if (mSharedPreferencesUtils.isDisplaySlideInHelperForDuration()) {
            mWeightSlideInHelper.setVisibility(View.VISIBLE);
        }
    }

    private it.sephiroth.android.library.widget.AbsHListView.OnScrollListener createDialScrollListener() {
        return new DialScrollListener(this);
    }

    private void displayWeight(double weight) {
        // Splits the value into whole units and one truncated decimal digit; for 72.68, floor
        // gives 72, tenths gives 72.6, and (72.6 - 72) shifted one place gives 6. For -1.25 the
        // result is -2 and 7, matching the floor. BigDecimal.valueOf goes through the double's
        // decimal string, so 72.6 does not turn into 72.5999.
        int beforeDecimal = (int) Math.floor(weight);
        BigDecimal tenths = BigDecimal.valueOf(weight).setScale(1, RoundingMode.FLOOR);
        mWeightBeforeDecimal.setText(String.valueOf(beforeDecimal));
        mWeightAfterDecimal.setText(String.valueOf(
                tenths.subtract(BigDecimal.valueOf(beforeDecimal)).movePointRight(1).intValue()));
    }
}
