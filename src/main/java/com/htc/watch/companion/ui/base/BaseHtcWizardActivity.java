/*
 * Abstract activity base that, in onCreate, can make the window translucent and tinted, stores the
 * shared ConnectionUtils instance, and fills the action bar's custom container with either a
 * centered logo or a title text, plus a back-up control that finishes the activity. Subclasses
 * supply the title through getActionBarTitle and may later rebuild the bar as a search bar or as a
 * two-row title-and-search bar. onResume finishes the activity when no connection instance was
 * obtained. Each setContentView(int) call walks the window's view tree and applies the HTC text
 * style to every TextView. setIsOOBE only changes the window and bar when it is called before
 * onCreate runs, because both read mIsOOBE there.
 */
package com.htc.watch.companion.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;

public abstract class BaseHtcWizardActivity extends Activity {

    /**
     * Enable HTC action bar or not
     */
    public final static boolean USE_HTC_ACTIONBAR = true;
    /**
     * DEBUG
     */
    protected static String TAG = BaseHtcWizardActivity.class.getSimpleName();
    /**
     * Data connection
     */
    protected ConnectionUtils _conn = null;
    /**
     * Custom container of the action bar; each init method clears and refills it, so it holds only
     * the views of the last one called.
     */
    protected ActionBarContainer mActionBarContainer;
    protected ActionBarSearch mActionBarSearch;
    protected ActionBarText mActionBarText;
    /**
     * Second-row container, set only by initSwitchActionBar.
     */
    protected ActionBarContainer mActionBarSearchContainer;
    protected boolean handleByActivity = false;
    /**
     * Stays null when getActionBar returns null or USE_HTC_ACTIONBAR is false; the public setters
     * and init methods test it before touching the other bar fields.
     */
    protected ActionBar mActionBar = null;
    protected ActionBarExt mActionBarExt;
    /**
     * Selects the logo layout and the translucent window in onCreate; false unless setIsOOBE(true)
     * runs first.
     */
    private boolean mIsOOBE = false;

    /**
     * Setup activity in onCreate for specific action bar style
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The OOBE window look needs mIsOOBE to be set before this point; setting it later leaves
        // the window as it is.
        if (mIsOOBE && null != window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Translucent status exists from KitKat on; onStart then sets fitsSystemWindows so
                // the content is inset below the status bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Paints the window with the theme's multiply color, or fully transparent when the
            // theme lacks that attribute.
            window.setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        }

        // onResume finishes the activity if this returned null.
        _conn = ConnectionUtils.getInstance();
        if (USE_HTC_ACTIONBAR) {
            initActionBar();
        }
    }

    private int getThemeColor() {
        // Reads the attribute from the activity's current theme; the TypedArray is recycled right
        // after the single read.
        TypedArray ta = obtainStyledAttributes(AppResources.styleable.myStylable);

        // 0 is the fallback when the attribute is unset.
        int color = ta.getColor(AppResources.styleable.myStylable_multiply_color, 0);
        ta.recycle();
        return color;
    }

    /////////////////////////////////////////////////////////
    // ActionBar Functions
    /////////////////////////////////////////////////////////
    private void initActionBar() {
        // getActionBar returns null for themes without an action bar; then nothing below runs and
        // all bar fields stay null.
        mActionBar = getActionBar();
        if (null != mActionBar) {
            if (mIsOOBE) {
                // OOBE branch shows a logo instead of a title, so mActionBarText stays null and
                // setActionBarTitle must not be called afterwards.
                final ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(AppResources.drawable.cb_cb_logotype);
                imageView.setLayoutParams(new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));

                mActionBarExt = new ActionBarExt(this, mActionBar);
                mActionBarExt.setDisplayStyle(1);
                mActionBarContainer = mActionBarExt.getCustomContainer();
                // Clears whatever the container held before the center view is added.
                mActionBarContainer.removeAllViews();

                mActionBarContainer.addCenterView(imageView);
                mActionBarContainer.setBackUpEnabled(true);
                mActionBarContainer.setBackupViewImageResource(AppResources.drawable.wardrobe_header_icon_arrow);
                mActionBarContainer
                        .setBackUpOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();

                            }
                        });

                mActionBarSearch = new ActionBarSearch(this);

                // Runs once, after the first layout pass when left and width are known, and
                // removes itself so later layouts do not add the padding again.
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final Pair<Integer, Integer> windowSize = CommonUtils.getWindowSize(BaseHtcWizardActivity.this);
                        // Left padding that moves the logo to the middle of the window: for a
                        // first window-size value of 1080, left 144 and width 300, it is (1080 -
                        // 288 - 300) / 2 = 246.
                        imageView.setPadding((windowSize.first - imageView.getLeft() * 2 - imageView.getWidth()) / 2, 0, 0, 0);
                    }
                };

                mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

            } else {
                mActionBarExt = new ActionBarExt(this, mActionBar);
                mActionBarExt.setDisplayStyle(1);
                mActionBarContainer = mActionBarExt.getCustomContainer();
                mActionBarContainer.removeAllViews();

                mActionBarText = new ActionBarText(this);
                // getActionBarTitle is called here, inside onCreate, so it cannot rely on anything
                // a subclass sets up after calling super.onCreate.
                mActionBarText.setPrimaryText(getActionBarTitle());
                mActionBarContainer.addCenterView(mActionBarText);
                mActionBarContainer.setBackUpEnabled(true);
                mActionBarContainer
                        .setBackUpOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();

                            }
                        });

                mActionBarSearch = new ActionBarSearch(this);

                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final Pair<Integer, Integer> windowSize = CommonUtils.getWindowSize(BaseHtcWizardActivity.this);
                        // Same centering as in the logo branch, applied to the title text.
                        mActionBarText.setPadding((windowSize.first - mActionBarText.getLeft() * 2 - mActionBarText.getWidth()) / 2, 0, 0, 0);
                    }
                };

                mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            }

            // Re-enables back-up and installs a fresh finish listener in place of the one set
            // above.
            setBackUpEnabled(true);
        }
    }

    /**
     * Setup Action Bar as a Search style, for listening search actions
     */
    protected void initSearchActionBar() {
        // Needs initActionBar to have found an action bar; otherwise it only logs and returns.
        if (mActionBar == null) {
            Logger.error(TAG, "ActionBar not exit.");
            return;
        }
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(getWindow(), mActionBar);
        }

