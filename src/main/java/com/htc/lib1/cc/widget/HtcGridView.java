package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

/**
 * A grid with HTC's animation switch and an edit mode (0 normal, 1 editing).
 */
public class HtcGridView extends GridView implements AnimationEnabler {

    /** Columns keep their width; the grid does not stretch them. */
    public static final int STRETCH_NONE = NO_STRETCH;

    private int mMode;

    private LayoutAnimationController mSavedLayoutAnimation;

    public HtcGridView(Context context) {
        this(context, null);
    }

    public HtcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void enableAnimation(int flags, boolean enable) {
        if (getLayoutAnimation() != null) {
            mSavedLayoutAnimation = getLayoutAnimation();
        }
        setLayoutAnimation(enable ? mSavedLayoutAnimation : null);
    }
}
