/*
 * Blurs the part of the map behind a view. blur asks the map for an asynchronous snapshot, and the
 * callback crops it to the view's bounds, runs a RenderScript Gaussian blur over the crop and sets
 * the result as the view's background. When the map is not ready, blur does nothing, and a null
 * snapshot leaves the background unchanged. The injected application context must be set before a
 * snapshot arrives, as RenderScript and the drawable both use it.
 */
package com.ua.telrovik.map.plugin.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.map.plugin.BlurPlugin;

import javax.inject.Inject;

public class MapboxBlurPlugin extends BaseMapboxPlugin implements BlurPlugin {

    /**
     * Blur radius in pixels; ScriptIntrinsicBlur accepts values above 0 up to 25.
     */
    private static final float RADIUS = 20f;

    @Inject
    @ForApplication
    Context context;

    @Override
    public void blur(View view) {
        if(isMapReady()) {
            mapboxMap.snapshot(new MySnapshotReadyCallback(view));
        }
    }

    private class MySnapshotReadyCallback implements MapboxMap.SnapshotReadyCallback {

        private final View view;

        public MySnapshotReadyCallback(View view) {
            this.view = view;
        }

        @Override
        public void onSnapshotReady(Bitmap snapshotBitmap) {
            if (snapshotBitmap != null) {
                // Sized to the view's measured size, so a view that has not been measured yet
                // gives zero dimensions, which Bitmap.createBitmap rejects.
                Bitmap bitmapWithOnlyBackground = Bitmap.createBitmap(view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapWithOnlyBackground);
                // Shifting by the view's left and top puts the snapshot pixel under the view's
                // corner at the bitmap origin; a view at left 40, top 100 gets the snapshot drawn
                // at (-40, -100).
                canvas.translate(-view.getLeft(), -view.getTop());
                canvas.drawBitmap(snapshotBitmap, 0, 0, null);
                RenderScript rs = RenderScript.create(context);
                Allocation input = Allocation.createFromBitmap(rs, bitmapWithOnlyBackground);

                ScriptIntrinsicBlur scriptIntrinsicBlur;
                scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, input.getElement());
                scriptIntrinsicBlur.setInput(input);
                scriptIntrinsicBlur.setRadius(RADIUS);
                // Blurs into a separate output allocation, which is then copied back into the
                // bitmap.
                Allocation output = Allocation.createTyped(rs, input.getType());
                scriptIntrinsicBlur.forEach(output);
                output.copyTo(bitmapWithOnlyBackground);
                view.setBackground(new BitmapDrawable(context.getResources(), bitmapWithOnlyBackground));
                rs.destroy();
            }
        }
    }
}
