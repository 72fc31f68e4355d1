/*
 * Contract for blurring the map behind a given View, as GoogleMapBlurPlugin does.
 */
package com.ua.telrovik.map.plugin;

import android.view.View;

public interface BlurPlugin {
    public void blur(View view);
}
