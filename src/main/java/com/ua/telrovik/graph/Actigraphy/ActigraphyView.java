/*
 * Composite circular actigraphy widget made from an inflated layout of two nested PieGraph rings,
 * a central ActigraphyDataCounter and an ActigraphyLabelView overlay. setData pushes
 * ActigraphyData slices into the rings and the counter and rebuilds label positions from the
 * screen width. It then either shows everything at once or starts a reveal animation on a
 * two-thread executor. onMeasure sizes each child as a square derived from the smaller side, so
 * the rings nest with a separator gap between them. The animation runnables hold this view and
 * share its package-visible sweep and angle fields, which resetAnimationState rewinds before each
 * run.
 */
package com.ua.telrovik.graph.Actigraphy;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.data.ActigraphyData;
import com.ua.telrovik.graph.Actigraphy.data.StepData;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutData;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.util.CanvasUtils;
import com.ua.telrovik.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

public class ActigraphyView extends FrameLayout {
    /**
     * Pixel sizes read in each constructor before initViews, which needs the ring thicknesses to
     * configure the PieGraphs; measuring and label placement also read them.
     */
    private int workoutThickness;
    private int workoutIndentThickness;
    private int sleepThickness;
    private int separatorThickness;
    private int labelThickness;

    @Inject
    WorkoutUtils mWorkoutUtils;

    ActigraphyData data;
    PieGraph workoutGraph;
    PieGraph sleepGraph;
    private ActigraphyDataCounter dataCounter;
    ActigraphyLabelView timeLabelView;

