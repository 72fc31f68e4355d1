/*
 * Hosts a view pager whose only tab, TAB_ALL, shows AddAppBaseFragment. onCreateAdapter creates
 * the TabsAdapter bound to the pager. onActivityCreated reads the requested tab tag from the
 * arguments and adds the tab. onStart then selects the tab by that tag. onDestroy releases the
 * adapter and drops the pager reference.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.view.viewpager.HtcViewPager;
import com.htc.lib1.cc.view.viewpager.PagerFragmentAdapter;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.ui.adapter.TabsAdapter;

import java.util.List;

public class AddAppTabFragment extends com.htc.lib1.cc.view.viewpager.HtcPagerFragment {

    static final String TAG = "AddAppTabFragment";

    /**
     * Tab tags used both as TabsAdapter keys and as the KEY_TAB_TAG argument given to the tab
     * fragment.
     */
    public static final String  TAB_ALL                   = "AddAllApp";
    public static final String  TAB_DOWNLOAD              = "AddDownloadApp";

    public static final  String KEY_TAB_TAG = "tab_tag";
    public static final String WARDROBE_ADD_APP_TAB_TAG_CONFIG = "wardrobe_add_app_tab_tag_config";

    public List<ResolveInfo> infos;
    Context mContext;

    static long mUserId;
    static String username;

    private boolean mFirstIn = true;
    private boolean mNewIntent = false;

    private String mTabTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        if (mRoot instanceof HtcOverlapLayout) {
            ((HtcOverlapLayout)mRoot).isActionBarVisible(true);
            ((HtcOverlapLayout)mRoot).setInsetStatusBar(true);
        }
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because it is set to true just above the check, layoutAssignment runs on every
        // onActivityCreated.
        mFirstIn = true;
        setHasOptionsMenu(true);

        Bundle args = this.getArguments();
        // The arguments Bundle is read without a null check, so this fragment must be created with
        // arguments.
        mTabTag = args.getString(WARDROBE_ADD_APP_TAB_TAG_CONFIG);

        Logger.debug(TAG, "mNewIntent=" + mNewIntent + ",mFirstIn=" + mFirstIn);
        if (mFirstIn || mNewIntent) {
            layoutAssignment();
            mFirstIn = false;
            mNewIntent = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void layoutAssignment() {
        initProfileTab();
    }

    private HtcViewPager mViewPager;
    private TabsAdapter mTabAdapter;

    private void initProfileTab() {
        // Falls back to the superclass adapter when onCreateAdapter has not stored one.
        if (mTabAdapter == null)
            mTabAdapter = (TabsAdapter) getAdapter();

        if (mContext != null) {
            mContext.getPackageName();
            Bundle buss_args = new Bundle();
            buss_args.putString(AddAppTabFragment.KEY_TAB_TAG, AddAppTabFragment.TAB_ALL);
            // Adds the tab with a string title, the fragment class to create, its arguments and a
            // background drawable. AddAppBaseFragment receives TAB_ALL under KEY_TAB_TAG.
            mTabAdapter.addTab(AddAppTabFragment.TAB_ALL, AppResources.string.wardrobe_petra_notification,
                    AddAppBaseFragment.class, buss_args,
                    AppResources.drawable.common_app_bkg);
            Logger.debug(TAG, "mTabTag = " + mTabTag);
        } else {
            Logger.warn(TAG, "context is null");
        }
    }

    public void enterEditMode() {
        super.startEditing();
    }

    @Override
    public void onStart()
    {
        // Selection happens before super.onStart, using the tag read in onActivityCreated.
        setCurrentTabByTag(mTabTag);
        super.onStart();
    }


    public void setCurrentTabByTag(String tag)
    {
        if (mTabAdapter != null)
            mTabAdapter.setCurrentTabByTag(tag);
    }

    @Override
    protected PagerFragmentAdapter onCreateAdapter(Context context) {
        mViewPager = getPager();
        // Stored so that initProfileTab, setCurrentTabByTag and onDestroy share this same adapter.
        mTabAdapter = new TabsAdapter(this, getPager());
        return mTabAdapter;
    }

    @Override
    public void onDestroy(){
        // The adapter is released and its reference cleared before super.onDestroy.
        if(mTabAdapter != null){
            mTabAdapter.release();
            mTabAdapter = null;
        }
        if (mViewPager != null) {
            mViewPager = null;
        }
        super.onDestroy();
    }
}
