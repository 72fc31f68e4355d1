/*
 * A text view that toggles between an unselected gray text color and a selected black one. The
 * two-argument constructor installs a click listener that flips mSelected, and an XML attribute
 * can remove that listener. isSelected and setSelected read and write the same flag, keeping the
 * color in step.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.TextView;

public class SelectableRoundButtonView extends TextView {

    /**
     * Holds the selection state that both the click toggle and setSelected/isSelected use.
     */
    private boolean mSelected = false;

    /**
     * This constructor skips init, so no default color or toggle listener is installed and the
     * view stays unselected until setSelected is called.
     */
    public SelectableRoundButtonView(Context context) {
        super(context);
    }

    public SelectableRoundButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        styleFromAttributes(context, attrs);
    }

    private void init() {
        // default text color for the unselected state
        setTextColor(getResources().getColor(R.color.track_workout_baseball_gray));

        setClickable(true);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color is chosen from the state before the flip: a selected view turns gray
                // and an unselected one turns black, then the flag is inverted.
                if (mSelected) {
                    setTextColor(getResources().getColor(R.color.track_workout_baseball_gray));
                } else {
                    setTextColor(getResources().getColor(R.color.ua_black));
                }
                mSelected = !mSelected;
            }
        });
    }

    protected void styleFromAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.SelectableRoundButtonView);

        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            // getIndex returns the position of each attribute actually present within the
            // SelectableRoundButtonView styleable array, so only attributes set in XML are
            // visited.
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    // the attribute at index 0 turns off the toggle listener
                    setOnClickListener(null);
                    break;
            }
        }

        a.recycle();
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        if (!mSelected) {
            setTextColor(getResources().getColor(R.color.track_workout_baseball_gray));
        } else {
            setTextColor(getResources().getColor(R.color.ua_black));
        }
    }
}
