package com.htc.calypso.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Draws a stroked arc that grows clockwise from the 9 o'clock position up to maxDegree. It fades
 * in from alphaGray over the first gradientDegree degrees.
 */
public class GradientRingAnimationView extends View {
	private float gradientDegree = 40f;
	private float arcDegree = 0f;
	private int maxDegree = 300;
	private int padding = 10;
	private int width = 400;
	private int alphaGray = 0x22ffffff;
	private int gray = 0xff888888;
	private int totalTime = 600;

	private int fps = 60;
	private float strokeWidth = 20f;
	private boolean enabled = false;
	private boolean loop = false;
	private int delayTime = 10;

	private long currentTime = 0;
	private long startTime = 0;

	private Paint arcPaint = new Paint();
	private GradientRingAnimationListener listener = null;
	private Interpolator mInterpolator = new DecelerateInterpolator();

	public interface GradientRingAnimationListener {
		void onAnimationStart();

		void onAnimationEnd();
	}

	public GradientRingAnimationView(Context context) {
		super(context);
		init();
	}

	public GradientRingAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GradientRingAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public GradientRingAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}


	/**
	 * Get circle width.
	 * @return the width
	 */
	public int getCircleWidth() {
		return width;
	}

	/**
	 * Set circle width.
	 * @param circleWidth the value.
	 */
	public void setCircleWidth(int circleWidth) {
		this.width = circleWidth;
	}



	/**
	 * Get stroke width of circle.
	 * @return the width
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * Set stroke width of circle.
	 * @param strokeWidth the width
	 */
	public void setStrokeWidth(float strokeWidth) {
		// Copied to the paint only by reset(), so it takes effect at the next start().
		this.strokeWidth = strokeWidth;
	}

	/**
	 * Get the fps.
	 * @return the fps
	 */
	public int getFps() {
		return fps;
	}

	/**
	 * Set fps.
	 * @param fps the fps
	 */
	public void setFps(int fps) {
		// reset() reads this as 1000 / fps, so it takes effect at the next start(). It must not be
		// 0, which throws ArithmeticException there.
		this.fps = fps;
	}

	/**
	 * Get the total animation time.
	 * @return the time , unit is milliseconds.
	 */
	public int getTotalTime() {
		return totalTime;
	}

	/**
	 * Set the total animation time.
	 * @param totalTime the total time
	 */
	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}



	/**
	 * Get the gray color.
	 * @return the color
	 */
	public int getGray() {
		return gray;
	}

	/**
	 * Set the gray color.
	 * @param gray the color
	 */
	public void setGray(int gray) {
		this.gray = gray;
	}

	/**
	 * Get alpha gray color.
	 * @return the color, the alpha must between 0~255
	 */
	public int getAlphaGray() {
		return alphaGray;
	}

	/**
	 * Set alpha gray color.
	 * @param alphaGray the gray. The alpha must between 0~255.
	 */
	public void setAlphaGray(int alphaGray) {
		this.alphaGray = alphaGray;
	}

	/**
	 * Get padding of circle.
	 * @return the padding
	 */
	public int getPadding() {
		return padding;
	}

	/**
	 * Set padding of circle.
	 * @param padding the padding.
	 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	/**
	 * Get this animation is enable loop.
	 * @return true if use loop
	 */
	public boolean isLoop() {
		return loop;
	}

	/**
	 * Set this animation enable loop.
	 * @param loop true if use loop
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * Get the max arc degree.
	 * @return the max degree
	 */
	public int getMaxDegree() {
		return maxDegree;
	}

	/**
	 * Set the max arc degree.
	 * @param maxDegree the max degree
	 */
	public void setMaxDegree(int maxDegree) {
		this.maxDegree = maxDegree;
	}

	/**
	 * Get the gradient position, the unit is degree.
	 * @return the degree
	 */
	public float getGradientDegree() {
		return gradientDegree;
	}

	/**
	 * Set the gradient position to arc, the unit is degree.
	 * @param gradientDegree the gradient degree
	 */
	public void setGradientDegree(float gradientDegree) {
		this.gradientDegree = gradientDegree;
	}

	/**
	 * Get the animation listener.
	 * @return the listener
	 */
	public GradientRingAnimationListener getListener() {
		return listener;
	}

	/**
	 * Set the animation listener.
	 * @param listener the listener you want to set.
	 * @return this view
	 */
	public GradientRingAnimationView setListener(
			GradientRingAnimationListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Init some paint values.
	 */
	private void init() {
		Paint p = arcPaint;
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeCap(Paint.Cap.BUTT);
		p.setAntiAlias(true);
		// While a shader is set only this color's alpha matters, and onDraw sets one before every
		// arc.
		p.setColor(0xff888888);
	}



	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
		if (enabled) {
			if (startTime == 0) {
				currentTime = startTime = System.currentTimeMillis();

				if (listener != null) {
					listener.onAnimationStart();
				}
			} else {
				currentTime = System.currentTimeMillis();

				if (currentTime - startTime >= totalTime) {
					if (listener != null) {
						listener.onAnimationEnd();
					}

					arcDegree = maxDegree;
				} else {
					int degree = maxDegree;
					// Example: maxDegree 300 and 300 of 600 ms elapsed give 0.75 from the
					// decelerate curve, so a 225 degree arc.
					arcDegree = mInterpolator.getInterpolation((float) (currentTime - startTime) / (float) totalTime)
							* degree;
				}
			}

			float a_pos = gradientDegree;
			float stop_pos = arcDegree;

			Paint p = arcPaint;

			// Stops are fractions of a full turn. Here the arc is shorter than the fade, so it
			// shows only part of the alphaGray to gray ramp.
			if (arcDegree < a_pos) {
				// alpha -> gray
				SweepGradient shader = new SweepGradient(width / 2, width / 2, new int[] { alphaGray, gray },
						new float[] { 0, a_pos / 360f });
				Matrix matrix = new Matrix();
				// The sweep starts at 3 o'clock. Rotating by -180 about the center moves its 0 to
				// 9 o'clock, where drawArc starts.
				matrix.setRotate(-180, width / 2, width / 2);
				shader.setLocalMatrix(matrix);
				p.setShader(shader);
			} else if (gradientDegree + a_pos >= stop_pos) {
				float critical_pos = gradientDegree + a_pos;
				// alpha -> gray -> alpha
				SweepGradient shader = new SweepGradient(width / 2, width / 2, new int[] { alphaGray, gray, alphaGray },
						new float[] { 0, a_pos / 360f, stop_pos / 360f });
				Matrix matrix = new Matrix();
				matrix.setRotate(-180, width / 2, width / 2);
				shader.setLocalMatrix(matrix);
				p.setShader(shader);
			} else {
				// Past that, gray holds between the two fades. A 225 degree arc gives stops 0,
				// 0.111, 0.514 and 0.625.
				float critical_pos = stop_pos - gradientDegree;
				// alpha -> gray -> gray -> alpha
				SweepGradient shader = new SweepGradient(width / 2, width / 2, new int[] { alphaGray, gray, gray,
						alphaGray }, new float[] { 0, a_pos / 360f, critical_pos / 360f, stop_pos / 360f });
				Matrix matrix = new Matrix();
				matrix.setRotate(-180, width / 2, width / 2);
				shader.setLocalMatrix(matrix);
				p.setShader(shader);
			}

			// The stroke is centered on the path. Padding of at least half the stroke width (10
			// for the default 20) keeps it inside the width x width square.
			canvas.drawArc(new RectF(padding, padding, width - padding, width - padding), -180, arcDegree, false, p);

			if (arcDegree >= maxDegree) {
				if (loop) {
					arcDegree = 0;
					startTime = 0;
					// A loop pauses 1 s before the next round. Without a loop no frame is posted,
					// and the full arc stays drawn.
					postInvalidateDelayed(1000);
				} else {
					enabled = false;
				}
			} else {
				postInvalidateDelayed(delayTime);
			}
		}
	}

	/**
	 * Reset the animation context.
	 */
	private void reset() {
		delayTime = 1000 / fps;
		arcDegree = 0;
		startTime = 0;
		arcPaint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Start the animation
	 */
	public void start() {
		reset();
		enabled = true;
		// The first frame waits for the next animation tick; later frames are posted every
		// delayTime ms.
		postInvalidateOnAnimation();
	}

	/**
	 * Stop the animation.
	 */
	public void end() {
		enabled = false;
		// A later start() restarts timing from here. onAnimationEnd is sent even when nothing was
		// running, and no redraw is requested.
		startTime = 0;

		if (listener != null) {
			listener.onAnimationEnd();
		}

	}

}
