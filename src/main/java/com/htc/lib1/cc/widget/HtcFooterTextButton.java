package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A text button of an HtcFooter.
 */
public class HtcFooterTextButton extends Button {

    public HtcFooterTextButton(Context context) {
        this(context, null);
    }

    public HtcFooterTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(true);
    }
}
