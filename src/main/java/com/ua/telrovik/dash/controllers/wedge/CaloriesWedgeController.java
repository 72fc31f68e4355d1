/*
 * Maps the nutrition wedge between the rating scale and the wheel, storing every rating multiplied
 * by VALUE_SCALE so the base animation has finer steps to work with. When gainWeight is set,
 * ratings outside the normal range are mirrored as 4 minus the value on the way in
 * (setCurrentValue, animateWedge) and on the way out (formatValue). getCurrentValue and
 * getMaxValue divide the scale back out. Labels come from DataSeriesType string resources rather
 * than numbers. setGainWeight should be called before values are set, because the flag is read at
 * each call.
 */
package com.ua.telrovik.dash.controllers.wedge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.dataseries.DataSeriesType;

public class CaloriesWedgeController extends BaseWedgeController {

    public static final int FLIP_SCALE_MAX = 4;
    private static final int VALUE_SCALE = 100;

    private boolean gainWeight = false;

    public CaloriesWedgeController(DashboardWheelWedgeContainer container) {
        super(container);
    }


    @Override
    public AnimatorSet animateWedge(final int startValue, final int targetValue) {
        // The start is mirrored before it is scaled, so with gainWeight a start of 3 outside the
        // normal range becomes 1 and then 100.
        int finalStart = gainWeight ? mirrorValue(startValue) * VALUE_SCALE : startValue * VALUE_SCALE;
        // The target is left unmirrored when the scaled start equals normalValue or the unscaled
        // target equals goalValue; otherwise it follows the same mirror-then-scale path as the
        // start.
        int finalTarget = (finalStart == normalValue || goalValue == targetValue)
                ? targetValue * VALUE_SCALE
                : (gainWeight ? mirrorValue(targetValue) : targetValue) * VALUE_SCALE;
        // Shows the starting text before the animation runs, so the label matches the first frame.
        setWedgeText(finalStart);
        AnimatorSet set = super.animateWedge(finalStart, finalTarget);
        // Drops whatever listeners the base set attached, so only the listener below runs when the
        // animation ends.
        set.removeAllListeners();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Passes the unscaled, unmirrored start back through setCurrentValue, which
                // applies the mirroring and scaling again.
                setCurrentValue(startValue);
            }
        });

        return set;
    }

    @Override
    public void setCurrentValue(int value) {
        // With gainWeight, a value outside the normal range is stored mirrored, so 3 is stored as
        // 1 * 100 = 100.
        if (gainWeight && !isNormalRange(value)) {
            value = 4 - value;
        }
        // values are stored multiplied by the scale factor
        super.setCurrentValue(value * VALUE_SCALE);
    }

    @Override
    public int getCurrentValue() {
        // Returns the stored rating, so a mirrored value comes back mirrored (stored 100 returns
        // 1, not 3).
        return super.getCurrentValue() / VALUE_SCALE;
    }

    @Override
    public void setMaxValue(int max) {
        super.setMaxValue(max * VALUE_SCALE);
    }

    @Override
    public int getMaxValue() {
        return super.getMaxValue() / VALUE_SCALE;
    }

    @Override
    public DashboardType getDetailPage() {
        return DashboardType.NUTRITION;
    }

    public void setGainWeight(boolean gainWeight) {
        this.gainWeight = gainWeight;
    }

    @Override
    protected String formatValue(int value) {
        // Incoming values are scaled, so 300 becomes 3 before the label is looked up, and with
        // gainWeight it is then mirrored to 1 if outside the normal range.
        value /= VALUE_SCALE;
        return gainWeight
                ? BaseApplication.getStringResource(DataSeriesType.getLabelResId(mirrorValue(value)))
                : BaseApplication.getStringResource(DataSeriesType.getLabelResId(value));
    }

    @Override
    protected String getFormattedGoalValue(){
        return gainWeight
                ? BaseApplication.getStringResource(DataSeriesType.getLabelResId(DataSeriesType.HEAVY.getValue()))
                : BaseApplication.getStringResource(DataSeriesType.getLabelResId(DataSeriesType.LIGHT.getValue()));
    }

    @Override
    protected String getNonDefaultLabel() {
        return BaseApplication.getStringResource(R.string.actigraphy_calories_consumed);
    }

    @Override
    protected ValueAnimator createAnimator(int value) {
        // Uses the same value for both arguments of the base two-argument overload.
        return createAnimator(value, value);
    }

    /**
     * Mirrors a value outside the normal range as 4 minus the value.
     */
    private int mirrorValue(int value) {
        return !isNormalRange(value) ? 4 - value : value;
    }

}
