/*
 * Base activity that installs a custom toolbar as the support action bar. It offers helpers for
 * the toolbar's visibility, its up (back) button, a center view slot and a right-side button.
 * Every change to visibility or the back button is mirrored into a UiActivityState, which is saved
 * with the instance state and replayed on restore. Subclasses must call setToolbarLayout before
 * any show or set helper, since those use the view fields it fills. Back presses reach the default
 * handling only while the back button is marked as shown.
 */
package com.ua.dalnelia.ui;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Locale;

public class UiActivity extends AppCompatActivity {

    /**
     * The toolbar view fields stay null until setToolbarLayout runs.
     */
    protected Toolbar toolbar;
    protected ActionBar actionBar;
    protected LinearLayout toolbarLayout;
    protected FrameLayout actionBarCenterFrame;
    protected Button actionBarRightButton;
    protected FragmentManager fragmentManager;

    private static final String UI_ACTIVITY_STATE = "uiActivityState";
    /**
     * Starts with both flags false and drawable id 0, and each show call updates it so
     * onSaveInstanceState can persist it.
     */
    private UiActivityState currentState = new UiActivityState();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onBackPressed() {
        // While the back button is hidden, the back press is swallowed, so the activity is not
        // finished and no back stack entry is popped.
        if(currentState.isShowBackButton()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(UI_ACTIVITY_STATE, currentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getParcelable returns null when the key is absent, which the check below guards before
        // replaying.
        currentState = savedInstanceState.getParcelable(UI_ACTIVITY_STATE);
        // Restore runs after onCreate, so the toolbar fields must already be set by
        // setToolbarLayout for these calls to work.
        if(currentState != null) {
            showActionBar(currentState.isShowActionBar());
            Integer id = currentState.getBackButtonDrawableId();
            // Id 0 is what the one-argument showBackButton stores, so it restores the default up
            // indicator, while any other id restores that custom icon.
            if(id == 0) {
                showBackButton(currentState.isShowBackButton());
            } else {
                showBackButton(currentState.isShowBackButton(), id);
            }
        }
    }

    protected void setToolbarLayout(int viewId) {
        toolbarLayout = (LinearLayout) findViewById(viewId);
        // The toolbar, center frame and right button are looked up by fixed ids inside the given
        // layout, so that layout must contain all three.
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.devices_toolbar);
        adjustToolbarHeight(toolbarLayout);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarCenterFrame = (FrameLayout) toolbarLayout.findViewById(R.id.toolbar_center_frame);
        actionBarRightButton = (Button) toolbarLayout.findViewById(R.id.toolbar_right_button);
    }

    private void adjustToolbarHeight(LinearLayout layout) {
        // From KitKat on, push the toolbar content down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // get status bar height
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            // Status bar height is added to the existing top padding, for example 8px existing
            // padding and 24px status bar give 32px.
            int paddingTop = layout.getPaddingTop() + statusBarHeight;
            layout.setPadding(
                    layout.getPaddingLeft(),
                    paddingTop,
                    layout.getPaddingRight(),
                    layout.getPaddingBottom());
        }
    }

    public void showBackButton(boolean shown) {
        currentState.setShowBackButton(shown);
        // Resets the stored id to 0 so a later restore uses the default indicator rather than an
        // earlier custom icon.
        currentState.setBackButtonDrawableId(0);
        actionBar.setDisplayHomeAsUpEnabled(shown);
        // The center frame is shifted so its content leaves room for the up arrow when it is
        // shown.
        adjustCenterFrameMargin(shown);
    }

    public void showBackButton(boolean shown, int drawableId) {
        currentState.setShowBackButton(shown);
        currentState.setBackButtonDrawableId(drawableId);
        actionBar.setDisplayHomeAsUpEnabled(shown);
        if(shown) {
            // The custom icon is applied only when showing, but the id is stored even when hiding.
            actionBar.setHomeAsUpIndicator(drawableId);
        }
        adjustCenterFrameMargin(shown);
    }

    /**
     * Reads one of two dimension resources, depending on whether the up button occupies the start
     * edge, and applies it as the center frame's start margin.
     */
    private void adjustCenterFrameMargin(boolean toShift) {
        int leftMargin;
        if(toShift) {
            leftMargin = getResources().getDimensionPixelSize(R.dimen.action_bar_center_starting_margin_with_back);
        } else {
            leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        }
        // The cast requires the center frame to be a direct child of the Toolbar.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) actionBarCenterFrame.getLayoutParams();
        setStartingMargin(params, leftMargin);
    }

    private void setStartingMargin(Toolbar.LayoutParams params, int leftMargin) {
        // setMarginStart exists only from API 17, and earlier versions pick the side from the
        // locale's layout direction.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setStartingMarginAboveJellyBean(params, leftMargin);
        } else {
            setStartingMarginBelowJellyBean(params, leftMargin);
        }
    }

    private void setStartingMarginBelowJellyBean(Toolbar.LayoutParams params, int leftMargin) {
        // In a right-to-left locale the start edge is the right one, so the margin goes into
        // rightMargin instead.
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if(direction == View.LAYOUT_DIRECTION_LTR) {
            params.leftMargin = leftMargin;
        } else {
            params.rightMargin = leftMargin;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setStartingMarginAboveJellyBean(Toolbar.LayoutParams params, int leftMargin) {
        params.setMarginStart(leftMargin);
    }

    public void setBackButtonListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    public void showActionBar(boolean shown) {
        currentState.setShowActionBar(shown);
        if(shown) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the toolbar's space in the layout, unlike INVISIBLE.
            toolbar.setVisibility(View.GONE);
        }
    }

    public void setActionBarCenterView(View view) {
        // The title is hidden so it does not draw alongside the custom view, and removeAllViews
        // keeps only one center view at a time.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBarCenterFrame.removeAllViews();
        actionBarCenterFrame.addView(view);
    }

    public void showActionBarRightButton(boolean shown) {
        if(shown) {
            actionBarRightButton.setVisibility(View.VISIBLE);
            // bringToFront raises the button above siblings that overlap it in its parent.
            actionBarRightButton.bringToFront();
        } else {
            actionBarRightButton.setVisibility(View.GONE);
        }
    }

    public void setActionBarRightButtonText(int textId) {
        actionBarRightButton.setText(textId);
    }

    public void setActionBarRightButtonText(String text) {
        // A null text is ignored and the previous text stays.
        if(text != null) {
            actionBarRightButton.setText(text);
        }
    }

    public void setActionBarRightButtonTypeface(Typeface tf) {
        // A null typeface is ignored, keeping the current one.
        if(tf != null) {
            actionBarRightButton.setTypeface(tf);
        }
    }

    public void setActionBarRightButtonListener(View.OnClickListener listener) {
        actionBarRightButton.setOnClickListener(listener);
    }
}
