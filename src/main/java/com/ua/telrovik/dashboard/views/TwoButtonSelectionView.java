/*
 * A labeled control with two mutually exclusive text buttons. The attribute-set constructor
 * inflates the layout, injects dependencies and binds views, then attaches click listeners. Each
 * listener highlights its own button in white and dims the other, then records its index so that
 * getSelectionIndex can report the choice. setLabels fills in the three texts.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.ui.widget.TextView;

public class TwoButtonSelectionView extends RelativeLayout {

    @InjectView(R.id.two_button_selector_label) TextView mLabel;
    @InjectView(R.id.two_button_selector_button1) TextView mButton1;
    @InjectView(R.id.two_button_selector_button2) TextView mButton2;

    /**
     * -1 means neither button has been tapped yet. After a tap it is 0 for the first button and 1
     * for the second, and nothing resets it back to -1.
     */
    int mSelectionIndex = -1;

    public TwoButtonSelectionView(Context context) {
        super(context);
    }

    public TwoButtonSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_log_workout_two_button_selector, this, true);
        // Passes this view to the application's object graph for injection before the child views
        // are bound.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        // Runs after inflation so the three required child ids exist inside this view.
        ButterKnife.inject(this);

        // Needs the fields bound by ButterKnife, so it has to come after inject. Only this
        // constructor does it, so views built with the other constructors have no bound children
        // or listeners.
        initButtons();
    }

    public TwoButtonSelectionView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requires the child views to be bound, which only the attribute-set constructor does.
     */
    public void setLabels(String label, String button1, String button2) {
        mLabel.setText(label);
        mButton1.setText(button1);
        mButton2.setText(button2);

    }

    private void initButtons() {
        mButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mButton1.setBackgroundColor(getResources().getColor(R.color.white));
                mButton1.setTextColor(getResources().getColor(R.color.black));
                mButton2.setBackgroundColor(getResources().getColor(R.color.medium_gray));
                mButton2.setTextColor(getResources().getColor(R.color.white));
                // Selected styling is a white background with black text, and the other button
                // gets a medium gray background with white text. The second listener mirrors this
                // with index 1.
                mSelectionIndex = 0;
            }
        });
        mButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mButton2.setBackgroundColor(getResources().getColor(R.color.white));
                mButton2.setTextColor(getResources().getColor(R.color.black));
                mButton1.setBackgroundColor(getResources().getColor(R.color.medium_gray));
                mButton1.setTextColor(getResources().getColor(R.color.white));
                mSelectionIndex = 1;
            }
        });
    }

    public int getSelectionIndex() {
        return mSelectionIndex;
    }
}
