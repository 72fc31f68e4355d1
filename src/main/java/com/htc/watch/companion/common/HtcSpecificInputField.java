/*
 * Builds a compound input view: a FrameLayout holding a main HtcEditText, an optional secondary
 * editor group, and an overlaid column with up to two buttons and a counter. onViewAdded keeps or
 * removes each child by its tag, which fills mMainEditor, mSecondEditor and mAuxContainer. Public
 * setters change the column through AuxiliaryContainer and, unless mIsUnSyncWithIME is set, also
 * send the same key and value to the IME and store them in the editor's input extras. When
 * shrinking is on, a global layout listener works out whether the soft keyboard is up; while it is
 * down, touches are intercepted so that a click raises it.
 */
package com.htc.watch.companion.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.HtcEditText;
import com.htc.lib1.cc.widget.HtcIconButton;
import com.htc.lib1.cc.widget.HtcImageButton;

import java.lang.ref.WeakReference;

/**
 * Registers itself as the global layout listener in onAttachedToWindow and removes itself in
 * onDetachedFromWindow. Its own children are limited, through onViewAdded, to the tagged kinds
 * that handleChildView accepts.
 */
public class HtcSpecificInputField extends FrameLayout implements
        android.view.ViewTreeObserver.OnGlobalLayoutListener {

    private static final String LOG_TAG = "HtcSpecificInputField";
    /**
     * Keyboard-height threshold in pixels, compared in onGlobalLayout. Because it is static, every
     * constructor call reloads it from HtcSpecificInputFieldUtil and all instances share the
     * value.
     */
    private static int sSIP_SHOW_THREADHOLD = 130;
    /**
     * Keyboard UI states held in mSIPUIState. UNDEFINED means no state has been applied since
     * creation or since the last shrink-mode change, so the next layout pass reports one whichever
     * way the keyboard is.
     */
    private static final int SIP_UNDEFINED  = -1;
    private static final int SIP_ON         = 0;
    private static final int SIP_OFF        = 1;
    private Context mContext = null;
    private ViewGroup mEditorContainer = null;
    private AuxiliaryContainer mAuxContainer = null;

    /**
     * Mode bits from the mode attribute: editor bits 1 and 2 and button bits 4 and 8 share one
     * int, so initialMode tests each pair separately.
     */
    private static final int EDITOR_DEFAULT = 1;
    private static final int EDITOR_CUSTOMIZED    = 2;
    private int mEditorMode = EDITOR_DEFAULT;

    protected static final int BUTTON_IMAGE = 4;
    protected static final int BUTTON_TEXT = 8;
    private int mButtonMode = BUTTON_IMAGE;

    private boolean isImageButtonMode() {
        return mButtonMode == BUTTON_IMAGE;
    }

    private boolean isDefaultEditorMode() {
        return mEditorMode == EDITOR_DEFAULT;
    }

    /**
     * Decodes the combined flags, starting from the default editor and image buttons. In each pair
     * the lower bit wins if both are set. For example, 10 (2|8) gives a customized editor with
     * text buttons and 3 gives the default editor. -1 (attribute absent) or a value with neither
     * bit keeps the defaults.
     */
    private void initialMode(int mode) {
        mEditorMode = EDITOR_DEFAULT;
        mButtonMode = BUTTON_IMAGE;
        if ( mode != -1 ) {
            // Editor mode
            if ( (mode & EDITOR_DEFAULT) == EDITOR_DEFAULT ) {
                mEditorMode = EDITOR_DEFAULT;
            } else if ( (mode & EDITOR_CUSTOMIZED) == EDITOR_CUSTOMIZED ) {
                mEditorMode = EDITOR_CUSTOMIZED;
            }

            // Button mode
            if ( (mode & BUTTON_IMAGE) == BUTTON_IMAGE ) {
                mButtonMode = BUTTON_IMAGE;
            } else if ( (mode & BUTTON_TEXT) == BUTTON_TEXT ) {
                mButtonMode = BUTTON_TEXT;
            }
        }
    }

    /**
     * Runs from every constructor. It reads the mode attribute, loads the shared threshold, and
     * then adds the default editor (default mode only) before the button column. Each addView goes
     * through onViewAdded, so mMainEditor and mAuxContainer are wired up inside the constructor.
     */
    private void initializeControl(Context context, AttributeSet attrs) {
        mContext = context;

        // The field itself is the container, so every lookup, removal and reorder through
        // mEditorContainer acts on this FrameLayout.
        mEditorContainer = this;
        mEditorContainer.setId(android.R.id.primary);

        // -1 marks the mode as unset; it is also the value getInt returns when the attribute is
        // missing.
        int mode = -1;
        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, AppResources.styleable.HtcSpecificInputField);
            mode = a.getInt(AppResources.styleable.HtcSpecificInputField_mode, -1);
            // recycle hands the TypedArray back, so it must not be read after this call.
            a.recycle();
        }

        sSIP_SHOW_THREADHOLD = HtcSpecificInputFieldUtil.getSIPShowThreshold(mContext);
        // initialMode must run before installEditor, which reads the editor mode to decide whether
        // to create an editor at all.
        initialMode(mode);
        installEditor();
        installButtonContainer();
    }

    public HtcSpecificInputField(Context context) {
        super(context);
        initializeControl(context, null);
    }

    public HtcSpecificInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeControl(context, attrs);
    }

    public HtcSpecificInputField(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initializeControl(context, attrs);
    }

    /**
     * In customized mode no editor is created here, so the editors must come from child views
     * tagged "editor" and "2editor", as handleChildView expects.
     */
    private void installEditor() {
        if ( isDefaultEditorMode() ) {
            HtcEditText editText = new HtcEditText(mContext);
            // Adds capitalisation, auto-correct and multi-line flags to the editor's existing
            // input type through setRawInputType.
            editText.setRawInputType(editText.getInputType()
                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // handleChildView matches this tag, so the addView below routes the editor into
            // handleMainEditor.
            editText.setTag( "editor" );
            mEditorContainer.addView(editText, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
    }

    private void installButtonContainer() {
        // The column is a MyLinearLayout so it can draw dividers, and its tag makes onViewAdded
        // build mAuxContainer around it.
        LinearLayout buttonLayout = new MyLinearLayout(mContext);
        buttonLayout.setTag("sif_container");
        mEditorContainer.addView(buttonLayout, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Defaults to true, so onGlobalLayout does nothing until setNoShrinkWhenSipIsOffState(false)
     * is called on a field that can shrink.
     */
    private boolean			mIsNoShrinkWhenSipIsOff = true;
    private int				mSIPUIState = SIP_UNDEFINED;
    /**
     * Set when a hardware keyboard attaches, or when performClick finds no EditText to focus.
     * While it is set, onSipStateChanged ignores keyboard-off reports; onGlobalLayout clears it
     * once a keyboard taller than the threshold is seen.
     */
    private boolean			mIsForceInSIPOnState = false;

    @Override
    public final void onGlobalLayout() {
        // Treats the height the visible window frame has lost, compared with the root view, as the
        // keyboard height. For example, a root of 1920 with a visible frame from 0 to 1200 gives
        // 720, which is above the threshold, so the keyboard counts as up; a gap of 60 counts as
        // down. A state is reported only when it differs from mSIPUIState, so repeated layouts do
        // not repeat callbacks.
        if ( !mIsNoShrinkWhenSipIsOff ) {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);

            int dis = getRootView().getHeight()-(r.bottom - r.top);
            // A negative gap produces no report at all.
            if ( dis >= 0 ) {
                if ( dis > sSIP_SHOW_THREADHOLD ) {
                    mIsForceInSIPOnState = false;
                    if ( mSIPUIState != SIP_ON ) {
                        // The argument means isSipOff, so false here reports the keyboard as
                        // shown.
                        onSipStateChanged(false);
                    }
                } else {
                    if ( mSIPUIState != SIP_OFF ) {
                        onSipStateChanged(true);
                    }
                }
            }
        }
    }

    /**
     * The field can shrink only when its height is WRAP_CONTENT, or before it has any layout
     * params.
     */
    private boolean canInShrinkMode() {
        return (getLayoutParams() == null) || (getLayoutParams().height == LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A field with a fixed or MATCH_PARENT height never tracks the keyboard and is pinned to
        // no-shrink.
        if (canInShrinkMode()) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            setNoShrinkWhenSipIsOffState(true);
        }
    }

    /**
     * Sets the editors' layout params before measuring. When the field's height is WRAP_CONTENT
     * (negative but not MATCH_PARENT), the editors get WRAP_CONTENT height; otherwise they get
     * MATCH_PARENT in both directions. The returned flag selects the branch taken in onMeasure.
     */
    private boolean setChildrenLayoutParamBeforeMeasure() {
        boolean isLayoutWrapContent = false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if ( lp.height < 0 && lp.height != LayoutParams.MATCH_PARENT ) {
            isLayoutWrapContent = true;
            if ( mMainEditor != null ) {
                mMainEditor.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                mMainEditor.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
            if ( mSecondEditor != null ) {
                mSecondEditor.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                mSecondEditor.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
        } else {
            if (mMainEditor != null) {
                mMainEditor.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                mMainEditor.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
            if (mSecondEditor != null) {
                mSecondEditor.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                mSecondEditor.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
        }
        return isLayoutWrapContent;
    }

    /**
     * Read in onMeasure to size a visible secondary editor.
     * setSecondaryEditorFollowMainEditorMaxHeight keeps it true whenever the field cannot shrink.
     */
    private boolean			mIsSecondaryEditorFollowMainEditorMaxHeight = true;

    /**
     * Only applies when the field can shrink; otherwise it is always true.
     *
     * @param is true:auxiliary editor height follows main editor max height
     *            false:auxiliary editor height follows its own measured height
     */

    public void setSecondaryEditorFollowMainEditorMaxHeight(boolean is) {
        if ( canInShrinkMode() ) {
            mIsSecondaryEditorFollowMainEditorMaxHeight = is;
        } else {
            mIsSecondaryEditorFollowMainEditorMaxHeight = true;
        }

        // requestLayout makes onMeasure apply the new sizing rule.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children's params must be set before super.onMeasure so that the FrameLayout
        // measures them with the intended sizes.
        boolean isLayoutWrapContent = setChildrenLayoutParamBeforeMeasure();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Wrap-content path: the main editor is made at least as tall as the button column, and
        // the field takes the editor's height.
        if (isLayoutWrapContent && (mMainEditor != null)) {
            int buttonHeight = mAuxContainer.getMeasuredHeight();
            // getMeasuredHeight returns -1 when the column is GONE, which selects the fixed
            // minimum height for a field without buttons.
            int minMainEditorHeight =
                    (buttonHeight == -1)?HtcSpecificInputFieldUtil.getEditorMinHeightNoButton(mContext):buttonHeight;

            // Example: a column of 96 and an editor measured at 60 give 96, while an editor
            // measured at 140 keeps 140.
            int mainEditorHeight = minMainEditorHeight < mMainEditor
                    .getMeasuredHeight() ? mMainEditor.getMeasuredHeight()
                    : minMainEditorHeight;

            int widthSpec = MeasureSpec.makeMeasureSpec(mMainEditor.getMeasuredWidth(),
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(mainEditorHeight, MeasureSpec.EXACTLY);
            if (mMainEditor != null) {
                mMainEditor.measure(widthSpec, heightSpec);
            }

            // A visible secondary editor is measured at the larger of the main editor height and
            // either the main editor's max height or its own measured height, depending on
            // mIsSecondaryEditorFollowMainEditorMaxHeight. For example, 96 and a max height of 300
            // give 300, and the field then takes that height.
            if (mSecondEditor != null && mSecondEditor.getVisibility() != View.GONE) {
                int h = 0;
                if ( mIsSecondaryEditorFollowMainEditorMaxHeight ) {
                    h = Math.max(mainEditorHeight, mMainEditor.getMaxHeight());
                } else {
                    h = Math.max(mainEditorHeight, mSecondEditor.getMeasuredHeight());
                }

                heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                mSecondEditor.measure(widthSpec, heightSpec);
                mainEditorHeight = h;
            }

            // The field's width is the main editor's width, because the button column overlays the
            // editor instead of adding to the width.
            setMeasuredDimension(mMainEditor.getMeasuredWidth(), mainEditorHeight);

            // With a diff set, the editor's max height follows the column height; a column of 96
            // and a diff of 200 give 296.
            mEditorMaxHeight = mAuxContainer.getMeasuredHeight()+mEditorMaxDiff;
            if ( (mEditorMaxDiff >= 0)
                    && (mMainEditor.getMaxHeight() != mEditorMaxHeight) ) {
                // setMaxHeight is posted so it runs after this measure pass rather than inside it.
                // The comparison with the current max height keeps anything from being posted when
                // nothing changed.
                post(new Runnable() {
                            @Override
                            public void run() {
                                mMainEditor.setMaxHeight(mEditorMaxHeight);
                            }
                        });
            }
        } else if ( !isLayoutWrapContent ) {
            // Fixed-height path: the only extra step is to re-measure a main editor that was
            // measured shorter than the field, using EXACTLY specs at its measured size.
            int measuredHeight = getMeasuredHeight();
            if ( (mMainEditor != null) && (mMainEditor.getMeasuredHeight() < measuredHeight) ) {
                int widthSpec = MeasureSpec.makeMeasureSpec(mMainEditor.getMeasuredWidth(), MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(mMainEditor.getMeasuredHeight(), MeasureSpec.EXACTLY);
                mMainEditor.measure(widthSpec, heightSpec);
            }
        }
    }

    private boolean isHWKbdAttached(Configuration newConfig) {
        // A hardware keyboard counts as attached when the device reports keys and does not report
        // them as hidden.
        return (newConfig.keyboard != Configuration.KEYBOARD_NOKEYS && newConfig.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keep the SIP on state while a hardware keyboard is attached.
        if ( isHWKbdAttached(newConfig) && !mIsNoShrinkWhenSipIsOff ) {
            // Posting runs the state change after the configuration change has been handled. The
            // force flag then makes onSipStateChanged ignore keyboard-off reports until a soft
            // keyboard is seen again.
            post(new Runnable() {
                        @Override
                        public void run() {
                            mIsForceInSIPOnState = true;
                            onSipStateChanged(false);
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final ViewTreeObserver vto = getViewTreeObserver();
        if (vto != null) {
            vto.removeOnGlobalLayoutListener(this);
        }
    }

    private boolean isTouchInAuxContainer(MotionEvent event) {
        // Returns false, so the touch position never exempts a touch from interception.
        return false;
    }

    /**
     * True only while the keyboard-off UI state is active in shrink mode. It makes the field
     * intercept touches and act on clicks.
     */
    private boolean mShouldIntercepTouchForExpanding = false;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Because isTouchInAuxContainer returns false, this returns true whenever interception is
        // on: the children do not get the touches and the clickable field's own click handling
        // runs. Otherwise FrameLayout decides.
        return mShouldIntercepTouchForExpanding
                && !isTouchInAuxContainer(event) ? mShouldIntercepTouchForExpanding
                : super.onInterceptTouchEvent(event);
    }

    /**
     * Follows getFocusedChild down from the field and returns the first EditText on that chain. It
     * returns null when the chain reaches a view that is neither an EditText nor a ViewGroup, or a
     * group with no focused child.
     */
    private View findFocusedEditText() {
        // Walk down the focused children to find the focused EditText
        View editor = null;
        ViewGroup parent = this;
        do {
            editor = parent.getFocusedChild();
            if (editor instanceof EditText) {
                return editor;
            }
            parent = editor instanceof ViewGroup ? (ViewGroup) editor : null;
        } while (parent != null);

        return null;
    }

    @Override
    public final boolean performClick() {
        // Acts only while touches are intercepted in the keyboard-off state; super.performClick
        // runs in every case.
        if ( mShouldIntercepTouchForExpanding && (mSIPUIState == SIP_OFF) ) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if ( mSIPStateListener != null ) {
                    // onPreBringUpSIP is called before any focus change or showSoftInput request.
                    mSIPStateListener.onPreBringUpSIP();
                }

                View editor = findFocusedEditText();
                // With nothing focused, the main editor is tried first and then the secondary
                // editor. The chain is searched again because the secondary editor is a ViewGroup
                // whose focus may land on a view that is not an EditText.
                if ( editor == null ) {
                    if ( mMainEditor.getVisibility() == View.VISIBLE ) {
                        mMainEditor.requestFocus();
                    } else if (mSecondEditor.getVisibility() == View.VISIBLE) {
                        mSecondEditor.requestFocus();
                    }

                    editor = findFocusedEditText();
                    if ( editor != null ) {
                        imm.showSoftInput(editor, 0);
                    } else {
                        // When no EditText takes focus, no keyboard is requested. Instead the
                        // field is forced into the keyboard-on UI state, which ends touch
                        // interception and restores clickability.
                        mIsForceInSIPOnState = true;
                        onSipStateChanged(false);
                    }
                } else {
                    imm.showSoftInput(editor, 0);
                }
            }
        }

        return super.performClick();
    }

    @Override
    public void onViewAdded(View child) {
        // Every child added to the field passes through here, and any child handleChildView
        // rejects is removed again. Only the tagged editor, the secondary editor and the button
        // container stay.
        if (!handleChildView(child)) {
            mEditorContainer.removeView(child);
        }

        // Keep the auxiliary container as the top-most child
        if(mAuxContainer != null) {
            // FrameLayout draws later children on top, so without this, children added after the
            // column would cover it.
            mAuxContainer.bringToFront();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int code = event.getKeyCode();
        // The two custom key codes click button 0 or button 1, on key down only, and the event is
        // passed to super either way.
        if ((action == KeyEvent.ACTION_DOWN)
                && ((code == KEYCODE_BTN_ONCLICK_1) || (code == KEYCODE_BTN_ONCLICK_2))
                && (mAuxContainer != null)) {
            mAuxContainer.callOnClick((code == KEYCODE_BTN_ONCLICK_1) ? 0 : 1);
        }

        return super.dispatchKeyEvent(event);
    }

    private OnSIPStateChangeListener mSIPStateListener = null;

    public void setOnSIPStateListener(OnSIPStateChangeListener l) {
        mSIPStateListener = l;
    }

    /**
     * Clickability saved on entering the keyboard-off state and restored on leaving it.
     */
    private boolean mOriginalIsClickable;
    private void onSipStateChanged(boolean isSipOff) {
        // Applies a keyboard state only in shrink mode, and never applies a keyboard-off report
        // while the on state is forced. Entering the off state makes the field clickable and
        // intercepting; entering the on state undoes both. The listener hears only states that
        // pass these checks.
        if ( !mIsNoShrinkWhenSipIsOff && canInShrinkMode()
                && (!mIsForceInSIPOnState || !isSipOff) ) {
            mSIPUIState = isSipOff ? SIP_OFF : SIP_ON;
            mShouldIntercepTouchForExpanding = mSIPUIState == SIP_OFF;

            if ( mShouldIntercepTouchForExpanding ) {
                mOriginalIsClickable = mEditorContainer.isClickable();
                mEditorContainer.setClickable( mShouldIntercepTouchForExpanding );
            } else {
                mEditorContainer.setClickable( mOriginalIsClickable );
            }

            if ( mSIPStateListener != null ) {
                mSIPStateListener.onSIPStateChange( isSipOff );
            }
        }
    }

    public boolean getNoShrinkWhenSipIsOffState() {
        return mIsNoShrinkWhenSipIsOff;
    }

    public final void setNoShrinkWhenSipIsOffState(boolean isNoShrink) {
        // A field that cannot shrink is always held at no-shrink. On any change the UI state
        // resets to undefined, so that with shrinking on the next layout pass reports afresh.
        // Turning no-shrink on also stops touch interception.
        if ( !canInShrinkMode() ) {
            isNoShrink = true;
        }

        if ( mIsNoShrinkWhenSipIsOff != isNoShrink ) {
            mIsNoShrinkWhenSipIsOff = isNoShrink;

            if ( mIsNoShrinkWhenSipIsOff ) {
                mShouldIntercepTouchForExpanding = false;
            }

            mSIPUIState = SIP_UNDEFINED;
        }
    }

    /**
     * mEditorMaxDiff of -1 means no diff is set, so onMeasure leaves the editor's max height
     * alone. mEditorMaxHeight holds the last computed value for the posted setMaxHeight.
     */
    private int				mEditorMaxDiff = -1;
    private int				mEditorMaxHeight = -1;

    public void setEditorMaxHeight(int maxHeight) {
        if ( mMainEditor != null ) {
            // A fixed max height clears any diff, so later measure passes stop overriding it.
            mEditorMaxDiff = -1;
            mMainEditor.setMaxHeight(maxHeight);
        }
    }

    /**
     * @param maxEditorHeightDiff The editor's maximum height minus the
     *                            height of the buttons.
     *
     * Note: This option will take effect only when the field can shrink.
     */
    public void setEditorMaxHeightWithDiffToMinHeight(int maxEditorHeightDiff) {
        if ( canInShrinkMode() && mMainEditor != null ) {
            // Negative values, and any call on a field that cannot shrink, are ignored and leave
            // an earlier diff in place.
            if ( maxEditorHeightDiff >= 0 ) {
                mEditorMaxDiff = maxEditorHeightDiff;
                requestLayout();
            }
        }
    }

    public void setEditorMinHeight(int minHeight) {
        if ( mMainEditor != null ) {
            mMainEditor.setMinHeight(minHeight);
        }
    }

    /**
     * Key codes that dispatchKeyEvent maps to button 0 and button 1.
     */
    protected static final int KEYCODE_BTN_ONCLICK_1 = 0x10000001;
    protected static final int KEYCODE_BTN_ONCLICK_2 = 0x10000002;

    /**
     * When true, the button and counter setters change only the views and skip both the IME
     * command and the input extras.
     */
    protected boolean         	mIsUnSyncWithIME = false;

    protected static final String DATA_BTN_CONTENTDESCRIPTION_1 = "BTN_CONTENTDESCRIPTION_1";
    protected static final String DATA_BTN_CONTENTDESCRIPTION_2 = "BTN_CONTENTDESCRIPTION_2";
    public void setButtonContentDescription(int index, CharSequence text) {
        // Applies in image-button mode only; text buttons neither get the description nor sync it.
        // Index 0 selects the _1 key and any other index selects the _2 key.
        if ( (mAuxContainer != null) && isImageButtonMode() ) {
            mAuxContainer.setButtonContentDescription(index, text);
        }

        if ( !mIsUnSyncWithIME && isImageButtonMode() ) {
            String key = (index == BTN_INDEX_0)? DATA_BTN_CONTENTDESCRIPTION_1 : DATA_BTN_CONTENTDESCRIPTION_2;

            Bundle b = new Bundle();
            // text must be non-null here, since toString is called on it.
            b.putString(key, text.toString());
            // The same key and value go to the running IME now, and also into the editor's input
            // extras, which getInputExtras(true) creates if absent. An IME that binds later can
            // therefore read them too.
            sendAppCommand(b);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putString(key, text.toString());
            }
        }
    }

    protected static final String DATA_BTN_VISIBILITY_1              = "BTN_SHOWN_1";
    protected static final String DATA_BTN_VISIBILITY_2              = "BTN_SHOWN_2";
    protected static final String DATA_COUNTER_SHOWN                 = "COUNTER_SHOWN";
    public void setButtonVisibility(int which, int visibility) {
        // Updates the button (grabButton creates it on first use) and the column's visibility; the
        // int visibility is sent to the IME unchanged.
        if ( mAuxContainer != null ) {
            mAuxContainer.setButtonVisibility(which, visibility);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and values
            String key = (which == BTN_INDEX_0)? DATA_BTN_VISIBILITY_1 : DATA_BTN_VISIBILITY_2;
            int value = visibility;

            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putInt(key, value);
            }
        }
    }

    protected static final String DATA_BTN_ENABLE_1                  = "BTN_ENABLE_1";
    protected static final String DATA_BTN_ENABLE_2                  = "BTN_ENABLE_2";
    public boolean isButtonEnabled(int index) {
        // Returns false for an index outside 0..1, for a button never created, and when there is
        // no container.
        return (mAuxContainer != null)?mAuxContainer.isButtonEnabled(index):false;
    }

    public void setButtonEnable(int which, boolean enable) {
        if (mAuxContainer != null) {
            mAuxContainer.setButtonEnable(which, enable);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and values
            String key = (which == BTN_INDEX_0)? DATA_BTN_ENABLE_1 : DATA_BTN_ENABLE_2;
            boolean value = enable;

            Bundle bundle = new Bundle();
            bundle.putBoolean(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putBoolean(key, value);
            }
        }
    }

    protected static final String DATA_BTN_ICON_RES_ID_1             = "BTN_ICON_RES_ID_1";
    protected static final String DATA_BTN_ICON_RES_ID_2             = "BTN_ICON_RES_ID_2";
    /**
     * Drawable icons are set only on the view; unlike setButtonIconResource, nothing is sent to
     * the IME.
     */
    protected void setButtonIconDrawable(int which, Drawable d) {
        if ( mAuxContainer != null ) {
            mAuxContainer.setButtonIconDrawable(which, d);
        }
    }

    public void setButtonIconResource(int which, int resId) {
        if ( mAuxContainer != null ) {
            mAuxContainer.setButtonIconResource(which, resId);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and values
            String key = (which == BTN_INDEX_0)? DATA_BTN_ICON_RES_ID_1 : DATA_BTN_ICON_RES_ID_2;
            // The resource id, not a drawable, is what reaches the IME and the input extras.
            int value = resId;

            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putInt(key, value);
            }
        }
    }

    public void setButtonOnClickListener(int which, OnClickListener l) {
        // Listeners stay local, and nothing is sent to the IME.
        if (mAuxContainer != null) {
            mAuxContainer.setButtonOnClickListener(which, l);
        }
    }

    public int getCounterColor() {
        // Reading the counter color creates the hidden counter if it does not exist yet; the
        // result is 0 without a container.
        return (mAuxContainer != null)?mAuxContainer.getCounterColor():0;
    }

    protected static final String DATA_COUNTER_COLOR                 = "COUNTER_COLOR";
    public void setCounterColor(int color) {
        if ( mAuxContainer != null ) {
            mAuxContainer.setCounterColor(color);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and values
            String key = DATA_COUNTER_COLOR;
            int value = color;

            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putInt(key, value);
            }
        }
    }

    public boolean getCounterShown() {
        // Like the other counter getters, this creates the counter if needed, and it reports true
        // only for VISIBLE.
        return (mAuxContainer != null) && (mAuxContainer.getCounterVisibility() == View.VISIBLE);
    }

    public void setCounterShown(boolean shown) {
        if ( mAuxContainer != null ) {
            mAuxContainer.setCounterShown(shown);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and values
            String key = DATA_COUNTER_SHOWN;
            boolean value = shown;

            Bundle bundle = new Bundle();
            bundle.putBoolean(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putBoolean(key, value);
            }
        }
    }

    public CharSequence getCounterText() {
        return (mAuxContainer != null)?mAuxContainer.getCounterText():null;
    }
    protected static final String DATA_COUNTER_TEXT               = "COUNTER_TEXT";

    public void setCounterText(CharSequence text) {
        if ( mAuxContainer != null ) {
            mAuxContainer.setCounterText(text);
        }

        if ( !mIsUnSyncWithIME ) {
            // Get key and value
            String key = DATA_COUNTER_TEXT;
            // text must be non-null whenever syncing is on, since toString is called on it.
            String value = text.toString();

            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putString(key, value);
            }
        }
    }

    public void addEditorTextChangedListener(TextWatcher watcher) {
        // Watchers attach to the main editor only; with no main editor the call does nothing.
        if (mMainEditor != null) {
            mMainEditor.addTextChangedListener(watcher);
        }
    }

    public void setEditorInputType(int inputType) {
        if ( mMainEditor != null ) {
            mMainEditor.setInputType(inputType);
        }
    }

    public int getEditorInputType() {
        return (mMainEditor == null)?0:mMainEditor.getInputType();
    }

    public CharSequence getEditorText() {
        return (mMainEditor == null)?null:mMainEditor.getText();
    }

    public void setEditorText( CharSequence text ) {
        if ( mMainEditor != null ) {
            mMainEditor.setText( text );
        }
    }

    public CharSequence getEditorHint() {
        return (mMainEditor == null)?null:mMainEditor.getHint();
    }

    public void setEditorHint( CharSequence hint ) {
        if ( mMainEditor != null ) {
            mMainEditor.setHint( hint );
        }
    }

    protected static final String DATA_BTN_LIGHTON_1                  = "BTN_LIGHTON_1";
    protected static final String DATA_BTN_LIGHTON_2                  = "BTN_LIGHTON_2";
    public void setTextButtonLightOn( int which, boolean isLightOn ) {
        // Set to UI
        if ( (mAuxContainer != null) && !isImageButtonMode() ) {
            mAuxContainer.setButtonLightOn(which, isLightOn);
        }

        if ( !mIsUnSyncWithIME
                && !isImageButtonMode() ) {
            // Get key and value
            String key = (which == BTN_INDEX_0)?
                    DATA_BTN_LIGHTON_1:DATA_BTN_LIGHTON_2;
            boolean value = isLightOn;

            Bundle bundle = new Bundle();
            bundle.putBoolean(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putBoolean(key, value);
            }
        }
    }

    protected static final String DATA_BTN_TEXT_1                     = "BTN_TEXT_1";
    protected static final String DATA_BTN_TEXT_2                     = "BTN_TEXT_2";
    public void setButtonText( int which, CharSequence text ) {
        // Set to UI
        if ( (mAuxContainer != null) && !isImageButtonMode() ) {
            mAuxContainer.setButtonText( which, text );
        }

        if ( !mIsUnSyncWithIME
                && !isImageButtonMode() ) {
            // Get key and value
            String key = (which == BTN_INDEX_0)?
                    DATA_BTN_TEXT_1:DATA_BTN_TEXT_2;
            String value = text.toString();

            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            sendAppCommand(bundle);

            if ( mMainEditor != null ) {
                mMainEditor.getInputExtras(true).putString(key, value);
            }
        }
    }

    /**
     * Index 0 stands for the main editor and the first button, index 1 for the secondary editor
     * and the second button.
     */
    protected static final int BTN_INDEX_0 = 0;
    protected static final int BTN_INDEX_1 = 1;

    public void showEditor(int which) {
        // Shows one editor and hides the other, moving focus first if the editor being hidden held
        // it. The main editor is made INVISIBLE rather than GONE, so it keeps its place in
        // measurement; a hidden secondary editor is GONE and skipped by onMeasure. Any other
        // index, or a missing editor, changes nothing.
        if ( (which == BTN_INDEX_0) && (mMainEditor != null)) {
            mMainEditor.setVisibility(View.VISIBLE);
            if ( (mSecondEditor != null) && (mSecondEditor.hasFocus()) ) {
                mMainEditor.requestFocus();
            }

            if ( mSecondEditor != null ) {
                mSecondEditor.setVisibility(View.GONE);
            }
        } else if ( (which == BTN_INDEX_1) && (mSecondEditor != null) ) {
            mSecondEditor.setVisibility(View.VISIBLE);
            if ( (mMainEditor != null) && (mMainEditor.hasFocus()) ) {
                mSecondEditor.requestFocus();
            }

            if ( mMainEditor != null ) {
                mMainEditor.setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getShownEditor() {
        // Returns 0 when the main editor is visible, otherwise 1 when the secondary editor is
        // visible, otherwise -1.
        return (mMainEditor.getVisibility() == View.VISIBLE)?BTN_INDEX_0: ((mSecondEditor.getVisibility() == View.VISIBLE)?BTN_INDEX_1:-1);
    }

    public void setButtonsAlignBottom(boolean align) {
        if (mAuxContainer != null) {
            mAuxContainer.setButtonsAlignBottom(align);
        }
    }

    private InputMethodManager  mIMM = null;
    /**
     * The InputMethodManager is fetched once and cached. Commands are addressed to the main editor
     * under the CUSTOMIZE_LAND_UI action.
     */
    private void sendAppCommand(Bundle data) {
        // Get IMM if IMM is NULL
        if ( mIMM == null ) {
            mIMM = (InputMethodManager) mContext.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // Send the data to the IME
        mIMM.sendAppPrivateCommand(mMainEditor,
                ACTION_CUSTOMIZE_LAND_UI, data);
    }

    protected static final String ACTION_CUSTOMIZE_LAND_UI = "CUSTOMIZE_LAND_UI";
    protected static final String ATTR_BUTTON_MODE = "BUTTON_MODE";

    /**
     * Each is set at most once by handleChildView; later children with the same tag are rejected
     * and removed.
     */
    private HtcEditText mMainEditor = null;
    private ViewGroup   mSecondEditor = null;

    /**
     * Matches the tag by prefix, treating a missing tag as empty. A "sif_container" child is
     * always accepted and replaces mAuxContainer. An "editor" child is accepted only as the first
     * HtcEditText, and a "2editor" child only as the first ViewGroup. "2editor" does not start
     * with "editor", so the two tags never collide.
     */
    private boolean handleChildView(View child) {
        boolean isHandled = false;
        Object objTag = child.getTag();
        String tag = (objTag != null)?objTag.toString():"";
        boolean isSifContainer = tag.startsWith("sif_container");
        boolean isEditor = tag.startsWith("editor");
        boolean isSecondaryEditor = tag.startsWith("2editor");

        if ( isSifContainer ) {
            isHandled = true;
            handleSIFContainer(child);
        } else if ( (mMainEditor == null)
                && isEditor
                && (child instanceof HtcEditText)) {
            isHandled = true;
            handleMainEditor(child);
        } else if ( (mSecondEditor == null)
                && isSecondaryEditor
                && (child instanceof ViewGroup)) {
            isHandled = true;
            handleSecondaryEditor(child);
        }

        return isHandled;
    }

    private void handleMainEditor(View child) {
        // When syncing is on, stores the button mode in the editor's input extras for the IME. It
        // then sets the background mode, padding (with a right padding chosen by button mode),
        // top-start gravity and text appearance.
        mMainEditor = (HtcEditText)child;
        if ( !mIsUnSyncWithIME ) {
            mMainEditor.getInputExtras(true).putInt(ATTR_BUTTON_MODE, mButtonMode);
        }

        mMainEditor.setMode( HtcEditText.MODE_BRIGHT_FULL_BACKGROUND );
        Rect p = HtcSpecificInputFieldUtil.getEditorPadding(mContext);
        int r = HtcSpecificInputFieldUtil.getEditorPaddingRightForButton(isImageButtonMode(), mContext);
        mMainEditor.setPadding(p.left, p.top, r, p.bottom);
        mMainEditor.setGravity(Gravity.START|Gravity.TOP);
        mMainEditor.setVisibility(View.VISIBLE);
        mMainEditor.setTextAppearance(mContext, AppResources.style.list_body_primary_m);

        HtcSpecificInputFieldUtil.setEditorTopDividerHeight(mMainEditor.getBackground());
        // The column's top padding is moved to the divider height only if the column already
        // exists when this editor is added.
        if ( mAuxContainer != null ) {
            mAuxContainer.addDividerHeightToPadding();
        }
    }

    private void handleSecondaryEditor(View child) {
        // The secondary editor gets the focus-tinted BackgroundDrawable and stays GONE until
        // showEditor(1).
        mSecondEditor = (ViewGroup) child;
        mSecondEditor.setBackground(new BackgroundDrawable(mContext));
        mSecondEditor.setVisibility(View.GONE);
    }

    private void handleSIFContainer(View child) {
        // Wrapping the layout reconfigures it and links it back for divider drawing; that link
        // requires the view to be a MyLinearLayout.
        LinearLayout buttonLayout = (LinearLayout)child;
        mAuxContainer = new AuxiliaryContainer(buttonLayout);
    }

    /**
     * Background for the secondary editor. A front drawable is always drawn, and a second drawable
     * tinted with the border color is drawn on top only while the field has focus. isFocused and
     * hasFocus here are the enclosing field's methods, so focus anywhere inside the field counts.
     */
    private class BackgroundDrawable extends Drawable {
        private int         mColor = 0;
        private PorterDuffColorFilter mPorterDuffColorFilter = null;
        /**
         * Records whether the last draw included the tint, so onStateChange can tell when a redraw
         * is needed.
         */
        private boolean     mIsFocusDrawn = false;

        private Drawable    mMutiplyDrawable = null;
        private Drawable    mFrontDrawable = null;

        public BackgroundDrawable(Context context) {
            Drawable[] drawables = new Drawable[2];
            // getEditBackgroundAssets fills the array and returns the starting tint color. Index 0
            // becomes the tinted layer and index 1 the front layer.
            mColor = HtcSpecificInputFieldUtil.getEditBackgroundAssets(getContext(), drawables);
            mMutiplyDrawable = drawables[0];
            mFrontDrawable = drawables[1];

            // SRC_ATOP paints the color only where the tinted drawable already has pixels.
            mPorterDuffColorFilter = new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void draw( Canvas canvas ) {
            // Nothing is drawn while the front drawable is hidden through setVisible.
            if ( mFrontDrawable.isVisible() ) {
                mFrontDrawable.draw(canvas);

                if ( isFocused() || hasFocus() ) {
                    mMutiplyDrawable.setColorFilter(mPorterDuffColorFilter);
                    mMutiplyDrawable.draw(canvas);
                    mIsFocusDrawn = true;
                } else {
                    // When the field is unfocused, the tint is cleared and that layer is skipped.
                    mMutiplyDrawable.clearColorFilter();
                    mIsFocusDrawn = false;
                }
            }
        }

        @Override
        public int getOpacity() {
            return 1;
        }

        @Override
        public void setAlpha(int alpha) { }

        @Override
        public void setColorFilter(ColorFilter cf) { }

        @Override
        protected void onBoundsChange( Rect bounds ) {
            super.onBoundsChange(bounds);

            mMutiplyDrawable.setBounds(bounds);
            mFrontDrawable.setBounds(bounds);
        }

        @Override
        protected boolean onStateChange(int[] state) {
            // Invalidates only when the field's focus differs from what the last draw showed, for
            // example focus gained after an unfocused draw. State changes with no focus change
            // cause no redraw.
            if ( mIsFocusDrawn ) {
                if ( !isFocused() && !hasFocus() ) {
                    invalidateSelf();
                }
            } else {
                if ( isFocused() || hasFocus() ) {
                    invalidateSelf();
                }
            }

            return super.onStateChange(state);
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the owning view pass its state changes on to onStateChange.
            return true;
        }

        @Override
        public int getIntrinsicWidth() {
            return mFrontDrawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mFrontDrawable.getIntrinsicHeight();
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // Both layers follow visibility, and the result is the front drawable's.
            mMutiplyDrawable.setVisible(visible, restart);

            return mFrontDrawable.setVisible(visible, restart);
        }

        void setBorderColor(int color) {
            // The filter is rebuilt only when the color actually changes.
            if ( color != mColor ) {
                mColor = color;
                mPorterDuffColorFilter = new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
                invalidateSelf(); // Will draw with new color!
            }
        }
    }

    //
    // Linear layout that draws the button dividers over its children.
    //
    class MyLinearLayout extends LinearLayout {
        public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyLinearLayout(Context context) {
            this(context, null);
        }

        public MyLinearLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * The container is held weakly and looked up at draw time. setAux is called from the
         * AuxiliaryContainer constructor, which runs while this layout is being added to the
         * field.
         */
        void setAux(AuxiliaryContainer aux) {
            mAux = new WeakReference<AuxiliaryContainer>(aux);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);

            AuxiliaryContainer aux = mAux.get();
            // If the container has been collected, the children are drawn without dividers.
            if (aux != null) {
                aux.drawDivier(canvas);
            }
        }

        WeakReference<AuxiliaryContainer> mAux = null;
    }

    /**
     * Owns the button column: a counter TextView at child 0 once installed, followed by up to two
     * lazily created buttons in index order. updateUI recomputes the margins, the visible range
     * drawDivier uses, and whether the column is shown at all.
     */
    class AuxiliaryContainer {
        static final int MAX_NUM_BUTTONS = 2;
        private LinearLayout thisView = null;
        View mCounter = null;
        View[] mButtons = new View[MAX_NUM_BUTTONS];
        boolean[] isButtonLightOn = new boolean[MAX_NUM_BUTTONS]; // [NOTE]: Store light on status since HtcIconButton has no API to get light on value.

        /**
         * Three theme colors, all 0 until updateColor runs. Index 2 colors text buttons, and
         * buttons receive the full set only once all three are nonzero.
         */
        private int[] mColor = null;

        private Drawable mDivierDrawable = null;
        private int mDividerWidth = 0;
        private int mDividerHeight = 0;
        /**
         * Indexes of the first and last visible buttons (-1 when none) and their count, set by
         * updateUI and read by drawDivier.
         */
        private int mFirstVisibleButtonIndex = -1;
        private int mLastVisibleButtonIndex = -1;
        private int mNumberOfVisibleButtons = 0;

        public AuxiliaryContainer(LinearLayout v) {
            thisView = v;
            mColor = new int[3];

            // Keeps the width and height given to addView, but replaces the params with
            // FrameLayout ones anchored bottom-right; setButtonsAlignBottom later edits them.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    thisView.getLayoutParams().width,
                    thisView.getLayoutParams().height, Gravity.RIGHT
                            | Gravity.BOTTOM);
            thisView.setLayoutParams(lp);
            thisView.setOrientation(LinearLayout.VERTICAL);
            thisView.setClickable(false);
            thisView.setBackgroundColor(0); // transparent

            // Set padding
            Rect r = HtcSpecificInputFieldUtil.getAuxilaryPadding(getContext());
            thisView.setPadding(r.left, r.top, r.right, r.bottom);

            // Set visibility
            thisView.setVisibility(View.GONE); // Hide container in default

            // Clear data
            clearButtons();

            // Create divider
            mDivierDrawable = HtcSpecificInputFieldUtil
                    .getButtonDividerDrawable(getContext());
            // The divider's intrinsic width is the thickness of the vertical line, and its height
            // is the thickness of each horizontal line and the gap kept below each button.
            mDividerWidth = mDivierDrawable.getIntrinsicWidth();
            mDividerHeight = mDivierDrawable.getIntrinsicHeight();

            // Associate
            ((MyLinearLayout)thisView).setAux(this);
        }

        private void updateColor( int[] color ) {
            // Stores the new colors and recolors each existing button with its stored light-on
            // state; buttons created later pick the colors up in grabButton.
            mColor = color;

            if ( mButtons != null ) {
                for ( int i=0; i<mButtons.length; ++i ) {
                    View button = mButtons[i];
                    if ( button != null ) {
                        HtcSpecificInputFieldUtil.
                        updateColor( mColor, button, isImageButtonMode(), isButtonLightOn[i] );
                    }
                }
            }
        }

        void drawDivier(Canvas canvas) {
            // Draws a vertical divider along the left padding edge, from the top of the first
            // visible button to the bottom of the last. It then draws a horizontal divider ending
            // at the top of each later visible button, inset by getM2 on the left and getM1 on the
            // right. Nothing is drawn with no visible button, so the -1 indexes are never used.
            if ( mNumberOfVisibleButtons > 0 ) {
                int l = thisView.getPaddingLeft();
                int r = l + mDividerWidth;
                int t = mButtons[mFirstVisibleButtonIndex].getTop();
                int b = mButtons[mLastVisibleButtonIndex].getBottom();

                mDivierDrawable.setBounds(l, t, r, b);
                mDivierDrawable.draw(canvas);

                for (int i = mFirstVisibleButtonIndex+1; i < mButtons.length; ++i) {
                    View button = mButtons[i];
                    if ((button != null)
                            && (button.getVisibility() != View.GONE)) {
                        l = button.getLeft() + HtcSpecificInputFieldUtil.getM2(mContext);
                        r = button.getRight() - HtcSpecificInputFieldUtil.getM1(mContext);
                        b = button.getTop();
                        t = b - mDividerHeight;

                        mDivierDrawable.setBounds(l, t, r, b);
                        mDivierDrawable.draw(canvas);
                    }
                }
            }
        }

        private void clearButtons() {
            for (int i = 0; i < mButtons.length; ++i) {
                mButtons[i] = null;
                isButtonLightOn[i] = false;
            }
        }

        void bringToFront() {
            // Moves the column to the last child position, where it is drawn on top, only if it is
            // not there already.
            if ( (thisView != null)
                    && (mEditorContainer.indexOfChild(thisView) != (mEditorContainer
                            .getChildCount() - 1)) ) {
                thisView.bringToFront();
            }
        }

        int getMeasuredWidth() {
            return thisView.getMeasuredWidth();
        }

        int getMeasuredHeight() {
            // Returns -1 when the column is GONE; onMeasure uses this to pick the no-button
            // minimum height.
            return (thisView.getVisibility() != View.GONE) ? thisView
                    .getMeasuredHeight() : -1;
        }

        private void updateUI() {
            // Recomputes layout for the current visibility of the counter and buttons. Example
            // with no visible counter and both buttons visible: button 0 gets the button bottom
            // margin as its top margin and the divider height below it, leaving room for the
            // divider drawn above button 1. Button 1 gets top margin 0 and, being last, the button
            // bottom margin. The column shows when the counter or any button is visible, and is
            // GONE otherwise.
            boolean isCounterVisible = (mCounter == null)?false:(mCounter.getVisibility() != View.GONE);

            // Reset visible range
            mFirstVisibleButtonIndex = -1;
            mLastVisibleButtonIndex = -1;

            // Adjust padding of first/last button
            int visibleButtonCount = 0;
            if ( mButtons != null ) {
                for ( int i=0; i<mButtons.length; ++i ) {
                    View button = mButtons[i];
                    if ( (button != null) && (button.getVisibility() != View.GONE) ) {
                        ++visibleButtonCount;

                        if ( mFirstVisibleButtonIndex < 0 ) {
                            mFirstVisibleButtonIndex = i;
                            mLastVisibleButtonIndex = i;
                        } else {
                            mLastVisibleButtonIndex = i;
                        }

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        if ( !isCounterVisible && (visibleButtonCount == 1) ) { // First visible button without a visible counter above it
                            lp.topMargin = HtcSpecificInputFieldUtil.getButtonBottomMargin(mContext);
                        } else {
                            lp.topMargin = 0;
                        }
                        lp.bottomMargin = mDividerHeight;

                        // Text buttons get getM2 padding on the left, top and bottom and getM1 on
                        // the right. The outermost visible buttons then have their top or bottom
                        // replaced with getM6 below.
                        if ( !isImageButtonMode() ) {
                            button.setPadding( HtcSpecificInputFieldUtil
                                    .getM2(mContext), HtcSpecificInputFieldUtil
                                            .getM2(mContext), HtcSpecificInputFieldUtil
                                                    .getM1(mContext), HtcSpecificInputFieldUtil
                                                            .getM2(mContext) );
                        }
                    }
                }

                if ( mLastVisibleButtonIndex >= 0 ) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mButtons[mLastVisibleButtonIndex].getLayoutParams();
                    lp.bottomMargin = HtcSpecificInputFieldUtil.getButtonBottomMargin(mContext);
                }

                if ( !isImageButtonMode() ) {
                    // Update padding for text buttons
                    if( mFirstVisibleButtonIndex >= 0 ) {
                        View b = mButtons[mFirstVisibleButtonIndex];
                        b.setPadding( b.getPaddingLeft(), HtcSpecificInputFieldUtil.getM6(mContext),
                                b.getPaddingRight(), b.getPaddingBottom() );
                    }

                    if( mLastVisibleButtonIndex >= 0 ) {
                        View b = mButtons[mLastVisibleButtonIndex];
                        b.setPadding( b.getPaddingLeft(), b.getPaddingTop(), b.getPaddingRight(),
                                HtcSpecificInputFieldUtil.getM6(mContext) );
                    }
                }
            }
            mNumberOfVisibleButtons = visibleButtonCount;

            // Update visibility
            if ( isCounterVisible || (visibleButtonCount > 0) ) {
                thisView.setVisibility(View.VISIBLE);
            } else {
                thisView.setVisibility(View.GONE);
            }
        }

        private View grabButton(int index) {
            // Returns the button at index, creating it on first use, or null for an index outside
            // 0..1. New buttons start GONE, so setting text, icons or listeners never shows a
            // button; only setButtonVisibility does.
            if ((index >= 0) && (mButtons != null)) {
                int numButtons = mButtons.length;

                // Validate index
                if ((numButtons != 0) && (index < numButtons)) {
                    // Grab it if necessary
                    if (mButtons[index] == null) {
                        int w;
                        int h;

                        if ( isImageButtonMode() ) {
                            HtcImageButton button = new HtcImageButton(
                                    getContext(), 0, true);
                            button.setVisibility(View.GONE);
                            w = HtcSpecificInputFieldUtil
                                    .getImageButtonWidth(getContext());
                            h = HtcSpecificInputFieldUtil.getImageButtonHeight(getContext());

                            // Set theme & feedback
                            HtcSpecificInputFieldUtil.setImageButtonAppearance(button);

                            mButtons[index] = button;
                        } else {
                            HtcIconButton button = new HtcIconButton(
                                    getContext(), 0, true);
                            button.setVisibility(View.GONE);
                            w = HtcSpecificInputFieldUtil
                                    .getTextButtonWidth(getContext());
                            h = ViewGroup.LayoutParams.WRAP_CONTENT;

                            // Set theme & feedback
                            HtcSpecificInputFieldUtil.setTextButtonAppearance(
                                    button, false, mColor[2]);

                            mButtons[index] = button;
                        }

                        // Theme colors are applied only once all three are set; until updateColor
                        // supplies them, the button keeps its default appearance.
                        if ( (mColor[0] != 0) && (mColor[1] != 0) && (mColor[2] != 0) ) {
                            HtcSpecificInputFieldUtil.updateColor( mColor,
                                    mButtons[index], isImageButtonMode(), isButtonLightOn[index] );
                        }

                        // Add button on layout
                        int pos = index;
                        if (mCounter != null) {
                            pos = index + 1;
                        }
                        if (thisView.getChildCount() <= pos) {
                            thisView.addView(mButtons[index], w, h);
                        } else {
                            thisView.addView(mButtons[index], pos,
                                    new LinearLayout.LayoutParams(w, h));
                        }

                        // Update layout visibility and other attributes
                        updateUI();
                    }

                    // Return button
                    return mButtons[index];
                }
            }

            return null;
        }

        void setButtonVisibility(int index, int visibility) {
            View v = grabButton(index);
            if ( v != null ) {
                v.setVisibility( visibility );
            }

            // updateUI runs even for an invalid index, keeping the visible range and the column's
            // visibility current.
            updateUI();
        }

        boolean isButtonEnabled(int index) {
            return ((index < 0) || (index >= mButtons.length) || (mButtons[index] == null))?
                    false:mButtons[index].isEnabled();
        }

        void setButtonContentDescription( int index, CharSequence des ) {
            View v = grabButton(index);
            if ( (v != null) && isImageButtonMode() ) {
                v.setContentDescription(des);
            }
        }

        void setButtonEnable(int index, boolean enable) {
            View v = grabButton(index);
            if ( v != null ) {
                v.setEnabled( enable );
            }
        }

        void setButtonIconResource( int index, int rid ) {
            // Text buttons show the icon as a left compound drawable, and their appearance is
            // reapplied using the stored light-on state and color 2.
            View v = grabButton(index);
            if ( v != null ) {
                if ( isImageButtonMode() ) {
                    ((HtcImageButton)v).setIconResource(rid);
                } else {
                    Button button = (Button)v;
                    button.setCompoundDrawablesWithIntrinsicBounds(rid, 0, 0, 0);
                    HtcSpecificInputFieldUtil.setTextButtonAppearance(button, isButtonLightOn[index], mColor[2]);
                }
            }
        }

        void setButtonIconDrawable( int index, Drawable d ) {
            View v = grabButton(index);
            if ( v != null ) {
                if ( isImageButtonMode() ) {
                    ((HtcImageButton)v).setImageDrawable(d);
                } else {
                    Button button = (Button)v;
                    button.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    HtcSpecificInputFieldUtil.setTextButtonAppearance(button, isButtonLightOn[index], mColor[2]);
                }
            }
        }

        void setButtonText( int index, CharSequence text ) {
            View v = grabButton(index);
            if ( (v != null) && !isImageButtonMode() ) {
                ((Button)v).setText(text);
            }
        }

        void setButtonOnClickListener(int which, View.OnClickListener listener) {
            View view = grabButton(which);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        void callOnClick(int which) {
            // Goes through grabButton, so a key press for a button never set up creates it hidden;
            // with no listener attached, callOnClick does nothing more.
            View view = grabButton(which);
            if ( view != null ) {
                view.callOnClick();
            }
        }

        private void installCounter() {
            // Creates the counter once, hidden, as child 0, with top and bottom margins and a
            // width of the button width minus getM1 for the current mode. Every counter getter and
            // setter calls this first, so even reading the counter creates it.
            if ( mCounter == null ) {
                // Install counter
                View v = new TextView(getContext());
                v.setVisibility(View.GONE);

                // Install counter layout
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = HtcSpecificInputFieldUtil
                        .getCounterTopMargin(getContext());
                lp.bottomMargin = HtcSpecificInputFieldUtil
                        .getCounterBottomMargin(getContext(), isImageButtonMode());
                if ( !isImageButtonMode() ) {
                    lp.width = HtcSpecificInputFieldUtil.getTextButtonWidth(getContext())
                    - HtcSpecificInputFieldUtil.getM1(getContext());
                    HtcSpecificInputFieldUtil.setTextCounterAppearance(
                            (TextView) v, false);
                } else {
                    lp.width = HtcSpecificInputFieldUtil
                            .getImageButtonWidth(getContext())
                            - HtcSpecificInputFieldUtil.getM1(getContext());
                    HtcSpecificInputFieldUtil.setTextCounterAppearance(
                            (TextView) v, true);
                }

                TextStyleUtil.applyTextStyle(getContext(), (TextView) v, 0);
                thisView.addView(v, 0, lp);

                mCounter = v;

                if ( mCounter != null ) {
                    // Update layout visibility and other attributes
                    updateUI();
                }
            }
        }

        CharSequence getCounterText() {
            installCounter();
            CharSequence text = null;
            if (mCounter instanceof TextView) {
                TextView counter = (TextView) mCounter;
                text = counter.getText();
            }
            return text;
        }

        void setCounterText(CharSequence text) {
            installCounter();
            if (mCounter instanceof TextView) {
                TextView counter = (TextView) mCounter;
                counter.setText(text);
            }
        }

        int getCounterVisibility() {
            installCounter();
            return mCounter.getVisibility();
        }

        void setCounterShown(boolean enable) {
            // Showing or hiding the counter changes the first button's top margin and the column's
            // visibility, which is why updateUI follows.
            installCounter();
            mCounter.setVisibility((enable ? View.VISIBLE : View.GONE));
            updateUI();
        }

        int getCounterColor() {
            installCounter();
            return (mCounter instanceof TextView) ? ((TextView) mCounter)
                    .getCurrentTextColor() : 0;
        }

        void setCounterColor(int color) {
            installCounter();
            if (mCounter instanceof TextView) {
                TextView counter = (TextView) mCounter;
                counter.setTextColor(color);
            }
        }

        void setButtonLightOn(int which, boolean isLightOn) {
            // Only works for text buttons
            if ( !isImageButtonMode() ) {
                View button = grabButton(which);
                if ( button != null ) {
                    isButtonLightOn[which] = isLightOn; // [NOTE]: Store light on status
                    HtcSpecificInputFieldUtil.setTextButtonAppearance((Button)button,
                            isLightOn, mColor[2]);
                }
            }
        }

        void setButtonsAlignBottom(boolean doAlignBottom) {
            // Moves the column between the bottom-right and top-right corners of the field;
            // setLayoutParams makes the change take effect.
            if (thisView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) thisView
                        .getLayoutParams();

                if ( doAlignBottom ) {
                    lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                } else {
                    lp.gravity = Gravity.RIGHT | Gravity.TOP;
                }

                thisView.setLayoutParams(lp);
            }
        }

        void addDividerHeightToPadding() {
            // Replaces only the top padding, using the editor's top divider height.
            if ( thisView != null ) {
                int padding = HtcSpecificInputFieldUtil.getEditorTopDividerHeight(getContext());
                thisView.setPadding(thisView.getPaddingLeft(), padding,
                        thisView.getPaddingRight(), thisView.getPaddingBottom());
            }
        }
    }

    public void updateCustomThemeColor(int[] color) {
        // Ignored unless the array has at least three entries and the first three are all nonzero.
        // The main editor gets the whole array, the secondary editor's background takes color 2 as
        // its border tint, and the column keeps the array for buttons created later.
        if ( (color != null)
                && (color.length >= 3)
                && (color[0] != 0)
                && (color[1] != 0)
                && (color[2] != 0) ) {
            // Forward to editor
            if ( mMainEditor != null ) {
                mMainEditor.updateCustomThemeColor(color);
            }

            // Update color for auxiliary editor
            if ( mSecondEditor != null ) {
                Drawable drawable = mSecondEditor.getBackground();
                if ( drawable instanceof BackgroundDrawable ) {
                    ((BackgroundDrawable) drawable).setBorderColor(color[2]);
                }
            }

            // Update color for auxiliary container
            if ( mAuxContainer != null ) {
                mAuxContainer.updateColor(color); // Auxiliary Container will maintain color for further usage!
            }
        }
    }

    /**
     * onSIPStateChange receives true when the keyboard is considered hidden, and only for states
     * that pass onSipStateChanged's checks.
     */
    public static interface OnSIPStateChangeListener {
        void onSIPStateChange(boolean isOff);
        void onPreBringUpSIP(); // Called before the SIP is brought up
    }

    public void setEditTextSelection(int index) {
        // A negative index and a missing main editor are only logged; any other index goes
        // straight to setSelection.
        if(mMainEditor != null) {
            if( index >= 0 ) {
                mMainEditor.setSelection(index);
            } else {
                Logger.d(LOG_TAG, "setEditTextSelection index < 0 !");
            }
        } else {
            Logger.d(LOG_TAG, "mMainEditor is null !");
        }
    }

}
