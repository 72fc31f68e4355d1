package com.htc.lib1.cc.widget.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.lib1.cc.R;

/**
 * HtcPreference is a Preference using the Htc preference theme. It also
 * provides the layout inflation shared by the other Htc preferences.
 */
public class HtcPreference extends Preference {
    /**
     * Zero selects the superclass view in inflateLayout.
     */
    private int layoutResource = 0;
    
    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public HtcPreference(Context context) {
        super(new ContextThemeWrapper(context, R.style.Preference));
    }

    /**
     * Constructor.
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HtcPreference(Context context, AttributeSet attrs) {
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
    public HtcPreference(Context context, AttributeSet attrs, int defStyle) {
        super(new ContextThemeWrapper(context, R.style.Preference), attrs, defStyle);
    }
    
    @Override
    protected View onCreateView(ViewGroup parent) {
        return inflateLayout(getContext(), parent, layoutResource, new ViewCreator() {
            
            @Override
            public View createView(ViewGroup parent) {
                return HtcPreference.super.onCreateView(parent);
            }
        });
    }

    /**
     * Lets the shared inflation code reach each subclass's superclass onCreateView, which a static
     * method cannot call directly.
     */
    interface ViewCreator {
        View createView(ViewGroup parent);
    }

    /**
     * Start, top, end, bottom. Static and filled once per process from the first default view
     * measured, then shared by every Htc preference type and theme.
     */
    private static int[] paddings = null;
    
    /**
     * With layoutResId zero, the creator's view is returned as is. Otherwise the custom layout
     * gets the default view's padding plus its title parent's padding; for example, a start
     * padding of 16 plus 8 gives 24 pixels.
     */
    static View inflateLayout(Context context, ViewGroup parent, int layoutResId, ViewCreator creator) {
        View view;
        
        if (layoutResId == 0) {
            view = creator.createView(parent);
        } else {
            // Padding of the default layout, measured once and applied to custom layouts
            if (paddings == null) {
                // This view is built only to read padding and is then discarded. It must be a
                // ViewGroup or the cast throws.
                ViewGroup holder = (ViewGroup) creator.createView(parent);
                
                paddings = new int[4];
                
                TextView title = (TextView) holder.findViewById(android.R.id.title);
                
                // Without a title, the padding stays all zero, and because the array is already
                // set it is never measured again.
                if (title != null && title.getParent() != null) {
                    ViewGroup titleHolder = (ViewGroup) title.getParent();

                    paddings[0] = holder.getPaddingStart() + titleHolder.getPaddingStart();
                    paddings[1] = holder.getPaddingTop() + titleHolder.getPaddingTop();
                    paddings[2] = holder.getPaddingEnd() + titleHolder.getPaddingEnd();
                    paddings[3] = holder.getPaddingBottom() + titleHolder.getPaddingBottom();
                }
            }
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Not attached here; the list attaches the returned view. The relative padding
            // replaces any padding on the layout's root.
            view = (ViewGroup) inflater.inflate(layoutResId, parent, false);
            view.setPaddingRelative(paddings[0], paddings[1], 
                    paddings[2], paddings[3]);
        }

        return view;
    }
    
    public void setLayoutResource(int layoutResId) {
        layoutResource = layoutResId;
    }
    
    public int getLayoutResource() {
        return layoutResource;
    }
}
