/*
 * Builds a preview tile of a given pixel size: a black container centered in this RelativeLayout
 * with a label below it, sized from resource dimensions scaled to the tile width. All sizes are
 * computed first, then the views are built and the initChildView hook lets subclasses fill the
 * container. Dragging mode hides the label, and normal mode shows it and restores the container
 * background from the large-icon table.
 */
package com.htc.watch.companion.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.htc.res.AppResources;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.ui.OrganizeAppsActivity;

public class WWOrganizeBaseView extends RelativeLayout {
	/**
	 * Id given to the container so the label can be placed below it with a BELOW rule.
	 */
	private final static int ID_CONTAINER = 500;
	protected Context mContext;
	protected int mM2 = 0;
	protected int mM3 = 0;
	protected int mMargin = 0;
	
	protected TextView mTextview;
	protected RelativeLayout mContainer;
	
	protected int mWWLauncherSize = 0;
	protected int mWWM2 = 0;
	protected int mWWM3 = 0;
	
	protected int mShortcutGap = 0;
	/**
	 * Tile width divided by the base display width from resources, used to scale the wardrobe
	 * dimensions to this tile.
	 */
	protected float mRatio = 0;
	protected int mExtendTopBottom = 0;
	
	public WWOrganizeBaseView(Context context, Pair<Integer, Integer> size) {
		super(context);
		this.mContext = context;
		// Sizes must exist before the views are built, because subclass initChildView overrides
		// read mWWLauncherSize and the other scaled values.
		initValues(size);
		initBasseView(context, size);
	}

	private void initValues(Pair<Integer, Integer> size) {
		Resources res = getResources();
		mM2 = res.getDimensionPixelSize(AppResources.dimen.margin_m);
		mM3 = res.getDimensionPixelSize(AppResources.dimen.margin_s);
		mMargin = res.getDimensionPixelSize(AppResources.dimen.wardrobe_organize_horizontal_scroll_item_margin);
		
		int base = res.getInteger(AppResources.integer.wardrobe_ww_display_width);
		// The float cast avoids integer division; for example a 320-px tile over a base of 160
		// gives 2.0, so a 48-px dimension becomes 96.
		mRatio = (float)size.first / base;
		
		mWWM2 = (int)(res.getDimensionPixelSize(AppResources.dimen.wardrobe_ww_uigl_margin_m) * mRatio);
		mWWLauncherSize = (int)(res.getDimensionPixelSize(AppResources.dimen.wardrobe_ww_uigl_icon_launcher_size) * mRatio);
		float gap = res.getFraction(AppResources.fraction.wardrobe_shortcut_tray_icon_gap, 1, 1);
		// The gap is a fraction of the tile width rather than scaled by mRatio; a fraction of 0.05
		// on 320 px gives 16.
		mShortcutGap = (int) (size.first * gap);
		mExtendTopBottom = res.getDimensionPixelSize(AppResources.dimen.wardrobe_homerow_extend_top_bottom);
	}
	private void initBasseView(Context context, Pair<Integer, Integer> size) {
		LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		baseParams.setMargins(mMargin, 0, mMargin, 0);
		// Vertical padding extends the tile by mExtendTopBottom on each side, while the side
		// margins space neighboring tiles in the LinearLayout.
		setPadding(0, mExtendTopBottom, 0, mExtendTopBottom);
		setLayoutParams(baseParams);
		
		mContainer = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				size.first, size.second);
		// -1 is RelativeLayout.TRUE, so this centers the container.
		containerParams.addRule(CENTER_IN_PARENT, -1);
		mContainer.setLayoutParams(containerParams);
		mContainer.setId(ID_CONTAINER);
		mContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
		
		mTextview = new TextView(mContext);
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textViewParams.addRule(RelativeLayout.BELOW, ID_CONTAINER);
		textViewParams.setMargins(0, mM3, 0, 0);
		int textStyleId = getResources().getIdentifier("fixed_label_off_m", "style", mContext.getPackageName());
		mTextview.setTextAppearance(mContext, textStyleId);
		
		// Subclass overrides run inside this base constructor, before the subclass's own field
		// initializers, so their view fields must not have initializers or they would be reset.
		initChildView(context);
		
		addView(mContainer);
		addView(mTextview, textViewParams);
	}
	
	protected void initChildView(Context context) {
		//do nothing
	}


	public TextView getTextView() {
		return mTextview;
	}

	public View getHomeRowView() {
		return mContainer;
	}

	public void onDraggingMode() {
		if (mTextview != null)
			mTextview.setVisibility(View.INVISIBLE);
	}

	public void onNormalMode() {
		// The tag must be an OrganizedAppsItem set by the caller; with no tag the background is
		// left as it is.
		OrganizedAppsItem appItem = (OrganizedAppsItem) getTag();
		//to set the background icon
		if (mContainer != null && appItem != null) {
			try {				
				int backgroundId = OrganizeAppsActivity.sLargeIcon.get(appItem.app_name);
				// -1 marks apps without a large icon; they, and resources that fail to load, fall
				// back to black.
				if (backgroundId != -1) {
					mContainer.setBackgroundResource(backgroundId);
				} else {
					mContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
				}
			} catch (Resources.NotFoundException e) {							
				mContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
			}
		}
		if (mTextview != null)
			mTextview.setVisibility(View.VISIBLE);
	}

	public void setFirstItemMarginLeft(int left) {
		// The cast relies on the LinearLayout params set in the constructor; only the left margin
		// changes and the other three are kept.
		LinearLayout.LayoutParams baseParams = (LinearLayout.LayoutParams) getLayoutParams();
		baseParams.setMargins(left, baseParams.topMargin, baseParams.rightMargin,
				baseParams.bottomMargin);
	}

	public void setLastItemMarginRight(int right) {
		LinearLayout.LayoutParams baseParams = (LinearLayout.LayoutParams) getLayoutParams();
		baseParams.setMargins(baseParams.leftMargin, baseParams.topMargin, right,
				baseParams.bottomMargin);
	}
}
