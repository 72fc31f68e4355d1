package com.ua.telrovik.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ua.zenvenix.UaLog;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An abstract task that executes its work on a ThreadPoolExecutor. The task has several methods
 * that can be overridden based on the users needs. onExecute() runs on a background worker
 * thread. publishProgress() can be called at any point in the onExecute() method to deliver
 * values to onProgressUpdate() on the handler thread. onPostExecute() is called on the handler
 * thread when the task is finished. Exceptions thrown by onExecute() or by the callbacks are
 * passed to onException(), followed by onFinally().
 * <p/>
 * NOTE: Call init() from the main thread so that the internal handler is created there.
 *
 * @param <Params> The type of the parameters passed to onExecute().
 * @param <Progress> The type of the progress values passed to onProgressUpdate().
 * @param <Result> The type of the result of onExecute().
 */
public abstract class ExecutorTask<Params, Progress, Result> {

    private static final String     LOG_TAG                 = "ExecutorTask";

    /**
     * Serializes getExecutor() and getHandler(), including the lazy creation of sExecutor.
     */
    private static final Object      LOCK                    = new Object();

    /**
     * These type codes travel in ExecutorTaskResult.mType. Every Message is obtained with what =
     * 0, so the handler tells results from progress by the payload, not by msg.what.
     */
    private static final int MESSAGE_POST_RESULT     = 0x1;
    private static final int MESSAGE_POST_PROGRESS   = 0x2;

    /**
     * Bounded at 10. With 5 core threads busy, the next 10 tasks wait here, and only the 16th
     * makes the pool start a sixth thread, up to 128. Beyond 128 running plus 10 queued, execute()
     * is rejected and the task ends through onException().
     */
    private static final BlockingQueue<Runnable> DEFAULT_WORK_QUEUE      = new LinkedBlockingQueue<>(10);

    /**
     * Names worker threads "Ua task #1", "Ua task #2", and so on, counting across the whole
     * process.
     */
    private static final ThreadFactory           DEFAULT_THREAD_FACTORY  = new ThreadFactory() {
                                                                             private final AtomicInteger counter = new AtomicInteger(0);

                                                                             @Override
                                                                             public Thread newThread(
                                                                                 Runnable runnable) {
                                                                                 return new Thread(
                                                                                         runnable,
                                                                                         "Ua task #"
                                                                                                 + counter.incrementAndGet());
                                                                             }
                                                                           };
    private static final int         DEFAULT_CORE_POOL_SIZE  = 5;
    private static final int DEFAULT_MAXIMUM_POOL_SIZE = 128;
    /**
     * In seconds, per the TimeUnit passed below. Idle threads above the five core threads stop
     * after this long.
     */
    private static final int DEFAULT_KEEP_ALIVE        = 1;

    /**
     * A no-arg Handler binds to the Looper of the thread that loads this class and fails if that
     * thread has none. That is why init() must run on the main thread first.
     */
    private static final InternalHandler        sHandler= new InternalHandler();

    /**
     * Set by cancel() independently of mFuture, so it stays true even when the future had already
     * completed and could not be cancelled. finish() reads it to choose onCancelled() over
     * onPostExecute().
     */
    private final AtomicBoolean                 mCancelled              = new AtomicBoolean();
    /**
     * Marks that mWorker.call() started. From then on the worker posts its own result, and the
     * future's done() must not post a second one.
     */
    private final AtomicBoolean                 mTaskInvoked            = new AtomicBoolean();
    private volatile Status                     mStatus                 = Status.PENDING;

