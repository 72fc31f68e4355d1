/*
 * Builds the rows of an Android settings list from a list of SettingInfo records, where each
 * record's type picks one of several row layouts (separator, text with a switch, delete button,
 * colour icon, check box, image or button). getView reads the record at a position and reuses the
 * recycled row only when its tag holds the view-holder class that layout needs. Otherwise it
 * builds a new HtcListItem, adds child views in a fixed order, and stores the holder as the row's
 * tag. It then binds the texts and resets click and listener state on the controls. The record
 * list is shared with the caller and swapped through setDataChanged. Subclasses can override
 * enlargeImageViewLayout and read showListItemDivider to adjust the layout.
 */
package com.htc.watch.companion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.htc.logging.Logger;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcDeleteButton;
import com.htc.lib1.cc.widget.HtcImageButton;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemColorIcon;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.utils.CommonUtils;

import java.util.ArrayList;

/**
 * This adapter is used to add all kinds of list item, all the item information is stored in SettingInfo.
 *
 */
public class CommonAdapter extends BaseAdapter {
    private static final String TAG = "CommonAdapter";
    /**
     * Resource type defined
     */
    public static final int LISTITEM_TYPE_SEPARATOR = 100;
    /**
     * These codes are stored in SettingInfo.type, returned by getItemViewType and switched on in
     * getView; LISTITEM_TYPE_SEPARATOR above belongs to the same set.
     */
    public static final int LISTITEM_TYPE = 101;
    public static final int LISTITEM_TYPE_WITH_CHECKBOX = 102;
    public static final int LISTITEM_TYPE_WITH_RADIOBUTTON = 103;
    public static final int LISTITEM_TYPE_WITH_CHECKBOX_IMAGEBUTTON = 104;
    public static final int LISTITEM_TYPE_WITH_DELETEBUTTON = 105;
    public static final int LISTITEM_TYPE_WITH_ICON_CHECKBOX = 106;
    public static final int LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT = 107;
    public static final int LISTITEM_TYPE_WITH_CHECKBOX_DELETEBUTTON = 108;
    public static final int LISTITEM_TYPE_WITH_ICON_REAL_CHECKBOX = 109;
    public static final int LISTITEM_TYPE_WITH_IMAGE = 110;
    public static final int LISTITEM_TYPE_WITH_BUTTON = 111;
    /**
     * getItemViewType returns this when a position has no record, which also makes
     * showListItemDivider return false for that position.
     */
    public static final int LISTITEM_TYPE_UNKNOW = 999;

    /**
     * Stays 0 unless calculateEnlargeWidth runs, and getView resizes the image button only when
     * this is non-zero.
     */
    private int mLargeImageViewWidth = 0;
    /**
     * Fraction of the window's shorter side that the enlarged image button gets as its width.
     */
    private double UIGI_LISTITEM_RIGHT_ITEM_WIDTH_RATIO = 0.147;

    /**
     * resource data
     */
    protected ArrayList<SettingInfo> mList;
    /**
     * Used to construct every child view and to read the window size. If it is null,
     * calculateEnlargeWidth leaves the enlarged width at 0.
     */
    private Context mContext;

    /**
     * Plain data record describing one list row. type selects the layout in getView, the texts are
     * bound to the row, and syncItem and optionKey let the static helpers below sort records into
     * standard notification items, the LED item and option items.
     */
    public static class SettingInfo {

        /** Resource Type */
        public int type;

        /** Resource Primary Text */
        public String primaryText;
        /** Resource Secondary Text */
        public String secondaryText;

        /** Resource Icon id */
        public int icon;

        /** Resource Icon Drawable */
        public Drawable iconDrawable;

        /** Intent associated with resource */
        public Intent intent;

        /** Sync item key */
        public CompanionConst.SyncItem syncItem;

        /** Option key */
        public String optionKey;
        /**
         * Additional Data.
         */
        public Object tag;

