/*
 * Stand-in for the wearable support library's DelayedConfirmationView (not served): an image with
 * a countdown ring; when the time runs out the listener hears onTimerFinished, and a tap during
 * the countdown gives onTimerSelected.
 */
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DelayedConfirmationView extends ImageView {

    private static final long FRAME_MS = 16;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private DelayedConfirmationListener listener;
    private long totalTimeMs;
    private long startTime = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (startTime < 0) {
                return;
            }
            invalidate();
            if (SystemClock.uptimeMillis() - startTime >= totalTimeMs) {
                startTime = -1;
                if (listener != null) {
                    listener.onTimerFinished(DelayedConfirmationView.this);
                }
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DelayedConfirmationView(Context context) {
        this(context, null);
    }

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setListener(DelayedConfirmationListener listener) {
        this.listener = listener;
    }

    public void setTotalTimeMs(long totalTimeMs) {
        this.totalTimeMs = totalTimeMs;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && startTime >= 0 && listener != null) {
            listener.onTimerSelected(this);
            return true;
        }
        return super.onTouchEvent(event) || startTime >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime >= 0 && totalTimeMs > 0) {
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) totalTimeMs);
            float inset = ringPaint.getStrokeWidth() / 2;
            ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(ring, -90, 360 * progress, false, ringPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }
}
