/*
 * A base dialog fragment that routes each framework lifecycle callback through a final override,
 * which calls an overridable ...Safe hook inside a try/catch, so an exception thrown by a subclass
 * is reported instead of reaching the framework. onAttach first adds the fragment modules to the
 * host activity's object graph and injects the fields, so every hook runs with appContext,
 * mAnalyticsManager and mEventBus already set. If building the content view fails, the
 * fragment_failed layout is used instead; if building the dialog fails, a small fallback dialog is
 * used instead. Any other hook failure shows a short error toast. View and lifecycle failures set
 * mHasFailed. mResumed is true from onResume until onPause.
 */
package com.ua.telrovik.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.UaLog;

import dagger.ObjectGraph;

import javax.inject.Inject;

public abstract class BaseDialogFragment extends DialogFragment implements FragmentCallbacks {

    // Dependencies
    private ObjectGraph mFragmentGraph;

    /**
     * Filled in by the injection adapter under the ForApplication qualifier; the error toast and
     * the fallback dialog's inflater both use this context.
     */
    @ForApplication @Inject protected Context appContext;
    @Inject protected AnalyticsManager mAnalyticsManager;
    @Inject protected EventBus mEventBus;

    /**
     * Set in onResume before any hook runs and cleared in onPause, so subclass code in other
     * callbacks can check whether the fragment is resumed.
     */
    protected boolean mResumed;

    // Set once a lifecycle call has failed
    private boolean mHasFailed;

    /**
     * Unlike the other callbacks this one is not final, so an override must call super or the
     * fields stay null. The host activity must implement GraphProvider, because the cast and the
     * injection run outside the try block, and a failure there propagates.
     */
    @Override
    public void onAttach(Activity activity) {
        final GraphProvider app = (GraphProvider) activity;
        mFragmentGraph = app.getObjectGraph().plus(app.getModuleConfig().getFragmentModules(this));
        // Injection happens before super.onAttach and before onAttachSafe, so the hook already
        // sees the injected fields.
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
            // If the hook throws, the fallback layout from handleExceptionCreateView is returned
            // in place of the subclass view.
            v = onCreateViewSafe(inflater, container, savedInstanceState);
        } catch (Exception ex) {
            v = handleExceptionCreateView(ex, inflater, container);
        }
        return v;
    }

    /**
     * Screen name sent to analytics on each resume; it is null unless a subclass overrides it.
     */
    protected String getTrackViewAnalyticKey() {
        return null;
    }

    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        // Binds this fragment's ButterKnife-annotated views against the freshly inflated tree.
        ButterKnife.inject(this, v);
        return v;
    }

    private View handleExceptionCreateView(Exception ex, LayoutInflater inflater,
            ViewGroup container) {
        UaLog.error("Exception in Fragment onCreateView.", ex);
        mHasFailed = true;
        // Fallback content in place of the subclass layout; this path only logs the error and
        // shows no toast.
        return inflater.inflate(R.layout.fragment_failed, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // The hook runs before super.onViewCreated, so subclass setup comes first.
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
        // Set outside the try, so the flag holds even if tracking or the hook throws.
        mResumed = true;
        try {
            // Tracking runs before the subclass hook; because both share one try, a tracking
            // failure skips onResumeSafe.
            onResumeBase();
            onResumeSafe();
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    private void onResumeBase() {
        BaseApplication app = BaseApplication.getInstance();
        // Sent on every resume, even when the key is null.
        app.trackScreen(getTrackViewAnalyticKey());
    }

    public void onResumeSafe() {
    }

    @Override
    public final void onPause() {
        try {
            // Cleared first, inside the try; the hook then runs before super.onPause.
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
        // Stays false when the hook throws, so a failed handler reports the item as not consumed.
        boolean val = false;
        try {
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
            // Only the hook sees the result; super.onActivityResult is not called here.
            onActivityResultSafe(requestCode, resultCode, data);
        } catch (Exception ex) {
            handleExceptionLifecycle(ex);
        }
    }

    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
    }

    private void handleExceptionLifecycle(Exception ex) {
        UaLog.report("Exception in Fragment lifecycle.", ex);
        // The toast is built from the injected context rather than from the activity.
        Toast.makeText(getAppContext(), R.string.error, Toast.LENGTH_SHORT).show();
        mHasFailed = true;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * The toolbar of the dialog's layout, or null when the layout has none.
     */
    public Toolbar getToolbar() {
        View view = getView();
        return view == null ? null : (Toolbar) view.findViewById(R.id.toolbar);
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        try {
            dialog = onCreateDialogSafe(savedInstanceState);
        } catch (Exception ex) {
            // If the hook throws, a minimal fallback dialog is returned so the fragment still has
            // a dialog.
            dialog = handleExceptionCreateDialog(ex);
        }
        return dialog;
    }

    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        // By default the framework builds its standard dialog.
        return super.onCreateDialog(savedInstanceState);
    }
    
    private Dialog handleExceptionCreateDialog(Exception ex) {
        UaLog.report("Exception in Fragment onCreateDialog.", ex);
        // Inflated with a null parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(getAppContext()).inflate(
                R.layout.fragment_failed, null);
        // The builder takes the activity, not the injected context, so the fallback needs an
        // attached activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Touching outside closes the fallback dialog, and its window is set to show no title bar
        // before it is returned.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    // Abstract

    public abstract int getLayoutId();
}
