package com.ua.telrovik.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * Gets a handle to the close button of the search view, which is just an ImageView,
 * through reflection and exposes it, so that callers can set up click listeners on it.
 * The close button is made visible again whenever the view gains or requests focus.
 */
public class ExtendedSearchView extends SearchView {

    private ImageView closeButton;
    
    public ExtendedSearchView(Context context) {
        super(context);
        initCloseButton();
    }
    
    public ExtendedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseButton();
    }

    public ExtendedSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCloseButton();
    }

    private void initCloseButton() {
        Field closeIconField;
        try {
            // If this field is missing, closeButton stays null and no focus listener is set; the
            // methods below need closeButton to be set.
            closeIconField = SearchView.class.getDeclaredField("mCloseButton");
            closeIconField.setAccessible(true);
            closeButton = (ImageView) closeIconField.get(this);
            
            this.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
            
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    public void setCloseClickedListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
    
    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs on both gaining and losing focus.
        showCloseButton();
    }
    
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The close button is shown even when the request fails; super's result is passed on
        // unchanged.
        boolean retValue = super.requestFocus(direction, previouslyFocusedRect);
        
        showCloseButton();
        return retValue;
    }
}
