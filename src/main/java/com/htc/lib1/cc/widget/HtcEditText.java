/*
 * A text field that draws its own two-layer background: a resting drawable and a focused drawable
 * on top of it. The drawables, padding and text appearance are chosen by one of three modes, and
 * the overlay and highlight colors are passed to the input method through private IME options. The
 * constructor's init reads attributes, caches the drawable resource ids and calls setMode, which
 * builds a BackgroundDrawable and applies padding. Touch handling sets mIsDown and fades the
 * focused layer in through an ObjectAnimator that drives setDrawableAlpha. Once a background other
 * than BackgroundDrawable is set, mIsCustomBackground stops setMode from replacing it.
 */
package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

/**
 * An extension of {@link EditText}. 
 * It draws its own background depending on the mode, sets the text appearance for that mode
 * and passes its theme colors to the input method. If a custom background is set,
 * HtcEditText works like a regular EditText.
 * 
 */
public class HtcEditText extends EditText {    
       
 
    
    
    
    /**
     * The mode which uses bright background.
     */
    public static final int MODE_BRIGHT_BACKGROUND = 0;
    /**
     * The mode which uses dark background.
     */
    public static final int MODE_DARK_BACKGROUND = 1;
    
    /**
     * Uses the third pair of entries in the background id table, slots 4 and 5.
     */
    public static final int MODE_BRIGHT_FULL_BACKGROUND = 2;
    private int mMode = MODE_BRIGHT_BACKGROUND;
    
    /**
     * Sets the mode which controls the drawable and text color.
     * @param mode The value of the mode. It could be {@link #MODE_BRIGHT_BACKGROUND} or {@link #MODE_DARK_BACKGROUND} or {@link #MODE_BRIGHT_FULL_BACKGROUND}.
     */
    public void setMode(int mode) {
        // A repeated call with the current mode does nothing, but only after the first setMode has
        // finished. The call from init still runs because mInit is false at that point.
        if (mMode == mode && mInit) {
            return;
        }
        
        // check mode
        if (mode != MODE_BRIGHT_BACKGROUND && mode != MODE_DARK_BACKGROUND && mode != MODE_BRIGHT_FULL_BACKGROUND) {
            // Any value outside the three constants falls back to the bright mode, so a value of 7
            // behaves like MODE_BRIGHT_BACKGROUND.
            mode = MODE_BRIGHT_BACKGROUND;
        }
        // init 
        mInit = false;
        // mInit is cleared before the super.setPadding calls below. This keeps setPadding from
        // recording this method's own padding as user padding.
        mMode = mode;
        
        if (!mIsCustomBackground) {
            
            // The new drawable reads mMode and mMultiplyColor in its constructor, so both must be
            // set before this line. Its constructor also fills in the mDefaultPadding fields that
            // are used below.
            mBackground = this.new BackgroundDrawable(getContext());
            super.setBackground(mBackground);
            
            // setPadding here
            if (mUserPadding >=0) {
                // A uniform android:padding wins over the per-side values.
                super.setPadding(mUserPadding, mUserPadding, mUserPadding, mUserPadding);
            } else if (mUserPaddingLeft >=0 || mUserPaddingTop >=0 || 
                       mUserPaddingRight >=0 || mUserPaddingBottom >=0) {
                // Each side that has no user value (-1) takes the default from the background. For
                // example, paddingLeft=8px alone gives left 8 and default top, right and bottom.
                super.setPadding(
                        mUserPaddingLeft>= 0? mUserPaddingLeft: mDefaultPaddingLeft,
                        mUserPaddingTop >= 0? mUserPaddingTop : mDefaultPaddingTop,
                        mUserPaddingRight >=0? mUserPaddingRight: mDefaultPaddingRight,
                        mUserPaddingBottom >=0? mUserPaddingBottom: mDefaultPaddingBottom);
            }         

            // setTextColor here
            setTextAppearance(getContext(), BackgroundModes.getTextAppearance(mMode));
        }
      
        // This runs for custom backgrounds too. mInit is set to true only after this call.
        com.htc.lib1.cc.util.ThemeUtil.applyTheme(getContext(), this, 0);
        mInit = true;

    }
    /**
     * False while setMode is running and before the first setMode. While false, setPadding does
     * not record user padding and a repeated mode is not skipped.
     */
    private boolean mInit = false;   

