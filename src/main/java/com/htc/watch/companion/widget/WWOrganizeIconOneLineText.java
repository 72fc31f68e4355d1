/*
 * Fills the base tile's container with a scaled launcher icon on the left and a bold white 14-sp
 * label on the right, both vertically centered, and lets callers set their content through
 * setIconRes and setPrimaryText.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WWOrganizeIconOneLineText extends WWOrganizeBaseView {

	private ImageView mIcon;
	private TextView mPrimaryText;

	public WWOrganizeIconOneLineText(Context context, Pair<Integer, Integer> size) {
		super(context, size);
	}

	@Override
	protected void initChildView(Context context) {
		// The icon is square, mWWLauncherSize on each side, already scaled to the tile width.
		mIcon = new ImageView(context);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				mWWLauncherSize, mWWLauncherSize);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins(mWWM3, 0, 0, 0);
		mIcon.setLayoutParams(iconParams);
		
		mPrimaryText = new TextView(context);
		RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		primaryParams.setMargins(mWWM3, 0, mWWM3, 0);
		// Aligning to the parent's right puts the label at the edge opposite the icon.
		primaryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		primaryParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mPrimaryText.setLayoutParams(primaryParams);
		mPrimaryText.setTextColor(getResources().getColor(android.R.color.white));
		mPrimaryText.setTextSize(14.0F);
		mPrimaryText.setTypeface(null, Typeface.BOLD);
		
		mContainer.addView(mIcon);
		mContainer.addView(mPrimaryText);

	}
	
	public void setItemWithoutMarginRight() {
		// Replaces the params outright, so the side margins set in the base constructor are
		// cleared as well, not only the right one.
		LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		baseParams.setMargins(0, 0, 0, 0);
		setLayoutParams(baseParams);
	}
	
	public void setIconRes(int id) {
		if (mIcon != null) {
			mIcon.setImageResource(id);
		}
	}
	
	public void setPrimaryText(int stringId) {
		if (mPrimaryText != null) {
			mPrimaryText.setText(stringId);
		}
	}
}
