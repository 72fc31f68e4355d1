/*
 * Builds one vertical cell in code: an icon centred on top and a horizontally centred label below
 * it, styled by name and then by the body text style. The cell size comes from the width and
 * height constructor when those are non-zero, otherwise from dimension resources. Only the three
 * constructors other than ShortcutItem(Context) create the children, so after that one alone,
 * getImage and getTextView return null.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.htc.res.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;

public class ShortcutItem extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;
    private int mWidth;
    private int mHeight;
    private Context mContext;

    public ShortcutItem(Context context) {
        super(context);
    }

    public ShortcutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortcutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * this(context) does not run init, so the sizes are stored first and then init is called once
     * with them; a zero width or height falls back to the resource value.
     */
    public ShortcutItem(Context context, int width, int height) {
        this(context);
        mWidth = width;
        mHeight = height;
        init(context);
    }

    private void init(Context context){
        mContext = context;

        Resources resources = mContext.getResources();
        int itemWidth = (mWidth != 0)?mWidth:resources.getDimensionPixelSize(AppResources.dimen.wardrobe_popup_dialog_item_width);
        int itemHeight = (mHeight != 0)?mHeight:resources.getDimensionPixelSize(AppResources.dimen.wardrobe_popup_dialog_item_height);
        int marginM = resources.getDimensionPixelSize(AppResources.dimen.margin_m);
        int iconSize = resources.getDimensionPixelSize(AppResources.dimen.wardrobe_popup_dialog_app_icon_size);
        int margin = resources.getDimensionPixelSize(AppResources.dimen.spacing);

        // AbsListView.LayoutParams is the type an AbsListView parent expects its children to
        // carry.
        this.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        this.setOrientation(LinearLayout.VERTICAL);

        mImageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                iconSize, iconSize);
        imageParams.gravity = Gravity.CENTER;
        // Top margin margin_m and bottom margin spacing separate the icon from the cell edge and
        // from the label.
        imageParams.setMargins(0, marginM, 0, margin);
        mImageView.setLayoutParams(imageParams);

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int gridview_textview_side_margin = resources.getDimensionPixelSize(AppResources.dimen.wardrobe_organize_shortcut_gridview_textview_margin);
        textParams.setMargins(gridview_textview_side_margin, 0, gridview_textview_side_margin, 0);
        mTextView.setLayoutParams(textParams);
        // The style is looked up by name at runtime; getIdentifier returns 0 when it doesn't
        // exist. The next line's style is applied after it, so where the two overlap, that one's
        // settings hold.
        mTextView.setTextAppearance(mContext, resources.getIdentifier("fixed_wearable_06",
                "style", mContext.getPackageName()));
        TextStyleUtil.applyButtonTextStyle(context, mTextView, TextStyleUtil.STYLE_BODY);

        this.addView(mImageView);
        this.addView(mTextView);
    }

    public ImageView getImage() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }
}
