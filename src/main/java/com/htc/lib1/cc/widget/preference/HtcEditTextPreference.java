package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.R;

/**
 * An HtcEditTextPreference provides an interface for users to input text into an edittext,
 * which is implemented with an dialog.
 */
public class HtcEditTextPreference extends EditTextPreference {
    /**
     * Zero selects the superclass view; any other value is a layout id that inflateLayout inflates
     * with measured padding.
     */
    private int layoutResource = 0;

    /**
     * Construct a new HtcEditTextPreference with the given style options.
     * <p>
     * The edit text dialog will have a flashing cursor to 
     * indicate where user may input text.
     * </p>
     * @param context The Context the view is running in, through which it can
     *               access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                reference to a style resource that supplies default values for
     *                the view. Can be 0 to not look for defaults.
     */
    public HtcEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        // Wrapping the context in R.style.Preference makes the attributes resolve against that
        // style. getContext() returns the wrapper, which onCreateView uses for inflation.
        super(new ContextThemeWrapper(context, R.style.Preference), attrs, defStyle);
    }

    /**
     * Construct a new HtcEditTextPreference with the given style options.
     * <p>
     * The edit text dialog will have a flashing cursor to 
     * indicate where user may input text.
     * </p>
     * @param context The Context the view is running in, through which it can
     *               access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HtcEditTextPreference(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }

    /**
     * Construct a new HtcEditTextPreference with style options and attributes
     * from the HtcEditTextPreference themes.
     * <p>
     * The edit text dialog will have a flashing cursor to indicate
     * where user may input text.
     * </p>
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HtcEditTextPreference(Context context) {
        super(new ContextThemeWrapper(context, R.style.Preference));
    }

    /**
     * The anonymous creator calls the superclass view, so the default layout is what gets measured
     * for padding and what is returned when no layout id is set.
     */
    protected View onCreateView(ViewGroup parent) {
        return HtcPreference.inflateLayout(getContext(), parent, layoutResource,
                new HtcPreference.ViewCreator() {

                    @Override
                    public View createView(ViewGroup parent) {
                        return HtcEditTextPreference.super.onCreateView(parent);
                    }
                });
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        // The superclass layout stays untouched; only onCreateView reads this value.
        layoutResource = layoutResId;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }
}
