/*
 * Shows a photo, lets the user pick a filter from a horizontal list and renders the filtered image
 * on an OpenGL surface, then hands a result back to the host activity. onCreateViewSafe builds the
 * list adapter, cache callback and FilterRenderer; setPhotoUri must then supply the photo, since
 * it uses the adapter and onActivityCreated reads photoUri. onActivityCreated loads the full image
 * into mPhotoImage, decodes a smaller copy for the renderer, sizes the surface to it and posts the
 * first render. saveFilteredPhoto caches the displayed bitmap and the cache callback finishes the
 * activity with the file path, while finishWithRedo finishes with redoSource instead.
 */
package com.ua.telrovik.social.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.social.adapters.FilterAdapter;
import com.ua.telrovik.social.effects.FilterRenderer;
import com.ua.telrovik.social.effects.FilterRendererListener;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.FileUtils.FileFromSuffix;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PhotoFilterFragment extends BaseFragment {
    @Inject CacheFileLoaderCallbacks mCacheFileCallbacks;

    @InjectView(R.id.photo_filter_selector) HListView mPhotoFilterSelector;
    @InjectView(R.id.photo_filter_image) ImageView mPhotoImage;
    @InjectView(R.id.filter_effects_canvas) GLSurfaceView mSurfaceView;

    /**
     * Index of the filter to render; 0 is drawn first and each tap on the list overwrites it.
     */
    int selectedFilter = 0;
    FilterAdapter filterAdapter;
    FilterRenderer filterRenderer;
    String[] filterNames;

    Map<String, Bitmap> bitmapCache = new HashMap<>();
    Uri photoUri;
    /**
     * Full height of the filter list in pixels, the end point that both resize animations scale
     * between.
     */
    int selectorHeight = BaseApplication.getInstance().getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.photo_filter_selector_height);
    /**
     * filtersExpanded changes only when a resize animation ends, and animating makes any second
     * resize request a no-op while one runs.
     */
    boolean filtersExpanded = false;
    boolean animating = false;
    private int redoSource;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_filter;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateViewSafe(inflater, container, savedInstanceState);

        filterAdapter = new FilterAdapter(getContext());

        mPhotoFilterSelector.setAdapter(filterAdapter);
        mPhotoFilterSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position and renders it at once, which needs photoUri to be
                // set already.
                applyFilter(photoUri.getPath(), selectedFilter = position);
            }
        });

        // The cache loader reports back through this callback once saveFilteredPhoto's bitmap has
        // been written.
        mCacheFileCallbacks.setCallback(createCacheCallback());

        filterRenderer = new FilterRenderer();
        filterRenderer.setListener(createRendererListener());
        // Initialize the OpenGL surface
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(filterRenderer);
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        filterNames = getResources().getStringArray(R.array.photo_effect_list);

        // The spinner stays until the first filter render posted from onActivityCreated runs.
        showSpinner();

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int maxWidth = DisplayUtils.getDisplayWidth(getContext());
        int maxHeight = DisplayUtils.getDisplayHeight(getContext());

        // Picasso scales the file to fit inside the screen size without cropping and reports the
        // outcome to PhotoLoadCallback.
        com.squareup.picasso.Picasso.with(getActivity())
                .load(new File(photoUri.getPath()))
                .resize(maxWidth, maxHeight)
                .centerInside()
                .into(mPhotoImage, new PhotoLoadCallback(this));

        // Even though we loaded the original at the appropriate size, we'll do an extra decode for the OpenGL stuff
        Bitmap imageForDisplay = decodeSampledBitmap(getResources().getDimensionPixelSize(R.dimen.effect_photo_size), photoUri.getPath());

        // The surface is sized to the decoded copy's pixels, and the same bitmap and size then go
        // to the renderer.
        setSurfaceSize(imageForDisplay.getWidth(), imageForDisplay.getHeight());
        filterRenderer.setBitmap(imageForDisplay, imageForDisplay.getWidth(), imageForDisplay.getHeight());

        // Posting defers the first render and the spinner's removal to a later pass of the UI
        // thread, after this method has returned.
        mSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                applyFilter(photoUri.getPath(), selectedFilter);
                hideSpinner();
            }
        });
    }

    private FilterRendererListener createRendererListener() {
        return new FilterRendererListener() {
            @Override
            public void onTextureRequestComplete(int textureId, int bitmapWidth, int bitmapHeight) {
            }
        };
    }

    /**
     * A null URI is ignored and keeps the previous one; filterAdapter must already exist, so this
     * works only after onCreateViewSafe.
     */
    public void setPhotoUri(Uri uri) {
        if (uri != null) {
            photoUri = uri;
            filterAdapter.setPhotoUri(uri);
        }
    }

    /**
     * Decodes the file scaled to the given width, keeping its aspect ratio.
     */
    private Bitmap decodeSampledBitmap(int reqWidth, String filepath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(filepath, options);

        // Calculate inSampleSize from a given width and aspect ratio
        int reqHeight = (int) (((float) reqWidth / (float) options.outWidth) * options.outHeight);

        // The sample size lets the full decode read a reduced image; createScaledBitmap then
        // brings it to exactly reqWidth by reqHeight.
        options.inSampleSize = DisplayUtils.calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap ret = BitmapFactory.decodeFile(filepath, options);
        ret = Bitmap.createScaledBitmap(ret, reqWidth, reqHeight, true);
        // Orientation is corrected after scaling, read from the file at photoUri rather than from
        // filepath.
        ret = BitmapDecoder.correctOrientation(ret, photoUri.getPath(), ret.getWidth(), ret.getHeight());
        return ret;
    }

    private void setSurfaceSize(int w, int h) {
        ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
        params.width = w;
        params.height = h;
        mSurfaceView.setLayoutParams(params);
    }

    /**
     * Filter and path are set on the renderer before one frame is requested; the drawing itself
     * happens on the GL thread.
     */
    private void applyFilter(String path, int filterId) {
        filterRenderer.setFilter(filterId);
        filterRenderer.setImagePath(path);
        mSurfaceView.requestRender();
    }

    /**
     * Shrinks the list from selectorHeight to 0 over 500 ms and records it as collapsed at the
     * end; calls made while any resize runs are ignored.
     */
    private void showFilterSelector() {
        if (!animating) {
            animating = true;

            Animation animHide = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams params = mPhotoFilterSelector.getLayoutParams();
                    // With selectorHeight 120, interpolatedTime 0.5 gives (1 - 0.5) * 120 = 60;
                    // the accelerate interpolator keeps interpolatedTime low early, so most of the
                    // change comes near the end.
                    params.height = (int) ((1 - interpolatedTime) * selectorHeight);
                    mPhotoFilterSelector.setLayoutParams(params);
                }
            };
            animHide.setDuration(500);
            animHide.setInterpolator(new AccelerateInterpolator());
            animHide.setAnimationListener(new SelectorResized(false));
            mPhotoFilterSelector.startAnimation(animHide);
        }
    }

    public void setRedoSource(int redoSource) {
            this.redoSource = redoSource;
    }

    /**
     * Grows the list from 0 to selectorHeight over 500 ms and records it as expanded when done;
     * ignored while another resize runs.
     */
    private void hideFilterSelector() {
        if (!animating) {
            animating = true;

            Animation animShow = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ViewGroup.LayoutParams params = mPhotoFilterSelector.getLayoutParams();
                    // At interpolatedTime 1 the height reaches the full selectorHeight.
                    params.height = (int) (interpolatedTime * selectorHeight);
                    mPhotoFilterSelector.setLayoutParams(params);
                }
            };
            animShow.setDuration(500);
            animShow.setInterpolator(new AccelerateInterpolator());
            animShow.setAnimationListener(new SelectorResized(true));
            mPhotoFilterSelector.startAnimation(animShow);
        }
    }

    /** At the end of a resize, records whether the list is open and lets the next tap resize it. */
    private class SelectorResized implements Animation.AnimationListener {
        private final boolean expanded;

        SelectorResized(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            filtersExpanded = expanded;
            animating = false;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @OnClick(R.id.photo_filter_collapse_filters_button)
    protected void onClickCollapseFilters() {
        // An expanded list is shrunk and a collapsed one grown; taps during an animation do
        // nothing because both helpers check animating.
        if (filtersExpanded) {
            showFilterSelector();
        } else {
            hideFilterSelector();
        }
    }

    /**
     * Returns redoSource under key_redo_source with result code 5, which differs from the
     * RESULT_OK used by finishWithFile.
     */
    public void finishWithRedo() {
        Intent results = new Intent();
        results.putExtra("key_redo_source", redoSource);
        getActivity().setResult(5, results);
        getActivity().finish();
    }

    public void saveFilteredPhoto() {
        // The cast needs mPhotoImage to hold a BitmapDrawable, so this is valid only once Picasso
        // has loaded the photo; the saved image is this view's bitmap, not the GL surface.
        Bitmap bitmap = ((BitmapDrawable) mPhotoImage.getDrawable()).getBitmap();
        mCacheFileCallbacks.startLoadBitmap(getLoaderManager(), bitmap, FileFromSuffix.POST_FILTER_THUMBNAIL, "jpg", true);
    }

    private CacheFileCallback createCacheCallback() {
        return new CacheFileCallback() {
            @Override
            public void onFileCached(android.net.Uri uri, File file) {
                // A null or missing file leaves the activity open with no message; only onError
                // shows a toast.
                if (file != null && file.exists()) {
                    finishWithFile(file);
                }
            }

            @Override
            public void onError(Exception e) {
                showToast(R.string.error);
            }
        };
    }

    private void finishWithFile(File file) {
        Intent results = new Intent();
        results.putExtra("key_filtered_photo_file", file.getPath());
        getActivity().setResult(Activity.RESULT_OK, results);
        getActivity().finish();
    }
}
