package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The search field of HTC's action bar, with a clear icon that empties it.
 */
public class ActionBarSearch extends LinearLayout {

    private final AutoCompleteTextView mText;

    private final ImageView mClear;

    public ActionBarSearch(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mText = new AutoCompleteTextView(context);
        mText.setSingleLine(true);
        mText.setTextColor(Color.WHITE);
        mText.setHintTextColor(0x99FFFFFF);
        mText.setHint(android.R.string.search_go);
        mClear = new ImageView(context);
        mClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClear.setVisibility(GONE);
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mText.setText("");
            }
        });
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return mText;
    }

    public void setClearIconVisibility(int visibility) {
        mClear.setVisibility(visibility);
    }
}
