/*
 * Profile-photo variant of PhotoFragmentDialog that grows the photo out of a point and shrinks it
 * back there before dismissing. newInstance stores the point's y coordinate. onCreateViewSafe
 * reads that value and registers a one-shot global layout listener that runs zoomIn. loadImage and
 * setupKeyListener redirect taps and the back key to zoomOut, which dismisses only when its
 * animation ends. isDismissing ensures a second tap or key press during that animation is ignored.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.ua.telrovik.R;

public class ProfilePhotoFragmentDialog extends PhotoFragmentDialog {

    /**
     * y is stored in pixels as "key_icon_y" and later becomes the absolute vertical pivot of both
     * zoom animations.
     */
    public static ProfilePhotoFragmentDialog newInstance(float y) {
        ProfilePhotoFragmentDialog dialog = new ProfilePhotoFragmentDialog();
        Bundle args = new Bundle();
        args.putFloat("key_icon_y", y);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_profile_photo;
    }

    @Override
    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialogSafe(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.transparent)));
        return dialog;
    }

    private float iconY;

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        final View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // iconY must be set before the layout listener fires, because zoomIn reads it.
        iconY = getArguments().getFloat("key_icon_y");
        ViewTreeObserver observer = v.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waiting for the first layout lets the animation run on a view that already
                    // has its size.
                    zoomIn();
                    // Removing the listener after its first call makes zoomIn run once. Below
                    // JELLY_BEAN_MR2 the older method name is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        return v;
    }

    @Override
    protected void loadImage() {
        super.loadImage();
        // This replaces any click listener on the image, so a tap runs zoomOut instead of
        // dismissing at once.
        mProfilePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
    }

    protected void zoomIn() {
        // The image scales from 10% to full size around a pivot at half its width and at iconY.
        // With iconY 300, it grows out of the point (width/2, 300) over 500 ms.
        ScaleAnimation scale = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF,
                .5f, Animation.ABSOLUTE, iconY);
        // fillAfter holds the last frame, so the view stays at full size after the animation.
        scale.setFillAfter(true);
        scale.setDuration(500);
        scale.setInterpolator(new DecelerateInterpolator());
        mProfilePhotoView.startAnimation(scale);
    }

    /**
     * Set by the first zoomOut and never cleared; the dialog is dismissed when that animation
     * ends.
     */
    boolean isDismissing;

    protected void zoomOut() {
        // Taps or back presses during the 400 ms shrink return here instead of restarting the
        // animation.
        if (isDismissing) {
            return;
        }

        isDismissing = true;
        AnimationSet animation = new AnimationSet(false);
        // This mirrors zoomIn, shrinking to 10% toward the same pivot so the photo returns to
        // where it appeared.
        ScaleAnimation scale = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF,
                .5f, Animation.ABSOLUTE, iconY);
        animation.addAnimation(scale);
        animation.setFillAfter(true);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        mProfilePhotoView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed only after the shrink finishes, which also triggers the
                // event posted in onDismiss.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void setupKeyListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key shrinks the photo instead of dismissing directly, and is consumed
                // on key-down only.
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    zoomOut();
                    return true;
                }
                return false;
            }
        });
    }
}
