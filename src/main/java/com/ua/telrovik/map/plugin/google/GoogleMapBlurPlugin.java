/*
 * Blurs the visible map into a View's background. blur asks the map for a snapshot, and the
 * callback crops it to the View's position, blurs it with RenderScript and sets the result as the
 * View's background. Nothing happens until the map is ready, and nothing is drawn if the snapshot
 * comes back null. The callback runs later, so the View must be measured and laid out by then for
 * the crop to match.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.map.plugin.BlurPlugin;

import javax.inject.Inject;

public class GoogleMapBlurPlugin extends BaseGoogleMapPlugin implements BlurPlugin {

    private static final float RADIUS = 20.0f;
    
    /**
     * This field hides the inherited one of the same name; the injector fills both, and the blur
     * callback reads this one.
     */
    @Inject
    @ForApplication
    Context context;
    
    @Override
    public void blur(final View view) {
        if (isMapReady()) {
            googleMap.snapshot(new MySnapshotReadyCallback(view));
        }
    }

    private class MySnapshotReadyCallback implements GoogleMap.SnapshotReadyCallback {

        private final View view;

        public MySnapshotReadyCallback(View view) {
            this.view = view;
        }

        @Override
        public void onSnapshotReady(Bitmap snapshot) {
            if (snapshot != null) {
                // The bitmap takes the View's measured size, so a View with zero width or height
                // makes createBitmap throw.
                Bitmap scaledBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(scaledBitmap);
                // Shifting by the View's left/top within its parent crops the snapshot; a View at
                // (0, 300) gets the snapshot rows from 300 down.
                canvas.translate(-view.getLeft(), -view.getTop());
                canvas.drawBitmap(snapshot, 0, 0, null);

                RenderScript rs = RenderScript.create(context);
                Allocation input = Allocation.createFromBitmap(rs, scaledBitmap);
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());

                // blur into a separate output, then copy it back into the bitmap
                script.setInput(input);
                // The radius must lie within the 0 to 25 range that ScriptIntrinsicBlur accepts.
                script.setRadius(RADIUS);
                Allocation output = Allocation.createTyped(rs, input.getType());
                script.forEach(output);
                output.copyTo(scaledBitmap);

                view.setBackground(new BitmapDrawable(context.getResources(), scaledBitmap));

                // Frees the RenderScript context, since a new one is created for each snapshot.
                rs.destroy();
            }
        }
    }
}