        /**
         * Full constructor that the other constructors chain into; tag starts null and
         * iconDrawable is left unset.
         */
        public SettingInfo(int type, String primaryText, String secondaryText, CompanionConst.SyncItem syncItem,
                String optionKey, Intent intent, int icon) {

            this.tag = null;
            this.type = type;
            this.primaryText = primaryText;
            // Turns an empty secondary text into null, so an empty string and null reach
            // setSecondaryText in getView as the same value.
            if (TextUtils.isEmpty(secondaryText)) {
                this.secondaryText = null;
            } else {
                this.secondaryText = secondaryText;
            }
            this.syncItem = syncItem;
            this.optionKey = optionKey;
            this.intent = intent;
            this.icon = icon;
        }

        public SettingInfo(int type, String primaryText, String secondaryText, CompanionConst.SyncItem syncItem,
                String optionKey) {
            // An icon id of -1 is the value these chained constructors use when no icon resource
            // is given.
            this(type, primaryText, secondaryText, syncItem, optionKey, null, -1);
        }

        public SettingInfo(int type, String primaryText, String secondaryText, CompanionConst.SyncItem syncItem,
                String optionKey, Intent intent) {
            this(type, primaryText, secondaryText, syncItem, optionKey, intent, -1);
        }

        public SettingInfo(int type, String primaryText, String secondaryText, CompanionConst.SyncItem syncItem,
                String optionKey, Intent intent, Drawable iconDrawable) {

            // Chains with icon -1 and then stores the drawable, so a record made here carries a
            // drawable but no resource id.
            this(type, primaryText, secondaryText, syncItem, optionKey, intent, -1);
            this.iconDrawable = iconDrawable;
        }

        public SettingInfo(int type, String primaryText, String secondaryText, CompanionConst.SyncItem syncItem,
                String optionKey, Intent intent, Drawable iconDrawable, Object tag) {

            // Adds the tag on top of the drawable constructor; tag can be any object the caller
            // wants to keep with the row.
            this(type, primaryText, secondaryText, syncItem, optionKey, intent, iconDrawable);
            this.tag = tag;
        }

        /**
         * True only for a non-null record whose syncItem is one of three values: on-screen,
         * vibrate or LED. A null record or a null syncItem gives false.
         */
        public static boolean isStandardNTFItem(SettingInfo item) {
            boolean ret = false;
            if (item != null && item.syncItem != null) {
                if (item.syncItem == CompanionConst.SyncItem.isOnScreenChecked
                        || item.syncItem == CompanionConst.SyncItem.isVibrateChecked
                        || item.syncItem == CompanionConst.SyncItem.isLEDChecked) {
                    ret = true;
                }
            }
            return ret;
        }
        
        /**
         * True only when syncItem is the LED value. getView uses this to choose the LED row
         * variant for LISTITEM_TYPE_WITH_CHECKBOX.
         */
        public static boolean isLedNTFItem(SettingInfo item) {
            boolean ret = false;
            if (item != null && item.syncItem != null) {
                if (item.syncItem == CompanionConst.SyncItem.isLEDChecked) {
                    ret = true;
                }
            }
            return ret;
        }


