/*
 * Lets the user turn notifications on or off per app, and choose show-on-screen and vibrate for
 * each, in an expandable list, then saves and sends the result. onCreate reads the list type and
 * the keys, titles and optional child labels from the intent. getLoadItems loads the per-key
 * setting maps for the last device address from AppSettings, and loadItemUi turns them into group
 * and child rows through getExpandItems. The adapter reads each row's checked state back from
 * those maps, while the click handlers toggle a row, write it into the map through savePref and
 * push every key's settings in sendNTFSettings. The two map fields are assigned only in
 * getLoadItems, so binding rows and handling clicks depend on it having run first.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcExpandableListView;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as its own listener for group clicks, child clicks, expand and collapse, and as the divider
 * controller of the expandable list, all wired up in onCreate.
 */
public class OtherMultiAppPrefActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, DividerController {
    /**
     * Rows in display order: each pair holds a group item for the isEnabled switch and its two
     * child items, show on screen and vibrate. loadItemUi rebuilds it; the adapter and the click
     * handlers read it by position.
     */
    private CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> mPrefItemMap;
    /**
     * Per-key setting maps for the last device address, each inner map holding "true"/"false"
     * strings per SyncItem. Only one is loaded, chosen by mType: mNTFPhoneMaps, keyed by package
     * name, for TYPE_OTHER_AP, and mEssentialMaps, keyed by the intent's key names, for
     * TYPE_ESSENTIAL_AP.
     */
    private LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> mNTFPhoneMaps, mEssentialMaps;
    private Context mContext;
    private HtcExpandableListView mExpandList;
    private CbExpandableListAdapter mExpandAdapter;
    /**
     * Set by each click handler before it calls sendNTFSettings, which returns without sending
     * while this is false.
     */
    private boolean mNeedSendMsg = false;
    /**
     * (package name, title) pairs from the intent, used when mType is TYPE_OTHER_AP.
     */
    private ArrayList<Pair<String,String>> mPkgName = new ArrayList<Pair<String,String>>();
    /**
     * Chooses which map, keys and action bar title the screen uses; read from the "extra_app_type"
     * extra, defaulting to TYPE_ESSENTIAL_AP.
     */
    private int mType = 0;
    public static final int TYPE_ESSENTIAL_AP = 0;
    public static final int TYPE_OTHER_AP = 1;
    /**
     * (key name, title) pairs from the intent, used when mType is TYPE_ESSENTIAL_AP.
     */
    private ArrayList<Pair<String,String>> mKeyName = new ArrayList<Pair<String,String>>();
    /**
     * Optional child labels per package or key name: index 0 replaces the show-on-screen label and
     * index 1 the vibrate label.
     */
    private HashMap<String,ArrayList<String>> mSubItem = new HashMap<String, ArrayList<String>>();