    /**
     * Touch slop in pixels. onTouchEvent uses it to decide when a finger has left the view.
     */
    private int mTouchSlop;
    private AnimatorSet mDownAnimatorSet;
    private ObjectAnimator mDownAlphaAnimator;
    private LinearInterpolator mDownInterpolator;
    /**
     * Overlay color used to tint the focused layer. It is read from an attribute or a resource,
     * and can be replaced by updateCustomThemeColor.
     */
    private int mMultiplyColor;
    
    /**
     * True between ACTION_DOWN and the matching up, cancel or move-out. While true, draw shows the
     * focused layer.
     */
    private boolean mIsDown = false;
    private boolean mIsMove = false;
    /**
     * Set once the background's setAlpha is called. After that the down animation no longer
     * changes the focused layer's alpha.
     */
    private boolean mIsUserSetAlpha = false;
    private boolean mIsCustomBackground;


    
    // padding read from the attributes or set by the user
    private int mUserPadding = -1;
    /**
     * Per-side user padding. -1 means the side is not set and the background default is used.
     */
    private int mUserPaddingLeft = -1;
    private int mUserPaddingTop = -1;
    private int mUserPaddingRight = -1;
    private int mUserPaddingBottom = -1;    
    
    /**
     * Defaults that BackgroundDrawable.initPadding computes. getPadding reports them.
     */
    private int mDefaultPaddingLeft = -1;
    private int mDefaultPaddingTop = -1;
    private int mDefaultPaddingRight = -1;
    private int mDefaultPaddingBottom = -1;
    
    
    /**
     * The drawable that setMode built most recently. setDrawableAlpha and updateCustomThemeColor
     * act on it.
     */
    private BackgroundDrawable mBackground;
    /**
     * Draws the mode's rest drawable, and on top of it the focused drawable while the field is
     * pressed or focused. It is an inner class because it reads the view's mode, press state,
     * focus and padding fields.
     */
    private class BackgroundDrawable extends Drawable {
        public void setMultiplyColor(int multiplyColor) {
            if (this.multiplyColor != multiplyColor) {
                this.multiplyColor = multiplyColor;
                // SRC_ATOP keeps the drawable's alpha and replaces its color with the overlay
                // color. The filter is applied only in draw.
                this.colorFilter = new PorterDuffColorFilter(this.multiplyColor,
                        PorterDuff.Mode.SRC_ATOP);
                // invalidateSelf redraws with the new tint. It runs only when the color actually
                // changes.
                invalidateSelf(); 
            }
        }

        private Drawable focusedDrawable;
        private Drawable restDrawable;
        private Rect paddingRect;
        private int multiplyColor;
        private PorterDuffColorFilter colorFilter;
        /**
         * Horizontal defaults come from the margin_m dimension, and vertical defaults from the
         * rest drawable's own padding.
         */
        private void initPadding() {
            mDefaultPaddingLeft = getResources().getDimensionPixelSize(
                    com.htc.lib1.cc.R.dimen.margin_m);
            mDefaultPaddingRight = mDefaultPaddingLeft; 
            paddingRect = new Rect();
            this.restDrawable.getPadding(paddingRect);
            mDefaultPaddingTop = this.paddingRect.top;
            mDefaultPaddingBottom = this.paddingRect.bottom;
        }      

