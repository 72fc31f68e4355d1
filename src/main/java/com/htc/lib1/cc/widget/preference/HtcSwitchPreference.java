package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.htc.lib1.cc.R;

/**
 * A HtcSwitchPreference is a two-state/toggle Preference used to save 
 * a boolean value and implemented with a switch.
 */
public class HtcSwitchPreference extends SwitchPreference {
    /**
     * Construct a new HtcSwitchPreference with the given style options.
     *
     * @param context   The Context that this HtcSwitchPreference is a part on.
     * @param attrs     Style attributes that differ from the default.
     * @param defStyle  Theme attribute defining the default value for options
     *                  that is not explicitly specified.
     */
    public HtcSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
    	// Wrapping with R.style.Preference makes the switch and its attributes resolve under that
    	// style; getContext() returns the wrapper.
    	super(new ContextThemeWrapper(context, R.style.Preference), attrs, defStyle);
    }

    /**
     * Construct a new HtcSwitchPreference with the given style options.
     * 
     * @param context   The Context that this HtcSwitchPreference is a part on.
     * @param attrs     Style attributes that differ from the default.
     */
    public HtcSwitchPreference(Context context, AttributeSet attrs) {
        // Same wrapping, without a defStyle.
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }

    /**
     * Construct a new HtcSwitchPreference with style options and attributes
     * from the HtcSwitchPreference themes.
     * 
     * @param context   The Context that this HtcSwitchPreference is a part on.
     */
    public HtcSwitchPreference(Context context) {
        // All values come from the wrapped theme and superclass defaults.
        super(new ContextThemeWrapper(context, R.style.Preference));
    }

}
