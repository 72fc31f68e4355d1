/*
 * A setting row holding a Switch whose starting checked state comes from XML and defaults to off.
 * It builds on BaseSettingItem, which inflates view_setting_switch_line. OnSettingsChangedListener
 * lets one object receive both clicks on the row and checked changes on the switch.
 */
package com.ua.telrovik.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.ua.telrovik.R;
import com.ua.telrovik.StyleableAttrs;
import com.ua.telrovik.ui.widget.Switch;

/**
 * Preference item for switching settings
 */
public class SettingSwitchItem extends BaseSettingItem {

    private Switch setting;

    public SettingSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // root is already set here because the super constructor inflates the layout before this
        // line runs.
        setting = (Switch) root.findViewById(R.id.switchSetting);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.SettingItem);
        setting.setChecked(typedArray.getBoolean(0, false));
        typedArray.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_setting_switch_line;
    }

    public boolean isChecked() {
        return setting.isChecked();
    }

    public void setChecked(boolean checked) {
        setting.setChecked(checked);
    }

    public void toggle() {
        setting.toggle();
    }

    /**
     * Joins the two callback types so that a single object can be passed to
     * setOnSettingsChangedListener.
     */
    public interface OnSettingsChangedListener extends CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    }

    public void setOnSettingsChangedListener(OnSettingsChangedListener onSettingsChangedListener) {
        // The click listener goes on this whole row view, while checked changes come from the
        // inner switch.
        setOnClickListener(onSettingsChangedListener);
        setOnCheckedChangeListener(onSettingsChangedListener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        setting.setOnCheckedChangeListener(onCheckedChangeListener);
    }

}
