/*
 * Binds PhotoFilterFragment's image, filter list and OpenGL surface fields to views found by id in
 * source, and routes clicks on the collapse button to onClickCollapseFilters; reset clears the
 * three fields again.
 */
package com.ua.telrovik.social.fragment;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

import it.sephiroth.android.library.widget.HListView;

public class PhotoFilterFragment$$ViewInjector {
    public static void inject(Finder finder, final PhotoFilterFragment target, Object source) {
        // The last argument is the description findRequiredView reports when the id is absent, so
        // a layout lacking any of these ids fails here rather than later.
        target.mPhotoImage = (ImageView) finder.findRequiredView(source, R.id.photo_filter_image, "field 'mPhotoImage'");
        target.mPhotoFilterSelector = (HListView) finder.findRequiredView(source, R.id.photo_filter_selector, "field 'mPhotoFilterSelector'");
        target.mSurfaceView = (GLSurfaceView) finder.findRequiredView(source, R.id.filter_effects_canvas, "field 'mSurfaceView'");
        View view;
        view = finder.findRequiredView(source, R.id.photo_filter_collapse_filters_button, "method 'onClickCollapseFilters'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClickCollapseFilters();
            }
        });
    }

    /**
     * The click listener stays on the collapse button after reset; only the field references are
     * dropped.
     */
    public static void reset(PhotoFilterFragment target) {
        target.mPhotoImage = null;
        target.mPhotoFilterSelector = null;
        target.mSurfaceView = null;
    }
}
