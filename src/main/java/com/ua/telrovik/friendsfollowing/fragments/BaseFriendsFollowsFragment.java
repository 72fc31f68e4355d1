/*
 * Shared base for the friends and following lists. It supplies the layout, builds a loading footer
 * and a no-content footer after the view is created, and lets subclasses show or hide them on the
 * section list. Subclasses must assign adapter before onStartSafe runs and must supply the
 * empty-list text. spinnerEnabled is toggled here and read by FriendsFragment's showSpinner.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.friendsfollowing.adapter.FriendsFollowsAdapter;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.internal.Ua;

import javax.inject.Inject;

public abstract class BaseFriendsFollowsFragment extends BaseFragment {

    @InjectView(R.id.friends_and_followers_listview) SectionListView mListView;
    @InjectView(R.id.friends_followers_find_more_container) FrameLayout mFindMoreContainer;

    protected FriendsFollowsAdapter adapter;
    private TextView noContentFooter;
	private View loadingFooter;

    protected boolean spinnerEnabled = true;

    @Inject EventBus mEventBus;
    @Inject Ua mUaSdk;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends_follows;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View returnedView = super.onCreateViewSafe(inflater, container, savedInstanceState);

        // Footers are built only after super has created the view. createNoContentFooter calls the
        // abstract getNoContentMessage, so subclasses must be able to answer it this early.
        createLoadingFooter(getLayoutInflater(savedInstanceState));

        createNoContentFooter(getLayoutInflater(savedInstanceState));

        return returnedView;
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();

        BaseActivity cActivity = (BaseActivity) getActivity();
        // The host activity must be a BaseActivity. After backgrounding, this only redraws the
        // rows the adapter already holds; reloading is left to subclasses.
        if (cActivity.isBackgrounded()) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void createLoadingFooter(LayoutInflater inflater){
        loadingFooter = inflater.inflate(R.layout.view_loading_footer, null);
        int sectionHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);
        // The footer is inflated with no parent, so it gets explicit list layout params here: full
        // width and the section-header height.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, sectionHeight);
        loadingFooter.setLayoutParams(lp);
    }

    protected void showLoadingFooter(){
        // Adding only when no footer is present keeps at most one footer in the list. If the
        // no-content footer is already showing, this call does nothing.
        if (mListView.getListView().getFooterViewsCount() == 0) {
            mListView.getListView().addFooterView(loadingFooter, null, false);
        }
    }

    protected void hideLoadingFooter(){
        if (mListView.getListView().getFooterViewsCount() > 0) {
            mListView.getListView().removeFooterView(loadingFooter);
        }
    }

    private void createNoContentFooter(LayoutInflater inflater){
        noContentFooter = (TextView) inflater.inflate(R.layout.view_no_content_footer, null);
        noContentFooter.setText(getNoContentMessage());
    }

    protected void showNoContentFooter() {
        if (mListView.getListView().getFooterViewsCount() == 0) {
            mListView.getListView().addFooterView(noContentFooter, null, false);
        }
    }

    protected void hideNoContentFooter(){
        // The count check is for any footer, not this one. When the loading footer is the one
        // shown, ListView's removeFooterView finds no match and leaves the list unchanged.
        if (mListView.getListView().getFooterViewsCount() > 0) {
            mListView.getListView().removeFooterView(noContentFooter);
        }
    }

    /**
     * Get the message we should display to the user if they have no friends or followers.
     *
     * @return A String that will be displayed to the user.
     */
    protected abstract String getNoContentMessage();

    public void enableSpinner() {
        spinnerEnabled = true;
    }

    public void disableSpinner() {
        spinnerEnabled = false;
    }
}
