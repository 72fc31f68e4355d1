/*
 * Shows suggested friends as one row holding a horizontal list, with a loading footer, a spinner
 * and an empty-state text. The caller feeds suggestions through addItems or clearItems and sets
 * the loading and fullyLoaded flags. bindView pushes the items into an inner adapter that wraps
 * each suggestion in a SuggestedFriendListItem, and uses the flags to show or hide the spinner,
 * footer and empty text. Scrolling to the end posts a LoadMoreFriendsEvent, and tapping a
 * suggestion fetches that user's page to choose which dashboard to open.
 */
package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity;
import com.ua.telrovik.dashboard.adapters.DataListAdapter;
import com.ua.telrovik.dashboard.adapters.listitems.ListItem;
import com.ua.telrovik.friendsfollowing.events.LoadMoreFriendsEvent;
import com.ua.telrovik.friendsfollowing.adapter.FriendListAdapter;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.PageRef;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestedFriendItemsListItem extends ListItem {

    /**
     * Handed to the inner adapter on each bind; addItems appends, so duplicates in new batches are
     * kept.
     */
    protected List<SuggestedFriend> items = new ArrayList<SuggestedFriend>();
    /**
     * Created in createView, so bindView needs createView to have run on this item first; a later
     * createView replaces it.
     */
    private SuggestedFriendAdapter adapter;

    /**
     * Starts true, so the spinner shows until the caller reports that loading has finished.
     */
    private boolean loading = true;
    private boolean fullyLoaded = false;

    @Inject
    EventBus    mEventBus;

    @Inject
    PageManager mPageManager;

    /**
     * Context from the constructor, used for the inner adapter and for starting dashboards when a
     * suggestion is tapped.
     */
    private Context context;

    /**
     * One footer view per item, inflated in createView and reused by addFooter and removeFooter.
     */
    View loadingFooter;

    public SuggestedFriendItemsListItem(Context context, List<SuggestedFriend> items) {
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.context = context;
        addItems(items);
    }

    public void addItems(List<SuggestedFriend> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getViewType() {
        return FriendListAdapter.FriendItemKind.SUGGESTED_FRIENDS.ordinal();
    }

    public class ListViewHolder {
        HListView listView;
        ProgressBar spinner;
        TextView emptyText;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.view_horizontal_list_view, parent, false);

        ListViewHolder holder = new ListViewHolder();
        holder.listView = (HListView) itemView.findViewById(R.id.horizontal_list_view);
        holder.listView.setDivider(null);
        inflateFooter(inflater, holder.listView);
        holder.listView.setOnScrollListener(createScrollListener());
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes items directly; the footer is added as not selectable.
                final SuggestedFriend suggestedFriend = items.get(position);
                // The tapped cell stays disabled until the page fetch returns, whether or not it
                // succeeds, which blocks repeated taps in the meantime.
                view.setEnabled(false);
                mPageManager.fetchPage(PageRef.getBuilder()
                                               .setUserRef(suggestedFriend.getUserRef())
                                               .build(),
                                        new FetchCallback() {
                                            @Override
                                            public void onFetched(Resource resource, UaException exception) {
                                                onPageFetched((Page) resource, exception);
                                            }

                                            public void onPageFetched(Page result, UaException exception) {
                                                view.setEnabled(true);
                                                // A fetch that returns no page just re-enables the
                                                // cell and opens nothing.
                                                if (result == null) {
                                                    return;
                                                }
                                                // Personal pages open the user dashboard by user
                                                // ref, public-figure pages open the athlete
                                                // dashboard with the fetched page, and other page
                                                // types open nothing.
                                                switch (result.getPageType()) {
                                                    case PERSONAL:
                                                        UserDashboardModalActivity.start(context, suggestedFriend.getUserRef());
                                                        break;
                                                    case PUBLIC_FIGURE:
                                                        AthleteDashboardModalActivity.start(context, result);
                                                        break;
                                                }
                                            }
                                        }
                );
            }
        });
        holder.spinner = (ProgressBar) itemView.findViewById(R.id.horizontal_list_view_spinner);
        holder.emptyText = (TextView) itemView.findViewById(R.id.horizontal_list_view_no_content);
        holder.emptyText.setText(R.string.friends_follows_no_suggested_friends);
        itemView.setTag(holder);

        adapter = new SuggestedFriendAdapter(context);
        // The footer is added before setAdapter and removed right after it, so the list sets up
        // footer support when the adapter is attached and later binds can add or remove the
        // footer.
        addFooter(holder.listView);
        holder.listView.setAdapter(adapter);
        removeFooter(holder.listView);

        return itemView;
    }

    protected AbsHListView.OnScrollListener createScrollListener() {
        return new AbsHListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback in which the last items are in view, so it can
                // post repeatedly. Example: with 20 items and 5 visible, it posts when the first
                // visible item is 15; with an empty list, 0 equals 0 minus 0, so it posts as well.
                if (firstVisibleItem == (totalItemCount - visibleItemCount)) {
                    mEventBus.post(new LoadMoreFriendsEvent());
                }
            }
        };
    }

    @Override
    public void bindView(Context context, View parent) {
        ListViewHolder holder = (ListViewHolder) parent.getTag();
        if (loading) {
            holder.spinner.setVisibility(View.VISIBLE);
        } else {
            holder.spinner.setVisibility(View.GONE);
        }

        // Passes the items list itself; the adapter rebuilds one child item per suggestion.
        adapter.setData(items);

        // When fullyLoaded is false the list and footer show whatever items holds. Otherwise the
        // footer is off, and the empty text replaces the list only when there are no items and
        // nothing is loading.
        if (!fullyLoaded) {
            holder.emptyText.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
            addFooter(holder.listView);
        } else {
            removeFooter(holder.listView);
            if (items.size() <= 0 && !loading) {
                holder.emptyText.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.GONE);
            } else {
                holder.emptyText.setVisibility(View.GONE);
                holder.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void inflateFooter(LayoutInflater inflater, HListView list) {
        loadingFooter = inflater.inflate(R.layout.view_loading_footer, list, false);
    }

    @Override
    public boolean isSelectable()  {
        return false;
    }

    public void addFooter(HListView list) {
        // The count check keeps the footer from being added twice.
        if (list.getFooterViewsCount() == 0) {
            list.addFooterView(loadingFooter, null, false);
        }
    }

    public void removeFooter(HListView list) {
        // Removing only when a footer exists makes repeated calls harmless.
        if (list.getFooterViewsCount() > 0) {
            list.removeFooterView(loadingFooter);
        }
    }

    private class SuggestedFriendAdapter extends DataListAdapter<SuggestedFriendListItem, SuggestedFriend> {

        public SuggestedFriendAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List<SuggestedFriend> newItems) {
            super.setData(newItems);
        }

        @Override
        protected void buildListItems(List<SuggestedFriend> suggestions) {
            // Clearing first makes each setData replace the child items instead of appending to
            // them. Example: three suggestions give exactly three SuggestedFriendListItem rows.
            listItems.clear();
            for (SuggestedFriend suggestion : suggestions) {
                listItems.add(new SuggestedFriendListItem(suggestion));
            }
        }
    }
}
