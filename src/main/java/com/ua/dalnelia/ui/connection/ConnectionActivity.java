package com.ua.dalnelia.ui.connection;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ua.dalnelia.ui.FragmentSpecifier;
import com.ua.dalnelia.ui.R;
import com.ua.dalnelia.ui.ScrollingPagerAdapter;
import com.ua.dalnelia.ui.UiActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the device connection screens. A screen shows one connection fragment at a time (named
 * by tag among the connection specifiers), with a header that the subclass builds for it, a
 * progress bar and a button; or, in the troubleshooting flow, a pager of tips.
 * <p>
 * The hooks onDeviceRemembered, onRememberFailed, onDeviceDisconnected, onNoPairedDevice and
 * showConnectedState let a subclass show each outcome of its connection process.
 */
public abstract class ConnectionActivity extends UiActivity implements BaseConnectionFragmentListener {

    private static final String KEY_CONNECTION_TAG = "connectionActivityFragmentTag";
    private static final String KEY_TROUBLESHOOTING = "connectionActivityTroubleshooting";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Map<String, FragmentSpecifier> connectionSpecifiers = new HashMap<>();
    private List<FragmentSpecifier> troubleshootingSpecifiers = Collections.emptyList();
    private long troubleshootingDelayMs;
    private String currentTag;
    private boolean troubleshooting;

    private ViewGroup headerFrame;
    private ViewPager troubleshootingPager;
    private CirclePageIndicator pageIndicator;
    private ProgressBar progressBar;
    private Button button;

    private final Runnable showTroubleshooting = new Runnable() {
        @Override
        public void run() {
            showTroubleshootingPager();
        }
    };

