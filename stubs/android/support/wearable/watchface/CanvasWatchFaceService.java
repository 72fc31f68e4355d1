/*
 * Stand-in for the wearable support library's CanvasWatchFaceService (not served): a wallpaper
 * service whose engine draws the face on its surface's canvas on invalidate(), ticks every minute
 * from ACTION_TIME_TICK, and turns touches into tap commands when the style accepts them. No
 * watch is here, so the face never enters ambient mode.
 */
package android.support.wearable.watchface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private WatchFaceStyle style;
        private boolean ambient;
        private boolean drawPending;

        private final BroadcastReceiver timeTick = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onTimeTick();
            }
        };

        private final Runnable draw = new Runnable() {
            @Override
            public void run() {
                drawPending = false;
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = holder != null ? holder.lockCanvas() : null;
                if (canvas != null) {
                    try {
                        onDraw(canvas, holder.getSurfaceFrame());
                    } finally {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            registerReceiver(timeTick, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(draw);
            unregisterReceiver(timeTick);
            super.onDestroy();
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            style = watchFaceStyle;
            setTouchEventsEnabled(watchFaceStyle.getAcceptsTapEvents());
        }

        public boolean isInAmbientMode() {
            return ambient;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            ambient = inAmbientMode;
        }

        public void onTimeTick() {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTapCommand(TAP_TYPE_TOUCH, x, y, event.getEventTime());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onTapCommand(TAP_TYPE_TOUCH_CANCEL, x, y, event.getEventTime());
                    break;
                case MotionEvent.ACTION_UP:
                    onTapCommand(TAP_TYPE_TAP, x, y, event.getEventTime());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                invalidate();
            }
        }

        /** Schedules a draw of the face. */
        public void invalidate() {
            if (!drawPending) {
                drawPending = true;
                handler.post(draw);
            }
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
