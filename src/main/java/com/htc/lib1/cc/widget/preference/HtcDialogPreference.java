package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.R;

/**
 * HtcDialogPreference is used together with Dialog for managing shared preference.
 */
public class HtcDialogPreference extends DialogPreference {
    /**
     * Zero means no custom layout, and the superclass view is used. This field, not the
     * superclass's, holds the layout id.
     */
    private int layoutResource = 0;

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HtcDialogPreference (Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    public HtcDialogPreference (Context context, AttributeSet attrs, int defStyle) {
        super(new ContextThemeWrapper(context, R.style.Preference), attrs, defStyle);
    }

    /**
     * Custom layouts get padding measured from the default view; see HtcPreference.inflateLayout.
     */
    protected View onCreateView(ViewGroup parent) {
        return HtcPreference.inflateLayout(getContext(), parent, layoutResource,
                new HtcPreference.ViewCreator() {

                    @Override
                    public View createView(ViewGroup parent) {
                        return HtcDialogPreference.super.onCreateView(parent);
                    }
                });
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        // Stored here and not passed to the superclass, so the superclass keeps building its
        // default view for padding measurement and for the zero case.
        layoutResource = layoutResId;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }
}
