/*
 * Deletes one stored sleep record through the injected SleepManager and returns whatever SleepRef
 * the manager's deleteSleep gives back.
 */
package com.ua.telrovik.logworkout.observables;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.sleep.SleepRef;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DeleteSleepCallable implements Callable<SleepRef> {

    private SleepRef sleepRef;

    @Inject SleepManager sleepManager;

    public DeleteSleepCallable(Sleep sleep) {
        // Only the reference is kept, so sleep must be non-null, and the Sleep object itself is
        // not used afterwards.
        this(sleep.getRef());
    }

    public DeleteSleepCallable(SleepRef sleepRef) {
        // Injection happens in the constructor, so sleepManager is set before call can run.
        BaseApplication.inject(this);
        this.sleepRef = sleepRef;
    }

    @Override
    public SleepRef call() throws Exception {
        return deleteSleep();
    }

    public SleepRef deleteSleep() throws Exception {
        return sleepManager.deleteSleep(sleepRef);
    }

}