        public BackgroundDrawable(Context context) {
            
            // Loads the two drawables for this mode if they are not cached yet. The pairs are then
            // picked by index: 0/1 for dark, 4/5 for full and 2/3 for bright, with the pressed
            // drawable first in each pair.
            checkBackgroundAssets(mMode);         
            if (mMode == MODE_DARK_BACKGROUND) {
                if (mAllBackgroundAssets != null) {
                    focusedDrawable = mAllBackgroundAssets[0];
                    restDrawable = mAllBackgroundAssets[1];
                }
            } else if (mMode == MODE_BRIGHT_FULL_BACKGROUND) {
                if (mAllBackgroundAssets != null) {
                    focusedDrawable = mAllBackgroundAssets[4];
                    restDrawable = mAllBackgroundAssets[5];
                }
            } else {
                if (mAllBackgroundAssets != null) {
                    focusedDrawable = mAllBackgroundAssets[2];
                    restDrawable = mAllBackgroundAssets[3];
                }
            }
            // A new instance starts with multiplyColor 0. The filter is built whenever the view's
            // color is non-zero.
            if(multiplyColor != mMultiplyColor){
                multiplyColor = mMultiplyColor;
                colorFilter = new PorterDuffColorFilter(multiplyColor,
                        PorterDuff.Mode.SRC_ATOP);              
            }
            initPadding();
        }

        @Override
        public void draw(Canvas canvas) {
            // Both layers are skipped when the rest drawable is hidden, and setVisible keeps the
            // two layers in the same state.
            if (restDrawable.isVisible()) {
                restDrawable.draw(canvas);
                if(mIsDown || isFocused()){
                    // Dark mode draws the focused layer untinted. The other modes tint it while it
                    // is shown and remove the tint when it is hidden.
                    if (mMode != MODE_DARK_BACKGROUND) {
                        focusedDrawable.setColorFilter(colorFilter);
                    }
                    focusedDrawable.draw(canvas);
                } else {
                    if (mMode != MODE_DARK_BACKGROUND) {
                        focusedDrawable.clearColorFilter();
                    }    
                }                
            }
        }
              
        @Override
        public int getOpacity() {
            return 1;
        }
        @Override        
        public void setAlpha(int alpha) {
            // After this the down animation leaves the focused layer's alpha alone, so an alpha
            // set here stays in place.
            mIsUserSetAlpha = true;
            focusedDrawable.setAlpha(alpha);
            restDrawable.setAlpha(alpha);
        }

        /**
         * Filters passed from outside are ignored. The only filter used is the overlay tint that
         * draw applies.
         */
        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Both layers fill the same bounds and are drawn stacked.
            focusedDrawable.setBounds(bounds);
            restDrawable.setBounds(bounds);
        }

        @Override
        protected boolean onStateChange(int[] state) {
            return super.onStateChange(state);
        }

        /**
         * Reports itself as stateful even though state changes only pass through to the
         * superclass. Redraws come from invalidate calls in the view.
         */
        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        public int getIntrinsicWidth() {
            return restDrawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return restDrawable.getIntrinsicHeight();
        }
        Drawable getFocusedDrawable() {
            return focusedDrawable;
        }
        
