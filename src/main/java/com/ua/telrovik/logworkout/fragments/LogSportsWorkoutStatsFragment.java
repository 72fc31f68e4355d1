/*
 * Shared base for sport-specific log screens. It builds the view from the base layout plus a sport
 * layout, hides the more-stats section, and asks the subclass to load initial values and to
 * produce a stat builder for the transfer object. Subclasses supply the layout, the loading and
 * the builder through the three abstract methods. attachCoachmark wires up tap-to-show help
 * popups, which all share one popupWindow field.
 */
package com.ua.telrovik.logworkout.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.telrovik.logworkout.model.StatsTransferObject;
import com.ua.telrovik.util.PopupUtils;
import com.ua.telrovik.util.UiUtils;

public abstract class LogSportsWorkoutStatsFragment extends LogWorkoutStatsFragment {

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sport layout is inflated without a parent and then added as the last child of the
        // root, so injection on the root finds ids from both layouts. Injecting before addView
        // would fail for any required sport view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        View statsView = inflater.inflate(getMeasurementSystem(), null);
        rootView.addView(statsView);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hide the more stats section
        moreLessToggle.setVisibility(View.GONE);
        moreStatsContainer.setVisibility(View.GONE);

        // This runs after the views were injected in onCreateViewSafe, so subclasses can write
        // into their fields here.
        loadStatsFromArguments();
    }

    /**
     * The more stats container is hidden, so this always passes false to the superclass.
     */
    @Override
    public void setMoreStatsExpandedAnimated(boolean animated) {
        super.setMoreStatsExpandedAnimated(false);
    }

    /**
     * Adds the sport specific stat builder to the transfer object filled by the superclass.
     */
    @Override
    protected StatsTransferObject fillStatsTransferObject(StatsTransferObject statsTransferObject) {
        StatsTransferObject workoutSession = super.fillStatsTransferObject(statsTransferObject);
        workoutSession.setStatBuilder(buildStatBuilder());
        return workoutSession;
    }

    public abstract int getMeasurementSystem();

    public abstract void loadStatsFromArguments();

    public abstract BaseWorkoutStatBuilder buildStatBuilder();


    protected void attachCoachmark(final View anchor, final int stringHeaderResId, final int stringResId) {
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing any open popup keeps at most one coachmark on screen, since they all
                // share the popupWindow field.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // A negative second resource id means the coachmark has only a header
                if (stringResId < 0) {
                    popupWindow = PopupUtils.showCoachmarks(getActivity(), anchor, BaseApplication.getResourceString(stringHeaderResId));
                } else {
                    popupWindow = PopupUtils.showCoachmarks(getActivity(), anchor, BaseApplication.getResourceString(stringHeaderResId), BaseApplication.getResourceString(stringResId));
                }
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the field on dismiss means the next tap does not try to dismiss
                        // a popup that is already gone.
                        popupWindow = null;
                    }
                });
            }
        });
        UiUtils.setSelectableBackgroundForView(anchor);
    }
}
