/*
 * Computes and caches layout metrics, colors and drawables for an input field with an optional
 * trailing image or text button, and applies text style and tint to those buttons. Most getters
 * read a dimension or attribute once and store it in a static field, with -1 (UNDEFINED) or null
 * meaning "not yet read". Later calls return the cached value whatever Context is passed, so the
 * values stay fixed for the process. Composite values such as button widths, paddings and the
 * right padding reserved for a button are built from these cached pieces. The top divider height
 * is the exception: it stays -1 until setEditorTopDividerHeight is called with the background
 * drawable.
 */
package com.htc.watch.companion.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcIconButton;
import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.res.AppResources;

public final class HtcSpecificInputFieldUtil {

    /**
     * Fraction of the portrait screen width given to an image button; the text button fraction
     * below works the same way.
     */
    private static final float IMAGE_BUTTON_WIDTH_PERCENTAGE = 0.147f;

    private static final float TEXT_BUTTON_WIDTH_PERCENTAGE = 0.18f;

    /**
     * Sentinel meaning a cached int has not been read yet; each getter compares against it before
     * loading.
     */
    private static final int UNDEFINED = -1;

    private static int sImageButtonWidth = UNDEFINED;

    private static int sTextButtonWidth = UNDEFINED;

    private static int sImageButtonHeight = UNDEFINED;

    private static int sPortraitScreenWidth = UNDEFINED;

    private static int sM1 = UNDEFINED;

    private static int sM2 = UNDEFINED;

    private static int sM3 = UNDEFINED;

    private static int sM4 = UNDEFINED;

    private static int sM6 = UNDEFINED;

    private static Rect sEditorPadding = null;

    private static Rect sAuxilaryPadding = null;

    private static Rect sBackgroundDrawablePadding = null;

    private static int sEditorTopDividerHeight = UNDEFINED;

    private static int sMinEditorHeightNoButton = UNDEFINED;

    private static int sSipShowThreshold = UNDEFINED;

    private static int sOverlayColor = UNDEFINED;

    private static Drawable sDividerDrawable = null;

    /**
     * Attributes read from the edit-text style: index 0 names the background drawable array, and
     * index 1 is the overlay color that getEditBackgroundAssets returns.
     */
    private static final int[] backgroundAttr = new int[] { android.R.attr.entries,
            AppResources.attr.overlay_color };

    private static final int[] buttonAttr = new int[] { AppResources.attr.category_color };

    private static final int DEFAULT_BACKGROUND_ARRAY_ID = AppResources.array.autocompletetextview_backgrounds;

    /**
     * Positions inside the background array of the pressed and resting drawables.
     */
    private static final int DEFAULT_BACKGROUND_PRESS_INDEX = 4;

    private static final int DEFAULT_BACKGROUND_REST_INDEX = 5;

    private static final int DEFAULT_BACKGROUND_PRESS_ID = 0;

    private static final int DEFAULT_BACKGROUND_REST_ID = 0;

    /**
     * The height is the one-button minimum editor height minus M2 above and below; for example,
     * 120 px − 2 × 12 px = 96 px.
     */
    static int getImageButtonHeight(final Context context) {
        if (sImageButtonHeight == UNDEFINED) {
            final Resources resources = context.getResources();
            sImageButtonHeight = resources
                    .getDimensionPixelOffset(AppResources.dimen.min_editor_height_one_button)
                    - 2 * getM2(context);
        }
        return sImageButtonHeight;
    }

    static Drawable getButtonDividerDrawable(final Context context) {
        if (sDividerDrawable == null) {
            sDividerDrawable = context.getResources().getDrawable(
                    AppResources.drawable.common_list_divider);

        }
        // mutate separates the cached drawable's state from other drawables loaded from the same
        // resource, but every caller still receives this same instance.
        return sDividerDrawable.mutate();
    }

    private static int getPortraitScreenWidth(Context context) {
        if (sPortraitScreenWidth == UNDEFINED) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // The shorter display side is taken as the portrait width, so the first call gives the
            // same result in either orientation.
            sPortraitScreenWidth = Math.min(point.x, point.y);
        }

