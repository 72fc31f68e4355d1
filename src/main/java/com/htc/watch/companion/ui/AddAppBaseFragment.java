/*
 * Shows a list of installed, launchable apps that the user can tick, then returns the ticked
 * package names to the hosting AddAppActivity. onActivityCreated builds the empty lists and
 * adapter and starts LoadAsyncTask. That task shows a blocking spinner, collects the apps on a
 * worker thread and hands the sorted rows to the adapter on the UI thread. Search text typed into
 * the action bar filters systemPackagesList into a fresh row list. Checkbox changes are tracked in
 * mUserCheckedMap, which drives the Add button label and the result Intent. mContext is captured
 * in onCreate and is needed by every later step, so the lifecycle order matters.
 */
package com.htc.watch.companion.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.debug.DebugFlags;
import com.htc.lib1.cc.app.HtcListFragment;
import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarSearch;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcFooter;
import com.htc.lib1.cc.widget.HtcFooterTextButton;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.apps.MusicCompanion;
import com.htc.watch.companion.apps.MusicJBCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemIRCViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.utils.MusicUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.SmsUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class AddAppBaseFragment extends HtcListFragment {
    private static final String TAG = "AddAppBaseFragment";
    private static final int MENU_BASE_ID = 3000;
    private final static int MENU_SEARCH = MENU_BASE_ID + 1;
    private final static int MENU_EDIT_TAB = MENU_BASE_ID + 2;

    private static final int MAX_APP_COUNTS = -1;

    private String mTab = null;

    protected LayoutInflater mInflater;
    private View mRoot;

    private Context mContext;
    private HtcFooter mFooter = null;
    private HtcFooterTextButton mCancelBtn = null;
    private HtcFooterTextButton mAddBtn = null;

    private ActionBarExt mActionBarExt = null;
    private ActionBarSearch mActionBarSearch = null;
    private ActionBarContainer mActionBarSearchContainer = null;

    private InputMethodManager mImm = null;

    private View mEmptyLayout;

    private HtcProgressDialog mSpinnerDialog;
    private MenuItem mSearchMenuItem = null;

    /**
     * Package name to checked flag. Unchecking removes the entry, so every value present is true
     * and size() equals the number of ticked apps.
     */
    private HashMap<String, Boolean> mUserCheckedMap;
    private int mLocalAppCount = 0;
    /**
     * Icons are held through soft references so the system can reclaim them under memory pressure.
     * A cleared reference makes getView load the icon again from PackageManager.
     */
    private HashMap<String, SoftReference<Drawable>> mIconCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from mContext, which onCreate set from the activity, rather than from
        // the inflater argument.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != mInflater) {
            // With a null parent and attachToRoot false, the inflated tree stays detached, and
            // returning it from onCreateView lets the fragment framework attach it.
            mRoot = mInflater.inflate(AppResources.layout.main_wardrobe_tab_add_app, null, false);
            HtcOverlapLayout overlapLayout = (HtcOverlapLayout) mRoot.findViewById(AppResources.id.add_app_overlay);
            overlapLayout.isActionBarVisible(true);
            overlapLayout.setInsetStatusBar(true);
        }
        mEmptyLayout = mRoot.findViewById(AppResources.id.empty_layout);
        // Stays hidden here; nothing in this class makes it visible again.
        mEmptyLayout.setVisibility(View.GONE);
        initFooterLayout();
        setHasOptionsMenu(true);
        return mRoot;
    }

    private void initFooterLayout() {
        mFooter = (HtcFooter)mRoot.findViewById(AppResources.id.footerBar);
        mCancelBtn = (HtcFooterTextButton)mRoot.findViewById(AppResources.id.cancel_button);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishing without setResult leaves the caller with the activity's default
                // result, RESULT_CANCELED.
                AddAppActivity activity = (AddAppActivity)getActivity();
                if(activity != null){
                    activity.finish();
                }
            }
        });
        mAddBtn = (HtcFooterTextButton)mRoot.findViewById(AppResources.id.add_button);
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty list is still sent when nothing is ticked, so the caller always
                // receives the extra with RESULT_OK.
                ArrayList<String> userCheckedList = new ArrayList<String>();
                if (mUserCheckedMap != null) {
                    if(!isValidCounts())
                        return;
                    // Values are unboxed without a null check. This works because the map only
                    // ever holds true for present keys.
                    Set<String> packageNames = mUserCheckedMap.keySet();
                    for (String str : packageNames) {
                        boolean isChecked = mUserCheckedMap.get(str);
                        if (isChecked) {
                            userCheckedList.add(str);
                        }
                    }
                }

                AddAppActivity activity = (AddAppActivity)getActivity();
                if(activity != null){
                    Intent intent = new Intent();
                    // The caller reads the chosen package names under this key.
                    intent.putStringArrayListExtra("extra_key_add_app_list", userCheckedList);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });

        mFooter.ReverseLandScapeSequence(true);
    }

    private boolean isValidCounts() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.getArguments();
        initActionBar();

        if (mListview == null) {
            mListview = getListView();
        }
        // These collections must exist before the text watcher or LoadAsyncTask touch them, which
        // is why they are created before execute() below.
        systemPackagesList = new ArrayList<HashMap<CompanionConst.MapKey,String>>();
        searchResultList = new ArrayList<HashMap<CompanionConst.MapKey,String>>();
        mUserCheckedMap = new HashMap<String, Boolean>();
        mIconCache = new HashMap<String, SoftReference<Drawable>>();

        // Starts with no rows; LoadAsyncTask.onPostExecute supplies the loaded list.
        mAdapter = new AddAppAdapter(mContext, null);
        setListAdapter(mAdapter);
        new LoadAsyncTask().execute();
    }

    public void initActionBar() {
        AddAppActivity activity = (AddAppActivity) getActivity();
        if (activity != null) {
            mImm = activity.getInputMethodManager();
            mActionBarExt = activity.getActionBarExt();
            mActionBarSearch = activity.getActionBarSearch();
            mActionBarSearchContainer = activity.getActionBarSearchContainer();
            // Rebuilds the visible rows from the full systemPackagesList on each keystroke, not
            // from the current rows. Deleting characters therefore widens the result again.
            mActionBarSearch.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                        int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    if(DebugFlags.DEBUG){
                        Logger.debug(TAG, "search text [" + s + "]");
                    }
                    // searchResultList is rebuilt in step with setList, so the two always hold the
                    // same apps in the same order.
                    searchResultList.clear();
                    int size = systemPackagesList.size();
                    ArrayList<SettingInfo> setList = new ArrayList<CommonAdapter.SettingInfo>();
                    for (int i = 0; i < size; i++) {
                        HashMap<CompanionConst.MapKey, String> map = systemPackagesList.get(i);
                        // Case-insensitive substring match on the label. For example, typing "MA"
                        // matches both "Maps" and "Gmail". An empty query matches every app.
                        if ((map.get(CompanionConst.MapKey.applicationName))
                                .toLowerCase().contains(s.toString()
                                        .toLowerCase())) {
                            searchResultList.add(map);
                            setList.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_REAL_CHECKBOX, map.get(CompanionConst.MapKey.applicationName), null, null, map.get(CompanionConst.MapKey.keyName)));
                        }
                    }

                    // Filtered rows follow systemPackagesList order, which is PackageManager
                    // order. They are not the label order that LoadAsyncTask sorts the initial
                    // list into.
                    mAdapter
                            .setDataChanged(setList);
                }

            });

            mActionBarSearchContainer
                    .setBackUpOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Hides the keyboard, clears the query, then leaves search mode. This
                            // is the reverse of the MENU_SEARCH branch in onOptionsItemSelected.
                            mImm.hideSoftInputFromWindow(
                                    mActionBarSearch
                                            .getAutoCompleteTextView()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_IMPLICIT_ONLY);
                            // Setting empty text fires onTextChanged with "", which refills the
                            // list with every loaded app.
                            mActionBarSearch
                                    .getAutoCompleteTextView()
                                    .setText("");
                            mActionBarExt.toggleSearchMode();
                        }

                    });
        }
    }


    private String getActionBarTitle() {
        String title;
        if (!TextUtils.isEmpty(mTab)) {
        }
        title = getString(AppResources.string.wardrobe_add_notifications_dialog_title);
        return title;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first means findItem below always returns null, so the search item is added
        // exactly once per call.
        menu.clear();
        if (menu.findItem(AddAppBaseFragment.MENU_SEARCH) == null) {
            int resid = AppResources.drawable.wardrobe_icon_btn_search_light;

            // search
            mSearchMenuItem = menu.add(
                    Menu.NONE,
                    MENU_SEARCH,
                    Menu.NONE,
                    getResources().getString(
                            AppResources.string.wardrobe_va_search));
            mSearchMenuItem.setIcon(resid);
            mSearchMenuItem.setTitle(
                    AppResources.string.wardrobe_va_search);
            mSearchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            View actionView = mSearchMenuItem.getActionView();
            if (actionView instanceof TextView) {
                TextStyleUtil.applyTextStyle(mContext, (TextView) actionView, 0);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
        case MENU_SEARCH:
            // Enters search mode, focuses the query field and asks for the soft keyboard so typing
            // can start at once.
            mActionBarExt.toggleSearchMode();
            mActionBarSearch.getAutoCompleteTextView().requestFocus();
            mImm.showSoftInput(mActionBarSearch
                    .getAutoCompleteTextView(),
                    InputMethodManager.SHOW_IMPLICIT);
            break;
        case MENU_EDIT_TAB:
            this.getParentFragment();
            break;
        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        AddAppActivity activity = (AddAppActivity)getActivity();
        if (activity != null) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops cached icon references with the fragment.
        if (mIconCache != null) {
            mIconCache.clear();
        }
        //dismiss dialog
        if (null != mSpinnerDialog) {
            mSpinnerDialog.dismiss();
            mSpinnerDialog = null;
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Toggling the checkbox fires its change listener from getView, which updates
        // mUserCheckedMap and the footer label.
        ListItemIRCViewHolder holder = (ListItemIRCViewHolder) v.getTag();
        holder.checkBox.toggle();
    }

    /**
     * Adds per-row checkbox state, Add-button label updates and cached app icons on top of
     * CommonAdapter rows.
     */
    private class AddAppAdapter extends CommonAdapter {

        public AddAppAdapter(Context context,
                ArrayList<SettingInfo> list) {
            super(context, list);
            // Assigned in the constructor body, after the field initializer to null has already
            // run, so it holds the real PackageManager.
            pm = context.getPackageManager();
        }
        PackageManager pm = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            // optionKey carries the package name that was passed as the last SettingInfo
            // constructor argument.
            final String packageName = getItem(position).optionKey;
            ListItemIRCViewHolder holder = (ListItemIRCViewHolder) view.getTag();
            holder.listItem.setVerticalDividerEnabled(false);
            // The listener is replaced before the checked state is restored below. Any callback
            // from a recycled view then refers to this row's package rather than the row the view
            // showed before.
            holder.checkBox.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(
                        HtcCompoundButton buttonView, boolean isChecked) {
                    // The null check covers callbacks arriving before onActivityCreated has
                    // created the map.
                    if (mUserCheckedMap != null) {
                        if (isChecked) {
                            mUserCheckedMap.put(packageName, isChecked);
                        } else {
                            mUserCheckedMap.remove(packageName);
                        }
                        setFooterAddBtnString();
                    }

                }

            });

            // Restores the tick from mUserCheckedMap, because recycled views keep the previous
            // row's checkbox state.
            if (mUserCheckedMap != null) {
                if (mUserCheckedMap.containsKey(packageName)) {
                    if (mUserCheckedMap.get(packageName)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    holder.checkBox.setChecked(false);
                }
            }

            Drawable icon = null;
            // A cached entry may return null from get() once the soft reference has been cleared.
            if (mIconCache.containsKey(packageName)) {
                icon = mIconCache.get(packageName).get();
            }
            // On a cache miss the icon is loaded and cached. A package that has since been
            // uninstalled throws NameNotFoundException, and the row shows a null icon.
            if (icon == null && pm != null) {
                try {
                    icon = pm.getApplicationIcon(packageName) ;
                    SoftReference<Drawable> reference = new SoftReference<Drawable>(icon);
                    mIconCache.put(packageName, reference);
                    Logger.debug(TAG, "get new : " + packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.error(TAG, "", e);
                }
            }
            holder.colorIcon.setColorIconImageDrawable(icon);
            return view;
        }

        /**
         * Sets the Add button to the save label followed by the ticked count. With three apps
         * ticked, " (3)" is appended; with none, the bare label is shown.
         */
        private void setFooterAddBtnString() {
            if (mContext != null) {
                String footerAddString = mContext.getResources()
                        .getString(AppResources.string.wardrobe_va_save);
                StringBuilder footerAddBtnStr = new StringBuilder(footerAddString);
                if (mUserCheckedMap != null && mUserCheckedMap.size() > 0) {
                    footerAddBtnStr.append(" (")
                            .append(mUserCheckedMap.size()).append(")");
                }

                mAddBtn.setText(footerAddBtnStr.toString());
            }
        }
    }

    private HtcListView mListview;
    private CommonAdapter mAdapter;

    /**
     * One map per listed app, holding keyName (package), applicationName (label) and, once loaded,
     * isSavedToOtherApps. The search watcher filters from this list.
     */
    private ArrayList<HashMap<CompanionConst.MapKey, String>> systemPackagesList;
    /**
     * Holds the maps matching the current search text.
     */
    private ArrayList<HashMap<CompanionConst.MapKey, String>> searchResultList;

    /**
     * Loads the app list off the UI thread. onPreExecute and onPostExecute run on the UI thread;
     * doInBackground runs on a worker thread.
     */
    private class LoadAsyncTask extends
        AsyncTask<Object, Object, ArrayList<SettingInfo>> {

        @Override
        protected void onPreExecute() {
            Logger.debug(TAG, "LoadAsyncTask onPreExecute()");
            mSpinnerDialog = new HtcProgressDialog(mContext);
            mSpinnerDialog
                    .setMessage(mContext
                            .getResources()
                            .getString(
                                    AppResources.string.wardrobe_add_another_app_spinner_loading));
            mSpinnerDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot act on the list until onPostExecute dismisses it.
            mSpinnerDialog.setCancelable(false);
            mSpinnerDialog.show();
            super.onPreExecute();
        }

        private boolean isDownloadTab() {
            if (!TextUtils.isEmpty(mTab)) {
            }
            return false;
        }

        @Override
        protected ArrayList<SettingInfo> doInBackground(
                Object... params) {
            Logger.debug(TAG, "LoadAsyncTask doInBackground()");
            // getActivity is called from the worker thread. The cast assumes the host is
            // AddAppActivity, whose active address selects the per-device settings below.
            AddAppActivity parent = (AddAppActivity)getActivity();
            String selectedAddress = parent.getParentActiveAddress();
            // Package names that must not appear in the list.
            HashSet<String> pkgSet = makeBlackList(selectedAddress);
            ArrayList<SettingInfo> al = new ArrayList<SettingInfo>();

            PackageManager pm = mContext.getPackageManager();
            List<ApplicationInfo> list = pm
                    .getInstalledApplications(PackageManager.GET_META_DATA);
            boolean isDonwnloadTab = isDownloadTab();

            String packageName;
            for (int i = 0; i < list.size(); i++) {
                // An app counts as a user app when the FLAG_SYSTEM bit is clear in its flags.
                boolean isUserApp = (list.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM;
                // When isDownloadTab returns false, every installed app passes this check.
                // Otherwise only user apps pass.
                if (!isDonwnloadTab || isUserApp) {
                    packageName = list.get(i).packageName;
                    // Blacklisted packages are skipped before any further PackageManager calls.
                    if (pkgSet.contains(packageName)) {
                        continue;
                    }
                    ApplicationInfo ai;
                    try {
                        ai = pm
                                .getApplicationInfo(
                                        list.get(i).packageName, 0);
                    } catch (final PackageManager.NameNotFoundException e) {
                        ai = null;
                        Logger.error(TAG, "", e);
                    }
                    // Only packages with a launcher entry (non-null launch intent) are listed.
                    Intent i2 = pm
                            .getLaunchIntentForPackage(list
                                    .get(i).packageName);
                    if (i2 != null) {
                        // The companion app never lists itself.
                        if (!mContext
                                .getPackageName()
                                .equals(list.get(i).packageName)) {
                            // On platforms where isKK44 holds, the package returned by
                            // SmsUtils.getSMSPackages is left out as well.
                            if (PlatformVersionChecker.isKK44() &&
                                    list.get(i).packageName.equals(SmsUtils.getSMSPackages(mContext))) {
                                // skip the default SMS app
                                continue;
                            }
                            // If getApplicationInfo failed, the label falls back to "(unknown)"
                            // instead of aborting the load.
                            final String applicationName = String.valueOf(ai != null ? pm
                                    .getApplicationLabel(ai)
                                    : "(unknown)");
                            HashMap<CompanionConst.MapKey, String> tempMap = new HashMap<CompanionConst.MapKey, String>();
                            tempMap.put(CompanionConst.MapKey.keyName,
                                    list.get(i).packageName);
                            tempMap.put(CompanionConst.MapKey.applicationName,
                                    applicationName);
                            // systemPackagesList is filled here on the worker thread and only read
                            // by the search watcher afterwards. Searching before loading finishes
                            // sees an empty or partial list.
                            systemPackagesList.add(tempMap);
                            al.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_REAL_CHECKBOX, applicationName, null, null, tempMap.get(CompanionConst.MapKey.keyName)));
                        }
                    }
                }
            }
            // Apps already in this device's notification map are flagged with isSavedToOtherApps
            // "true". The flag is stored in the map only; the SettingInfo rows are unchanged.
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> ntfAppsMap = AppSettings.GetInstance().getNotificationCheckedMap(selectedAddress);
            if (ntfAppsMap != null) {
                Set<String> ntfAppsSet = ntfAppsMap.keySet();
                for (String packges : ntfAppsSet) {
                    for (int i = 0; i < systemPackagesList.size(); i++) {
                        if (packges.equals(systemPackagesList.get(i).get(CompanionConst.MapKey.keyName))) {
                            systemPackagesList.get(i).put(CompanionConst.MapKey.isSavedToOtherApps, "true");
                        }
                    }
                }
            }
            // String.compareTo is case-sensitive, so uppercase letters sort first. For example,
            // "Zoom" comes before "alarm".
            Collections.sort(al, new Comparator<SettingInfo>() {
                @Override
                public int compare(SettingInfo entry1, SettingInfo entry2) {
                    return entry1.primaryText.compareTo(entry2.primaryText);
                }
            });

            return al;
        }

        @Override
        protected void onPostExecute(ArrayList<SettingInfo> list) {
            Logger.debug(TAG, "LoadAsyncTask onPostExecute()");
            // Runs on the UI thread, so the adapter is updated safely here before the spinner is
            // dismissed.
            mAdapter.setDataChanged(list);
            if (mSpinnerDialog != null) {
                mSpinnerDialog.dismiss();
                mSpinnerDialog = null;
            }
            super.onPostExecute(list);
        }
        /**
         * Builds the excluded set in two parts: music players reported by the music companion for
         * the running platform, and apps already in the phone notification map for
         * selectedAddress.
         */
        private HashSet<String> makeBlackList(String selectedAddress) {
            HashSet<String> list = new HashSet<String>();
            // Only one branch applies: isKK44 uses MusicCompanion, otherwise isJB43 uses
            // MusicJBCompanion. On other platforms no music players are excluded.
            if (PlatformVersionChecker.isKK44()) {
                MusicCompanion mc = (MusicCompanion) CommonDispatcher.getInstance().getCompanion("music");
                if (mc != null) {
                    List<MusicUtils.AppEntry> ali = mc.getAvailableMusicPlayerList();
                    for (MusicUtils.AppEntry ae : ali) {
                        list.add(ae.getPackageName());
                    }
                }
            } else if (PlatformVersionChecker.isJB43()) {
                MusicJBCompanion mc = (MusicJBCompanion) CommonDispatcher.getInstance().getCompanion("music");
                if (mc != null) {
                    List<MusicUtils.AppEntry> ali = mc.getAvailableMusicPlayerList();
                    for (MusicUtils.AppEntry ae : ali) {
                        list.add(ae.getPackageName());
                    }
                }
            }

            // The map is iterated without a null check, so getNTFPhoneCheckedMap must return a map
            // for this address.
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> ntfMap = AppSettings.GetInstance().getNTFPhoneCheckedMap(selectedAddress);
            for (String pkg : ntfMap.keySet()) {
                // A package is excluded only when it is still installed (getAppInfo non-null) and
                // its entry contains the isEnabled key, whatever that key's value is.
                if (PlatformVersionChecker.getAppInfo(mContext, pkg) != null && ntfMap.get(pkg).containsKey(CompanionConst.SyncItem.isEnabled)) {
                    mLocalAppCount++;
                    list.add(pkg);
                }
            }
            return list;
        }
    }
}