    private final WorkerRunnable<Params, Result>  mWorker = new WorkerRunnable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            Exception exception = null;
            mTaskInvoked.set(true);
            // Runs onExecute() at background priority so it competes less with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Result result = null;
            // Exceptions are not rethrown. They are posted with a null result, so the future
            // completes normally and the handler routes them to onException().
            try {
                result = onExecute(mParams);
            }
            catch (Exception e) {
                exception = e;
            }
            // postResult() returns the result, so mFuture.get() yields it.
            return postResult(result, exception);
        }
    };
    private final FutureTask<Result>            mFuture = new FutureTask<Result>(mWorker) {
        @Override
        protected void done() {
            try {
                postResultIfNotInvoked(get(), null);
            }
            catch (InterruptedException e) {
                postResultIfNotInvoked(null, e);
            }
            catch (ExecutionException e) {
                RuntimeException wrapped = new RuntimeException("An error occured while executing onExecute()", e.getCause());
                postResultIfNotInvoked(null, wrapped);
            }
            catch (CancellationException e) {
                postResultIfNotInvoked(null, e);
            }
            catch (Exception e) {
                postResultIfNotInvoked(null, e);
            }
        }
    };
    /**
     * Volatile, and set lazily under LOCK in getExecutor().
     */
    private static volatile ThreadPoolExecutor    sExecutor;
    private static TestingModeExecutor sTestingModeExecutor;
    private static TestingModeInternalHandler sTestingModeHandler;
    /**
     * These testing fields are switched together by pauseForTesting(), resumeForTesting() and
     * resetForTesting().
     */
    private static boolean sTestingModeEnabled;

    /**
     * Indicates the current status of the task. Each status will be set only
     * once during the lifetime of a task.
     */
    public enum Status{
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that this tasks duties have finished.
         */
        FINISHED,
    }

    /**
     * Loading the class creates sHandler on the calling thread; this call only forces that load.
     */
    public static void init() {
        sHandler.getLooper(); // Make sure the handler is initialized.
    }

    /**
     * Pauses execution of ExecutorTasks in order to facilitate deterministic unit testing.
     */
    public static void pauseForTesting() {
        // Testing mode cannot be nested. Each pause needs a matching resume or reset.
        if (sTestingModeEnabled) {
            throw new RuntimeException("ExecutorTask.pauseForTesting() was already called or someone forgot to call ExecutorTask.resetForTesting(), this is probably a bug.");
        }

        sTestingModeEnabled = true;
        sTestingModeExecutor = new TestingModeExecutor();
        sTestingModeHandler = new TestingModeInternalHandler();
    }

    public static void resumeForTesting() {
        if (!sTestingModeEnabled) {
            throw new RuntimeException("ExecutorTask.pauseForTesting() was not invoked before, this is probably a bug.");
        }

        // Each round swaps in fresh instances before draining the old ones. Work queued during the
        // drain, such as a task's result or a task started from a callback, lands in the new
        // instances and triggers another round. Executor work runs first on its own thread, then
        // results and progress are delivered on the main looper. A timeout of 0 waits without
        // limit.
        while (sTestingModeExecutor.hasQueuedWork() || sTestingModeHandler.hasQueuedWork()) {
            TestingModeExecutor executor = sTestingModeExecutor;
            // A TestingModeExecutor is a Thread and can be started only once, so each round needs
            // a new one.
            sTestingModeExecutor = new TestingModeExecutor();
            executor.processAndWait(0);

            TestingModeInternalHandler handler = sTestingModeHandler;
            sTestingModeHandler = new TestingModeInternalHandler();
            handler.processAndWait(Looper.getMainLooper(), 0);
        }

        resetForTesting();
    }

    /**
     * Cancels any pending work and restores the state to the default mode of execution: executing tasks
     * in the ThreadPoolExecutor.
     */
    public static void resetForTesting() {
        if (sTestingModeEnabled) {
            // Drops queued work without running it. The executor thread is interrupted if it is
            // still running.
            sTestingModeExecutor.cancel();
            sTestingModeHandler.cancel();
            sTestingModeExecutor = null;
            sTestingModeHandler = null;
            sTestingModeEnabled = false;
        }
    }

    /**
     * Gets the singleton instance of the task executer. While paused for testing this is the testing
     * executor. Otherwise it is the AsyncTask thread pool executor, or a new ThreadPoolExecutor if that
     * one can't be obtained.
     * <p/>
     * <pre>getExecutor().execute(futureTask)</pre>
     *
     * @return The task executor that will execute this task.
     */
    public static Executor getExecutor() {
        synchronized (LOCK) {
            if (sTestingModeEnabled) {
                return sTestingModeExecutor;
            }

            if (sExecutor == null) {
                // Reuses the pool AsyncTask already keeps, so tasks of both kinds share threads.
                sExecutor = (ThreadPoolExecutor) stealAsyncTaskExecutor();

                // If failed to pull the AsyncTask Executor, create a new one that we can handle.
                if (sExecutor == null) {
                    sExecutor = new ThreadPoolExecutor(
                            DEFAULT_CORE_POOL_SIZE,
                            DEFAULT_MAXIMUM_POOL_SIZE,
                            DEFAULT_KEEP_ALIVE,
                            TimeUnit.SECONDS,
                            DEFAULT_WORK_QUEUE,
                            DEFAULT_THREAD_FACTORY);
                }
            }

            return sExecutor;
        }
    }

    /**
     * Obtains a Handler to execute work on.
     *
     * @return the handler which is depended on whether the pauseForTesting method has been called.
     */
    private static Handler getHandler() {
        synchronized (LOCK) {
            return sTestingModeEnabled ? sTestingModeHandler : sHandler;
        }
    }

    /**
     * Tries to steal the default thread pool executor from AsyncTask.
     *
     * @return the AsyncTask executor, or null if it can't be obtained.
     */
    private static Executor stealAsyncTaskExecutor() {
        Executor executor = null;
        Field executorField;
        try {
            // Reads the public static field by reflection; get(null) below works because no
            // instance is needed. A missing, inaccessible, null or non-Executor value yields null,
            // and the caller builds its own pool.
            executorField = AsyncTask.class.getField("THREAD_POOL_EXECUTOR");
            if (executorField == null) {
                return null;
            }
        }
        catch (NoSuchFieldException e) {
            // The field is gone, the caller creates its own executor.
            return executor;
        }

        Object object;
        try {
            object = executorField.get(null);
        }
        catch (IllegalAccessException e) {
            // The thread pool executor can't be accessed.
            return executor;
        }

        if (object == null) {
            return null;
        }

        if (object instanceof Executor) {
            executor = (Executor) object;
        }

        return executor;
    }

    /**
     * Handler that processes the task results posted to its message queue.
     */
    private static class InternalHandler extends Handler {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            @SuppressWarnings("rawtypes")
            ExecutorTaskResult result = (ExecutorTaskResult) msg.obj;
            result.mTask.processResult(result);
        }
    }

    /**
     * Matters only for tasks cancelled before call() ran; see done().
     */
    private void postResultIfNotInvoked(Result result, Exception e) {
        if (!mTaskInvoked.get()) {
            postResult(result, null);
        }
    }

    /**
     * Always posts, even for cancelled tasks. finish() decides between onPostExecute() and
     * onCancelled() on the handler thread.
     */
    private Result postResult(Result result, Exception e) {
        @SuppressWarnings({
                "unchecked", "rawtypes"
            })
            Message message = getHandler().obtainMessage(0,
                    new ExecutorTaskResult<Result>(MESSAGE_POST_RESULT, this, e, result));
        message.sendToTarget();
        return result;
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Checks if the task is running.
     * This will be determined by the status of the task.
     *
     * @return boolean true if running, false if otherwise.
     */
    public final boolean isRunning() {
        // PENDING also counts as running here; only FINISHED returns false.
        return mStatus != Status.FINISHED;
    }

    /**
     * Runs prior to the work being done on the background thread.
     * This is an appropriate place to show a progress dialog or pre-load some user resources.
     * This method is executed on the calling thread and should not be performing operations which can
     * block the ui thread such as io.
     */
    protected void onPreExecute() {

    }

    /**
     * Runs when the work is complete. This is an appropriate place to update the UI. By default this
     * is called on the UI thread.
     * Any uncaught exceptions result in a call to onException() and onFinally().
     *
     * @param result The calculated value from the background task execution. This will be what the onExecute method resolves to.
     */
    protected void onPostExecute(Result result) {

    }

    /**
     * Calls any necessary UI updates needed to keep the user informed and/or involved.
     *
     * @param values The values passed to publishProgress().
     */
    protected void onProgressUpdate(Progress... values) {

    }

    /**
     * This <u>optional</u> method runs on the ui thread after any canceled computation completes.
     * This method should only be overridden in the case if custom actions needed for the Result object.
     *
     * @param result The result of the task that was cancelled. This can be handy if the background computation
     *               still occurred. It may be valid/in some sort of state while in this method.
     */
    protected void onCancelled(Result result) {
        // The default forwards to the no-argument variant, so subclasses may override either one.
        onCancelled();
    }

    /**
     * This method runs on the ui thread after a canceled computation completes.
     */
    protected void onCancelled() {

    }

    /**
     * Determines if the user cancelled this task.
     * The result of this method comes from a call from the user to cancel the task with
     * <ul>
     * <li>ExecutorTask.cancel()</li>
     * <li>ExecutorTask.cancel(boolean)</li>
     * </ul>
     * @return boolean true if the user cancelled task. false if they didn't.
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Notifies the subscribers of an exception that occurs during any part of the execution of the desired work.
     * By default this method logs the notice as an error on UaLog.
     * In most cases the user of this class will need to override this method to return control back to the UI.
     * @param e The exception causing the problem.
     */
    protected void onException(Exception e) {
        UaLog.error("Caught unhandled ExecutorTask exception", e);
    }

    /**
     * Notifies the subscribers that all work is done and any cleanup should be done.
     * Example: A case would be to hide a default progress dialog and return control to the UI.
     */
    protected void onFinally() {

    }

    /**
     * Keeps an exception thrown by onException() from escaping into the handler's dispatch; it is
     * only logged.
     */
    private void onExceptionInternal(Exception e) {
        try {
            onException(e);
        }
        catch (Exception ex) {
            UaLog.error("Exception while dispatching onException.", ex);
        }
    }

    /**
     * Same guard for onFinally().
     */
    private void onFinallyInternal() {
        try {
            onFinally();
        }
        catch (Exception e) {
            UaLog.error("Exception while dispatching onFinally.", e);
        }
    }

    /**
     * This method does the work on the background thread.
     * @param params The parameters passed to execute().
     * @return The result passed to onPostExecute() or onCancelled().
     */
    protected abstract Result onExecute(Params... params);

    /**
     * Notifies the user/subscriber of progress updates.
     * Calling this method triggers a call to onProgressUpdate();
     * @param values The progress values to deliver.
     */
    protected final void publishProgress(Progress... values) {
        // Progress published after cancel() is dropped. Updates already queued are still
        // delivered.
        if (!isCancelled()) {
            @SuppressWarnings({
                    "unchecked", "rawtypes"
                })
                Message message = getHandler().obtainMessage(0,
                        new ExecutorTaskResult<Progress>(MESSAGE_POST_PROGRESS, this, null, values));
            message.sendToTarget();
        }
    }

    /**
     * Once the subscribed background work is done, the task is finished.
     * @param result The result to be sent to the subscriber (if any).
     */
    private void finish(Result result) {
        // isCancelled() is read on the handler thread at delivery time. A cancel() that lands
        // after onExecute() returned but before this message runs still leads to onCancelled().
        if (isCancelled()) {
            onCancelled(result);
        }
        else {
            onPostExecute(result);
        }
        mStatus = Status.FINISHED;
    }

    private void processResult(ExecutorTaskResult result) {
        // An exception from onExecute() skips finish(). Neither onPostExecute() nor onCancelled()
        // runs, only onException() and then onFinally().
        if (result.mException != null) {
            result.mTask.mStatus = Status.FINISHED;
            result.mTask.onExceptionInternal(result.mException);
            result.mTask.onFinallyInternal();
        }
        else {
            switch (result.mType) {
                case MESSAGE_POST_RESULT:
                    try {
                        // Results are posted as a one-element varargs array.
                        result.mTask.finish(result.mData[0]);
                    }
                    catch (Exception e) {
                        result.mTask.onExceptionInternal(e);
                    }
                    finally {
                        result.mTask.onFinallyInternal();
                    }
                    break;

                case MESSAGE_POST_PROGRESS:
                    try {
                        // Progress values arrive as the same array that was passed to
                        // publishProgress().
                        result.mTask.onProgressUpdate(result.mData);
                    }
                    catch (Exception e) {
                        result.mTask.onExceptionInternal(e);
                    }
                    break;
                    default:
                        break;
            }
        }
    }


    /**
     * Takes the passed in (optional) parameters and executes the generic task
     * asynchronously.
     * Note, a task can be run only once.
     * @param params Optional parameters to be passed to the background task.
     * @return This instance.
     * @throws IllegalStateException If the task is already running or has already executed a state that will prevent re-execute.
     */
    public ExecutorTask<Params, Progress, Result> execute(Params... params) {
        // Enforces single use: only a PENDING task may start.
        if (getStatus() != Status.PENDING) {
            switch (getStatus()) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }

        // Set before onPreExecute(), so a nested execute() from inside onPreExecute() throws
        // instead of submitting twice.
        mStatus = Status.RUNNING;

        try {
            onPreExecute();
            // Stored before the future is handed to the executor. The executor hand-off makes it
            // visible to the worker thread.
            mWorker.mParams = params;
            getExecutor().execute(mFuture);
        }
        catch (Exception e) {
            // Covers a throwing onPreExecute() and a rejected submission. The task is marked
            // FINISHED so it cannot be executed again, and onException() runs on the calling
            // thread without onFinally().
            mStatus = Status.FINISHED;
            onExceptionInternal(e);
        }

        return this;
    }

    /**
     * Attempts to cancel execution of this task. This attempt will fail if the task has already completed,
     * already been cancelled, or could not be cancelled for some other reason. If successful, and this task
     * has not started when cancel is called, this task should never run. If the task has already started,
     * then the mayInterruptIfRunning parameter determines whether the thread executing this task should be interrupted
     * in an attempt to stop the task.
     * After invoking this method, onCancelled(Object), rather than onPostExecute(Object) will be invoked
     * when the task finishes. To ensure that a task is cancelled as quickly as possible, you should check
     * the return value of isCancelled() periodically from onExecute(Object...), if possible.
     * @param mayInterruptIfRunning true if the thread executing this task should be interrupted; otherwise, in-progress tasks
     *              are allowed to complete.
     * @return false if the task could not be cancelled, typically because it has already completed normally; true otherwise
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Set first, so isCancelled() is already true by the time done() and the handler check it.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Attempts to cancel execution of this task, interrupting the thread executing it if it has already
     * started. See cancel(boolean).
     * @return false if the task could not be cancelled, typically because it has already completed normally; true otherwise
     */
    public final boolean cancel() {
        // Interrupts an onExecute() that is already running.
        return cancel(true);
    }

    /**
     * Waits indefinitely if necessary for the computation to complete, and then returns its result.
     * @return The computed result.
     * @throws CancellationException - If the computation was cancelled
     * @throws ExecutionException - If the computation threw an exception
     * @throws InterruptedException - If the current thread was interrupted while waiting
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    /**
     * Waits if necessary for at most the given time for the computation to complete, and then
     * retrieves its result, if available.
     * @param timeout The maximum time to wait.
     * @param unit The time unit of the timeout argument.
     * @return The computed result.
     * @throws CancellationException If the computation was cancelled
     * @throws ExecutionException If the computation threw an exception
     * @throws InterruptedException If the current thread was interrupted while waiting
     * @throws TimeoutException If the wait timed out
     */
    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return mFuture.get(timeout, unit);
    }

    private abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[]  mParams;
    }

    /**
     * Payload of every handler message: the task, an optional exception, and either the
     * one-element result array or the progress values.
     */
    private static class ExecutorTaskResult<Data> {
        final Data[]                    mData;
        final ExecutorTask              mTask;
        final Exception                 mException;
        final int                       mType;

        ExecutorTaskResult(int type, @SuppressWarnings("rawtypes") ExecutorTask task, Exception e, Data... data) {
            mType = type;
            mTask = task;
            mData = data;
            mException = e;
        }
    }

    /**
     * Provides a queue of results to be processed using a Handler on the given looper.
     * This should only be used for testing.
     */
    private static class TestingModeInternalHandler extends InternalHandler implements Runnable {
        private Queue<ExecutorTaskResult> mResults = new LinkedList<ExecutorTaskResult>();
        private Handler mHandler;
        private boolean mDone;

        /**
         * sendToTarget() and the other send methods all end here, so overriding this one method
         * captures every message. The Message is recycled once its payload has been taken.
         */
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            @SuppressWarnings({
                "unchecked" })
            ExecutorTaskResult result = (ExecutorTaskResult) msg.obj;
            mResults.add(result);
            msg.recycle();

            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            try {
                for (ExecutorTaskResult result = mResults.poll(); result != null; result = mResults.poll()) {
                    // Cancelled tasks are still processed so they reach onCancelled(); the warning
                    // only records them.
                    if (result.mTask.isCancelled()) {
                        UaLog.warn("ExecutorTask is cancelled. " + result.mTask.toString());
                    }

                    result.mTask.processResult(result);
                }
            } finally {
                // mDone is set in finally, so waiters in processAndWait() wake even if a callback
                // throws.
                synchronized(this) {
                    mDone = true;
                    notifyAll();
                }
            }
        }

        /**
         * Checks if this handler has any queued work for processing.
         * @return true if queued work, false if otherwise.
         */
        public boolean hasQueuedWork() {
            return !mResults.isEmpty();
        }

        /**
         * Cancels all outstanding work.
         */
        public void cancel() {
            // Once run() has finished there is nothing left to clear.
            if (!mDone) {
                mResults.clear();
                if (mHandler != null) {
                    mHandler.removeCallbacks(this);
                }
            }
        }

        /**
         * Posts run() to the looper and blocks the caller until it finishes. If the post fails,
         * the method returns without waiting.
         */
        public void processAndWait(Looper looper, long timeout) {
            mHandler = new Handler(looper);
            if (mHandler.post(this)) {
                synchronized(this) {
                    if (timeout > 0) {
                        long startTime = SystemClock.uptimeMillis();
                        // Deadline-based wait. With a timeout of 500 and a wakeup after 200 ms,
                        // the next wait is 300 ms. Interrupts are swallowed and the wait
                        // continues.
                        long endTime = startTime + timeout;

                        while (!mDone) {
                            long waitTime = endTime - SystemClock.uptimeMillis();
                            if (waitTime <= 0) {
                                break;
                            }

                            try {
                                wait(waitTime);
                            }
                            catch (InterruptedException e) {

                            }
                        }
                    }
                    else {
                        // A timeout of zero or less waits with no limit.
                        while (!mDone) {
                            try {
                                wait();
                            }
                            catch (InterruptedException e) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Provides a simple executor who runs all of its tasks sequentially in order of when it received it.
     * This should only be used for testing.
     */
    private static class TestingModeExecutor extends Thread implements Executor {
        private Queue<Runnable> mTasks = new LinkedList<>();
        private boolean mDone;

        @Override
        public void execute(Runnable runnable) {
            mTasks.add(runnable);
        }

        @Override
        public void run() {
            try {
                for (Runnable runnable = mTasks.poll(); runnable != null; runnable = mTasks.poll()) {
                    if (runnable instanceof FutureTask){
                        FutureTask task = (FutureTask) runnable;
                        // Cancelled futures are still run. FutureTask.run() returns at once for
                        // them, and done() has already posted any needed message.
                        if (task.isCancelled()) {
                            UaLog.warn("ExecutorTask is cancelled. " + runnable.toString());
                        }
                    }

                    runnable.run();
                }
            }
            finally {
                // Set in finally so processAndWait() wakes even if a task throws.
                synchronized (this) {
                    mDone = true;
                    notifyAll();
                }
            }
        }

        /**
         * Checks if this executor has any queued work for processing.
         * @return true if queued work, false if otherwise.
         */
        public boolean hasQueuedWork() {
            return !mTasks.isEmpty();
        }

        /**
         * Cancels all outstanding work and interrupts its thread.
         */
        public void cancel() {
            if (!mDone) {
                mTasks.clear();
                // Interrupting stops a blocked onExecute(); it has no effect on a thread that was
                // never started.
                interrupt();
            }
        }

        public void processAndWait(long timeout) {
            // A second call on the same instance throws IllegalThreadStateException.
            start();

            synchronized (this) {
                if (timeout > 0) {
                    long startTime = SystemClock.uptimeMillis();
                    long endTime = startTime + timeout;

                    while (!mDone) {
                        long waitTime = endTime - SystemClock.uptimeMillis();
                        if (waitTime <= 0) {
                            break;
                        }

                        try {
                            wait(waitTime);
                        }
                        catch (InterruptedException e) {

                        }
                    }
                }
                else {
                    while (!mDone) {
                        try {
                            wait();
                        }
                        catch (InterruptedException e) {

                        }
                    }
                }
            }
        }
    }
}
