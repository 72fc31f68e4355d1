package com.ua.telrovik.dash.activities.details;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ZoomButtonsController;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowZoomButtonsController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper, a stand-in for Mapbox's native renderer (libmapbox-gl can't load in a host JVM):
 * with the SDK's classes instrumented (their native methods do nothing), the GL surface is ready at
 * once, a style loads at once, and an annotation added gets an id, as the renderer would do.
 */
public final class MapboxRendererStandIn {
    /** MapView.DID_FINISH_LOADING_STYLE: what the native map reports once a style has loaded. */
    private static final int STYLE_LOADED = 14;

    private MapboxRendererStandIn() {
    }

    @Implements(value = GLSurfaceViewMapRenderer.class, isInAndroidSdk = false)
    public static class Renderer {
        @RealObject GLSurfaceViewMapRenderer renderer;

        @Implementation
        protected void __constructor__(Context context, GLSurfaceView view, String fontFamily) {
            Shadow.invokeConstructor(GLSurfaceViewMapRenderer.class, renderer, ClassParameter.from(Context.class, context),
                    ClassParameter.from(GLSurfaceView.class, view), ClassParameter.from(String.class, fontFamily));
            renderer.onSurfaceCreated(null, null);
        }
    }

    @Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
    public static class NativeMap {
        @RealObject Object map;
        private long lastId;

        @Implementation
        protected void nativeSetStyleUrl(String url) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReflectionHelpers.callInstanceMethod(map, "onMapChanged", ClassParameter.from(int.class, STYLE_LOADED));
                }
            });
        }

        @Implementation
        protected long[] nativeAddMarkers(Marker[] markers) {
            return ids(markers.length);
        }

        @Implementation
        protected long[] nativeAddPolylines(Polyline[] polylines) {
            return ids(polylines.length);
        }

        private long[] ids(int count) {
            long[] ids = new long[count];
            for (int i = 0; i < count; i++) {
                ids[i] = ++lastId;
            }
            return ids;
        }
    }

    /** Robolectric makes zoom buttons without their controls, which the map's zoom buttons use: made whole. */
    @Implements(ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        @RealObject ZoomButtonsController buttons;

        @Implementation
        @Override
        protected void __constructor__(View ownerView) {
            Shadow.invokeConstructor(ZoomButtonsController.class, buttons, ClassParameter.from(View.class, ownerView));
        }
    }
}
