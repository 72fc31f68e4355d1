package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.R;

/**
 * HtcMultiSelectListPreference displays its list in a dialog, using the Htc
 * preference theme.
 */
public class HtcMultiSelectListPreference extends MultiSelectListPreference {
    /**
     * Zero means the superclass view is returned unchanged; any other id is inflated by
     * HtcPreference.inflateLayout.
     */
    private int layoutResource = 0;

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HtcMultiSelectListPreference (Context context, AttributeSet attrs) {
        // Wrapping with R.style.Preference makes XML attributes resolve under that style; there is
        // no defStyle form.
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }
    
    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HtcMultiSelectListPreference (Context context) {
        super(new ContextThemeWrapper(context, R.style.Preference));
    }
    
    @Override
    protected View onCreateView(ViewGroup parent) {
        return HtcPreference.inflateLayout(getContext(), parent, layoutResource, 
                new HtcPreference.ViewCreator() {
            
            @Override
            public View createView(ViewGroup parent) {
                return HtcMultiSelectListPreference.super.onCreateView(parent);
            }
        });
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        // Only onCreateView reads this; the superclass layout stays as declared.
        layoutResource = layoutResId;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }
}
