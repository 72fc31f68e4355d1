/*
 * A base support-library fragment that routes each lifecycle callback through a final override,
 * which calls an overridable ...Safe hook inside a try/catch. An exception thrown by a subclass is
 * printed and answered with a short error toast instead of reaching the framework. If building the
 * view fails, the fragment_failed layout is used instead. onAttach adds the fragment modules to
 * the host activity's object graph and injects mAppContext, mEventBus and mToast before any hook
 * runs. Screen tracking on resume is guarded by mHasTrackedView, which onPause clears, so each
 * resume tracks at most once. The helper methods pass spinner, error and retry handling to the
 * host, which may be a BaseAppCompatActivity or a BaseActivity.
 */
package com.ua.telrovik.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.UaLog;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * This is a customized version of {@link android.support.v4.app.Fragment} which
 * traps errors that occur in life cycle calls. This is also the place to stick
 * a variety of generic methods.
 */
public abstract class BaseFragment extends Fragment implements
        FragmentCallbacks {

    // Dependencies
    private ObjectGraph mFragmentGraph;

    @ForApplication @Inject public Context mAppContext;
    @Inject public EventBus mEventBus;
    /**
     * A single injected Toast shared by showToast and showDebugToast; each call sets new text on
     * it and shows it again.
     */
    @Inject Toast mToast;

    // Tracking
    public boolean mHasTrackedView;

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement GraphProvider. The cast and the injection sit outside
        // the try, so a failure there propagates. This method is not final, so an override must
        // call super to get injection.
        final GraphProvider app = (GraphProvider) activity;
        mFragmentGraph = app.getObjectGraph().plus(app.getModuleConfig().getFragmentModules(this));
        // Injection comes before onAttachSafe, so the hook can use the injected fields.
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
        // By default every subclass receives options-menu callbacks; an override that skips super
        // loses them unless it calls setHasOptionsMenu itself.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view; ButterKnife then
        // binds the annotated views.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, v);
        return v;
    }
    
    private View handleExceptionCreateView(Exception ex, LayoutInflater inflater, ViewGroup container) {
        UaLog.error("Exception in Fragment onCreateView.", ex);
        // Fallback layout; this path logs the error but shows no toast.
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
        // super runs first, then tracking, then the hook; tracking and the hook share one try, so
        // a tracking failure skips onResumeSafe.
        super.onResume();
        try {
            onResumeBase();
            onResumeSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    private void onResumeBase() {
        // Goes through trackView, so a null key is never tracked and a second call before onPause
        // only logs.
        trackView(getTrackViewAnalyticKey());
    }

    public void onResumeSafe() {
    }

    @Override
    public final void onPause() {
        try {
            // Reset before the hook so the next resume tracks the screen again.
            mHasTrackedView = false;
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
        // Stays false if the hook throws, which reports the item as not handled.
        boolean val = false;
        try {
            val = onOptionsItemSelectedSafe(item);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
        return val;
    }

    public boolean onOptionsItemSelectedSafe(MenuItem item) {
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
        // Logs a fixed debug message, prints the stack trace and shows R.string.error through the
        // injected context.
        UaLog.debug("Exception in Fragment lifecycle.");
        ex.printStackTrace();
        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the injected context rather than the host activity; it is null until onAttach has
     * injected it.
     */
    public Context getContext() {
        return mAppContext;
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        // Calls getActivity() directly, so the fragment must be attached; the runnable is wrapped
        // in a UiThreadRunnable together with this fragment.
        getActivity().runOnUiThread(new UiThreadRunnable(this, runnable));
    }
    
    protected void trackView(String screenName) {
        // Example: a resume with key "home" sets the flag and tracks once; another call before
        // onPause finds the flag set and only logs; a null key never tracks.
        if (!mHasTrackedView && screenName != null) {
            mHasTrackedView = true;
            BaseApplication.getInstance().trackScreen(screenName);
        } else {
            UaLog.debug("[TRACK VIEW] does this happen?");
        }
    }
    
    // Extra Methods

    public void showSpinner() {
        // The host is a BaseActivity or a BaseAppCompatActivity (FeedActivity). A detached
        // fragment, which has a null activity, is ignored.
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).showSpinner();
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showSpinner();
        }
    }
    
    public void hideSpinner() {
        // Same dispatch as showSpinner: a BaseAppCompatActivity host is checked first, otherwise
        // the host is cast to BaseActivity, and a detached fragment does nothing.
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).hideSpinner();
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.hideSpinner();
        }
    }
    
    public boolean hasActivityBeenBackgrounded() {
        // Casts straight to BaseActivity, with no BaseAppCompatActivity branch, so it needs an
        // attached BaseActivity host.
        return ((BaseActivity) getActivity()).isBackgrounded();
    }
    
    public void showDebugToast(int resId) {
        // Shown only when BaseApplication reports debug mode; it reuses the injected toast.
        if (BaseApplication.isDebugMode()) {
            mToast.setText(resId);
            mToast.show();
        }
    }
    
    public void showToast(int resId) {
        // Does nothing before injection, while mToast is still null.
        if (mToast != null) {
            mToast.setText(resId);
            mToast.show();
        }
    }
    
    public void showToast(String value) {
        if (mToast != null) {
            mToast.setText(value);
            mToast.show();
        }
    }
    
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the given view, using flags 0.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    public boolean handleAuthenticationErrors(Exception exception) {
        // Requires an attached BaseActivity or BaseAppCompatActivity host. The return value is
        // whatever the host returns.
        if (getActivity() instanceof BaseAppCompatActivity) {
            return ((BaseAppCompatActivity) getActivity()).handleAuthenticationErrors(exception);
        }
        return ((BaseActivity) getActivity()).handleGrantError(exception);
    }
    
    public boolean handleNetworkErrors(Exception exception, BaseLoaderCallbacks retryCallbacks) {
        // Returns whatever the host returns; a BaseActivity host treats the exception as a
        // retryable error and gets the same callbacks.
        if (getActivity() instanceof BaseAppCompatActivity) {
            return ((BaseAppCompatActivity) getActivity()).handleNetworkErrors(exception, retryCallbacks);
        }
        return ((BaseActivity) getActivity()).handleRetryableError(exception, retryCallbacks);
    }
    
    protected void clearRetryCallbacks() {
        // For a BaseActivity host, this call dismisses its network error dialog instead.
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).clearRetryCallbacks();
            return;
        }
        ((BaseActivity) getActivity()).dismissNetworkErrorDialog();
    }
    
    // Abstract

    public abstract int getLayoutId();

}
