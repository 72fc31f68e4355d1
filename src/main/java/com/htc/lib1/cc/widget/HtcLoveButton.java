/*
 * A compound button whose drawables depend on the inherited mBackgroundMode and are loaded once at
 * construction, after several inherited behaviour flags are switched on. Modes 2 and 3 reuse one
 * automotive drawable resource in three slots; every other mode loads three drawables through
 * DrawableLoader with the same index and hands them to the base class. The pressed background and
 * pressed content are then tinted with the multiply and category colours, and the pressed-on state
 * is drawn like the plain pressed state.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class HtcLoveButton extends HtcCompoundButton {

    public HtcLoveButton(final Context context) {
        this(context, null);
    }

    public HtcLoveButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtcLoveButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    /**
     * Runs after the base constructor, so these flags are in place before the drawables are
     * chosen.
     */
    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        mIsContentMultiplyRequired = true;
        mHasOnState = true;
        mTheSameWithPressOn = true;
        mSkipFirstUpDraw = true;
        setButtonDrawables(context, attrs, defStyle);
    }

    public void setButtonDrawables(final Context context, final AttributeSet attrs, final int defStyle) {
        Drawable bgN = null;
        Drawable bgD = null;
        Drawable contentN = null;

        boolean shouldSetOnCompoundButton = false;
        switch (mBackgroundMode) {
            case 2:
            case 3: {
                setButtonDrawableResources(0,
                                           com.htc.lib1.cc.R.drawable.automotive_common_collect_rest,
                                           0,
                                           com.htc.lib1.cc.R.drawable.automotive_common_collect_rest,
                                           com.htc.lib1.cc.R.drawable.automotive_common_collect_rest);
                break;
            }

            default: {
                // Fail-safe
                bgN = DrawableLoader.loadDrawable(context, attrs, defStyle, 12);
                bgD = DrawableLoader.loadDrawable(context, attrs, defStyle, 12);
                contentN = DrawableLoader.loadDrawable(context, attrs, defStyle, 12);
                shouldSetOnCompoundButton = true;
                break;
            }
        }

        if (shouldSetOnCompoundButton) {
            // The loaded drawables go to the base class, with its other slots left null.
            super.setButtonDrawables(null, bgN, null, contentN, bgD);
        }

        if (mBackgroundPress != null) {
            // mutate() gives this button its own drawable state, so the SRC_ATOP tint does not
            // spread to other users of the same resource.
            mBackgroundPress.mutate().setColorFilter(mMultiplyColor, PorterDuff.Mode.SRC_ATOP);
        }

        if (mContentPress != null) {
            mContentPress.mutate().setColorFilter(mCategoryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    protected void drawPressOn(final Canvas canvas) {
        drawPressed(canvas);
    }
}
