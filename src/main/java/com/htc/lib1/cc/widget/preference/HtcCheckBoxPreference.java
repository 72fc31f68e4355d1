package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.htc.lib1.cc.R;

/**
 * A HtcCheckBoxPreference is a two-state/toggle Preference used to save 
 * a boolean value, which is implemented with a checkbox.
 * <P>
 * It has two states: on and off.
 * By default, the summary of the HtcCheckBoxPreference will not change in
 * response to user actions on it, if a summary is provided via XML. If no
 * summary is provided via XML, then the summary will reflect the state of
 * the key. For example, if the summary is defined as "Vibrate to notify the user.",
 * then that should somehow convey that the checkbox needs to be checked in order for
 * the device to vibrate upon notification.
 * </P>
 */
public class HtcCheckBoxPreference extends CheckBoxPreference {
    /**
     * Construct a new 'HtcCheckBoxPreference' with the given style options.
     *
     * @param context   The Context that this HtcCheckBoxPreference is a part on.
     * @param attrs     Style attributes that differ from the default.
     * @param defStyle  Theme attribute defining the default value for options
     *                  that is not explicitly specified.
     */
    public HtcCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped with R.style.Preference before it reaches the superclass, so XML
        // attributes and the default style resolve against that style rather than the caller's
        // theme alone. getContext() later returns this wrapper, not the context passed in.
        super(new ContextThemeWrapper(context, R.style.Preference), attrs, defStyle);
    }

    /**
     * Construct a new 'HtcCheckBoxPreference' with the given style options.
     * 
     * @param context   The Context that this HtcCheckBoxPreference is a part on.
     * @param attrs     Style attributes that differ from the default.
     */
    public HtcCheckBoxPreference(Context context, AttributeSet attrs) {
        // Same wrapping as the three-argument form; the default style comes from the superclass.
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }

    /**
     * Construct a new 'HtcCheckBoxPreference' with style options and attributes
     * from the HtcCheckBoxPreference themes.
     * 
     * @param context   The Context that this HtcCheckBoxPreference is a part on.
     */
    public HtcCheckBoxPreference(Context context) {
        // Without attributes, every value comes from the wrapped theme and superclass defaults.
        super(new ContextThemeWrapper(context, R.style.Preference));
    }

}
