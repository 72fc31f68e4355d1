/*
 * Backs a reorderable set of OrganizedAppsItem shortcuts, each drawn as a ShortcutItem. The label
 * and small icon come from OrganizeAppsActivity's static maps keyed by app_name. A long press
 * starts a drag that carries the item as its local state. mIdMap records each app_name's index
 * when the list is set, so getItemId follows the app through later reorderElements calls. Every
 * notifyDataSetChanged also fires the optional DataChangedCallback.
 */
package com.htc.watch.companion.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.lib1.cc.util.a.HtcPhoneUtil;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.ui.OrganizeAppsActivity;
import com.htc.watch.companion.widget.ShortcutItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortcutAdapter extends BaseAdapter {

    public static final int INVALID_ID = -1;
    public static final boolean DEBUG = false;
    /**
     * Replaced by reference in the constructor.
     */
    private ArrayList<OrganizedAppsItem> mList = new ArrayList<OrganizedAppsItem>();
    /**
     * Keys are app_name values mapped to their index at init time.
     */
    private HashMap<Object, Integer> mIdMap = new HashMap<Object, Integer>();
    private Context mContext;
    private static final String TAG = "ShortcutAdapter";
    /**
     * Zero means unset; getView then falls back to 232 by 111.
     */
    private int mAssignedItemWidth;
    private int mAssignedItemHeight;
    private DataChangedCallback mCallback;

    public ShortcutAdapter(Context ctx,ArrayList<OrganizedAppsItem> list) {
        mContext = ctx;
        init(list);
    }
    
    /**
     * If app_name values repeat, the later index overwrites the earlier one in the map.
     */
    private void init(ArrayList<OrganizedAppsItem> list) {
        mList = list;
        initIdMap();
    }

    public void set(ArrayList<OrganizedAppsItem> list){
        init(list);
        notifyDataSetChanged();
    }
    
    public void remove(Object app) {
        mList.remove(app);
        mIdMap.remove(app);
        notifyDataSetChanged();
    }
    
    private void initIdMap() {
        mIdMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            mIdMap.put(mList.get(i).app_name, i);
        }
    }
    
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrganizedAppsItem getItem(int position) {
        return mList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // For the list [A,B,C] the map is A→0, B→1, C→2. After reorderElements(0,2) the list is
        // [B,C,A], and getItemId(2) returns 0, A's original index.
        if (position < 0 || position >= mIdMap.size()) {
            return INVALID_ID;
        }
        OrganizedAppsItem item = getItem(position);
        return mIdMap.get(item.app_name);
    }
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View mItemView;
        ViewHolder holder = null;
        if (convertView == null) {
            // Sizes apply only to views created after they are set; a recycled view keeps its
            // earlier size.
            if ((mAssignedItemWidth == 0) || (mAssignedItemHeight == 0)) {
                mItemView = new ShortcutItem(mContext, 232, 111);
            } else {
                mItemView = new ShortcutItem(mContext, mAssignedItemWidth, mAssignedItemHeight);
            }
            holder = new ViewHolder();
            holder.shortcutItem = (ShortcutItem) mItemView;
            holder.image = holder.shortcutItem.getImage();
            holder.text = holder.shortcutItem.getTextView();
            mItemView.setTag(holder);
        } else {
            mItemView = convertView;
            holder = (ViewHolder) mItemView.getTag();
        }
        // The label comes from sNameMap by app_name; only the "Shortcut" entry is upper-cased, and
        // only when HtcPhoneUtil.isHtcPhone reports true.
        String label = mContext.getString(OrganizeAppsActivity.sNameMap.get(getItem(pos).app_name));
        if ("Shortcut".equals(getItem(pos).app_name) && HtcPhoneUtil.isHtcPhone(mContext)) {
            label = label.toUpperCase();
        }
        holder.text.setText(label);
        holder.image.setImageResource(OrganizeAppsActivity.sSmallIcon.get(getItem(pos).app_name));
        // The listener is re-attached on every bind so the captured pos matches the row currently
        // shown. The drag carries no clip data and passes the item as local state with flags 0.
        holder.shortcutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.startDrag(null, new View.DragShadowBuilder(), getItem(pos), 0);
                return true;
            }
        });
        return mItemView;
    }
    
    public void reorderElements(int index, int position){
        // Only the target is checked against the count; index must be valid. The item is removed
        // first, so position counts within the shortened list: with [A,B,C], reorderElements(0,2)
        // gives [B,C] and then [B,C,A].
        if (position < getCount()) {
            OrganizedAppsItem item = mList.remove(index);
            mList.add(position, item);
            notifyDataSetChanged();
        }
        
    }
    
    public void setItemWidth(int width) {
        mAssignedItemWidth = width;
    }
    
    public void setItemHeight(int height) {
        mAssignedItemHeight = height;
    }
    
    private class ViewHolder {
        public TextView text;
        public ImageView image;
        public ShortcutItem shortcutItem;
    }
    
    public ArrayList<OrganizedAppsItem> getShortcutList() {
        return mList;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onDataChanged();
        }
    }
    
    /**
     * A base class with an empty hook; callers subclass it and override onDataChanged.
     */
    public static class DataChangedCallback {
        public void onDataChanged() {
            
        }
    }
    
    public void setDataChangedCallback(DataChangedCallback callback) {
        mCallback = callback;
    }

}
