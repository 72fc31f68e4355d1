/*
 * Dialog body that lists activity stories under a header line, with a loading footer for paging.
 * The Context constructor builds nothing, so setup must run first. setup inflates the layout,
 * binds views through Butter Knife, wraps the given PaginationListener in an ActivityStoryAdapter,
 * and installs the touch and item-click listeners. Only after that can the footer helpers and
 * getAdapter be used.
 */
package com.ua.telrovik.dashboard.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.ActivityStoryAdapter;
import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.user.UserManager;

public class LikeRepostBodyView extends LinearLayout {

    UserManager userManager;
    PageManager pageManager;
    protected ActivityStoryAdapter listAdapter;
    protected View loadingFooter;
    protected PaginationListener<ActivityStory> dataAdapter;

    @InjectView(R.id.like_repost_dialog_listview) public ListView mListView;
    @InjectView(R.id.like_repost_dialog_header_text) public TextView mDialogHeaderText;

    public LikeRepostBodyView(Context context) {
        super(context);
    }

    public void setup(Activity activity, int textResId, PaginationListener<ActivityStory> dataAdapter, UserManager userManager, PageManager pageManager) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_like_repost_dialog, this, true);

        // Must follow the inflate so that the list view and header text exist to be found; until
        // it runs, both fields are null.
        ButterKnife.inject(this);

        this.userManager = userManager;
        this.pageManager = pageManager;

        // loading footer
        setupLoadingFooter(LayoutInflater.from(getContext()));

        // listview
        this.dataAdapter = dataAdapter;
        listAdapter = new ActivityStoryAdapter(getContext(), this.dataAdapter);

        // Adding a footer before setAdapter makes the ListView wrap the adapter for footers, which
        // older Android versions require before a footer can be added later. The footer is then
        // removed at once until it is needed.
        showLoadingFooter();
        mListView.setAdapter(listAdapter);
        hideLoadingFooter();

        // dialog header
        mDialogHeaderText.setText(textResId);

        mListView.setOnTouchListener(new LikeRepostTouchListener(this));

        mListView.setOnItemClickListener(new LikeRepostItemClickListener(this, activity));
    }

    protected void setupLoadingFooter(LayoutInflater layoutInflater) {
        // The footer is inflated with no parent, so it gets explicit full-width list layout params
        // at the small spinner's height.
        loadingFooter = layoutInflater.inflate(R.layout.view_loading_footer, null);
        int height = getResources().getDimensionPixelSize(R.dimen.spinner_size_small);
        loadingFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
    }

    public void showLoadingFooter() {
        // Any footer counts here. Since loadingFooter is the only footer this class adds, the
        // check stops it from being added twice.
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(loadingFooter, null, false);
        }
    }

    public void hideLoadingFooter() {
        if (mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(loadingFooter);
        }
    }

    public ActivityStoryAdapter getAdapter() {
        return listAdapter;
    }
}
