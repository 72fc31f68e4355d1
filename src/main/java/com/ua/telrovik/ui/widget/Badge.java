/*
 * A FrameLayout that inflates widget_badge into itself, shows a count in its text view and hides
 * itself when there is nothing to count. Every constructor goes through init, which keeps the
 * context and looks up the count view once.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ua.telrovik.R;

public class Badge extends FrameLayout {

    /**
     * This TextView is the class of that name in this package, because android.widget.TextView is
     * not imported.
     */
    private TextView mCount;
    private Context mContext;

    public Badge(Context context) {
        super(context);
        init(null, 0, context);
    }

    public Badge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, context);
    }

    public Badge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, context);
    }

    private void init(AttributeSet attrs, int defStyle, Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the badge layout's views directly under this FrameLayout.
        inflater.inflate(R.layout.widget_badge, this, true);
        mCount = (TextView) findViewById(R.id.badge_count_textview);
    }

    public void setPendingFriendRequests(int count) {
        // Zero or negative counts use GONE, so the badge takes no layout space; 0 hides it, while
        // 3 shows it with the text 3.
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mCount.setText(String.valueOf(count));
        }
    }
}
