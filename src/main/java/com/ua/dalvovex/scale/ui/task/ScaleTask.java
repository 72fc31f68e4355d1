package com.ua.dalvovex.scale.ui.task;

import com.ua.dalvovex.scale.settings.ScaleSettings;

/**
 * One write to the scale's settings. The listener hears the task once the scale has answered,
 * unless the task was cancelled.
 */
public abstract class ScaleTask {

    public interface TaskListener {
        void onTaskFinished(ScaleTask task);
    }

    /** A write's outcome: the scale's status, 0 for success. */
    public static class Result {
        public boolean success;
        public byte status;
    }

    protected final ScaleSettings settings;
    private TaskListener listener;
    private Result result;
    private boolean cancelled;

    protected ScaleTask(ScaleSettings settings) {
        this.settings = settings;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public Result getResult() {
        return result;
    }

    public void execute() {
        if (settings == null) {
            finish(-1);
            return;
        }
        write(new ScaleSettings.WriteCallback() {
            @Override
            public void onWritten(int status) {
                finish(status);
            }
        });
    }

    /** Sends the task's write; the callback hears the scale's status. */
    protected abstract void write(ScaleSettings.WriteCallback callback);

    private void finish(int status) {
        result = new Result();
        result.status = (byte) status;
        result.success = status == 0;
        if (!cancelled && listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public void cancel(boolean mayInterrupt) {
        cancelled = true;
    }
}
