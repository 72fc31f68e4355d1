/*
 * Draws one workout type as an icon centered above its uppercase label, with the pair centered
 * vertically in the view. setWorkout must run before the first draw, since label and icon are null
 * until then, and it starts the view in the unselected look. showSelected and showUnselected swap
 * the text color and decode the matching icon from mWorkoutUtils.
 */
package com.ua.telrovik.logworkout.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.ui.widget.FontHelper;

import javax.inject.Inject;

public class WorkoutTypeItemView extends View {
	
	Paint paint = new Paint();
	private String label;
	private Bitmap icon;
	private int colorRes;
	private int workoutType;
	private Rect textBounds = new Rect();
	
	/**
	 * Static, so every new instance overwrites the size shared by all of them.
	 */
	public static float textSize;
	public static float padding;
	
	@Inject
	WorkoutUtils mWorkoutUtils;
	
    public WorkoutTypeItemView(Context context) {
        super(context);
        BaseApplication.inject(this);
        textSize = getResources().getDimensionPixelSize(R.dimen.log_workout_type_item_text_size);
        padding = getResources().getDimensionPixelSize(R.dimen.log_workout_type_item_padding);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float xPos = (getWidth() / 2);                                //Center horizontally
		
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(colorRes));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		paint.setTypeface(FontHelper.getTypeface(getContext(), "Urbano-Cond.otf"));
		paint.getTextBounds(label, 0, label.length(), textBounds);
		
		// The icon's width serves as its height in the block size. With height 200, icon 64,
		// padding 10 and text 30, top is 48 and the text baseline is 48 + 64 + 10 + 30 = 152.
		float top = (getHeight() - icon.getWidth() - padding - textBounds.height()) / 2;
		
		float yPos = (top + icon.getWidth() + padding + textBounds.height());
		
		canvas.drawText(label, xPos, yPos, paint);
		paint.reset();
		paint.setAntiAlias(true);
		canvas.drawBitmap(icon, (xPos - (icon.getWidth() / 2)), top, paint);
	}

	public void setWorkout(int workoutType, String name) {
		this.workoutType = workoutType;
		showUnselected();
		this.label = name.toUpperCase();
		invalidate();
	}
	
	public void showSelected() {
		colorRes = R.color.white;
		// Decodes the icon resource again on every call.
		icon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), mWorkoutUtils.getSelectedIcon(workoutType)));
		invalidate();
	}
	
	public void showUnselected() {
		colorRes = R.color.light_gray_text;
		icon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), mWorkoutUtils.getUnselectedIcon(workoutType)));
		invalidate();
	}
}
