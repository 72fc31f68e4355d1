/*
 * Base for feed header views. Outside edit mode, each constructor runs init, which injects
 * eventBus from the application's object graph, inflates the subclass's layout into this view, and
 * binds ButterKnife fields. Subclasses supply the layout id and fill the views in
 * populateHeaderView.
 */
package com.ua.telrovik.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.place.Place;

import javax.inject.Inject;

public abstract class BaseHeaderView extends FrameLayout {

    @Inject
    EventBus eventBus;

    public BaseHeaderView(Context context) {
        super(context);
        // Skipped in the layout editor, so the preview renders without the application's object
        // graph; the layout is not inflated there either.
        if (!isInEditMode()) {
            init(context);
        }
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Injection runs before inflation, so eventBus is already set when the subclass's views are
     * bound.
     */
    protected void init(Context context) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view as the root, so ButterKnife searches
        // this view for the subclass's ids.
        ButterKnife.inject(this, layoutInflater.inflate(getLayoutId(), this, true));
    }

    protected abstract int getLayoutId();

    public abstract void populateHeaderView(Context context, BaseFeedItem item, boolean showActions, Place place);
}
