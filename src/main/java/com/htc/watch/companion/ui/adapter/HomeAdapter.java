/*
 * Feeds a list view with HomeItem rows of two kinds: section separators and two-line entries that
 * can show a progress spinner or an update badge. getItemViewType sorts rows into type 0 (divider)
 * and type 1 (normal). getView uses that type to either build an HtcListItemSeparator, or build an
 * HtcListItem with four child widgets cached in a HomeViewHolder tag, and then binds the HomeItem
 * fields onto the view. The item list is shared by reference: getItems hands it out, and
 * setDataChanged swaps it and triggers a refresh.
 */
package com.htc.watch.companion.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.htc.res.AppResources;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemColorIcon;
import com.htc.lib1.cc.widget.HtcListItemSeparator;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, and may be null; getCount then reports 0 and getItem returns
     * null.
     */
    private ArrayList<HomeItem> mHomeItems;

    public HomeAdapter(Context context, ArrayList<HomeItem> homeItems) {
        mHomeItems = homeItems;
        this.mContext = context;

    }
    
    /**
     * Replacing the reference alone would not redraw; notifyDataSetChanged makes the attached list
     * re-query count and rows.
     */
    public void setDataChanged(ArrayList<HomeItem> list) {
        mHomeItems = list;
        notifyDataSetChanged();
    }
    

    public ArrayList<HomeItem> getItems() {
        return mHomeItems;
    }

    @Override
    public int getCount() {
        return mHomeItems != null ? mHomeItems.size() : 0;
    }

    @Override
    public HomeItem getItem(int position) {
        // Any out-of-range position or a null list yields null instead of an exception.
        if (position >= 0 && mHomeItems != null && position < mHomeItems.size()) {
            return mHomeItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the row when the list changes.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values from getItemViewType (0 and 1), so the view
        // recycler keeps separator views and normal views in separate pools.
        return 2;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for every row.
        return false;
    }
    
    @Override
    public boolean isEnabled(int position) {
        boolean isEnable = false;
        // Dividers are never clickable, and a normal row follows its isEnable flag. Unlike
        // getItem, position must be in range and the list non-null here.
        isEnable = !mHomeItems.get(position).isDivider && mHomeItems.get(position).isEnable;
        return isEnable;
    }
    
    @Override
    public int getItemViewType(int position) {
        return mHomeItems.get(position).isDivider ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View infoView = null;
        HomeViewHolder infoHolder = null;
        // A convertView comes from the pool of this same type, so the casts below by type hold.
        final int viewType = getItemViewType(position);
        final HomeItem homeItem = mHomeItems.get(position);
        if (convertView == null) {
            if (viewType == 0) {
                infoView = new HtcListItemSeparator(mContext, 0, 0);
            } else {
                infoHolder = new HomeViewHolder();
                infoView = new HtcListItem(mContext);

                infoHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                infoHolder.listItemColorIcon = new HtcListItemColorIcon(mContext);
                // The spinner starts hidden; every bind below sets its visibility explicitly.
                infoHolder.progressBar = new ProgressBar(mContext, null, 0, AppResources.style.cb_connect_animation);
                infoHolder.progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoHolder.progressBar.setVisibility(View.GONE);
                infoHolder.hint = new TextView(mContext);
                infoHolder.hint.setBackgroundResource(AppResources.drawable.wardrobe_cb_icon_udpate);
                infoHolder.hint.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                infoHolder.hint.setGravity(Gravity.CENTER);
                // The badge text is set once to "1" at creation; binding only shows or hides it.
                infoHolder.hint.setText("1");
                infoHolder.hint.setTextAppearance(mContext, AppResources.style.fixed_cb_font_hint);
                // A zero horizontal padding is passed to the shared text-style helper.
                final int hintHPadding = 0;
                TextStyleUtil.applyTextStyle(mContext, infoHolder.hint, hintHPadding);

                HtcListItem pListItem = (HtcListItem) infoView;

                // The order of addView decides the order of children in the row: icon, text,
                // spinner, badge.
                pListItem.addView(infoHolder.listItemColorIcon);
                pListItem.addView(infoHolder.listItem2LineText);
                pListItem.addView(infoHolder.progressBar);
                pListItem.addView(infoHolder.hint);
                // The holder is stored as the tag so that recycled rows reach their children
                // without a new lookup.
                infoView.setTag(infoHolder);
            }
        } else {
            // Separator rows have no holder, so infoHolder stays null here; it is dereferenced
            // only in the normal-row branch below.
            if (viewType == 0) {
                infoView = convertView;
            } else {
                infoView = convertView;
                infoHolder = (HomeViewHolder) infoView.getTag();
            }
        }
        if (viewType == 0) {
            HtcListItemSeparator listItem = (HtcListItemSeparator) infoView;
            listItem.setText(0, homeItem.primary);
            listItem.setEnabled(false);
        } else {
            infoHolder.listItem2LineText.setPrimaryText(homeItem.primary);
            // Rows are recycled, so both branches set visibility; a null or empty secondary hides
            // the line rather than leaving an earlier row's text visible.
            if (!TextUtils.isEmpty(homeItem.secondary)) {
                infoHolder.listItem2LineText.setSecondaryText(homeItem.secondary);
                infoHolder.listItem2LineText.setSecondaryTextVisibility(View.VISIBLE);
                infoHolder.listItem2LineText.setSecondaryTextSingleLine(false);
            }else {
                infoHolder.listItem2LineText.setSecondaryTextVisibility(View.GONE);
            }

            // The icon view is always hidden; iconId is never read in this method.
            infoHolder.listItemColorIcon.setVisibility(View.GONE);

            // Progress wins over the badge: with isShowProgress true the badge is hidden even if
            // hasFota is set, and otherwise the badge shows only when hasFota is true.
            if (homeItem.isShowProgress) {
                infoHolder.progressBar.setVisibility(View.VISIBLE);
                infoHolder.hint.setVisibility(View.GONE);
            }else {
                infoHolder.progressBar.setVisibility(View.GONE);
                infoHolder.hint.setVisibility(homeItem.hasFota ? View.VISIBLE : View.GONE);
            }
        }
        
        return infoView;
    }

    /**
     * Plain mutable row data. Most constructors chain into the six-argument one, which stores the
     * enable argument in needDrawDivider rather than isEnable, so isEnable stays true unless a
     * caller sets it directly.
     */
    public static class HomeItem {
        public HomeItem(int homepageId, String primaryText, String secondaryText, int iconId, boolean enable, boolean isShowProgress) {
            this.needDrawDivider = enable;
            this.type = homepageId;
            this.primary = primaryText;
            this.secondary = secondaryText;
            this.iconId = iconId;
            this.isShowProgress = isShowProgress;
        }
        public HomeItem(int homepageId, String primaryText, String secondaryText, int iconId, boolean enable) {
            this(homepageId, primaryText, secondaryText, iconId, enable, false);
        }
        
        public String primary;
        public String secondary;
        public boolean isDivider = false;
        public int type = -1;
        public boolean needDrawDivider = true;
        public int iconId = -1;
        public boolean isEnable = true;
        public boolean isShowProgress = false;
        public boolean hasFota = false;
        
        //divider
        public HomeItem(int homepageId, String primaryText, String secondaryText) {
            // Chains with enable false, so needDrawDivider is false, then marks the item as a
            // divider after the chain returns.
            this(homepageId, primaryText, secondaryText, -1, false);
            isDivider = true;
        }
        
        // normal item
        public HomeItem(int homepageId, String primaryText, String secondaryText, int iconRid) {
            // Normal items pass enable true, which leaves needDrawDivider true.
            this(homepageId, primaryText, secondaryText, iconRid, true);
        }
        
        public HomeItem(int homepageId, String primaryText) {
            // A null secondary makes getView hide the second text line.
            this(homepageId, primaryText, null, -1);
        }
        
        public HomeItem(int homepageId, String primaryText, int iconRid) {
            this(homepageId, primaryText, null, iconRid);
        }
        
        public HomeItem(Context context, int homepageId, int primaryStringId, int secondaryStringId,  int iconRid) {
            // Both strings are resolved at construction, so both resource ids must exist.
            this(homepageId, context.getString(primaryStringId), context.getString(secondaryStringId), iconRid);
        }
        
        public HomeItem(Context context, int homepageId, int primaryStringId, int iconRid) {
            this(homepageId, context.getString(primaryStringId), null, iconRid);
        }
        
        public HomeItem(Context context, int homepageId, int primaryStringId) {
            this(homepageId, context.getString(primaryStringId), null, -1);
        }
        
        // divider
        public HomeItem(String primaryText) {
            // This divider constructor does not chain, so type and iconId keep their -1 initial
            // values.
            isDivider = true;
            primary = primaryText;
            needDrawDivider = false;
        }
        
        public HomeItem(Context context, int primaryStringId) {
            this(context.getString(primaryStringId));
        }
        
    }

    /**
     * Filled only for normal rows; separators carry no holder.
     */
    public static class HomeViewHolder {
        TextView hint;
        HtcListItem2LineText listItem2LineText;
        HtcListItemColorIcon listItemColorIcon;
        ProgressBar progressBar;
    }

}
