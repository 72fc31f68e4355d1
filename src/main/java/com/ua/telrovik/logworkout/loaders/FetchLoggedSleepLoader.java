/*
 * Loads one page of logged sleep entries through the injected Ua SDK's sleep manager and wraps it
 * in a SleepListResult, which fetch returns as a plain Object. setSleepListRef must be called
 * before fetch runs, because the ref is read only at fetch time.
 */
package com.ua.telrovik.logworkout.loaders;

import android.content.Context;

import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.logworkout.loaders.result.SleepListResult;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;

import javax.inject.Inject;

public class FetchLoggedSleepLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    private SleepListRef sleepListRef;

    @Override
    protected Object fetch() throws UaException {
        return fetchLoggedSleeps();
    }

    public FetchLoggedSleepLoader(Context context) {
        super(context);
    }

    public void setSleepListRef(SleepListRef sleepListRef) {
        this.sleepListRef = sleepListRef;
    }

    protected SleepListResult fetchLoggedSleeps() throws UaException {
        // sleepListRef is passed through exactly as it was set, and any UaException propagates out
        // of fetch.
        EntityList<Sleep> sleeps = mUaSdk.getSleepManager().fetchSleepList(sleepListRef);
        return new SleepListResult(sleeps);
    }

}