    /**
     * Adapter over mPrefItemMap. Each bound row takes its checked state from the setting maps
     * rather than from the Item, so a rebind shows what savePref last stored.
     */
    private class CbExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return (mPrefItemMap != null) ? mPrefItemMap.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Zero when the row list, the group or its child list is missing, so an unloaded
            // screen shows no children.
            return (mPrefItemMap != null && mPrefItemMap.get(groupPosition) != null && mPrefItemMap
                    .get(groupPosition).second != null) ? mPrefItemMap.get(groupPosition).second.size() : 0;
        }

        @Override
        public Item getGroup(int groupPosition) {
            return (mPrefItemMap != null && groupPosition >= 0 && groupPosition < mPrefItemMap.size()) ? mPrefItemMap
                    .get(groupPosition).first : null;
        }

        @Override
        public Item getChild(int groupPosition, int childPosition) {
            return (mPrefItemMap != null && groupPosition >= 0 && groupPosition < mPrefItemMap.size()
                    && mPrefItemMap.get(groupPosition) != null && mPrefItemMap.get(groupPosition).second != null) ? mPrefItemMap
                    .get(groupPosition).second.get(childPosition) : null;
        }

        /**
         * Group positions double as IDs; child IDs are the child position alone, so they repeat
         * across groups.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            Item item = getGroup(groupPosition);
            ExpandViewHolder holder = null;
            Context context = parent.getContext();

            // The first use builds a list item holding two text lines and a switch, and keeps the
            // holder in the view's tag so recycled views skip this setup.
            if (convertView == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder = new ExpandViewHolder();

                HtcListItem listItem = new HtcListItem(context);
                listItem.setBackgroundResource(AppResources.drawable.cb_dialog_header);
                holder.listItem2LineText = new HtcListItem2LineText(context, 0);
                holder.switchBox = new HtcSwitch(context);
                // The switch takes neither focus nor clicks, so a tap on the row reaches
                // onGroupClick, which does the toggling.
                holder.switchBox.setFocusable(false);
                listItem.setVerticalDividerEnabled(false);
                holder.switchBox.setClickable(false);

                listItem.addView(holder.listItem2LineText);
                listItem.addView(holder.switchBox, layoutParams);

                convertView = listItem;
                convertView.setTag(holder);
            } else
                holder = (OtherMultiAppPrefActivity.ExpandViewHolder) convertView.getTag();

            // A position without an item leaves a recycled view showing its previous content.
            if (item == null)
                return convertView;

            holder.listItem2LineText.setPrimaryText(item.primary);
            holder.listItem2LineText.setSecondaryText(item.secondary);

            holder.switchBox.setVisibility(View.VISIBLE);

            // The state is re-read on every bind from the map for the item's key and type;
            // Boolean.parseBoolean turns a missing value, or anything other than "true" in any
            // case, into false.
            if (mType == TYPE_OTHER_AP) {
                item.isChecked = Boolean.parseBoolean(mNTFPhoneMaps.get(item.keyType).get(
                        item.type));
            } else if (mType == TYPE_ESSENTIAL_AP) {
                item.isChecked = Boolean.parseBoolean(mEssentialMaps.get(item.keyType).get(
                        item.type));
            }
            holder.switchBox.setChecked(item.isChecked);


            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            Item item = getChild(groupPosition, childPosition);
            ExpandChildViewHolder holder = null;
            Context context = parent.getContext();

            // Child rows get a check box instead of a switch, built and tagged the same way as
            // group rows.
            if (convertView == null) {
                holder = new ExpandChildViewHolder();
                HtcListItem listItem = new HtcListItem(context);
                holder.listItem2LineText = new HtcListItem2LineText(context, 0);
                holder.checkBox = new HtcCheckBox(context);
                // Neither focusable nor clickable, for the same reason as the group switch:
                // onChildClick does the toggling.
                holder.checkBox.setFocusable(false);
                listItem.setVerticalDividerEnabled(false);
                holder.checkBox.setClickable(false);

                listItem.addView(holder.listItem2LineText);
                listItem.addView(holder.checkBox);

                convertView = listItem;
                convertView.setTag(holder);
            } else
                holder = (OtherMultiAppPrefActivity.ExpandChildViewHolder) convertView.getTag();

            if (item == null)
                return convertView;

            holder.listItem2LineText.setPrimaryText(item.primary);
            holder.listItem2LineText.setSecondaryText(item.secondary);
            holder.checkBox.setVisibility(View.VISIBLE);
            // Same lookup as for the group, using the child's own SyncItem type.
            if (mType == TYPE_OTHER_AP) {
                item.isChecked = Boolean.parseBoolean(mNTFPhoneMaps.get(item.keyType).get(
                        item.type));
            } else if (mType == TYPE_ESSENTIAL_AP) {
                item.isChecked = Boolean.parseBoolean(mEssentialMaps.get(item.keyType).get(
                        item.type));
            }
            holder.checkBox.setChecked(item.isChecked);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true keeps child rows enabled, so taps on them reach onChildClick.
            return true;
        }
    }
    /**
     * Builds one group per key of maps, each with a show-on-screen and a vibrate child, all tagged
     * with the key's first element so savePref can find the right map. Only the keys are read
     * here; a null or empty input gives an empty list.
     */
    private CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> getExpandItems(
            HashMap<Pair<String, String>, HashMap<CompanionConst.SyncItem, String>> maps) {
        CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> expandItems = new CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>>();

        if (maps == null || maps.isEmpty())
            return expandItems;

        Set<Pair<String, String>> keys = maps.keySet();

        Iterator<Pair<String, String>> itera = keys.iterator();

        while (itera.hasNext()) {
            Pair<String, String> key = itera.next();

            ArrayList<Item> childItems = new ArrayList<Item>();


            // Default child labels, replaced below by non-empty labels from mSubItem. Example:
            // "pkg" mapped to ["Popup", ""] gives children "Popup" and the default vibrate string.
            String string_showonscreen = getString(AppResources.string.wardrobe_pref_show_on_screen);
            String string_vibrate = getString(AppResources.string.wardrobe_pref_vibrate);
            if (!mSubItem.isEmpty() && mSubItem.get(key.first) != null && !mSubItem.get(key.first).isEmpty()) {
                if (!TextUtils.isEmpty(mSubItem.get(key.first).get(0))){
                    string_showonscreen = mSubItem.get(key.first).get(0);
                }
                if (mSubItem.get(key.first).size() > 1 && !TextUtils.isEmpty(mSubItem.get(key.first).get(1))){
                    string_vibrate = mSubItem.get(key.first).get(1);
                }
            }
            Item itemShowonscreen = new Item(CompanionConst.SyncItem.isOnScreenChecked, string_showonscreen,
                    null, key.first);
            childItems.add(itemShowonscreen);

            Item itemVibrate = new Item(CompanionConst.SyncItem.isVibrateChecked, string_vibrate, null, key.first);
            childItems.add(itemVibrate);


            // The group's text is the pair's second element, the title from the intent, which may
            // be empty; its isEnabled type makes its switch the on/off for the whole key.
            Item group = new Item(CompanionConst.SyncItem.isEnabled, key.second, null, key.first);
            // Inserting at index 0 reverses the HashMap's iteration order, which is itself
            // unspecified, so group order need not follow the intent's order.
            expandItems.add(0, Pair
                    .create(group, childItems));
        }

        return expandItems;
    }

    /**
     * One row: keyType selects the key's setting map and type selects the entry within it.
     */
    private class Item {
        public String primary;
        public String secondary;
        public CompanionConst.SyncItem type;
        public boolean isChecked;
        public String keyType;
        public boolean isDivider = false;

        public Item(CompanionConst.SyncItem type, String primary, String secondary, String keytype) {
            this.type = type;
            this.primary = primary;
            this.secondary = secondary;
            this.keyType = keytype;
        }

        /**
         * Builds a titled divider row; type and keyType stay null.
         */
        public Item(String primary) {
            isDivider = true;
            this.primary = primary;
        }
    }

    @Override
    protected void loadItemUi(Object items) {
        // The map built by getLoadItems, keyed by (key, title) pairs.
        HashMap<Pair<String, String>, HashMap<CompanionConst.SyncItem, String>> checkMapData = (HashMap<Pair<String, String>, HashMap<CompanionConst.SyncItem, String>>) items;
        mPrefItemMap = getExpandItems(checkMapData);

        if (mExpandList != null) {
            // The first load attaches the adapter; later loads only ask it to redraw the rebuilt
            // rows.
            if (mExpandList.getAdapter() == null)
                mExpandList.setAdapter(mExpandAdapter);
            else
                mExpandAdapter.notifyDataSetChanged();

            if (checkMapData != null) {
                // Maps each key to its group position so groups can be opened or closed by key.
                // Example: groups [B, A] give B→0 and A→1, and a key A whose isEnabled is "true"
                // then expands group 1.
                HashMap<String, Integer> posMap = new HashMap<String, Integer>();
                for (int i = 0; i < mExpandAdapter.getGroupCount(); i++)
                    posMap.put(mExpandAdapter.getGroup(i).keyType, i);
                Set<Pair<String, String>> keys = checkMapData.keySet();
                for (Pair<String, String> key : keys) {
                    HashMap<CompanionConst.SyncItem, String> map = checkMapData.get(key);
                    // Every key in checkMapData produced a group with that keyType in
                    // getExpandItems, so the lookup finds a position.
                    int pos = posMap.get(key.first);
                    // Only enabled keys start expanded, so their children show and disabled keys
                    // stay closed.
                    if (Boolean.TRUE.toString().equals(map.get(CompanionConst.SyncItem.isEnabled)))
                        mExpandList.expandGroup(pos);
                    else
                        mExpandList.collapseGroup(pos);
                }
            }
        }
    }

    @Override
    protected Object getLoadItems() {
        // Keyed by (key, title) so getExpandItems gets both the map key and the row title from one
        // pair.
        HashMap<Pair<String, String>, HashMap<CompanionConst.SyncItem, String>> checkMapData = new HashMap<Pair<String, String>, HashMap<CompanionConst.SyncItem, String>>();

        HashMap<CompanionConst.SyncItem, String> map;
        if (mType == TYPE_OTHER_AP) {
            // Other-app mode uses the map stored for the last device address; a package with no
            // stored entry is added here with a null value.
            mNTFPhoneMaps = AppSettings.GetInstance().getNTFPhoneCheckedMap(
                    AppSettings.GetInstance().getLastDeviceAddress());
            if (mPkgName != null){
                for (Pair<String, String> pair : mPkgName) {
                    // A pair with an empty package name gets no row.
                    if (!TextUtils.isEmpty(pair.first))
                        checkMapData.put(pair, mNTFPhoneMaps.get(pair.first));
                }
            }
        } else if (mType == TYPE_ESSENTIAL_AP) {
            String address = AppSettings.GetInstance().getLastDeviceAddress();
            mEssentialMaps = AppSettings.GetInstance().getNotificationCheckedMap(address);
            // Every essential key gets a map: missing isEnabled, isOnScreenChecked or
            // isVibrateChecked entries default to "true" and are written into the loaded map in
            // place, and a key absent from the stored maps gets a new all-true map added to
            // mEssentialMaps. Nothing is saved here; these defaults reach AppSettings when
            // savePref next stores the whole map.
            for (Pair<String, String> keyName : mKeyName) {
                map = new HashMap<CompanionConst.SyncItem, String>();
                if (mEssentialMaps.containsKey(keyName.first)) {
                    map = mEssentialMaps.get(keyName.first);
                    if (!map.containsKey(CompanionConst.SyncItem.isEnabled)) {
                        map.put(CompanionConst.SyncItem.isEnabled, Boolean.TRUE.toString());
                    }
                    if (!map.containsKey(CompanionConst.SyncItem.isOnScreenChecked)) {
                        map.put(CompanionConst.SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
                    }
                    if (!map.containsKey(CompanionConst.SyncItem.isVibrateChecked)) {
                        map.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.TRUE.toString());
                    }
                } else {
                    map.put(CompanionConst.SyncItem.isEnabled, Boolean.TRUE.toString());
                    map.put(CompanionConst.SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
                    map.put(CompanionConst.SyncItem.isVibrateChecked, Boolean.TRUE.toString());
                    mEssentialMaps.put(keyName.first, map);
                }
                checkMapData.put(keyName, map);
            }
        }
        return checkMapData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TAG and mType are set before super.onCreate so they already hold their values while the
        // base class's onCreate runs.
        TAG = "OtherMultiAppPrefActivity";
        mType = getIntent().getIntExtra("extra_app_type", TYPE_ESSENTIAL_AP);
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.main_wardrobe_watch_settings);

        // The layout carries both a plain and an expandable list; only the expandable one is
        // shown.
        HtcListView list = (HtcListView) findViewById(AppResources.id.listview);
        list.setVisibility(View.GONE);

        mContext = this;
        mExpandList = (HtcExpandableListView) findViewById(AppResources.id.expandListView);
        mExpandList.setVisibility(View.VISIBLE);
        // No divider height or group indicator; dividers come from getDividerType through
        // setDividerController.
        mExpandList.setExpandDividerHeight(0);
        mExpandList.setIndicatorEnabled(false);
        mExpandList.setOnGroupCollapseListener(this);
        mExpandList.setOnGroupExpandListener(this);
        mExpandList.setOnGroupClickListener(this);
        mExpandList.setOnChildClickListener(this);
        mExpandList.setDividerController(this);
        mExpandAdapter = new CbExpandableListAdapter();

        String[] keyName = getIntent().getStringArrayExtra("keyName");
        String[] pkgName = getIntent().getStringArrayExtra("extra_pkg_name");
        String[] pkgLavel = getIntent().getStringArrayExtra("item_title");

        // Other-app mode reads package names and essential mode reads key names; both take titles
        // from "item_title" at the same index.
        if (mType == TYPE_OTHER_AP){
            if (pkgName != null){
                for (int i = 0, count = pkgName.length; i < count; i++) {
                    String pkgLavelName = "";
                    // A null or short title array throws here and leaves the title empty, so every
                    // package still gets a row.
                    try{
                        pkgLavelName = pkgLavel[i];
                    }catch (Exception e){
                        // titles may be missing or shorter than the package list
                    }
                    if (TextUtils.isEmpty(pkgLavelName))
                        pkgLavelName = "";
                    mPkgName.add(Pair.create(pkgName[i], pkgLavelName));

                    // An extra named after the package itself, holding a string array, supplies
                    // that package's child labels for getExpandItems.
                    if (getIntent().hasExtra(pkgName[i])){
                        String[] sub = getIntent().getStringArrayExtra(pkgName[i]);
                        ArrayList<String> subList = new ArrayList<String>(Arrays.asList(sub));
                        mSubItem.put(pkgName[i], subList);
                    }
                }
            }
        } else if (mType == TYPE_ESSENTIAL_AP) {
            if (keyName != null) {
                for (int i = 0, count = keyName.length; i < count; i++) {
                    String label = "";
                    // Same fallback to an empty title as in the package branch.
                    try{
                        label = pkgLavel[i];
                    }catch (Exception e){
                        // titles may be missing or shorter than the key list
                    }
                    if (TextUtils.isEmpty(label))
                        label = "";
                    mKeyName.add(Pair.create(keyName[i], label));

                    if (getIntent().hasExtra(keyName[i])){
                        String[] sub = getIntent().getStringArrayExtra(keyName[i]);
                        ArrayList<String> subList = new ArrayList<String>(Arrays.asList(sub));
                        mSubItem.put(keyName[i], subList);
                    }
                }
            }
        }
    }

    @Override
    public String getActionBarTitle() {

        // Other-app mode shows the app name; essential mode replaces it with the "title" extra.
        String appName = getIntent().getStringExtra("extra_app_name");
        getIntent().getBooleanExtra("extra_just_app_name", false);
        String title = appName;

        if (mType == TYPE_ESSENTIAL_AP) {
            title = getIntent().getStringExtra("title");
        }

        return title;
    }

    @Override
    public int getDividerType(int index) {
        // Returns 1 or 0 by flat row index, only while the list exists and has rows, otherwise 0.
        // Traced through the branches: index 0 gives 1 when group 0 is collapsed and 0 when
        // expanded; 1 gives 1; 2 gives 0; 3 and 6 give 0; 4, 5 and 7 give 1.
        if (mExpandList != null && mPrefItemMap != null && !mPrefItemMap.isEmpty()) {
            if (index % 3 == 0) {
                if (index == 0 && !mExpandList.isGroupExpanded(index)) {
                    return 1;
                }
            } else if (index == 2) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expanding and collapsing need no extra work here; onGroupClick already handles the switch.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        Item item = null;
        // Looks the child up in the row model; a missing child list or item consumes the click
        // with no change.
        ArrayList<Item> detail = mPrefItemMap.get(groupPosition).second;
        if (detail != null) {
            item = detail.get(childPosition);
        }

        if (item == null)
            return true;

        // The holder set in getChildView gives the tapped row's check box; its toggled state is
        // what savePref stores and sendNTFSettings sends.
        ExpandChildViewHolder holder = (ExpandChildViewHolder) v.getTag();
        if (holder != null && holder.checkBox != null) {
            holder.checkBox.toggle();
            mNeedSendMsg = true;
            item.isChecked = holder.checkBox.isChecked();
            savePref(item);
            sendNTFSettings();
        }
        // True marks the click as handled.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Same sequence as onChildClick, applied to the group's isEnabled switch.
        Item item = mPrefItemMap.get(groupPosition).first;
        if (item == null)
            return true;

        ExpandViewHolder holder = (ExpandViewHolder) v.getTag();
        if (holder != null && holder.switchBox != null) {
            holder.switchBox.toggle();
            mNeedSendMsg = true;
            item.isChecked = holder.switchBox.isChecked();
            savePref(item);
            sendNTFSettings();
        }
        // False lets the list also expand or collapse the group; since loadItemUi opened exactly
        // the enabled groups, switching a key on opens it and switching it off closes it.
        return false;
    }

    /**
     * Writes the item's checked state under its own SyncItem type into the map for item.keyType,
     * leaving the other entries as they are, then stores the whole per-device map.
     */
    private void savePref(Item item) {
        HashMap<CompanionConst.SyncItem, String> map;
        if (mType == TYPE_OTHER_AP) {
            map = mNTFPhoneMaps.get(item.keyType);
        } else if (mType == TYPE_ESSENTIAL_AP) {
            map = mEssentialMaps.get(item.keyType);
        } else {
            return;
        }

        if (item.type == CompanionConst.SyncItem.isOnScreenChecked) {
            map.put(CompanionConst.SyncItem.isOnScreenChecked, String.valueOf(item.isChecked));
        } else if (item.type == CompanionConst.SyncItem.isVibrateChecked) {
            map.put(CompanionConst.SyncItem.isVibrateChecked, String.valueOf(item.isChecked));
        }

        if (item.type == CompanionConst.SyncItem.isLEDChecked) {
            map.put(CompanionConst.SyncItem.isLEDChecked, String.valueOf(item.isChecked));
        } else if (item.type == CompanionConst.SyncItem.isEnabled) {
            map.put(CompanionConst.SyncItem.isEnabled, String.valueOf(item.isChecked));
        }

        // Putting the map back and saving the whole set also saves edits made in memory by
        // getLoadItems, such as defaults.
        if (mType == TYPE_OTHER_AP) {
            mNTFPhoneMaps.put(item.keyType, map);
            AppSettings.GetInstance().setNTFPhoneCheckedMap(
                    AppSettings.GetInstance().getLastDeviceAddress(), mNTFPhoneMaps);
        } else if (mType == TYPE_ESSENTIAL_AP) {
            mEssentialMaps.put(item.keyType, map);
            AppSettings.GetInstance().setNotificationCheckedMap(
                    AppSettings.GetInstance().getLastDeviceAddress(), mEssentialMaps);
        }
    }

    /**
     * Sends the current settings of every key on this screen, not just the changed one, as one
     * DisplaySettingInfo message over _conn.
     */
    private void sendNTFSettings() {
        if (!mNeedSendMsg)
            return;
        ConcurrentHashMap<String, HashMap<CompanionConst.SyncItem, String>> map = new ConcurrentHashMap<String, HashMap<CompanionConst.SyncItem, String>>();
        if (mType == TYPE_OTHER_AP) {
            if (mPkgName != null){
                for (Pair<String, String> pair : mPkgName) {
                    map.put(pair.first, mNTFPhoneMaps.get(pair.first));
                }
            }
        } else if (mType == TYPE_ESSENTIAL_AP) {
            if (mKeyName != null){
                for (Pair<String, String> pair : mKeyName) {
                    map.put(pair.first, mEssentialMaps.get(pair.first));
                }
            }
        }
        // No message is built without a connection or when there are no keys.
        if (_conn == null || map.isEmpty()) {
            return;
        }
        DisplaySettingInfo info = new DisplaySettingInfo();
        Set<String> keySet = map.keySet();
        for (String pkgname : keySet) {
            DisplaySettingInfo.SettingItem ntfsetting = new DisplaySettingInfo.SettingItem();

            if (mType == TYPE_OTHER_AP) {
                ntfsetting.pkg_name = pkgname;
            } else if (mType == TYPE_ESSENTIAL_AP) {
                // Essential keys are mapped to a watch package name through
                // PlatformVersionChecker; an empty answer falls back to the key itself.
                String packagename =  PlatformVersionChecker.getResponseWatchAppInfo(mContext,pkgname,PlatformVersionChecker.GET_APP_PACKAGE);
                packagename = TextUtils.isEmpty(packagename) ? pkgname : packagename;
                ntfsetting.pkg_name = packagename;
            }

            // Each flag becomes "1" only when its stored value equals "true" in any case; a
            // missing value sends "0". Example: isOnScreenChecked "TRUE" and no isVibrateChecked
            // give popup "1" and vibrate "0".
            if (Boolean.TRUE.toString().equalsIgnoreCase(
                    map.get(pkgname).get(CompanionConst.SyncItem.isOnScreenChecked))) {
                ntfsetting.popup = "1";
            } else {
                ntfsetting.popup = "0";
            }

            if (Boolean.TRUE.toString().equalsIgnoreCase(
                    map.get(pkgname).get(CompanionConst.SyncItem.isVibrateChecked))) {
                ntfsetting.vibrate = "1";
            } else {
                ntfsetting.vibrate = "0";
            }

            if (Boolean.TRUE.toString().equalsIgnoreCase(
                    map.get(pkgname).get(CompanionConst.SyncItem.isLEDChecked))) {
                ntfsetting.led = "1";
            } else {
                ntfsetting.led = "0";
            }

            if (Boolean.TRUE.toString().equalsIgnoreCase(
                    map.get(pkgname).get(CompanionConst.SyncItem.isEnabled))) {
                ntfsetting.should_ntf = "1";
            } else {
                ntfsetting.should_ntf = "0";
            }
            // The LED color is sent as stored, null when the key has none.
            ntfsetting.led_color = map.get(pkgname).get(CompanionConst.SyncItem.LEDColor);
            info.body.items.add(DisplaySettingInfo.add(ntfsetting));
        }

        _conn.sendAppMessage(info);

    }

    /**
     * Kept in each group row's tag so rebinding and onGroupClick reach its text and switch without
     * looking them up.
     */
    private class ExpandViewHolder {
        public HtcListItem listItem;
        public HtcListItem2LineText listItem2LineText;
        public HtcSwitch switchBox;
    }

    /**
     * Kept in each child row's tag so rebinding and onChildClick reach its text and check box.
     */
    private class ExpandChildViewHolder {
        public HtcListItem listItem;
        public HtcListItem2LineText listItem2LineText;
        public HtcCheckBox checkBox;
    }
}
