/*
 * Hosts a sliding menu in an Activity by forwarding lifecycle, content and menu calls to a
 * SlidingDelegate created in onCreate. Front content goes to both the window and the delegate,
 * while behind content goes only to the delegate. View lookups and key-up events fall back between
 * the two. On create it applies the font scale and records the resulting value, and on each resume
 * it recreates the activity if the scale no longer matches that value.
 */
package com.htc.lib1.cc.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.htc.debug.DebugFlags;
import com.htc.lib1.cc.util.FontScaleUtil;
import com.htc.lib1.cc.widget.SlidingMenu;
import com.htc.logging.Logger;

public class SlidingActivity extends Activity implements SlidingMenuControl {
    private final static String TAG = "SlidingActivity";
    /**
     * Created in onCreate; every forwarding method below dereferences it, so they must run after
     * this class's onCreate has created it.
     */
    private SlidingDelegate slidingDelegate;
    /**
     * The fontScale read from the configuration right after applyHtcFontScale; it is the baseline
     * that checkHtcFontScaleChanged compares against.
     */
    private float afterFontScale;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the delegate is created and before any subclass content is set.
        applyHtcFontScale();
        slidingDelegate = new SlidingDelegate(this);
        slidingDelegate.onCreate(savedInstanceState);
    }

    protected void applyHtcFontScale() {
        boolean applied = FontScaleUtil.applyHtcFontScale(this);
        afterFontScale = getResources().getConfiguration().fontScale;
        if (DebugFlags.DEBUG) {
            Logger.d(TAG, "applyHtcFontscale: applied=" + applied + " mAfterFontScale=" + afterFontScale);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        checkHtcFontScaleChanged();
    }

    protected void checkHtcFontScaleChanged() {
        if (FontScaleUtil.isFontScaleChanged(this, afterFontScale)) {
            // The recreate is posted to the next animation frame instead of being called inside
            // onResume.
            getWindow().getDecorView().postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (DebugFlags.DEBUG) {
                        Logger.d(TAG, "checkHtcFontscaleChanged: recreating...");
                    }
                    recreate();
                }
            });
        }
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // Views in the window are searched first, and only a miss is passed to the delegate.
        View v = super.findViewById(id);
        if (v == null) {
            return slidingDelegate.findViewById(id);
        }
        return v;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int id) {
        // Inflating with a null parent drops the layout's root params; the View overload then
        // supplies MATCH_PARENT for both sides.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // Both shorter overloads end here, so the window and the delegate always receive the same
        // view and params.
        super.setContentView(v, params);
        slidingDelegate.setContentView(v, params);
    }

    @Override
    public void setBehindContentView(int id) {
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        // The behind view is not added to the window here; only the delegate receives it.
        slidingDelegate.setBehindContentView(v, params);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return slidingDelegate.getSlidingMenu();
    }

    @Override
    public void toggle() {
        slidingDelegate.toggle();
    }

    @Override
    public void showContent() {
        slidingDelegate.showContent();
    }

    @Override
    public void showMenu() {
        slidingDelegate.showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        slidingDelegate.showSecondaryMenu();
    }

    @Override
    public void setSlidingEnabled(boolean b) {
        slidingDelegate.setSlidingEnabled(b);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate sees the key first; when it consumes the key, the activity's default
        // handling is skipped.
        boolean b = slidingDelegate.onKeyUp(keyCode, event);
        if (!b) {
            return super.onKeyUp(keyCode, event);
        }
        return b;
    }
}