        return sPortraitScreenWidth;
    }

    static int getSIPShowThreshold(final Context context) {
        if (sSipShowThreshold == UNDEFINED) {
            final Resources resources = context.getResources();
            sSipShowThreshold = resources
                    .getDimensionPixelOffset(AppResources.dimen.sip_show_threshold);
        }
        return sSipShowThreshold;
    }

    static int getImageButtonWidth(Context context) {
        if (sImageButtonWidth == UNDEFINED) {
            // Example: a 1080 px portrait width gives round(1080 × 0.147) = round(158.76) = 159
            // px.
            sImageButtonWidth = Math
                    .round(getPortraitScreenWidth(context) * IMAGE_BUTTON_WIDTH_PERCENTAGE);
        }

        return sImageButtonWidth;
    }

    static int getTextButtonWidth(Context context) {
        if (sTextButtonWidth == UNDEFINED) {
            // Example: a 1080 px width gives round(194.4) = 194 px, to which the M2 and M1 margins
            // are added.
            sTextButtonWidth = Math
                    .round(getPortraitScreenWidth(context) * TEXT_BUTTON_WIDTH_PERCENTAGE)
                    + getM2(context) + getM1(context);
        }

        return sTextButtonWidth;
    }

    static int getEditorMinHeightNoButton(Context context) {
        if (sMinEditorHeightNoButton == UNDEFINED) {
            final Resources resources = context.getResources();
            sMinEditorHeightNoButton = resources
                    .getDimensionPixelOffset(AppResources.dimen.min_editor_height_no_button);
        }
        return sMinEditorHeightNoButton;
    }

    /**
     * M1, M2, M3, M4 and M6 map to the margin_l, margin_m, margin_s, margin_xs and leading
     * dimensions; there is no M5.
     */
    static int getM1(Context context) {
        if (sM1 == UNDEFINED) {
            final Resources resources = context.getResources();
            sM1 = resources.getDimensionPixelOffset(AppResources.dimen.margin_l);
        }
        return sM1;
    }

    static int getM2(Context context) {
        if (sM2 == UNDEFINED) {
            final Resources resources = context.getResources();
            sM2 = resources.getDimensionPixelOffset(AppResources.dimen.margin_m);
        }
        return sM2;
    }

    static int getM3(Context context) {
        if (sM3 == UNDEFINED) {
            final Resources resources = context.getResources();
            sM3 = resources.getDimensionPixelOffset(AppResources.dimen.margin_s);
        }
        return sM3;
    }

    static int getM4(Context context) {
        if (sM4 == UNDEFINED) {
            final Resources resources = context.getResources();
            sM4 = resources.getDimensionPixelOffset(AppResources.dimen.margin_xs);
        }
        return sM4;
    }

    static int getM6(Context context) {
        if (sM6 == UNDEFINED) {
            final Resources resources = context.getResources();
            sM6 = resources.getDimensionPixelOffset(AppResources.dimen.leading);
        }
        return sM6;
    }

    static int getTextButtonOverlayColor(Context context) {
        if (sOverlayColor == UNDEFINED) {
            final TypedArray typedArray = context.obtainStyledAttributes(buttonAttr);
            sOverlayColor = typedArray.getColor(0, Color.TRANSPARENT);
            typedArray.recycle();
        }
        return sOverlayColor;
    }

    public static Rect getEditorPadding(final Context context) {
        if (sEditorPadding == null) {
            // The left padding is M1, the top is M4, and the right and bottom are M2. The cached
            // Rect itself is returned, so a caller that modifies it changes the padding for every
            // later caller.
            sEditorPadding = new Rect(getM1(context), getM4(context),
                    getM2(context), getM2(context));
        }
        return sEditorPadding;
    }

    static Rect getAuxilaryPadding(final Context context) {
        if (sAuxilaryPadding == null) {
            // The left padding covers M2 plus the divider's intrinsic width. The top is the editor
            // top divider height, which is -1 if setEditorTopDividerHeight has not run yet, and
            // whatever value is seen on this first call is kept.
            sAuxilaryPadding = new Rect(getM2(context)
                    + HtcSpecificInputFieldUtil.getButtonDividerDrawable(context)
                            .getIntrinsicWidth(), HtcSpecificInputFieldUtil
                    .getEditorTopDividerHeight(context), 0, 0);
        }
        return sAuxilaryPadding;
    }

    public static void setEditorTopDividerHeight(Drawable drawable) {
        if (sBackgroundDrawablePadding == null) {
            sBackgroundDrawablePadding = new Rect();
        }

        // The drawable's padding is read into a reused Rect, and only its top value is kept as the
        // divider height.
        drawable.getPadding(sBackgroundDrawablePadding);
        // a negative top padding is ignored
        if (sBackgroundDrawablePadding.top >= 0) {
            sEditorTopDividerHeight = sBackgroundDrawablePadding.top;
        }
    }

    static int getEditorTopDividerHeight(final Context context) {
        // The Context is unused; the value comes only from setEditorTopDividerHeight, and it is -1
        // before that call.
        return sEditorTopDividerHeight;
    }

    static int getButtonTopMargin(Context context) {
        return getM2(context);
    }

    static int getButtonBottomMargin(Context context) {
        return getM2(context);
    }

    static int getCounterTopMargin(Context context) {
        return getM2(context);
    }

    /**
     * A counter with an indicator gets the M3 bottom margin; otherwise it gets M4.
     */
    static int getCounterBottomMargin(Context context, boolean hasIndicator) {
        final int bottomMargin;
        if (hasIndicator) {
            bottomMargin = getM3(context);
        } else {
            bottomMargin = getM4(context);
        }
        return bottomMargin;
    }

    /**
     * The color array needs at least three entries: index 1 is the overlay color and index 2 the
     * category color, while index 0 is not read. The view is cast according to imageButton, so
     * that flag must match the view's actual class.
     */
    static void updateColor(int[] color, View button, boolean imageButton, boolean isTextButton) {
        if (imageButton) {
            final HtcImageButton htcImageButton = (HtcImageButton)button;
            htcImageButton.setCustomOverlayColor(color[1]);
            htcImageButton.setCustomCategoryColor(color[2]);
        } else {
            final HtcIconButton iconButton = (HtcIconButton)button;
            iconButton.setCustomOverlayColor(color[1]);
            iconButton.setCustomCategoryColor(color[2]);
            // Only text buttons also apply the category color to their text and to the left
            // compound drawable.
            if (isTextButton) {
                iconButton.setTextColor(color[2]);
                Drawable drawable[] = iconButton.getCompoundDrawables();
                if (drawable[0] != null) {
                    drawable[0].mutate().setColorFilter(
                            color[2], PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * setButtonAppearance, you need to pass in default color or new color
     */
    static void setTextButtonAppearance(final Button button, final boolean doSetColor,
            final int colorValue) {
        final Context context = button.getContext();
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setSingleLine(true);
        /* Update color */
        if (doSetColor) {
            button.setTextAppearance(context, AppResources.style.fixed_button_primary_s);
            final int categoryColor;
            // A colorValue of 0 selects the themed color, so a fully transparent value also falls
            // back to the theme.
            if (colorValue == 0) {
                // Reads category_color from the theme through buttonAttr, caches it, and falls
                // back to transparent when the attribute is missing.
                categoryColor = getTextButtonOverlayColor(context);
            } else {
                categoryColor = colorValue;
            }

            button.setTextColor(categoryColor);
            Drawable drawable[] = button.getCompoundDrawables();
            if (drawable[0] != null) {
                drawable[0].mutate().setColorFilter(categoryColor, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // Without a color, the text style is reset and any earlier tint is cleared from the
            // left drawable.
            button.setTextAppearance(context, AppResources.style.fixed_button_primary_s);
            Drawable drawable[] = button.getCompoundDrawables();
            if (drawable[0] != null) {
                drawable[0].clearColorFilter();
            }
        }
        // The icon-to-text padding is M4 in both branches.
        button.setCompoundDrawablePadding(getM4(context));
    }

    static void setImageButtonAppearance(final ImageButton button) {
    }

    static void setTextCounterAppearance(final TextView counter, final boolean doSetColor) {

        final Context context = counter.getContext();
        counter.setGravity(Gravity.RIGHT);
        counter.setTextAppearance(context, AppResources.style.fixed_separator_primary_s);
    }

    /**
     * The assets array needs room for two drawables: assets[0] gets the pressed background and
     * assets[1] the resting one, both from the array named by the style, or from the default array
     * if the style names none. The method returns the style's overlay color, or 0 if that color is
     * undefined.
     */
    static int getEditBackgroundAssets(final Context context, Drawable assets[]) {
        final Resources res = context.getResources();
        final TypedArray attr = context.obtainStyledAttributes(null, backgroundAttr, 0,
                AppResources.style.htcEditTextStyleDefault);

        int drawableId = attr.getResourceId(0, DEFAULT_BACKGROUND_ARRAY_ID);
        TypedArray stateList = res.obtainTypedArray(drawableId);

        assets[0] = res.getDrawable(stateList.getResourceId(DEFAULT_BACKGROUND_PRESS_INDEX,
                DEFAULT_BACKGROUND_PRESS_ID));
        assets[1] = res.getDrawable(stateList.getResourceId(DEFAULT_BACKGROUND_REST_INDEX,
                DEFAULT_BACKGROUND_REST_ID));

        // Both TypedArrays are recycled once their values have been read.
        stateList.recycle();

        final int color = attr.getColor(1, 0);
        attr.recycle();

        return color;
    }

    public static int getEditorPaddingRightForButton(boolean hasImageButton, final Context context) {
        // The right padding reserves the button width, an M2 gap and the divider width; for
        // example, 159 px + 12 px + 2 px = 173 px for an image button.
        return hasImageButton ? (getImageButtonWidth(context) + getM2(context) + getButtonDividerDrawable(
                context).getIntrinsicWidth()) : (getTextButtonWidth(context)
                + getM2(context) + getButtonDividerDrawable(context).getIntrinsicWidth());
    }

}