    private final Runnable uiTimeout = new Runnable() {
        @Override
        public void run() {
            startTroubleshootingFlow();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        setToolbarLayout(R.id.connection_toolbar);
        headerFrame = (ViewGroup) findViewById(R.id.header_frame);
        troubleshootingPager = (ViewPager) findViewById(R.id.connection_view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.connection_page_indicator);
        progressBar = (ProgressBar) findViewById(R.id.connection_progress_bar);
        button = (Button) findViewById(R.id.connection_button);
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString(KEY_CONNECTION_TAG);
            troubleshooting = savedInstanceState.getBoolean(KEY_TROUBLESHOOTING);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONNECTION_TAG, currentTag);
        outState.putBoolean(KEY_TROUBLESHOOTING, troubleshooting);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The header shown above the given fragment, or null for none. */
    protected abstract View getHeaderForFragment(FragmentSpecifier fragmentSpecifier);

    /** Starts connecting the device. */
    protected abstract void startConnectionProcess();

    /** Ends the screen once its process is done. */
    protected void completeProcess() {
        setResult(RESULT_OK);
        finish();
    }

    protected void onDeviceRemembered() {
    }

    protected void onRememberFailed() {
    }

    protected void onDeviceDisconnected() {
    }

    protected void onNoPairedDevice() {
    }

    protected void showConnectedState() {
    }

    @Override
    public void onFragmentButtonSelected(Fragment fragment) {
    }

    /** The connection fragments by tag, and the tag of the one the flow starts with. */
    protected void setConnectionFragmentSpecifiers(Map<String, FragmentSpecifier> specifiers, String initialTag) {
        connectionSpecifiers = specifiers != null ? specifiers : new HashMap<String, FragmentSpecifier>();
        if (currentTag == null || !connectionSpecifiers.containsKey(currentTag)) {
            currentTag = initialTag;
        }
    }

    /** The troubleshooting tips, shown the delay after the troubleshooting flow starts (0 at once). */
    protected void setTroubleshootingFragmentSpecifiers(List<FragmentSpecifier> specifiers, long delayMs) {
        troubleshootingSpecifiers = specifiers != null ? specifiers : Collections.<FragmentSpecifier>emptyList();
        troubleshootingDelayMs = delayMs;
    }

    /** Shows the current connection fragment. */
    protected void startConnectionFlow() {
        if (troubleshooting) {
            startTroubleshootingFlow();
        } else {
            resumeConnectionFlow();
        }
    }

    /** Leaves the troubleshooting tips, if shown or pending, for the current connection fragment. */
    protected void resumeConnectionFlow() {
        handler.removeCallbacks(showTroubleshooting);
        troubleshooting = false;
        troubleshootingPager.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
        findViewById(R.id.connection_fragment_container).setVisibility(View.VISIBLE);
        if (currentTag != null) {
            setConnectionFragment(currentTag);
        }
    }

    protected void startTroubleshootingFlow() {
        handler.removeCallbacks(showTroubleshooting);
        if (troubleshootingDelayMs > 0) {
            handler.postDelayed(showTroubleshooting, troubleshootingDelayMs);
        } else {
            showTroubleshootingPager();
        }
    }

    private void showTroubleshootingPager() {
        if (troubleshootingSpecifiers.isEmpty() || isFinishing()) {
            return;
        }
        troubleshooting = true;
        findViewById(R.id.connection_fragment_container).setVisibility(View.GONE);
        troubleshootingPager.setVisibility(View.VISIBLE);
        troubleshootingPager.setAdapter(new ScrollingPagerAdapter(fragmentManager, troubleshootingSpecifiers));
        pageIndicator.setVisibility(troubleshootingSpecifiers.size() > 1 ? View.VISIBLE : View.GONE);
        pageIndicator.setViewPager(troubleshootingPager);
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHeader(troubleshootingSpecifiers.get(position));
            }
        });
        showHeader(troubleshootingSpecifiers.get(0));
    }

    /** After the time given, the troubleshooting flow starts unless stopUiTimer is called first. */
    protected void startUiTimer(long timeoutMs) {
        handler.removeCallbacks(uiTimeout);
        handler.postDelayed(uiTimeout, timeoutMs);
    }

    protected void stopUiTimer() {
        handler.removeCallbacks(uiTimeout);
    }

    /** Shows the connection fragment with this tag, with its header. */
    protected void setConnectionFragment(String tag) {
        FragmentSpecifier specifier = connectionSpecifiers.get(tag);
        if (specifier == null) {
            return;
        }
        currentTag = tag;
        Fragment shown = fragmentManager.findFragmentById(R.id.connection_fragment_container);
        if (shown == null || !tag.equals(shown.getTag())) {
            fragmentManager.beginTransaction()
                    .replace(R.id.connection_fragment_container, specifier.createFragment(), tag)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        showHeader(specifier);
    }

    private void showHeader(FragmentSpecifier specifier) {
        View header = getHeaderForFragment(specifier);
        headerFrame.removeAllViews();
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            headerFrame.addView(header);
            headerFrame.setVisibility(View.VISIBLE);
        } else {
            headerFrame.setVisibility(View.GONE);
        }
    }

    /** The fragment shown: the tip on screen in the troubleshooting flow, else the connection fragment. */
    protected Fragment getCurrentFragment() {
        if (troubleshooting && troubleshootingPager.getAdapter() != null) {
            return (Fragment) troubleshootingPager.getAdapter()
                    .instantiateItem(troubleshootingPager, troubleshootingPager.getCurrentItem());
        }
        return fragmentManager.findFragmentById(R.id.connection_fragment_container);
    }

    protected void showButton(boolean shown) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    protected void setButtonText(@StringRes int textId) {
        button.setText(textId);
    }

    protected void setButtonTypeface(Typeface typeface) {
        if (typeface != null) {
            button.setTypeface(typeface);
        }
    }

    protected void setButtonListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    protected void showProgressBar(boolean shown) {
        progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    protected void setCircleIndicatorFillColor(int color) {
        pageIndicator.setFillColor(color);
    }

    protected void callCompleteProcessOnClick() {
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completeProcess();
            }
        });
    }

    protected void startConnectionProcessOnClick() {
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startConnectionProcess();
            }
        });
    }
}
