/*
 * Frame layout cell that inflates view_select_new_challenge_cell into itself, binds its title,
 * description and container views, and fills them from styled attributes. Only the constructors
 * that take attrs call applyAttributes, so the context-only constructor leaves the layout's own
 * values.
 */
package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;

public class SelectChallengesCell extends FrameLayout {

    @InjectView(R.id.challenge_cell_title) TextView mChallengeTitle;
    @InjectView(R.id.challenge_cell_description) TextView mChallengeDescription;
    @InjectView(R.id.cell_container) FrameLayout mCellContainer;

    public SelectChallengesCell(Context context) {
        super(context);
        initView(context);
    }

    public SelectChallengesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs, 0);
    }

    public SelectChallengesCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        applyAttributes(context, attrs, defStyle);
    }

    /**
     * Inflation must come before ButterKnife.inject, because the required views exist only once
     * the layout has been added as children of this cell.
     */
    protected void initView(Context context) {
        BaseApplication.inject(this);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_select_new_challenge_cell, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Indices 0, 1 and 2 are positions in the AppStyleables.SelectChallengesCell array. A missing
     * title or description yields null text.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.SelectChallengesCell, defStyle, 0);
        String title = a.getString(0);
        String description = a.getString(1);
        // Without a background attribute, the container falls back to profile_placeholder.
        int background = a.getResourceId(2, R.drawable.profile_placeholder);
        a.recycle();

        mChallengeTitle.setText(title);
        mChallengeDescription.setText(description);
        mCellContainer.setBackgroundResource(background);
    }

}
