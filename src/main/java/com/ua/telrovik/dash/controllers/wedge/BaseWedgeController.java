package com.ua.telrovik.dash.controllers.wedge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dash.model.DashboardType;
import com.ua.telrovik.dash.widgets.DashboardWheelWedgeContainer;
import com.ua.telrovik.dash.widgets.WheelSize;

/**
 * Drives one wedge of the dashboard wheel: its goal (the wedge's maximum), its current value, its
 * texts and its click. Subclasses format the values and name the detail page the wedge opens.
 */
public abstract class BaseWedgeController {

    public interface WedgeClickListener {
        void onWedgeClicked(BaseWedgeController controller);
    }

    private static final long ANIMATION_DURATION_MS = 800;

    protected DashboardWheelWedgeContainer container;
    protected int currentValue;
    protected int goalValue;
    /**
     * At or below this value the wedge shows its goal instead of a value.
     */
    protected int normalValue;

    private String goalType;
    private boolean active;

    public BaseWedgeController() {
    }

    public BaseWedgeController(DashboardWheelWedgeContainer container) {
        this.container = container;
    }

    public abstract DashboardType getDetailPage();

    protected abstract String formatValue(int value);

    protected abstract String getFormattedGoalValue();

    protected abstract String getNonDefaultLabel();

    /**
     * Places the wedge's logo; both arguments are RelativeLayout rules.
     */
    public void configure(int verticalRule, int horizontalRule) {
        if (container != null) {
            container.setLayoutParamsForLogo(verticalRule, horizontalRule);
        }
    }

    public void setOnWedgeClickListener(final WedgeClickListener listener) {
        if (container != null) {
            container.setOnClickListener(listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onWedgeClicked(BaseWedgeController.this);
                }
            });
        }
    }

    public void setWheelSize(WheelSize size) {
        if (container != null) {
            container.setSize(size);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        if (container != null) {
            container.setActive(active);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setLogoVisibility(int visibility) {
        if (container != null) {
            container.setWedgeLogoVisibility(visibility);
        }
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setMaxValue(int max) {
        goalValue = max;
        if (container != null) {
            container.setMaxValue(max);
        }
        setWedgeText(currentValue);
    }

    public int getMaxValue() {
        return goalValue;
    }

    public void setCurrentValue(int value) {
        currentValue = value;
        if (container != null) {
            container.setCurrentValue(value);
        }
        setWedgeText(value);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * Takes the two values a wedge may show (a duration and an energy); the wedge fills by the one
     * that its goal type measures.
     */
    public void setRangeValues(int minValue, int maxValue) {
        setCurrentValue("energy_expended_summary".equals(goalType) ? maxValue : minValue);
    }

    public boolean isNormalRange(int value) {
        return value <= normalValue;
    }

    protected boolean isOverGoal(int value) {
        return goalValue > 0 && value >= goalValue;
    }

    protected String getDefaultLabel() {
        return BaseApplication.getStringResource(R.string.goal_caps);
    }

    protected String getGoalAchievedLabel() {
        return BaseApplication.getStringResource(R.string.dashboard_wheel_wedge_goal_achieved);
    }

    protected void setWedgeText(int value) {
        if (container == null) {
            return;
        }
        if (isNormalRange(value)) {
            container.setUserGoalText(getFormattedGoalValue());
            container.setWedgeLabel(getDefaultLabel());
            container.setWedgeSecondaryLabel("");
        } else {
            container.setWedgeValueText(formatValue(value));
            container.setWedgeLabel(getNonDefaultLabel());
            if (isOverGoal(value)) {
                container.setWedgeSecondaryLabel(getGoalAchievedLabel());
            } else {
                container.setWedgeSecondaryLabel("");
            }
        }
    }

    /**
     * Fills the wedge from startValue towards targetValue, then settles on startValue.
     */
    public AnimatorSet animateWedge(final int startValue, final int targetValue) {
        AnimatorSet set = new AnimatorSet();
        set.play(createAnimator(startValue, targetValue));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setCurrentValue(startValue);
            }
        });
        return set;
    }

    protected ValueAnimator createAnimator(int value) {
        return createAnimator(currentValue, value);
    }

    protected ValueAnimator createAnimator(int fromValue, int toValue) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (container != null) {
                    container.setCurrentValue(value);
                }
                setWedgeText(value);
            }
        });
        return animator;
    }
}
