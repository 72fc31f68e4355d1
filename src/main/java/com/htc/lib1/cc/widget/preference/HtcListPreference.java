package com.htc.lib1.cc.widget.preference;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.R;
import com.htc.lib1.cc.widget.ActionBarAlertDialog;

/**
 * HtcListPreference displays its list in a dialog, using the Htc preference theme.
 */
public class HtcListPreference extends ListPreference {
	
    /**
     * Zero keeps the superclass view; set through setLayoutResource below.
     */
    private int layoutResource = 0;
    
    protected int index;
    private int savedIndex;

    protected Dialog dialog;

    protected Context context;

    protected ActionBarAlertDialog.DialogListener listener;

    /**
     * Construct a new 'HtcListPreference' with style options and attributes
     * from the HtcListPreference themes.
     * 
     * @param context   The Context this is associated with.
     */
    public HtcListPreference(Context context) {
        // Both constructors wrap the context in R.style.Preference, so attributes resolve under
        // that style and getContext() returns the wrapper.
        super(new ContextThemeWrapper(context, R.style.Preference));
    }

    /**
     * Construct a new 'HtcListPreference' with the given style options.
     * 
     * @param context   The Context this is associated with.
     * @param attrs     Style attributes that differ from the default.
     */
    public HtcListPreference(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Preference), attrs);
    }

    @Override
    protected void onClick() {
        
        super.onClick();
    }

    /**
     * @internal
     * @see HtcPreference#onCreateView
     */
    protected View onCreateView(ViewGroup parent) {
        // Same inflation path as HtcPreference: the default view when no layout id is set,
        // otherwise the custom layout with padding measured from the default view.
        return HtcPreference.inflateLayout(getContext(), parent, layoutResource, new HtcPreference.ViewCreator() {

            public View createView(ViewGroup parent) {
                return HtcListPreference.super.onCreateView(parent);
            }
        });
    }

    public void setLayoutResource(int resId) {
        // Kept locally; the superclass never sees this id.
        layoutResource = resId;
    }

    public int getLayoutResource() {
        return layoutResource;
    }


    protected boolean shouldShowDialog() {
        return false;
    }

    /**
     * @internal
     * Override showDialog(Bundle state) in ListPreference.
     * @param state  Bundled saved state rebuilding the dialog.
     */
    protected void showDialog(Bundle state) {
    	super.showDialog(state);
    }
    
    /** @internal */
    protected void setDialogListener(ActionBarAlertDialog.DialogListener listener) {
    }


    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);;
    }

    /**
     * Has no effect.
     *
     * @param context A {@link Context}.
     */
    public void setContext (Context context) {
    }

    /**
     * Returns the {@link Dialog} associated with the preference.
     *
     * @return The dialog or null if none.
     */
    public Dialog getDialog () {
        // Null while no dialog is showing.
        return super.getDialog();
    }

    /**
     * Returns the {@link Context} as the host of the dialog.
     *
     * @return Always null.
     */
    public Context getHostContext () {
        return null;
    }

    private void setDialog(Dialog dialog) {
    }

    private int findSelectedIndex() {
        return findIndexOfValue(getValue());
    }

    /**
     * Find the index of entry value to the given value inside of the 
     * entry values.
     * @param value The given value to search with.
     * @see ListPreference#findIndexOfValue
     */
    @Override
    public int findIndexOfValue(String value) {
        // Returns -1 when value is null, no entry values are set, or value matches none of them.
        return super.findIndexOfValue(value);
    }

    /**
     * Sets the value of the key. This should be one of the entries in
     * {@link #getEntryValues()}.
     * @param value The value for the preference to set. 
     * @see ListPreference#setValue
     */
    @Override
    public void setValue(String value) {
        // The superclass persists the value; a value outside the entry values is stored as given.
        super.setValue(value);
    }

    /**
     * Returns the value of the key. This should be one of the entries in
     * {@link #getEntryValues()}.
     * @return The value of the preference or null if the preference is 
     *         not persistent.
     * @see ListPreference#getValue
     */
    @Override
    public String getValue() {
        return super.getValue();
    }
}
