package com.ua.telrovik.graph.Actigraphy;

import com.ua.telrovik.graph.Actigraphy.data.StepData;

/**
 * Unmasks the rings of an ActigraphyView step by step, off the main thread (the view's executor
 * runs it), each step posted to the view; then shows the labels, the current step and the total.
 * The rings that have data are revealed one after the other, in the order given.
 */
class RevealAnimation implements Runnable {
    static final int FRAMES = 30;
    static final long FRAME_MS = 16;

    private final ActigraphyView view;
    private final boolean sleepFirst;
    private final boolean sleep;
    private final boolean workout;

    /** Built while the view is constructed, before its rings exist: they are looked up in run(). */
    RevealAnimation(ActigraphyView view, boolean sleepFirst, boolean sleep, boolean workout) {
        this.view = view;
        this.sleepFirst = sleepFirst;
        this.sleep = sleep;
        this.workout = workout;
    }

    @Override
    public void run() {
        PieGraph first = sleepFirst ? view.sleepGraph : view.workoutGraph;
        PieGraph second = sleepFirst ? view.workoutGraph : view.sleepGraph;
        boolean firstShown = sleepFirst ? sleep : workout;
        boolean secondShown = sleepFirst ? workout : sleep;
        PieGraph[] graphs = firstShown && secondShown ? new PieGraph[]{first, second}
                : new PieGraph[]{firstShown ? first : second};
        try {
            for (final PieGraph graph : graphs) {
                for (int frame = 1; frame <= FRAMES; frame++) {
                    final float sweep = -359f + 359f * frame / FRAMES;
                    if (graph == view.sleepGraph) {
                        view.sleepRevealSweep = sweep;
                    } else {
                        view.workoutRevealSweep = sweep;
                    }
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setGraphSweep(graph, sweep);
                        }
                    });
                    Thread.sleep(FRAME_MS);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                view.timeLabelView.setAlpha(1f);
                StepData step = view.data.getCurrentStep();
                if (step != null) {
                    view.setStepTimeWithAnimation(step.time);
                }
                view.setStepCounterTotal(view.data.getTotalSteps());
            }
        });
    }
}