        @Override
        public boolean getPadding(Rect padding) {
            // Returns the computed defaults rather than the rest drawable's own padding. This way
            // the horizontal margin also applies.
            if (this.restDrawable != null) {
                padding.left = mDefaultPaddingLeft;
                padding.top = mDefaultPaddingTop;
                padding.right = mDefaultPaddingRight;
                padding.bottom = mDefaultPaddingBottom;
                return true;
            }
            return false;
        }
        
        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            focusedDrawable.setVisible(visible, restart);
            // The return value follows the rest drawable alone.
            return restDrawable.setVisible(visible, restart);
        }
    }
    
    /**
     * Six ids in pairs (pressed, rest) for dark, bright and full modes. mAllBackgroundAssets holds
     * the loaded drawables for the same slots.
     */
    private int[]       mAllBackgroundResourceIds;
    private Drawable[]  mAllBackgroundAssets;
    
    private void checkBackgroundAssets(int mode) {
        int start = 0;
        int offset = 0;
        
        // The mode is mapped to the start of its pair: dark 0, bright 2, and anything else 4.
        if (mode == MODE_DARK_BACKGROUND) {
            offset = 0;
        } else if (mode == MODE_BRIGHT_BACKGROUND){
            offset = 2;
        } else { // MODE_BRIGHT_FULL_BACKGROUND
            offset = 4;
        }
        start = offset;
        // Only the pressed slot is checked. Both slots of the pair are loaded together, so a
        // non-null first slot means the pair is cached.
        if (mAllBackgroundAssets[start] == null ) {
            Resources resources = getResources();    
            for (int i = start; i < offset + 2; i++) {
                mAllBackgroundAssets[i] = resources.getDrawable(mAllBackgroundResourceIds[i]);
            }            
        }
    }

    private void initBackgroundIdList(TypedArray array) {
        // The arrays are allocated once and reused when this is called again.
        if (mAllBackgroundResourceIds == null) {
            mAllBackgroundResourceIds = new int[6];
            mAllBackgroundAssets = new Drawable[6];
        }
        try {
            // Each entry of the typed array falls back to its built-in drawable when that index
            // has no resource.
            mAllBackgroundResourceIds[0] = array.getResourceId(0, com.htc.lib1.cc.R.drawable.common_b_inputfield_pressed);
            mAllBackgroundResourceIds[1] = array.getResourceId(1, com.htc.lib1.cc.R.drawable.common_b_inputfield_rest);
            mAllBackgroundResourceIds[2] = array.getResourceId(2, com.htc.lib1.cc.R.drawable.common_inputfield_pressed);
            mAllBackgroundResourceIds[3] = array.getResourceId(3, com.htc.lib1.cc.R.drawable.common_inputfield_rest);
            mAllBackgroundResourceIds[4] = array.getResourceId(4, com.htc.lib1.cc.R.drawable.common_inputfield_full_pressed);
            mAllBackgroundResourceIds[5] = array.getResourceId(5, com.htc.lib1.cc.R.drawable.common_inputfield_full_rest);
        } catch (Exception e) {
            mAllBackgroundResourceIds[0] = com.htc.lib1.cc.R.drawable.common_b_inputfield_pressed;
            mAllBackgroundResourceIds[1] = com.htc.lib1.cc.R.drawable.common_b_inputfield_rest;
            mAllBackgroundResourceIds[2] = com.htc.lib1.cc.R.drawable.common_inputfield_pressed;
            mAllBackgroundResourceIds[3] = com.htc.lib1.cc.R.drawable.common_inputfield_rest;
            mAllBackgroundResourceIds[4] = com.htc.lib1.cc.R.drawable.common_inputfield_full_pressed;
            mAllBackgroundResourceIds[5] = com.htc.lib1.cc.R.drawable.common_inputfield_full_rest;
        }
        // Cached drawables are cleared so the next checkBackgroundAssets reloads them from the new
        // ids.
        for (int i = 0; i < 6; i++) {
            mAllBackgroundAssets[i] = null;
        }
    }
    
    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        
        // Any drawable other than a BackgroundDrawable, including null, marks the background as
        // custom. After that setMode no longer replaces the background or padding.
        if (d instanceof BackgroundDrawable) {
            mIsCustomBackground = false;
        } else {
            mIsCustomBackground = true;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public HtcEditText(Context context){
        this(context, null);       
    }
    
    
    
    /**
     * {@inheritDoc}
     */
    public HtcEditText(Context context, AttributeSet attrs) {
        this(context, attrs, com.htc.lib1.cc.R.attr.htcEditTextStyle);
    }
    /**
     * Constructor constructs a HtcEditText with defined styles.
     */
    public HtcEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);        
        init(context, attrs, defStyle);
    }
    
    private void init(Context context, AttributeSet attrs, int defStyle){   
        // A background already present after the superclass constructor counts as custom. Most of
        // the setup below is then skipped.
        mIsCustomBackground  = (getBackground() != null);
            
        Resources resources = context.getResources();        
        TypedArray array = context.obtainStyledAttributes(attrs, com.htc.lib1.cc.R.styleable.HtcEditText, defStyle, com.htc.lib1.cc.R.style.htcEditTextStyleDefault);
        
        // get padding
        mUserPadding       = array.getDimensionPixelSize(com.htc.lib1.cc.R.styleable.HtcEditText_android_padding, -1);
        mUserPaddingLeft   = array.getDimensionPixelSize(com.htc.lib1.cc.R.styleable.HtcEditText_android_paddingLeft, -1);
        mUserPaddingTop    = array.getDimensionPixelSize(com.htc.lib1.cc.R.styleable.HtcEditText_android_paddingTop, -1);
        mUserPaddingRight  = array.getDimensionPixelSize(com.htc.lib1.cc.R.styleable.HtcEditText_android_paddingRight, -1);
        mUserPaddingBottom = array.getDimensionPixelSize(com.htc.lib1.cc.R.styleable.HtcEditText_android_paddingBottom, -1);
          
        mMode = BackgroundModes.fromAttribute( array.getInt(com.htc.lib1.cc.R.styleable.HtcEditText_backgroundMode, 0) );
      
        // An android:entries array can replace the default list of six background drawables.
        int resourceId = array.getResourceId(com.htc.lib1.cc.R.styleable.HtcEditText_android_entries, com.htc.lib1.cc.R.array.autocompletetextview_backgrounds);

        TypedArray newArray = resources.obtainTypedArray(resourceId);        
        if (!mIsCustomBackground) {
            initBackgroundIdList(newArray);
        }
        newArray.recycle();
       
        if (!mIsCustomBackground) {    
            mMultiplyColor = array.getColor(com.htc.lib1.cc.R.styleable.HtcEditText_overlay_color, 0);
            // An overlay attribute of 0, or a missing one, falls back to the overlay_color
            // resource. A fully transparent black overlay therefore cannot be chosen through the
            // attribute.
            if (mMultiplyColor == 0) {
                mMultiplyColor = resources.getColor(com.htc.lib1.cc.R.color.overlay_color);
            }
            int selectionColor = getHighlightColor();
            // Builds key:hex pairs joined by "|". For example, highlight 0x6633b5e5 gives
            // "theme_text_selection_color:6633b5e5" as the first pair.
            String htcThemeColor = new String("theme_text_selection_color:")
            .concat(Integer.toHexString(selectionColor))
            .concat("|").concat("theme_overlay_color:")
            .concat(Integer.toHexString(mMultiplyColor))
            .concat("|").concat("theme_category_color:")
            .concat(Integer.toHexString(array.getColor(com.htc.lib1.cc.R.styleable.HtcEditText_category_color, 0)));
            
            // Existing private IME options are kept in front of the color pairs and separated by
            // "|".
            if (getPrivateImeOptions() != null) {
                htcThemeColor = getPrivateImeOptions().concat("|").concat(htcThemeColor);

            }
            setPrivateImeOptions(htcThemeColor); 
        }
        array.recycle();

        // setMode runs after the attributes are read and the array is recycled. It uses mMode,
        // mMultiplyColor and the cached ids.
        setMode(mMode);
         
        if (!mIsCustomBackground) { 
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            
            mDownAnimatorSet = new AnimatorSet();
            mDownInterpolator = new LinearInterpolator(); 
            // Animates the drawableAlpha property from 0 to 255. ObjectAnimator calls
            // setDrawableAlpha on each frame, so the focused layer fades in over 300 ms.
            mDownAlphaAnimator = ObjectAnimator.ofInt(this, "drawableAlpha", 0, 255);
            mDownAlphaAnimator.setInterpolator(mDownInterpolator);
            mDownAnimatorSet.playTogether(mDownAlphaAnimator);

            mDownAnimatorSet.setDuration(300);
            // The listener keeps mIsDownAnimating in step with the animator. startDownAnimation
            // uses it to restart a fade that is still running.
            mDownAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    onDownAnimationStart();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onDownAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onDownAnimationCancel();
                }
            });
        }
    }    
    
    @Override
    /**
     * @hide
     */
    public boolean onTouchEvent(MotionEvent event) {
        
        Drawable drawable = this.getBackground();  
        // The press effect runs only for an enabled field with a visible BackgroundDrawable. The
        // event is always passed to the superclass afterwards.
        if (isEnabled() && drawable != null && drawable instanceof BackgroundDrawable && drawable.isVisible()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIsMove = false;
                startDownAnimation();
            } else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // After a move-out has already cleared the press, an up or cancel does nothing
                // more.
                if (!mIsMove) {
                    startUpAnimation();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mIsMove) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int slop = mTouchSlop;
                // The slop extends the bounds on every side. With width 200 and slop 16, x=-17 or
                // x=216 counts as leaving, but x=215 does not.
                if (x < 0 - slop || x >= getWidth() + slop || y < 0 - slop || y >= getHeight() + slop) {
                    mIsMove = true;
                    // mIsMove makes this fire once per gesture. The next ACTION_DOWN resets it.
                    startMoveAnimation();
                }
            }
        }  
        return super.onTouchEvent(event);
    }
    
    private void startDownAnimation() {
        mIsDown = true;
        // A fade still running is ended before start. start then replays it from alpha 0.
        if (mIsDownAnimating) {
            mDownAnimatorSet.end();
        }
        mDownAnimatorSet.start();
    }
    
    private void startUpAnimation() {
        // Clearing mIsDown and redrawing hides the focused layer at once unless the field has
        // focus. No fade-out is played.
        mIsDown = false;
        invalidate();
    }
    
    private void startMoveAnimation() {
        mIsDown = false;
        invalidate();
    }
    
    
    
    
    // target of the "drawableAlpha" animator
    protected void setDrawableAlpha(int alpha) {
        // Once the background's setAlpha has been called, the animator only triggers redraws.
        if (!mIsUserSetAlpha) {
            mBackground.getFocusedDrawable().setAlpha(alpha);
        }
        invalidate();
    }
    @Override
    public void setEnabled(boolean enabled) {
        // A disabled field is drawn at 40% opacity in dark mode and 50% in the other modes.
        if(!enabled){
            if (mMode == MODE_DARK_BACKGROUND){
                setAlpha(0.4f);
            }
            else{
                setAlpha(0.5f);
            }
        } else{
            setAlpha(1.0f);
        }
        super.setEnabled(enabled);
    }
    
    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
        // Same rule as setBackgroundDrawable: only a BackgroundDrawable keeps the built-in
        // handling enabled.
        if (drawable instanceof BackgroundDrawable) {
            mIsCustomBackground = false;
        } else {
            mIsCustomBackground = true;
        }
    }
    
    @Override 
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // After init, explicit padding calls are stored as per-side user padding and the uniform
        // value is cleared. The next setMode then applies these four sides.
        if (mInit) {
            mUserPadding       = -1;
            mUserPaddingLeft   = left;
            mUserPaddingTop    = top;
            mUserPaddingRight  = right;
            mUserPaddingBottom = bottom;
        }
    }
    
    /**
     * Update the HTC theme colors to HtcEditText.
     * @param colorArray The colors set.
     * Array index 0 represents for overlay color.
     * Array index 1 represents for highlight color.
     */
    public void updateCustomThemeColor(int[] colorArray) {     
        // The update is ignored unless both colors are present and non-zero.
        if (colorArray != null && 
                colorArray.length >= 2 && colorArray[0] != 0 && colorArray[1] != 0) {  
            // Stored so that a BackgroundDrawable built by a later setMode gets the same tint.
            mMultiplyColor = colorArray[0];
            if (mBackground != null) {
                mBackground.setMultiplyColor(colorArray[0]);
            }
            // The new highlight color is not added to the private IME options built in init.
            setHighlightColor(colorArray[1]);
        }
    }
    /**
     * True while the down fade is running, as reported by the animator listener.
     */
    private boolean mIsDownAnimating = false;
    private void onDownAnimationStart() {
        mIsDownAnimating = true;
    }

    private void onDownAnimationEnd() {
        mIsDownAnimating = false;
    }

    void onDownAnimationCancel() {
        mIsDownAnimating = false;
    }
}
