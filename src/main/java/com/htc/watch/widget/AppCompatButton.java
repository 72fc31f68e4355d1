/*
 * Button that applies a custom typeface through TypefaceHelper, reading the typeface attribute
 * from the AppCompatButton styleable and falling back to the bundled ARMOURCd_Rg.ttf font file.
 */
package com.htc.watch.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.htc.res.AppResources;

public class AppCompatButton extends android.support.v7.widget.AppCompatButton {

    public AppCompatButton(Context context) {
        super(context);
        TypefaceHelper.apply(this, null, AppResources.attr.uaButtonStyle, AppResources.styleable.AppCompatButton,
                AppResources.styleable.AppCompatButton_typeface, "ARMOURCd_Rg.ttf");
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            TypefaceHelper.apply(this, attrs, AppResources.attr.uaButtonStyle, AppResources.styleable.AppCompatButton,
                    AppResources.styleable.AppCompatButton_typeface, "ARMOURCd_Rg.ttf");
        }
    }

    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the caller's defStyleAttr instead of uaButtonStyle.
        TypefaceHelper.apply(this, attrs, defStyleAttr, AppResources.styleable.AppCompatButton,
                AppResources.styleable.AppCompatButton_typeface, "ARMOURCd_Rg.ttf");
    }

}
