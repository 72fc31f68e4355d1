/*
 * Contract for a watch face: it receives touch, tap and cancel events with position and time,
 * visibility changes, frame draws and timezone changes.
 */
package com.ua.telrovik.wear.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface IUaWatchFace {

    void onTouch(int x, int y, long eventTime);

    void onTap(int x, int y, long eventTime);

    void onTouchCancel(int x, int y, long eventTime);

    void onVisibilityChanged(boolean visible);

    void onDraw(Canvas canvas, Rect bounds, boolean inAmbientMode);

    void updateTimezone(String id);

}
