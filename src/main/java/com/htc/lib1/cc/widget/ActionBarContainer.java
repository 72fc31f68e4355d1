package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The content of HTC's action bar: an optional back-up arrow at the start, then the centre views
 * (a title, a search field, an image), which share the rest of the bar.
 */
public class ActionBarContainer extends LinearLayout {

    private final ImageView mBackUp;

    private View.OnClickListener mBackUpListener;

    public ActionBarContainer(Context context) {
        this(context, null);
    }

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBackUp = new ImageView(context);
        mBackUp.setImageResource(android.R.drawable.ic_media_previous);
        mBackUp.setColorFilter(Color.WHITE);
        mBackUp.setContentDescription("Back");
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mBackUp.setPadding(pad, pad, pad, pad);
        mBackUp.setVisibility(GONE);
        mBackUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackUpListener != null) {
                    mBackUpListener.onClick(v);
                }
            }
        });
    }

    public void addCenterView(View view) {
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(view, lp);
    }

    /** Shows the back-up arrow at the start of the bar, or hides it. */
    public void setBackUpEnabled(boolean enabled) {
        if (mBackUp.getParent() == null) {
            addView(mBackUp, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mBackUp.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setBackUpVisibility(int visibility) {
        setBackUpEnabled(visibility == VISIBLE);
    }

    public void setBackUpOnClickListener(View.OnClickListener listener) {
        mBackUpListener = listener;
    }

    public void setBackupViewImageResource(int resId) {
        mBackUp.setImageResource(resId);
        mBackUp.clearColorFilter();
    }
}
