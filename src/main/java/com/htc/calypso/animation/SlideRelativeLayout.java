/*
 * Reveals the layout's children from left to right by clipping the canvas to a growing width on
 * each draw pass. start() records the start time, sets the running flag, requests a frame and
 * notifies the listener. While running, each dispatchDraw clips to a fraction of the measured
 * width and requests the next frame. Once the duration has elapsed it clears the flag and reports
 * the end.
 */
package com.htc.calypso.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.htc.logging.Logger;

public class SlideRelativeLayout extends RelativeLayout {
	private static final String TAG = "SlideRelativeLayout";

	private int mDuration = 300;
	/**
	 * Holds the time start() was called, not the latest draw time.
	 */
	private long mCurrentTime = 0;
	private boolean mEnabled = false;

	private SlideRelativeLayoutListener mListener = null;

	public interface SlideRelativeLayoutListener {
		void onAnimationStart(SlideRelativeLayout slideRelativeLayout);

		void onAnimationEnd(SlideRelativeLayout slideRelativeLayout);
	}

	public SlideRelativeLayout(Context context) {
		super(context);
	}

	public SlideRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlideRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public SlideRelativeLayoutListener getAnimationListener() {
		return mListener;
	}

	public void setAnimationListener(SlideRelativeLayoutListener listener) {
		mListener = listener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mEnabled) {
			final long current = System.currentTimeMillis();
			final long iTime = current - mCurrentTime;
			// With a duration of zero or less this branch is skipped, so the first draw ends the
			// run without dividing by the duration.
			if (iTime < mDuration) {
				
				// Example: width 600, duration 300 ms, 150 ms elapsed gives a clip width of 300.
				final float nNewWidth = getMeasuredWidth() * ( (float) iTime / (float) mDuration);
            	final float nCurrentWidth = getMeasuredWidth();
            	// reveal the children from left to right as time passes
            	canvas.clipRect(0, 0, nCurrentWidth*( (float)iTime/(float)mDuration ), getMeasuredHeight() );
				postInvalidateOnAnimation();
			} else {
				mEnabled = false;
				if (mListener != null) {
					mListener.onAnimationEnd(this);
				}
			}
		}
		// Runs after the clip so the children are drawn only inside the revealed region.
		super.dispatchDraw(canvas);
	}

	public void start() {
		Logger.log(TAG, "start()");
		if (!mEnabled) {
			mEnabled = true;
			mCurrentTime = System.currentTimeMillis();
			postInvalidateOnAnimation();
			if (mListener != null) {
				mListener.onAnimationStart(this);
			}
		}
	}

}