        mActionBarContainer = mActionBarExt.getCustomContainer();
        // Removes the title or logo; mActionBarText keeps its old reference, which is no longer in
        // the container.
        mActionBarContainer.removeAllViews();

        mActionBarSearch = new ActionBarSearch(this);
        // The search view takes the place of the title as the only center view.
        mActionBarContainer.addCenterView(mActionBarSearch);
        mActionBarContainer.setBackUpEnabled(true);
        setBackUpEnabled(true);
    }

    /**
     * Setup Action Bar as a two rows style.
     * The first row is use to show title
     * The second row is use to show search view for listening search actions
     */
    protected void initSwitchActionBar() {
        if (mActionBar == null) {
            Logger.error(TAG, "ActionBar not exit.");
            return;
        }
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(getWindow(), mActionBar);
        }

        mActionBarContainer = mActionBarExt.getCustomContainer();
        mActionBarContainer.removeAllViews();

        mActionBarText = new ActionBarText(this);
        mActionBarText.setPrimaryText(getActionBarTitle());
        mActionBarContainer.addCenterView(mActionBarText);

        mActionBarSearch = new ActionBarSearch(this);
        // Keeps the clear icon visible in the second-row search field.
        mActionBarSearch.setClearIconVisibility(View.VISIBLE);

        // The search row has its own container, so the title in the first row stays.
        mActionBarSearchContainer = mActionBarExt.getSearchContainer();
        mActionBarSearchContainer.removeAllViews();
        mActionBarSearchContainer.addCenterView(mActionBarSearch);
        mActionBarSearchContainer.setBackUpEnabled(true);
        setBackUpEnabled(true);
    }

    /**
     * define the title of action bar
     */
    public abstract String getActionBarTitle();

    public void setActionBarTitle(int id) {
        // Resolves the resource string and delegates to the String overload.
        setActionBarTitle(getString(id));
    }

    public void setActionBarTitle(String title) {
        // Only mActionBar is tested; mActionBarText must also exist, which holds after the
        // non-OOBE initActionBar or after initSwitchActionBar.
        if (null != mActionBar) {
            mActionBarText.setPrimaryText(title);
        }
    }

    public void setBackUpEnabled(boolean enabled) {
        if (null != mActionBar) {
            mActionBarContainer.setBackUpEnabled(enabled);
            // Each call installs a new listener that finishes the activity, whatever the value of
            // enabled.
            mActionBarContainer.setBackUpOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * use for Kitkat status bar translucent mode
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets fitsSystemWindows on the view with id android.R.id.primary, when present, so it
            // is inset below the system bars; layouts without that id are left unchanged.
            final View contentView = findViewById(android.R.id.primary);
            if (contentView != null && !contentView.getFitsSystemWindows())
                contentView.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // _conn is only assigned in onCreate, so this finishes the activity when
        // ConnectionUtils.getInstance returned null then.
        if (_conn == null) {
            Logger.info(TAG, "service is removed, finished myself");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // Set font style functions
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setContentView(int id) {
        // Styling runs after inflation so the new TextViews exist; only this int overload is
        // overridden, so views set through setContentView(View) are not restyled here.
        super.setContentView(id);
        initFontStyle();
    }

    protected void initFontStyle() {

        Window w = getWindow();
        if (w == null) {
            return;
        }

        // Starts from the decor's root, so every view in the window is covered, not just the
        // content layout.
        View v = w.getDecorView().getRootView();
        if (v == null || !(v instanceof ViewGroup)) {
            return;
        } else {
            findTextViews((ViewGroup) v);
        }
    }

    /**
     * Depth-first walk: each ViewGroup is recursed into and never styled itself, and every other
     * TextView gets applyTextStyle; text views added after this call are not styled.
     */
    private void findTextViews(ViewGroup rootView) {

        int numOfChildren = rootView.getChildCount();
        for (int i = 0; i < numOfChildren; i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                findTextViews((ViewGroup) childView);
            } else if (childView instanceof TextView) {
                TextStyleUtil.applyTextStyle(this, (TextView) childView);//used for font style
            }
        }
    }

    public void setIsOOBE(boolean isOOBE) {
        // Only read in onCreate, so call this before super.onCreate, for example at the top of a
        // subclass's onCreate.
        this.mIsOOBE = isOOBE;
    }
}