        /**
         * True for a record with no syncItem and a non-empty optionKey. A record with both set is
         * treated as a sync item, not an option item.
         */
        public static boolean isOptionItem(SettingInfo item) {
            boolean ret = false;
            if (item != null && item.syncItem == null && !TextUtils.isEmpty(item.optionKey)) {
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show after
     * notifyDataSetChanged. The enlarged width is computed once here, and only if
     * enlargeImageViewLayout returns true at this point.
     */
    public CommonAdapter(Context context, ArrayList<SettingInfo> list) {
        super();
        this.mContext = context;
        this.mList = list;

        // enlargeImageViewLayout can be overridden, and the override runs here before a subclass's
        // own constructor body.
        if (enlargeImageViewLayout()) {
            calculateEnlargeWidth();
        }
    }

    /**
     * Sets mLargeImageViewWidth from the window size through CommonUtils.getWindowSize.
     */
    private void calculateEnlargeWidth() {
        if (mContext != null) {
            Pair<Integer, Integer> sizes = CommonUtils.getWindowSize(mContext);
            // Example: a window of 1080 by 1920 gives min 1080, and 1080 * 0.147 = 158.76, which
            // the int cast cuts to 158.
            final int ccSize = Math.min(sizes.first, sizes.second);
            mLargeImageViewWidth = (int) (ccSize * UIGI_LISTITEM_RIGHT_ITEM_WIDTH_RATIO);
            Logger.debug(TAG, "enlarge ImageView width: " + mLargeImageViewWidth);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public SettingInfo getItem(int position) {
        // Stays null for a null list or a position outside 0 to size-1, and callers must handle
        // that null.
        SettingInfo item = null;
        if (mList != null && position >= 0 && position < mList.size()) {
            try {
                item = mList.get(position);
            } catch (IndexOutOfBoundsException e) {
                Logger.warn(TAG, "getItem on " + position + " error!");
                Logger.error(TAG, "", e);
            }

        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Looks the record up twice. A missing record maps to LISTITEM_TYPE_UNKNOW instead of a
        // type code.
        return getItem(position) != null ? getItem(position).type : LISTITEM_TYPE_UNKNOW;
    }

    /**
     * For each row type, the recycled view is checked by its tag's holder class (and, for two
     * shared holder classes, a flag). The row is rebuilt when the check fails, and the texts and
     * control state are then rebound from the record.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Null for an out-of-range position, and the switch below reads item.type directly.
        SettingInfo item = getItem(position);
        // common layout params for need to setting custom check box
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A type code with no case below falls through the switch, so getView returns the passed
        // convertView unchanged, which may be null.
        switch (item.type) {
        // Separator
        case LISTITEM_TYPE_SEPARATOR: {
            // Separator rows use a holder that does not extend ListItemViewHolder, so the
            // separator view itself is the row and carries the holder as its tag.
            ListSeparatorViewHolder listSeparatorViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListSeparatorViewHolder)) {
                listSeparatorViewHolder = new ListSeparatorViewHolder();
                listSeparatorViewHolder.separator = new HtcListItemSeparator(mContext, 0, 0);
                convertView = listSeparatorViewHolder.separator;
                convertView.setTag(listSeparatorViewHolder);
            } else {
                // reuse view from convertView
                listSeparatorViewHolder = (ListSeparatorViewHolder) convertView
                        .getTag();
            }

            // The separator shows only the primary text. It is disabled on every bind so it does
            // not act like a selectable row.
            listSeparatorViewHolder.separator.setText(0, item.primaryText);
            listSeparatorViewHolder.separator.setEnabled(false);
            break;
        }

        // One line with a hidden check box
        case LISTITEM_TYPE: {
            // LISTITEM_TYPE_WITH_CHECKBOX uses the same holder class, so a recycled row from
            // either type passes the reuse check. This type hides the switch on every bind; the
            // other type makes it visible again on every bind.
            ListItemCViewHolder listItemCViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCViewHolder)
                    || ((ListItemCViewHolder) convertView.getTag()).ledLayout) {
                // Built like a LISTITEM_TYPE_WITH_CHECKBOX row, with a switch added at
                // wrap-content size, so a row built here can later be reused by that type.
                listItemCViewHolder = new ListItemCViewHolder();
                listItemCViewHolder.listItem = new HtcListItem(mContext);
                listItemCViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                // Secondary text may wrap onto several lines. Every two-line text row in this
                // adapter sets this when it is built.
                listItemCViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCViewHolder.checkBox = new HtcSwitch(mContext);
                // Embedded controls are made non-focusable; the same is done for every switch,
                // check box and button below.
                listItemCViewHolder.checkBox.setFocusable(false);
                listItemCViewHolder.listItem.addView(listItemCViewHolder.listItem2LineText);
                listItemCViewHolder.listItem.addView(listItemCViewHolder.checkBox, params);
                convertView = listItemCViewHolder.listItem;
                convertView.setTag(listItemCViewHolder);
            } else {
                listItemCViewHolder = (ListItemCViewHolder) convertView
                        .getTag();
            }

            listItemCViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            // Hidden on every bind because a reused LISTITEM_TYPE_WITH_CHECKBOX row arrives with
            // its switch visible.
            listItemCViewHolder.checkBox.setVisibility(View.GONE);
            break;
        }

        // One line with check box
        case LISTITEM_TYPE_WITH_CHECKBOX: {
            ListItemCViewHolder listItemCViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCViewHolder)
                    || ((ListItemCViewHolder) convertView.getTag()).ledLayout != SettingInfo.isLedNTFItem(item)) {
                // The rebuild check compares ledLayout with the current record, so an LED row and
                // a plain switch row never swap views with each other.
                listItemCViewHolder = new ListItemCViewHolder();
                listItemCViewHolder.listItem = new HtcListItem(mContext);
                listItemCViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemCViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCViewHolder.checkBox = new HtcSwitch(mContext);
                listItemCViewHolder.checkBox.setFocusable(false);
                listItemCViewHolder.listItem.addView(listItemCViewHolder.listItem2LineText);
                listItemCViewHolder.listItem.addView(listItemCViewHolder.checkBox, params);
                convertView = listItemCViewHolder.listItem;
                // The divider and alignment for LED items are set only when the row is created. A
                // row is reused only for an item of the same kind it was built for.
                if (SettingInfo.isLedNTFItem(item)) {
                    listItemCViewHolder.ledLayout = true;
                    listItemCViewHolder.listItem.setVerticalDividerEnabled(true);
                    listItemCViewHolder.listItem.setLastComponentAlign(false);
                }
                convertView.setTag(listItemCViewHolder);
            } else {
                listItemCViewHolder = (ListItemCViewHolder) convertView
                        .getTag();
            }

            listItemCViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            // set check box flag to false
            if(!SettingInfo.isLedNTFItem(item)){
                // A non-LED switch is not clickable and has its listener cleared, so a reused row
                // keeps no handler from its previous record and taps reach the row instead.
                listItemCViewHolder.checkBox.setClickable(false);
                listItemCViewHolder.checkBox.setVisibility(View.VISIBLE);
                listItemCViewHolder.checkBox.setOnCheckedChangeListener(null);
            } else {
                // The LED switch is made clickable and its listener is not cleared here, so any
                // listener already attached to this switch stays in place.
                listItemCViewHolder.checkBox.setClickable(true);
                listItemCViewHolder.checkBox.setVisibility(View.VISIBLE);
            }
            break;
        }

            // One line with check box and image button
        case LISTITEM_TYPE_WITH_CHECKBOX_IMAGEBUTTON: {
            ListItemCIBViewHolder listItemCIBViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCIBViewHolder)) {
                // Child order here is switch, hidden colour icon, text, then image button, and
                // this order sets how they lay out inside the HtcListItem.
                listItemCIBViewHolder = new ListItemCIBViewHolder();
                listItemCIBViewHolder.listItem = new HtcListItem(mContext);
                listItemCIBViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemCIBViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCIBViewHolder.checkBox = new HtcSwitch(mContext);
                listItemCIBViewHolder.checkBox.setFocusable(false);
                listItemCIBViewHolder.imageButton = new HtcImageButton(mContext);
                listItemCIBViewHolder.imageButton.setFocusable(false);
                listItemCIBViewHolder.icon = new HtcListItemColorIcon(
                        mContext);
                // The colour icon is added but hidden and is never shown in this adapter.
                listItemCIBViewHolder.icon.setVisibility(View.GONE);
                listItemCIBViewHolder.listItem.addView(listItemCIBViewHolder.checkBox, params);
                listItemCIBViewHolder.listItem.addView(listItemCIBViewHolder.icon);
                listItemCIBViewHolder.listItem.addView(listItemCIBViewHolder.listItem2LineText);
                listItemCIBViewHolder.listItem.addView(listItemCIBViewHolder.imageButton);
                convertView = listItemCIBViewHolder.listItem;
                convertView.setTag(listItemCIBViewHolder);
            } else {
                listItemCIBViewHolder = (ListItemCIBViewHolder) convertView
                        .getTag();
            }

            listItemCIBViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCIBViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            // The divider and alignment are reapplied on each bind, so the row looks the same
            // whether it is new or reused.
            listItemCIBViewHolder.listItem.setVerticalDividerEnabled(true);
            listItemCIBViewHolder.listItem.setLastComponentAlign(false);
            // set check box flag to false
            listItemCIBViewHolder.checkBox.setClickable(false);
            // Clearing the listener keeps a reused switch from calling a handler that belonged to
            // another record.
            listItemCIBViewHolder.checkBox.setOnCheckedChangeListener(null);
            // set enlarge layout for icon item
            if (enlargeImageViewLayout() && mLargeImageViewWidth != 0) {
                // Changes the width in the layout params the button received when it was added.
                // This happens only when a subclass turns on the enlarged layout and a width was
                // computed.
                listItemCIBViewHolder.imageButton.getLayoutParams().width = mLargeImageViewWidth;
            }

            break;
        }

            // One line with delete button
        case LISTITEM_TYPE_WITH_DELETEBUTTON: {
            ListItemDViewHolder listItemDViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemDViewHolder)) {
                // Row with text followed by a delete button. The holder's checkBox field is never
                // filled for this type.
                listItemDViewHolder = new ListItemDViewHolder();
                listItemDViewHolder.listItem = new HtcListItem(mContext);
                listItemDViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemDViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemDViewHolder.deleteButton = new HtcDeleteButton(mContext);
                listItemDViewHolder.deleteButton.setFocusable(false);
                listItemDViewHolder.listItem.addView(listItemDViewHolder.listItem2LineText);
                listItemDViewHolder.listItem.addView(listItemDViewHolder.deleteButton);
                convertView = listItemDViewHolder.listItem;
                convertView.setTag(listItemDViewHolder);
            } else {
                listItemDViewHolder = (ListItemDViewHolder) convertView
                        .getTag();
            }

            listItemDViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemDViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            // As for the image-button row, the divider and last-component alignment are set on
            // every bind.
            listItemDViewHolder.listItem.setVerticalDividerEnabled(true);
            listItemDViewHolder.listItem.setLastComponentAlign(false);

            break;
        }

        // One line with check box and color icon
        case LISTITEM_TYPE_WITH_ICON_CHECKBOX: {
            // LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT uses the same holder class but a different
            // child order. Each type reuses only rows built for itself.
            ListItemCICViewHolder listItemCICViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCICViewHolder)
                    || ((ListItemCICViewHolder) convertView.getTag()).revert) {
                // The switch comes first and the colour icon second, the reverse of the REVERT
                // type. Rows built here have revert false, and the existing check above keeps
                // reverted rows out.
                listItemCICViewHolder = new ListItemCICViewHolder();
                listItemCICViewHolder.listItem = new HtcListItem(mContext);
                listItemCICViewHolder.colorIcon = new HtcListItemColorIcon(mContext);
                listItemCICViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemCICViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCICViewHolder.checkBox = new HtcSwitch(mContext);
                listItemCICViewHolder.checkBox.setFocusable(false);
                // The switch gets wrap-content params, the same as every HtcSwitch added in this
                // adapter.
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.checkBox, params);
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.colorIcon);
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.listItem2LineText);
                convertView = listItemCICViewHolder.listItem;
                convertView.setTag(listItemCICViewHolder);
            } else {
                listItemCICViewHolder = (ListItemCICViewHolder) convertView
                        .getTag();
            }

            listItemCICViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCICViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);

            // set check box flag to false
            listItemCICViewHolder.checkBox.setClickable(false);
            listItemCICViewHolder.checkBox.setOnCheckedChangeListener(null);
            break;
        }

        // One line with color icon and check box at the end
        case LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT: {
            ListItemCICViewHolder listItemCICViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCICViewHolder)
                    || !((ListItemCICViewHolder) convertView.getTag()).revert) {
                // Rebuilt unless the recycled holder is already marked revert, so this type never
                // reuses a row laid out for LISTITEM_TYPE_WITH_ICON_CHECKBOX.
                listItemCICViewHolder = new ListItemCICViewHolder();
                listItemCICViewHolder.listItem = new HtcListItem(mContext);
                // This flag is what the reuse checks of both colour-icon types read to tell the
                // two layouts apart.
                listItemCICViewHolder.revert = true;
                // Here the colour icon is built with an extra argument of 1, unlike the
                // non-reverted type, and the switch is added last.
                listItemCICViewHolder.colorIcon = new HtcListItemColorIcon(mContext, 1);
                listItemCICViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemCICViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCICViewHolder.checkBox = new HtcSwitch(mContext);
                listItemCICViewHolder.checkBox.setFocusable(false);
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.colorIcon);
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.listItem2LineText);
                listItemCICViewHolder.listItem.addView(listItemCICViewHolder.checkBox,
                        params);
                // The divider and alignment are set only when the row is built; reused rows of
                // this type already have them.
                listItemCICViewHolder.listItem.setVerticalDividerEnabled(true);
                listItemCICViewHolder.listItem.setLastComponentAlign(false);
                convertView = listItemCICViewHolder.listItem;
                convertView.setTag(listItemCICViewHolder);
            } else {
                listItemCICViewHolder = (ListItemCICViewHolder) convertView
                        .getTag();
            }

            listItemCICViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCICViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);

            // set check box flag to false
            listItemCICViewHolder.checkBox.setClickable(false);
            // Non-clickable with its listener cleared, the same as the non-reverted type, so taps
            // go to the row.
            listItemCICViewHolder.checkBox.setOnCheckedChangeListener(null);
            break;
        }

                // One line with check box and delete button
        case LISTITEM_TYPE_WITH_CHECKBOX_DELETEBUTTON: {
            ListItemCDBViewHolder listItemCDBViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemCDBViewHolder)) {
                // Children are a hidden colour icon, the text, a delete button and then a switch,
                // in that order.
                listItemCDBViewHolder = new ListItemCDBViewHolder();
                listItemCDBViewHolder.listItem = new HtcListItem(mContext);
                listItemCDBViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemCDBViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemCDBViewHolder.checkBox = new HtcSwitch(mContext);
                listItemCDBViewHolder.checkBox.setFocusable(false);
                listItemCDBViewHolder.deleteButton = new HtcDeleteButton(
                        mContext);
                listItemCDBViewHolder.deleteButton.setFocusable(false);
                listItemCDBViewHolder.icon = new HtcListItemColorIcon(
                        mContext, 1);
                listItemCDBViewHolder.icon.setVisibility(View.GONE);
                // The icon is added but hidden and never shown in this adapter.
                listItemCDBViewHolder.listItem.addView(listItemCDBViewHolder.icon);
                listItemCDBViewHolder.listItem.addView(listItemCDBViewHolder.listItem2LineText);
                listItemCDBViewHolder.listItem.addView(listItemCDBViewHolder.deleteButton);
                listItemCDBViewHolder.listItem.addView(listItemCDBViewHolder.checkBox, params);
                convertView = listItemCDBViewHolder.listItem;
                convertView.setTag(listItemCDBViewHolder);
            } else {
                listItemCDBViewHolder = (ListItemCDBViewHolder) convertView
                        .getTag();
            }

            listItemCDBViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemCDBViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            listItemCDBViewHolder.listItem.setVerticalDividerEnabled(true);
            listItemCDBViewHolder.listItem.setLastComponentAlign(false);
            // set check box flag to true
            listItemCDBViewHolder.checkBox.setClickable(true);
            // The switch stays clickable here, unlike most switch rows, but its listener is still
            // cleared on every bind. The caller must attach a handler after getView returns.
            listItemCDBViewHolder.checkBox.setOnCheckedChangeListener(null);
            // set delete button flag to true
            listItemCDBViewHolder.deleteButton.setClickable(true);
            // The delete button gets the same treatment: clickable, with any listener from a
            // previous record removed.
            listItemCDBViewHolder.deleteButton.setOnCheckedChangeListener(null);
            break;
        }

        // One line with color icon and real checkbox
        case LISTITEM_TYPE_WITH_ICON_REAL_CHECKBOX: {
            ListItemIRCViewHolder listItemIRCViewHolder;
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemIRCViewHolder)) {
                // Unlike the other check rows, this one uses an HtcCheckBox in place of an
                // HtcSwitch, added last with default layout params.
                listItemIRCViewHolder = new ListItemIRCViewHolder();
                listItemIRCViewHolder.listItem = new HtcListItem(mContext);
                listItemIRCViewHolder.colorIcon = new HtcListItemColorIcon(mContext);
                listItemIRCViewHolder.listItem2LineText = new HtcListItem2LineText(mContext, 0);
                listItemIRCViewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                listItemIRCViewHolder.checkBox = new HtcCheckBox(mContext);
                listItemIRCViewHolder.checkBox.setFocusable(false);
                listItemIRCViewHolder.listItem.addView(listItemIRCViewHolder.colorIcon);
                listItemIRCViewHolder.listItem.addView(listItemIRCViewHolder.listItem2LineText);
                listItemIRCViewHolder.listItem.addView(listItemIRCViewHolder.checkBox);
                // The divider and alignment are set once, when the row is built.
                listItemIRCViewHolder.listItem.setVerticalDividerEnabled(true);
                listItemIRCViewHolder.listItem.setLastComponentAlign(false);
                convertView = listItemIRCViewHolder.listItem;
                convertView.setTag(listItemIRCViewHolder);
            } else {
                listItemIRCViewHolder = (ListItemIRCViewHolder) convertView
                        .getTag();
            }

            listItemIRCViewHolder.listItem2LineText.setPrimaryText(item.primaryText);
            listItemIRCViewHolder.listItem2LineText.setSecondaryText(item.secondaryText);

            // set check box flag to false
            listItemIRCViewHolder.checkBox.setClickable(false);
            // The check box is not clickable and has no listener, so its checked state changes
            // only through code outside this method.
            listItemIRCViewHolder.checkBox.setOnCheckedChangeListener(null);
            break;
        }

        // One line with image
        case LISTITEM_TYPE_WITH_IMAGE:
            // reuse old view or create new one
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemICViewHolder)) {
                // Holds only an ImageView inside the list item. Nothing from the record is bound
                // to this row, so the image stays as it was built or as it was on the reused row.
                ListItemICViewHolder listItemICViewHolder = new ListItemICViewHolder();
                listItemICViewHolder.listItem = new HtcListItem(mContext);
                listItemICViewHolder.imageView = new ImageView(mContext);
                listItemICViewHolder.listItem.addView(listItemICViewHolder.imageView);
                convertView = listItemICViewHolder.listItem;
                convertView.setTag(listItemICViewHolder);
            } else {
                // Reusing the row only reads the tag; no field of the holder is updated on bind.
                ListItemICViewHolder listItemICViewHolder = (ListItemICViewHolder) convertView
                        .getTag();

            }

            // This case has no braces, so its local holder variables are declared inside the if
            // and else blocks.
            break;
            // One button with some click operation
        case LISTITEM_TYPE_WITH_BUTTON: {
            ListItemBViewHolder listItemBViewHolder;
            // A row holding a single Button whose label is the record's primary text; no click
            // handler is set here.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ListItemBViewHolder)) {
                listItemBViewHolder = new ListItemBViewHolder();
                listItemBViewHolder.listItem = new HtcListItem(mContext);
                listItemBViewHolder.button = new Button(mContext);
                listItemBViewHolder.listItem.addView(listItemBViewHolder.button);
                convertView = listItemBViewHolder.listItem;
                convertView.setTag(listItemBViewHolder);
            } else {
                listItemBViewHolder = (ListItemBViewHolder) convertView
                        .getTag();
            }
            listItemBViewHolder.button.setText(item.primaryText);
            break;
        }
        }
        // Returns either the recycled view or the row built above. It is the HtcListItem or
        // separator, carrying its holder as the tag.
        return convertView;
    }

    /**
     * Replaces the backing list reference instead of copying into the old one.
     * notifyDataSetChanged then makes the list ask for counts and rows again.
     */
    public void setDataChanged(ArrayList<SettingInfo> newList) {
        mList = newList;
        notifyDataSetChanged();
    }

    /**
     * Determine the list item whether need enlarge image view layout or not. <br>
     * return true then draw large image view layout or not.
     *
     * @return true List item need large view or not.
     */
    public boolean enlargeImageViewLayout() {
        // Off by default. A subclass that returns true makes the constructor compute
        // mLargeImageViewWidth, and image-button rows are widened.
        return false;
    }

    /**
     * For list item divider, when next list item is separator,
     * we do not need show divider.
     */
    public boolean showListItemDivider(int position) {
        // The do-while(false) lets each rule exit early with break, leaving show false; show
        // becomes true only if every check passes.
        boolean show = false;
        int type = getItemViewType(position);
        do {
            // Separators and positions with no record never get a divider.
            if (type == LISTITEM_TYPE_SEPARATOR || type == LISTITEM_TYPE_UNKNOW) break;
            int next = position +1;
            int end = getCount();
            // Example: with five rows, position 2 returns false if row 3 is a separator. The last
            // row, where next equals end, passes this check and returns true.
            if (next < end && getItemViewType(next) == LISTITEM_TYPE_SEPARATOR) break;
            // Since an out-of-range position already maps to LISTITEM_TYPE_UNKNOW above, this
            // branch only logs a position past the end.
            if (next > end) {
                Logger.warn(TAG, "next: " + next + " > end: " + end + "!!");
                break;
            }
            show = true;
        } while(false);
        return show;
    }

    /**
     * Enables or disables the whole HtcListItem row of a switch holder; a null holder is ignored.
     */
    protected void setListItemEnable(boolean enable, ListItemCViewHolder holder) {
        if (holder != null) {
            holder.listItem.setEnabled(enable);
        }
    }

    /**
     * Base holder with the list item and its two-line text. Every holder except the separator's
     * extends it.
     */
    public static class ListItemViewHolder {
        public HtcListItem listItem;
        public HtcListItem2LineText listItem2LineText;
    }

    /**
     * Shared by LISTITEM_TYPE and LISTITEM_TYPE_WITH_CHECKBOX.
     */
    public static class ListItemCViewHolder extends ListItemViewHolder {
        public HtcSwitch checkBox;
        /**
         * True only for rows built for the LED item. Both switch types read it to decide whether a
         * recycled row can be reused.
         */
        private boolean ledLayout;
    }

    /**
     * Shared by both colour-icon switch types.
     */
    public static class ListItemCICViewHolder extends ListItemViewHolder {
        public HtcSwitch checkBox;
        public HtcListItemColorIcon colorIcon;
        /**
         * Set only when the row is built for LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT, so the two
         * row layouts that share this holder can be told apart on reuse.
         */
        private boolean revert;
    }

    /**
     * Holder for the check-box-plus-delete-button row; icon is always hidden.
     */
    public static class ListItemCDBViewHolder extends ListItemViewHolder {
        public HtcListItemColorIcon icon;
        public HtcSwitch checkBox;
        public HtcDeleteButton deleteButton;
    }

    /**
     * Holder for the delete-button row; getView fills only deleteButton.
     */
    public static class ListItemDViewHolder extends ListItemViewHolder {
        public HtcSwitch checkBox;
        public HtcDeleteButton deleteButton;
    }

    /**
     * Holder for the single-button row.
     */
    public static class ListItemBViewHolder extends ListItemViewHolder {
        public Button button;
    }

    /**
     * Holder for the switch-plus-image-button row; icon is added hidden.
     */
    public static class ListItemCIBViewHolder extends ListItemViewHolder {
        public HtcSwitch checkBox;
        public HtcImageButton imageButton;
        public HtcListItemColorIcon icon;
    }

    /**
     * Holder for the row with a real HtcCheckBox and a colour icon.
     */
    public static class ListItemIRCViewHolder extends ListItemViewHolder {
        public HtcCheckBox checkBox;
        public HtcListItemColorIcon colorIcon;
    }

    /**
     * Holder for the image row; getView sets only listItem and imageView.
     */
    public static class ListItemICViewHolder extends ListItemViewHolder {
        public HtcSwitch checkBox;
        public ImageView imageView;
    }

    /**
     * Separator holder; the separator view is also the row returned by getView.
     */
    public static class ListSeparatorViewHolder {
        protected HtcListItemSeparator separator;
    }
}
