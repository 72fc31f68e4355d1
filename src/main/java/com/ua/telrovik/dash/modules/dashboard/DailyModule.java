/*
 * Shows one day's hero, comparison and goal figures from a DashboardDetailPageDataItem on the
 * shared dashboard card, with extra submodule rows stacked in moduleContainer. Title and badge
 * state live in fields that the overridden getters hand to the base title bar, and each setter
 * that changes them calls invalidateTitle to rebuild it. Submodule rows are tracked in a map keyed
 * by the submodule's class, so the add methods put in at most one row per class.
 */
package com.ua.telrovik.dash.modules.dashboard;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dash.model.DashboardDetailPageDataItem;
import com.ua.telrovik.dash.modules.details.BaseDashboardDailySubmodule;

import java.util.HashMap;

public class DailyModule extends BaseDashboardModule {
    @InjectView(R.id.module_daily_hero_value) TextView heroValue;
    @InjectView(R.id.module_daily_hero_value_superscript) TextView heroValueSuperscript;
    @InjectView(R.id.module_daily_hero_label) TextView heroLabel;
    @InjectView(R.id.module_daily_hero_time_label) TextView heroTimeLabel;
    @InjectView(R.id.module_daily_comparison_value) TextView comparisonValue;
    @InjectView(R.id.module_daily_comparison_value_superscript) TextView comparisonValueSuperscript;
    @InjectView(R.id.module_daily_comparison_label) TextView comparisonLabel;
    @InjectView(R.id.module_daily_goal_value) TextView goalValue;
    @InjectView(R.id.module_daily_goal_value_superscript) TextView goalValueSuperscript;
    @InjectView(R.id.module_daily_goal_label) TextView goalLabel;
    @InjectView(R.id.module_daily_default_layout) View defaultLayout;

    private DashboardDetailPageDataItem pageDataItem;
    private String dataTitle;

    /**
     * Maps each submodule class to the row view it created; the add and class-based remove methods
     * keep it in step with moduleContainer.
     */
    private HashMap<Class<? extends BaseDashboardDailySubmodule>, View> submodules =
            new HashMap<>();

    private boolean shouldShowBadge;
    @DrawableRes private int badgeResId;
    
    /**
     * Stays 0 until setTintColor is called; makeSuperScriptVisible resolves it as a color, so
     * setTintColor has to come first.
     */
    @ColorRes
    private int tintColorResId;

    public DailyModule(Context context) {
        super(context);
    }

    public DailyModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DailyModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(DashboardDetailPageDataItem item) {
        this.pageDataItem = item;

        // A null item shows zeros and hides the time label but leaves all three labels as they
        // were.
        if (item == null) {
            heroValue.setText("0");
            comparisonValue.setText("0");
            goalValue.setText("0");
            heroTimeLabel.setVisibility(GONE);
        } else {
            // Days without data get the rest-day label instead of the item's subtitle.
            if (item.isNoData()) {
                heroLabel.setText(R.string.workouts_module_rest_day_hero_label);
            } else {
                heroLabel.setText(item.getSubtitle());
            }
            heroValue.setText(item.getValueText());
            comparisonValue.setText(item.getDeltaText());
            goalValue.setText(item.getGoalText());

            if (item.getTitle() != null) {
                heroTimeLabel.setVisibility(VISIBLE);
                heroTimeLabel.setText(item.getTitle());
            } else {
                heroTimeLabel.setVisibility(GONE);
            }
        }
    }

    public DashboardDetailPageDataItem getData() {
        return this.pageDataItem;
    }

    public void setHeroLabel(String text) {
        heroLabel.setText(text);
    }

    public void setComparisonLabel(String text) {
        comparisonLabel.setText(text);
    }

    public void setGoalLabel(String text) {
        goalLabel.setText(text);
    }