    /**
     * Runs the reveal runnables off the UI thread; shut down on detach and recreated by
     * animateReveal if it was shut down.
     */
    ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);

    /**
     * Animation state shared with the runnables below, restored by resetAnimationState before each
     * reveal; -359 is a nearly full negative sweep, which in PieGraph clips almost the whole ring.
     */
    float pieStartAngle = 90;
    float workoutRevealSweep = -359;
    float sleepRevealSweep = -359;
    float sleepRevealStart = 90;

    /**
     * Each runnable gets this view so it can read and write the shared animation fields;
     * animateReveal runs at most one of them per data set.
     */
    Runnable sleepOnlyAnimation = new SleepOnlyAnimation(this);
    Runnable fullAnimationEarly = new FullAnimationEarly(this);
    Runnable fullAnimationLate = new FullAnimationLate(this);
    Runnable workoutOnlyAnimation = new WorkoutOnlyAnimation(this);


    public ActigraphyView(Context context) {
        super(context);
        workoutThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_thickness);
        workoutIndentThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_indent_thickness);
        sleepThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_sleep_graph_thickness);
        separatorThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_separator_thickness);
        labelThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_label_thickness);
        initViews(null);
    }

    public ActigraphyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        workoutThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_thickness);
        workoutIndentThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_indent_thickness);
        sleepThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_sleep_graph_thickness);
        separatorThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_separator_thickness);
        labelThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_label_thickness);
        initViews(attrs);
    }

    public ActigraphyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        workoutThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_thickness);
        workoutIndentThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_graph_indent_thickness);
        sleepThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_sleep_graph_thickness);
        separatorThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_separator_thickness);
        labelThickness = getResources().getDimensionPixelSize(R.dimen.actigraphy_label_thickness);
        initViews(attrs);
    }

    /**
     * Must run after the thickness fields are set; it injects first, then inflates view_actigraphy
     * into this FrameLayout and looks up the four children that measureChildren expects by id.
     */
    private void initViews(AttributeSet attrs) {
        BaseApplication.inject2(this);

        LayoutInflater.from(getContext()).inflate(R.layout.view_actigraphy, this, true);

        workoutGraph = (PieGraph) findViewById(R.id.workout_graph);
        workoutGraph.setThickness(workoutThickness);
        workoutGraph.setIndentThickness(workoutIndentThickness);
        // Passes a color resource id, not a color value; PieGraph resolves it through
        // getResources().getColor on each draw.
        workoutGraph.setNoActivityColor(R.color.no_activity_workout);

        sleepGraph = (PieGraph) findViewById(R.id.sleep_graph);
        sleepGraph.setThickness(sleepThickness);
        sleepGraph.setNoActivityColor(R.color.no_activity_sleep);

        dataCounter = (ActigraphyDataCounter) findViewById(R.id.data_counter);

        timeLabelView = (ActigraphyLabelView) findViewById(R.id.time_label_view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the executor from taking new animation tasks once the view leaves the window.
        executor.shutdown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the smaller of the two available sizes so every child is a square that fits either
        // way, e.g. 1080 wide by 1600 tall gives 1080.
        int measureDimension = MeasureSpec.getSize(widthMeasureSpec) <
                MeasureSpec.getSize(heightMeasureSpec) ? MeasureSpec.getSize(widthMeasureSpec) :
                MeasureSpec.getSize(heightMeasureSpec);
        // super.onMeasure has already set this view's own size; this then remeasures every child
        // to its exact square.
        measureChildren(measureDimension);
    }

    /**
     * Steps inward: the label view takes the full dimension, the workout ring loses a label band
     * on each side, the sleep ring also loses a workout band and a separator on each side, and the
     * counter is the square inscribed in the circle inside the workout ring. With dimension 1000,
     * label 40, workout 60, separator 10: labels 1000, workout 920, sleep 780, counter from 800
     * gives 565.
     */
    private void measureChildren(int measureDimension) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            int measurewidth = 0;
            int measureheight = 0;

            if (child.getId() == R.id.workout_graph) {
                measurewidth = MeasureSpec.makeMeasureSpec(measureDimension - labelThickness * 2,
                        MeasureSpec.EXACTLY);
                measureheight = MeasureSpec.makeMeasureSpec(measureDimension - labelThickness * 2,
                        MeasureSpec.EXACTLY);
            } else if (child.getId() == R.id.sleep_graph) {
                measurewidth = MeasureSpec.makeMeasureSpec(measureDimension - labelThickness * 2
                        - (workoutThickness * 2) - (separatorThickness * 2),
                        MeasureSpec.EXACTLY);
                measureheight = MeasureSpec.makeMeasureSpec(measureDimension - labelThickness * 2
                        - (workoutThickness * 2) - (separatorThickness * 2),
                        MeasureSpec.EXACTLY);
            } else if (child.getId() == R.id.data_counter) {
                measurewidth = MeasureSpec.makeMeasureSpec(computeInscribedSize(measureDimension
                        - labelThickness * 2 - (workoutThickness * 2)),
                        MeasureSpec.EXACTLY);
                measureheight = MeasureSpec.makeMeasureSpec(computeInscribedSize(measureDimension
                        - labelThickness * 2 - (workoutThickness * 2)),
                        MeasureSpec.EXACTLY);
            } else if (child.getId() == R.id.time_label_view) {
                measurewidth = MeasureSpec.makeMeasureSpec(measureDimension, MeasureSpec.EXACTLY);
                measureheight = MeasureSpec.makeMeasureSpec(measureDimension, MeasureSpec.EXACTLY);
            } else {
                // Any child outside the four known ids aborts measuring, so a child added to
                // view_actigraphy needs its own branch here.
                throw new IllegalStateException("We need to handle this change to the activity graph");
            }

            child.measure(measurewidth, measureheight);
        }
    }

    /**
     * Side of the largest square inside a circle of this diameter, i.e. width divided by root two,
     * truncated toward zero; 800 gives 565.
     */
    private int computeInscribedSize(int width) {
        return (int)Math.sqrt(Math.pow(width, 2.0) / 2.0);
    }


    /**
     * data must not be null, since its slices are read at once; it is stored first because
     * updateLabels and setStepTimeWithAnimation read this.data rather than the argument.
     */
    public void setData(final ActigraphyData data, boolean animate) {

        this.data = data;

        // Set the slices for graphs.
        setGraphSlices(workoutGraph, this.data.getWorkoutSlices());
        setGraphSlices(sleepGraph, this.data.getSleepSlices());

        dataCounter.setDataAdapter(data);

        updateLabels();

        if (animate == false) {
            // A sweep of 0 makes PieGraph's clip sector empty, so both rings draw in full with no
            // animation.
            sleepGraph.setRevealSweep(0);
            workoutGraph.setRevealSweep(0);

            timeLabelView.setAlpha(1f);

            StepData stepData = this.data.getCurrentStep();

            if (stepData != null) {
                // Rebuilds the current-step label at its own time so the marker shows without
                // animating.
                setStepTimeWithAnimation(stepData.time);
            }

        } else {
            animateReveal();
        }
    }

    public void setStepsGoal(int steps) {
        dataCounter.setStepsGoalView(steps);
    }

    /**
     * Picks one of four paths: with both slice lists non-empty it runs the early or late full
     * sequence depending on whether the reveal angle is under 90; with only one list it animates
     * that ring and shows the empty one at sweep 0; with none both are set to 0. e.g. reveal angle
     * 45 with sleep and workout slices runs fullAnimationEarly.
     */
    protected void animateReveal () {
        boolean earlyReveal = false;
        boolean sleepData = false;
        boolean workoutData = false;

        // Must come before any execute call so runnables start from the rewound angles and a
        // hidden label view.
        resetAnimationState();

        // A detach shuts the executor down, and a shut-down ThreadPoolExecutor rejects new tasks,
        // so a fresh one is made before scheduling.
        if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(2);
        }

        if (data.getRevealAngle() < 90) {
            earlyReveal = true;
        }

        if (data.getSleepSlices().size() > 0) {
            sleepData = true;
        }

        if (data.getWorkoutSlices().size() > 0) {
            workoutData = true;
        }

        if (sleepData == true && workoutData == true) {
            if (earlyReveal == true) {
                executor.execute(fullAnimationEarly);
            } else {
                executor.execute(fullAnimationLate);
            }
        } else if (sleepData == true) {
            executor.execute(sleepOnlyAnimation);
            workoutGraph.setRevealSweep(0);
        } else if (workoutData == true) {
            sleepGraph.setRevealSweep(0);
            executor.execute(workoutOnlyAnimation);
        } else {
            sleepGraph.setRevealSweep(0);
            workoutGraph.setRevealSweep(0);
        }
    }

    /**
     * sleepRevealStart counts back from 90 by the reveal angle, e.g. reveal angle 30 gives 60; the
     * sleep ring's clip starts at the reveal angle while the workout ring's starts at 90, and the
     * label view is set to alpha 0.
     */
    private void resetAnimationState() {
        pieStartAngle = 90;
        workoutRevealSweep = -359;
        sleepRevealSweep = -359;
        sleepRevealStart = 90 - data.getRevealAngle();

        sleepGraph.setRevealStartAngle(data.getRevealAngle());
        workoutGraph.setRevealStartAngle(90);

        timeLabelView.setAlpha(0f);
    }

    /**
     * Unlike the bare setRevealSweep calls in this class, this also invalidates the ring so the
     * new sweep gets drawn.
     */
    public void setGraphSweep(PieGraph graph, float degrees) {
        graph.setRevealSweep(degrees);
        graph.invalidate();
    }

    /**
     * Does nothing without a current step; otherwise writes the truncated time back into that
     * StepData and rebuilds only its label for the label view.
     */
    protected void setStepTimeWithAnimation(float timeMins) {
        StepData stepData = data.getCurrentStep();

        if (stepData != null) {
            stepData.time = (int)timeMins;

            // Geometry treats the screen width as the graph diameter, with the center at half of
            // it on both axes, not this view's measured size.
            int graphWidth = DisplayUtils.getScreenWidth(getContext());

            PointF center = new PointF(graphWidth/2, graphWidth/2);

            ActigraphyListenerImpl label = buildStepLabel(graphWidth, center, stepData);
            timeLabelView.setStepTime(label);
            timeLabelView.invalidate();
        }
    }

    protected void setStepCounterTotal(int steps) {
        dataCounter.setTotalStepCount(steps);
    }

    /**
     * Collects step, workout and wake/sleep labels in that order into one list for the label view;
     * skipped while data is null.
     */
    private void updateLabels() {
        int graphWidth = DisplayUtils.getScreenWidth(getContext());

        if (data != null) {
            PointF center = new PointF(graphWidth/2, graphWidth/2);

            List<ActigraphyLabel> stepLabels = new ArrayList<ActigraphyLabel>();
            stepLabels.addAll(buildStepLabels(graphWidth, center));
            stepLabels.addAll(buildWorkoutLabels(graphWidth, center));
            stepLabels.addAll(buildWakeSleepLabels(graphWidth, center));

            timeLabelView.setDetails(stepLabels);
        }
    }

    private List<ActigraphyLabel> buildStepLabels(int graphWidth, PointF center) {
        List<ActigraphyLabel> labels = new ArrayList<ActigraphyLabel>();

        for (StepData stepData : data.getSteps()) {
            ActigraphyListenerImpl label = buildStepLabel(graphWidth, center, stepData);
            labels.add(label);
        }

        return labels;
    }

    private List<ActigraphyLabel> buildWorkoutLabels(int graphWidth, PointF center) {
        // Icons sit a third of the way into the workout band from its outer edge, and the outer
        // point lies on that edge; width 1080, label 40, workout 60 give 480 and 500, all in
        // integer division.
        float borderRadius = graphWidth / 2 - labelThickness - (workoutThickness / 3);
        float outerRadius = graphWidth / 2 - labelThickness;

        List<ActigraphyLabel> labels = new ArrayList<ActigraphyLabel>();

        for (PieSlice workout : data.getWorkouts()) {
            // Mid-angle of the slice, e.g. start 120 and sweep 30 give 135, so the icon centers on
            // the workout.
            float degrees = workout.getStartAngle() + (workout.getSweep() / 2f);

            PointF iconRadius = CanvasUtils.polarPoint(center, degrees, borderRadius);
            PointF outerLabelRadius = CanvasUtils.polarPoint(center, degrees, outerRadius);
            // Every workout slice must carry WorkoutData, or this cast throws.
            WorkoutData workoutData = (WorkoutData)workout.getData();

            ActigraphyLabel label = new ActigraphyIconLabel(iconRadius, outerLabelRadius,
                    mWorkoutUtils.getWorkoutIcon(workoutData.activityType), degrees);
            labels.add(label);
        }

        return labels;
    }

    private List<ActigraphyLabel> buildWakeSleepLabels(int graphWidth, PointF center) {
        // Same icon radius as workouts, but the outer point is pulled in by two icon heights from
        // the half width.
        float borderRadius = graphWidth / 2 - labelThickness - (workoutThickness / 3);

        int iconHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.actigraphy_workout_icon);
        float outerRadius = graphWidth / 2 - (iconHeight * 2);


        List<ActigraphyLabel> labels = new ArrayList<ActigraphyLabel>();

        // Sleep icon at 90 degrees and wake icon at 270; both angles are fixed and do not come
        // from the data.
        float degrees = 90;
        PointF iconRadius = CanvasUtils.polarPoint(center, degrees, borderRadius);
        PointF outerLabelRadius = CanvasUtils.polarPoint(center, degrees, outerRadius);

        ActigraphyLabel label = new ActigraphyIconLabel(iconRadius, outerLabelRadius,
                R.drawable.ic_sleep_time, degrees);
        labels.add(label);

        degrees = 270;
        iconRadius = CanvasUtils.polarPoint(center, degrees, borderRadius);
        outerLabelRadius = CanvasUtils.polarPoint(center, degrees, outerRadius);

        label = new ActigraphyIconLabel(iconRadius, outerLabelRadius,
                R.drawable.ic_wake, degrees);
        labels.add(label);

        return labels;
    }

    /**
     * The inner point lies on the inner edge of the sleep ring and the outer point in the middle
     * of the workout indent, both at stepData.time used as the angle; width 1080, label 40,
     * workout 60, separator 10, sleep 50, indent 20 give radii 380 and 490.
     */
    private ActigraphyListenerImpl buildStepLabel(int graphWidth, PointF center, StepData stepData) {
        float graphRadius = ((float)(graphWidth/2)
                - labelThickness - workoutThickness - separatorThickness - sleepThickness);
        float labelOuterRadius = graphWidth/2 - labelThickness - workoutIndentThickness/2;

        PointF graphRadiusPoint = CanvasUtils.polarPoint(center, stepData.time, graphRadius);
        PointF labelOuterPoint = CanvasUtils.polarPoint(center, stepData.time, labelOuterRadius);

        ActigraphyListenerImpl label = new ActigraphyListenerImpl(
                graphRadiusPoint, labelOuterPoint, stepData.stepCount, stepData.time, stepData.label);

        return label;
    }

    private void setGraphSlices(PieGraph graph, List<PieSlice> slices) {
        graph.setSlices(slices);
    }

    /**
     * While active the rings use software layers and the counter and labels hardware layers;
     * otherwise all four drop their layers, replacing the hardware layer PieGraph.init sets.
     */
    public void setLayerTypeToViews(boolean isActive) {
        if (isActive) {
            workoutGraph.setLayerType(LAYER_TYPE_SOFTWARE, null);
            sleepGraph.setLayerType(LAYER_TYPE_SOFTWARE, null);
            dataCounter.setLayerType(LAYER_TYPE_HARDWARE, null);
            timeLabelView.setLayerType(LAYER_TYPE_HARDWARE, null);
        } else {
            workoutGraph.setLayerType(LAYER_TYPE_NONE, null);
            sleepGraph.setLayerType(LAYER_TYPE_NONE, null);
            dataCounter.setLayerType(LAYER_TYPE_NONE, null);
            timeLabelView.setLayerType(LAYER_TYPE_NONE, null);
        }
    }
}
