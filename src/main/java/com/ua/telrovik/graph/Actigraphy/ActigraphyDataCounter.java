/*
 * Shows step figures as swipeable pages. initViewWithListener inflates actigraphy_center_data into
 * this FrameLayout. It then creates an ActigraphyCenterPageAdapter carrying the click listener,
 * gives that adapter to the ViewPager, and links the pager to a LinePageIndicator. The setters
 * forward the data source, total steps and steps goal to the pager adapter, then invalidate the
 * indicator so it repaints. pagerAdapter and pageIndicator exist only after initViewWithListener,
 * so that call must come before any setter.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.listitems.ActigraphyCenterPageAdapter;
import com.ua.telrovik.graph.Actigraphy.models.ActigraphyDataSource;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class ActigraphyDataCounter extends FrameLayout{

    private ViewPager viewPager;
    LinePageIndicator pageIndicator;
    ActigraphyCenterPageAdapter pagerAdapter;
    private View.OnClickListener clickListener;
    private ActigraphyDataSource dataAdapter;
    private DecimalFormat stepFormat = new DecimalFormat("###,###");

    /**
     * Each constructor injects from the application object graph and sets the layer type. None of
     * them inflates the layout.
     */
    public ActigraphyDataCounter(Context context) {
        super(context);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        initView();
    }

    public ActigraphyDataCounter(Context context, AttributeSet attrs) {
        super(context, attrs);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        initView();
    }

    public ActigraphyDataCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        BaseApplication.getInstance().getObjectGraph().inject(this);
        initView();
    }

    private void initView() {

        // isInEditMode is true in layout previews, so the hardware layer is requested only at
        // runtime.
        if (!isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public void setDataAdapter(ActigraphyDataSource dataAdapter) {
        this.dataAdapter = dataAdapter;
        // The data source is kept in the field and also passed on to the pager adapter at once.
        pagerAdapter.bindData(this.dataAdapter);
    }

    public void setTotalStepCount(int totalSteps) {
        pagerAdapter.setSteps(totalSteps);
        // The indicator is invalidated so it redraws after the adapter's values change.
        pageIndicator.invalidate();
    }

    public void setStepsGoalView(int stepsGoal) {
        pagerAdapter.setStepsGoal(stepsGoal);
        pageIndicator.invalidate();
    }

    public void initViewWithListener(OnClickListener listener) {
        clickListener = listener;
        pagerAdapter = new ActigraphyCenterPageAdapter();
        pagerAdapter.setOnItemClickListener(clickListener);

        // attachToRoot is true, so the inflated children become direct children of this view and
        // findViewById below finds them. Each call inflates another copy.
        LayoutInflater.from(getContext()).inflate(R.layout.actigraphy_center_data, this, true);

        viewPager = (ViewPager) findViewById(R.id.actigraphy_center_view_pager);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator = (LinePageIndicator)findViewById(R.id.pageIndicator);
        // Once bound, the indicator follows the pager's page changes.
        pageIndicator.setViewPager(viewPager);
    }

}
