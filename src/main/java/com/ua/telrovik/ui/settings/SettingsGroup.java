/*
 * Lays out a vertical group of settings under a header whose title comes from the first
 * SettingsGroup attribute. The header is inflated into this layout in the constructor, so it comes
 * before any children the XML declares inside the group.
 */
package com.ua.telrovik.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ua.telrovik.AppStyleables;
import com.ua.telrovik.R;

public class SettingsGroup extends LinearLayout {

    public SettingsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        
        View rootView = inflate(context, R.layout.view_setting_group_header, this);
        TextView textView = (TextView) rootView.findViewById(R.id.textView);

        TypedArray arr = context.obtainStyledAttributes(attrs, AppStyleables.SettingsGroup);
        
        int resId = arr.getResourceId(0, 0);
        // A group without a title resource fails at inflation rather than showing an empty header.
        if (resId == 0){
            throw new IllegalArgumentException("titleText must be implemented");
        }
        
        textView.setText(resId);

        arr.recycle();
    }
    
}
