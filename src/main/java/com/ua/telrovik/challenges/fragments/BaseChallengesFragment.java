/*
 * Shared base for fragments that list challenges in a sectioned list with an empty-state screen.
 * onCreateViewSafe sets the empty text supplied by the subclass, then creates a
 * ChallengeListAdapter and attaches it along with a scroll listener. It then shows the loading
 * footer and calls the subclass's loadChallenges. Subclasses supply onGroupsLoaded and
 * loadChallenges, and updateEmptyState switches between list and empty screen by the adapter's
 * item count.
 */
package com.ua.telrovik.challenges.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.adapters.ChallengeListAdapter;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListView;
import com.ua.telrovik.ui.stickyheaderlistview.SectionListViewScrollListener;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * This is the base class for the Challenges fragment.
 */
public abstract class BaseChallengesFragment extends BaseFragment {
    protected ChallengeListAdapter adapter;
    @InjectView(R.id.challenges_listview) SectionListView mListView;
    @InjectView(R.id.challenge_select_friends_no_content_header) TextView mNoContentHeader;
    @InjectView(R.id.no_content_screen) RelativeLayout mNoContentScreen;
    @Inject EventBus mEventBus;
    @Inject UserManager mUserManager;
    protected boolean contentLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenges;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are read right after this call, so the superclass call must have bound
        // them by then.
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        setNoContentText(getNoContentText());

        // A new adapter is made each time the view is created, so items held by a previous adapter
        // are not carried over.
        adapter = new ChallengeListAdapter(getActivity());
        // initHeaders shows the loading footer and initFooters hides it. The last of these calls
        // before loadChallenges is initHeaders, so the footer is visible while loading starts.
        initHeaders();
        mListView.setAdapter(adapter);
        initFooters();
        mListView.setSectionListViewScrollListener(createScrollListener());
        // Dividers are removed on the inner ListView that SectionListView exposes, not on the
        // wrapper.
        mListView.getListView().setDivider(null);

        initHeaders();
        loadChallenges();

        return view;
    }

    public abstract void onGroupsLoaded(EntityList<Group> mainGroup);
    public abstract void loadChallenges();

    private SectionListViewScrollListener createScrollListener() {
        return new ChallengesScrollListener(this);
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // The list is redrawn only when the activity reports it is returning from the background;
        // the cast requires the host to be a BaseActivity.
        if(((BaseActivity)getActivity()).isBackgrounded()) {
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract String getNoContentText();

    protected void setNoContentText(String text) {
        mNoContentHeader.setText(text);
    }

    protected void updateEmptyState() {
        // With zero items the empty screen shows and the list is set to GONE, so it takes no
        // space; with one or more items the reverse applies.
        if (adapter.items.size() == 0) {
            mNoContentScreen.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoContentScreen.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    public void initHeaders() {
        mListView.showLoadingFooter();
    }

    public void initFooters() {
        mListView.hideLoadingFooter();
    }
}
