/*
 * Inflates the layout a subclass names through getLayoutId as the only child of this
 * RelativeLayout, then fills its title and divider from XML attributes. The constructor calls
 * getLayoutId before any subclass constructor body runs, so implementations must return a constant
 * and not read subclass fields. The inflated layout must contain views with the ids title and
 * divider, and the title attribute is required.
 */
package com.ua.telrovik.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.FontUtils;

/**
 * Common setting item
 */
public abstract class BaseSettingItem extends RelativeLayout {
    protected View root;
    private TextView title;
    private View divider;

    public BaseSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent, so layout params declared on the layout's root are not applied;
        // addView then gives it default params.
        root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        addView(root);
        title = (TextView) root.findViewById(R.id.title);
        divider = root.findViewById(R.id.divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.BaseSettingItem);
        // index 1 holds the title text resource
        int resourceId = typedArray.getResourceId(1, 0);
        // A missing title attribute reads as resource 0, and construction fails instead of showing
        // an empty row.
        if (resourceId == 0) {
            throw new IllegalArgumentException("titleText must be implemented");
        }
        title.setText(resourceId);
        if (!isInEditMode()) {
            // The font is skipped in the layout editor, where the preview keeps the default
            // typeface.
            title.setTypeface(FontUtils.getTypeface(context, ""));
        }
        // index 0 holds the divider visibility flag
        showDivider(typedArray.getBoolean(0, true));
        typedArray.recycle();
    }

    protected abstract int getLayoutId();

    public void setTitleText(CharSequence titleText) {
        title.setText(titleText);
    }

    public void setTitleText(int titleRes) {
        title.setText(titleRes);
    }

    public void showDivider(boolean show) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row keeps the same height
        // whether or not the divider shows.
        divider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
