/*
 * A base for platform list fragments. Each lifecycle callback is a final override that calls an
 * overridable ...Safe hook inside a try/catch; an exception thrown there is reported, shown as an
 * error toast and sets mHasFailed. If building the view fails, the fragment_failed layout is used
 * instead. onAttach adds the fragment modules to the host activity's object graph and injects
 * appContext and mAnalyticsManager before any hook runs. Each resume passes the screen key
 * straight to the AnalyticsManager, with no per-resume guard and even when the key is null.
 */
package com.ua.telrovik.config;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.zenvenix.UaLog;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * This is a customized version of {@link android.app.ListFragment} which
 * traps errors that occur in life cycle calls. This is also the place to stick
 * a variety of generic methods.
 */
public abstract class BaseListFragment extends ListFragment implements
        FragmentCallbacks {

    // Dependencies
    private ObjectGraph mFragmentGraph;

    /**
     * Set by the injection adapter under the ForApplication qualifier; the error toast is built
     * from it.
     */
    @ForApplication @Inject protected Context appContext;
    @Inject protected AnalyticsManager mAnalyticsManager;

    /**
     * True between onResume and onPause; here it is set inside the try, after super.onResume.
     */
    protected boolean mResumed;

    // Set once a lifecycle call has failed
    private boolean mHasFailed;

    @Override
    public void onAttach(Activity activity) {
        // The host must implement GraphProvider. This cast and the injection run outside the try,
        // so failures propagate, and an override must call super to get the fields injected.
        final GraphProvider app = (GraphProvider) activity;
        mFragmentGraph = app.getObjectGraph().plus(app.getModuleConfig().getFragmentModules(this));
        // Injection comes before onAttachSafe, so the hook sees the fields.
        mFragmentGraph.inject(this);

        super.onAttach(activity);
        try {
            onAttachSafe(activity);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onAttachSafe(Activity activity) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            onCreateSafe(savedInstanceState);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onCreateSafe(Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = null;
        try {
            v = onCreateViewSafe(inflater, container, savedInstanceState);
        } catch (Exception ex) {
            v = handleExceptionCreateView(ex, inflater, container);
        }
        return v;
    }

    protected String getTrackViewAnalyticKey() {
        return null;
    }

    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout comes from getLayoutId(); attachToRoot is false because the framework adds
        // the view itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    private View handleExceptionCreateView(Exception ex, LayoutInflater inflater,
            ViewGroup container) {
        UaLog.error("Exception in Fragment onCreateView.", ex);
        mHasFailed = true;
        // This path logs and sets mHasFailed but shows no toast.
        return inflater.inflate(R.layout.fragment_failed, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // The hook runs before super.onViewCreated.
            onViewCreatedSafe(view, savedInstanceState);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            onStartSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onStartSafe() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            mResumed = true;
            // Tracking comes before the hook in the same try, so a tracking failure skips
            // onResumeSafe.
            onResumeBase();
            onResumeSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    private void onResumeBase() {
        // Passes null unless a subclass overrides getTrackViewAnalyticKey.
        trackView(getTrackViewAnalyticKey());
    }

    public void onResumeSafe() {
    }

    @Override
    public final void onPause() {
        try {
            mResumed = false;
            onPauseSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        super.onPause();
    }

    public void onPauseSafe() {
    }

    @Override
    public final void onStop() {
        try {
            onStopSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        super.onStop();
    }

    public void onStopSafe() {
    }

    @Override
    public final void onDestroy() {
        try {
            onDestroySafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        super.onDestroy();
    }

    public void onDestroySafe() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            onSaveInstanceStateSafe(outState);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        super.onSaveInstanceState(outState);
    }

    public void onSaveInstanceStateSafe(Bundle outState) {
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            onPrepareOptionsMenuSafe(menu);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onPrepareOptionsMenuSafe(Menu menu) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            onCreateOptionsMenuSafe(menu, inflater);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onCreateOptionsMenuSafe(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean val = false;
        try {
            // val stays false when the hook throws, which reports the item as not handled.
            val = onOptionsItemSelectedSafe(item);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        return val;
    }

    public boolean onOptionsItemSelectedSafe(MenuItem item) {
        // By default the framework's own handling decides.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only the hook sees the result; super.onActivityResult is not called.
            onActivityResultSafe(requestCode, resultCode, data);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
    }

    private void handleExceptionLifecycle(Exception ex) {
        UaLog.report("Exception in Fragment lifecycle.", ex);
        // The toast uses the injected context, not the activity.
        Toast.makeText(getAppContext(), R.string.error, Toast.LENGTH_SHORT).show();
        mHasFailed = true;
    }

    public Context getAppContext() {
        return appContext;
    }
    
    protected void trackView(String screenName) {
        // Forwards every call, null included, with no check for an earlier track in the same
        // resume.
        mAnalyticsManager.trackScreen(screenName);
    }

    // Abstract

    public abstract int getLayoutId();

}
