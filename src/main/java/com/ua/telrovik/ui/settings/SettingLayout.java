package com.ua.telrovik.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ua.telrovik.R;

/**
 * A settings row built from a subclass's layout. The row's android:text is its title, shown in
 * the layout's R.id.title view when it has one.
 */
public abstract class SettingLayout extends RelativeLayout {

    protected View rootView;

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(rootView);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        View titleView = rootView.findViewById(R.id.title);
        if (title != null && titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    protected abstract int getLayoutId();
}