    /**
     * Takes a color resource id, not a color: it is resolved here for the hero value and kept for
     * the superscript.
     */
    public void setTintColor(@ColorRes int tintColor) {
        heroValue.setTextColor(getResources().getColor(tintColor));
        this.tintColorResId = tintColor;
    }
    
    public void setDataTitle(String title) {
        this.dataTitle = title;
        invalidateTitle();
    }

    public void showDeviceBadge(boolean show, @DrawableRes int badgeResId) {
        showDeviceBadge(show, badgeResId, null);
    }
    
    /**
     * Stores the badge state and rebuilds the title bar; a null listener stores null, and the base
     * then leaves any listener the badge view already has.
     */
    public void showDeviceBadge(boolean show, @DrawableRes int badgeResId, OnClickListener onClickListener) {
        this.shouldShowBadge = show;
        this.badgeResId = badgeResId;
        this.setOnBadgeClickListener(onClickListener);
        invalidateTitle();
    }
    
    /**
     * Only clears the flag, so getBadgeResourceId returns 0 and the title bar stays visible only
     * while a title is set; badgeResId is kept.
     */
    public void hideDeviceBadge() {
        shouldShowBadge = false;
        invalidateTitle();
    }

    public void hideDefaultSubmodule() {
        defaultLayout.setVisibility(View.GONE);
    }

    public void showDefaultSubmodule() {
        defaultLayout.setVisibility(VISIBLE);
    }

    public boolean containsSubmodule(BaseDashboardDailySubmodule submodule) {
        return submodules.containsKey(submodule.getClass());
    }

    public void removeSubmodule(BaseDashboardDailySubmodule submodule) {
        if (submodules.containsKey(submodule.getClass())) {
            View view = submodules.get(submodule.getClass());
            moduleContainer.removeView(view);
            submodules.remove(submodule.getClass());
        }
    }

    public void addSubmodule(BaseDashboardDailySubmodule submodule) {
        // Keyed by class, so a second instance of a class already present is ignored even though
        // it is a different object.
        if (!submodules.containsKey(submodule.getClass())) {
            View view = submodule.createView(getContext(), moduleContainer);
            submodules.put(submodule.getClass(), view);
            // Each row spans the container width and wraps its content height, replacing the
            // params the inflater gave it.
            moduleContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addSubmodule(BaseDashboardDailySubmodule submodule, int index) {
        if (!submodules.containsKey(submodule.getClass())) {
            View view = submodule.createView(getContext(), moduleContainer);
            submodules.put(submodule.getClass(), view);
            // index follows LinearLayout.addView rules and counts every child of moduleContainer.
            moduleContainer.addView(view, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Removes whatever child is at index, then drops the map entry holding that view; a child that
     * is not a submodule row leaves the map unchanged, and an index out of range does nothing.
     */
    public void removeSubmodule(int index) {
        if (index >= 0 && index < moduleContainer.getChildCount()) {
            View view = moduleContainer.getChildAt(index);
            moduleContainer.removeViewAt(index);
            submodules.values().remove(view);
        }
    }

    public boolean checkSubmoduleExists(int index, int id) {
        // getChildAt gives null for an index out of range, so that case returns false instead of
        // throwing.
        return moduleContainer.getChildAt(index) != null && moduleContainer.getChildAt(index).getId() == id;
    }

    @Override
    @DrawableRes
    protected int getBadgeResourceId() {
        // Returns 0 while the badge is hidden, which the base treats as no badge.
        return shouldShowBadge ? badgeResId : 0;
    }

    @Override
    protected String getTitle() {
        return dataTitle;
    }

    @Override
    protected int getSubViewResourceId() {
        return R.layout.module_daily;
    }
    
    public void makeSuperScriptVisible() {
        heroValueSuperscript.setVisibility(View.VISIBLE);
        heroValueSuperscript.setTextColor(getResources().getColor(tintColorResId));
        comparisonValueSuperscript.setVisibility(View.VISIBLE);
        goalValueSuperscript.setVisibility(View.VISIBLE);
    }
}
