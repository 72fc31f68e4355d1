/*
 * Base for step watchers: its constructor injects subclass fields from the application graph, then
 * stores the listener that subclasses report step totals to.
 */
package com.ua.telrovik.datasource;

import com.ua.telrovik.config.BaseApplication;

public abstract class DataSourceWatcher {

    protected StepListener2 listener;

    public DataSourceWatcher(StepListener2 listener) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public interface StepListener2 {
        void onSteps(int steps);
    }
}
