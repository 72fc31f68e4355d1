/*
 * Feed row for an ended challenge. createView inflates the layout, sets up the challenge header
 * and footer, and stores the body view in a holder under FEED_BODY_KEY_TAG. bindView then fills
 * the social actions, the body, the common views and the header title from the item on each bind,
 * whether the view is new or recycled. The constructor requests field injection, so the event bus
 * is set once construction finishes.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.ChallengeEndedFeedItem;
import com.ua.telrovik.dashboard.utils.DashboardViewUtils;
import com.ua.telrovik.dashboard.views.FeedChallengeEndedView;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.ui.widget.TextView;

import javax.inject.Inject;

public class ChallengeEndedFeedListItem extends BaseFeedListItem<ChallengeEndedFeedItem> {

    @Inject EventBus mEventBus;

    public ChallengeEndedFeedListItem(ChallengeEndedFeedItem item) {
        this.item = item;
        // Injection runs inside the constructor, so every instance is injected before the adapter
        // can use it.
        BaseApplication.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_challenge_ended;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        DashboardViewUtils.initChallengeHeader(view);
        // This call must happen here, before any bindView, because bindItemView reads the holder
        // that bindContentView stores on the view.
        bindContentView(view);
        DashboardViewUtils.initFooter(view);
        return view;
    }

    @Override
    protected void bindContentView(View convertView) {
        ChallengeEndedHolder holder = new ChallengeEndedHolder();
        holder.body =  (FeedChallengeEndedView) convertView.findViewById(R.id.feed_item_body);
        // A keyed tag is used instead of the plain tag, so the holder can sit alongside other tags
        // on the same view.
        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    public void bindView(final Context context, View convertView) {
        // Social actions are bound first, using the base class's like, action and comment
        // listeners and the current user's reference.
        DashboardViewUtils.bindSocialActions(context, convertView, item, getLikeClickListener(), getActionClickListener(), getCommentClickListener(),mUserManager.getCurrentUserRef());
        bindItemView(context, convertView);

        DashboardViewUtils.bindCommonViews(convertView, item);

        // Header
        View footerView = convertView.findViewById(R.id.feed_item_header);
        // The title view is looked up inside the header container. On each bind it is set to the
        // actor's name.
        TextView headerTextView = (com.ua.telrovik.ui.widget.TextView) footerView.findViewById(R.id.feed_item_footer_challenge_title);
        headerTextView.setText(item.getActorName());
        convertView.setOnClickListener(getContentClickListener());
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        ChallengeEndedHolder holder = (ChallengeEndedHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        holder.body.bind(context, item);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        // List views reuse a view only for rows that report the same type. This ordinal therefore
        // ties the row to the ended-challenge layout.
        return FeedType.CHALLENGE_ENDED.ordinal();
    }
}
