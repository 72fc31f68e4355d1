package com.htc.lib1.cc.widget.quicktips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A quick tip: a bubble with a picture and a line of text that pops up over the screen. A touch
 * outside the bubble tells the OnOutsideTouchListener, a tap on the bubble the
 * OnBubbleClickListener.
 */
public class PopupBubbleWindow extends PopupWindow {

    /** Told when the user touches outside the bubble. */
    public interface OnOutsideTouchListener {

        void onDismiss();
    }

    /** Told when the user taps the bubble. */
    public interface OnBubbleClickListener {

        void onDismiss();
    }

    /** setArrow: the bubble stands below its anchor. */
    public static final byte ARROW_TOP = 0;

    private final ImageView mImage;

    private final TextView mText;

    private OnOutsideTouchListener mOutsideListener;

    private OnBubbleClickListener mClickListener;

    public PopupBubbleWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xF0303030);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setTextColor(0xFFFFFFFF);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mText.setGravity(Gravity.CENTER);
        content.addView(mImage);
        content.addView(mText);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onDismiss();
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && mOutsideListener != null) {
                    mOutsideListener.onDismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /** Whether a touch outside the bubble reaches it (and so the OnOutsideTouchListener). */
    public void setOutsideTouchDismiss(boolean enabled) {
        setOutsideTouchable(enabled);
    }

    public void setImage(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /** Where the bubble stands against its anchor; the anchor's width bounds the bubble's. */
    public void setArrow(byte arrow, View anchor) {
        if (anchor != null && anchor.getWidth() > 0) {
            mText.setMaxWidth(anchor.getWidth());
        }
    }

    public void setOnOutsideTouchListener(OnOutsideTouchListener listener) {
        mOutsideListener = listener;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        mClickListener = listener;
    }
}
