/*
 * Fills the base tile's container with three equally sized shortcut icons in a row: the first is
 * inset three scaled margins from the left, and each later one sits right of the previous with the
 * width-based gap. Callers fetch icons by zero-based index to set their images. Dragging mode
 * hides all three along with the label until normal mode shows them again.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WWOrganizeShortcutTray extends WWOrganizeBaseView {

	/**
	 * These ids serve the RIGHT_OF rules among the container's children and differ from the base
	 * container id 500 used one level up.
	 */
	public final static int ID_SHORTCUT_ONE = 1;
	public final static int ID_SHORTCUT_TWO = 2;
	public final static int ID_SHORTCUT_THREE = 3;
	
	private ImageView mFirstIcon;
	private ImageView mSecondIcon;
	private ImageView mThirdIcon;

	public WWOrganizeShortcutTray(Context context, Pair<Integer, Integer> size) {
		super(context, size);		
		
	}

	@Override
	protected void initChildView(Context context) {
		mFirstIcon = new ImageView(context);
		mFirstIcon.setId(ID_SHORTCUT_ONE);
		RelativeLayout.LayoutParams firstIconParams = new RelativeLayout.LayoutParams(
				mWWLauncherSize, mWWLauncherSize);
		// For example, a scaled margin of 10 px puts the first icon 30 px from the container's
		// left edge.
		firstIconParams.setMargins(mWWM2 * 3, 0, 0, 0);
		firstIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mFirstIcon.setLayoutParams(firstIconParams);
		
		mSecondIcon = new ImageView(context);
		mSecondIcon.setId(ID_SHORTCUT_TWO);
		RelativeLayout.LayoutParams secondIconParams = new RelativeLayout.LayoutParams(
				mWWLauncherSize, mWWLauncherSize);
		secondIconParams.setMargins(mShortcutGap, 0, 0, 0);
		secondIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		secondIconParams.addRule(RelativeLayout.RIGHT_OF, ID_SHORTCUT_ONE);
		mSecondIcon.setLayoutParams(secondIconParams);
		
		mThirdIcon = new ImageView(context);
		mThirdIcon.setId(ID_SHORTCUT_THREE);
		RelativeLayout.LayoutParams thirdIconParams = new RelativeLayout.LayoutParams(
				mWWLauncherSize, mWWLauncherSize);
		thirdIconParams.setMargins(mShortcutGap, 0, 0, 0);
		thirdIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		thirdIconParams.addRule(RelativeLayout.RIGHT_OF, ID_SHORTCUT_TWO);
		mThirdIcon.setLayoutParams(thirdIconParams);
		
		mContainer.addView(mFirstIcon);
		mContainer.addView(mSecondIcon);
		mContainer.addView(mThirdIcon);
	}

	public ImageView getShortcutIconView(int index) {
		ImageView iconView = null;
		// The index is zero-based while the view ids start at 1; any index outside 0 to 2 returns
		// null.
		switch (index) {
		case 0: 
			iconView = mFirstIcon;
			break;
		case 1:
			iconView = mSecondIcon;
			break;
		case 2:
			iconView = mThirdIcon;
			break;
		}
		return iconView;
	}
	
	@Override
	public void onDraggingMode() {
		super.onDraggingMode();
		setChildrenVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onNormalMode() {
		super.onNormalMode();
		setChildrenVisibility(View.VISIBLE);
	}
	
	/**
	 * Acts on every child of the container, so views added there later are toggled too.
	 */
	private void setChildrenVisibility(int visbility) {
		if (mContainer != null) {
			int childCount = mContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = mContainer.getChildAt(i);
				if (child != null) {
					child.setVisibility(visbility);
				}
			}
		}
	}
}
