/*
 * A setting entry whose value area holds one view, by default a styled text view built from a
 * string or a string resource. The constructor finds the value container in the inherited rootView
 * and, when the XML gives the first SettingItem attribute as a resource, sets that text. Each
 * setSettingView call replaces whatever the container held before.
 */
package com.ua.telrovik.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.FontHelper;
import com.ua.telrovik.ui.widget.TextView;

public class SettingItem extends SettingLayout {

    private FrameLayout settingContainer;
    private String settingText;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // rootView must already contain setting_view; if it does not, settingContainer is null and
        // the first setSettingView call throws.
        settingContainer = (FrameLayout) rootView.findViewById(R.id.setting_view);

        TypedArray arr = context.obtainStyledAttributes(attrs, AppStyleables.SettingItem);

        int resId = arr.getResourceId(0, 0);
        // getResourceId returns the default 0 when the attribute is missing, so no text view is
        // added in that case.
        if (resId > 0) {
            setSettingText(resId);
        }
        arr.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_setting_line;
    }

    public String getSettingText() {
        return settingText;
    }
    
    public void setSettingText(String text) {
        settingText = text;
        TextView setting = new TextView(getContext());
        setting.setTypeface(FontHelper.getTypeface(getContext(), "Urbano-Regular.otf"));
        setting.setTextAppearance(getContext(), R.style.SettingsItemChoice);
        setting.setText(text);
        
        setSettingView(setting);
    }
    
    public void setSettingText(int res) {
        String text = getContext().getString(res);
        setSettingText(text);
    }

    public void setSettingView(View settingView) {
        settingContainer.removeAllViews();
        settingContainer.addView(settingView);
    }
}
