package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

/**
 * PreferenceCategory provides separation between groups
 * of Preference objects, with a title TextView before each group and
 * lines between each Preference box on top and bottom. 
 * <p>
 * <strong>Note:</strong> Using custom layouts for categories
 * XML can be used to specify a layout for a PreferenceCategory. However,
 * this layout must include a View with id="android:id/title" that defines
 * the title. This id must always be defined in a category XML.
 * </p>
 */
public class HtcPreferenceCategory extends PreferenceCategory {

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    public HtcPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
    	// Unlike the other Htc preferences, categories wrap the context in the platform Holo Light
    	// theme, not R.style.Preference, so title styling and attributes resolve from that theme.
    	super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), attrs, defStyle);
    }

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HtcPreferenceCategory(Context context, AttributeSet attrs) {
    	// Same theme as the three-argument form; the default style comes from the superclass.
    	super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), attrs);
    }

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HtcPreferenceCategory(Context context) {
    	// Without attributes, all values come from Holo Light and superclass defaults.
    	super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
    }

}
