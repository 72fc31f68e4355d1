/*
 * Feed row for a challenge update, laid out like the ended-challenge row. createView inflates the
 * layout, sets up the challenge header and footer, and stores the body holder under
 * FEED_BODY_KEY_TAG. bindView fills the social actions, the body, the common views and the header
 * title from the item. The class declares no injected fields, so anything the constructor's
 * injection call sets belongs to the base class.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.FeedType;
import com.ua.telrovik.dashboard.model.ChallengeUpdateFeedItem;
import com.ua.telrovik.dashboard.utils.DashboardViewUtils;
import com.ua.telrovik.dashboard.views.FeedChallengeUpdateView;
import com.ua.telrovik.ui.widget.TextView;

public class ChallengeUpdateFeedListItem extends BaseFeedListItem<ChallengeUpdateFeedItem> {

    public ChallengeUpdateFeedListItem(ChallengeUpdateFeedItem item) {
        this.item = item;
        BaseApplication.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_view_challenge_update;
    }

    @Override
    protected void bindContentView(View convertView) {
        ChallengeUpdateHolder holder = new ChallengeUpdateHolder();
        holder.body =  (FeedChallengeUpdateView) convertView.findViewById(R.id.feed_item_body);

        // Stored under the keyed tag so bindItemView can read it back on every later bind of this
        // view.
        convertView.setTag(R.id.FEED_BODY_KEY_TAG, holder);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        DashboardViewUtils.initChallengeHeader(view);
        // The holder must be stored before the view is returned, since every later bind depends on
        // it.
        bindContentView(view);
        DashboardViewUtils.initFooter(view);
        return view;
    }

    @Override
    public void bindView(final Context context, View convertView) {
        // The base class's like, action and comment listeners and the current user's reference are
        // handed to the shared helper before the body is bound.
        DashboardViewUtils.bindSocialActions(context, convertView, item, getLikeClickListener(), getActionClickListener(), getCommentClickListener(),mUserManager.getCurrentUserRef());
        bindItemView(context, convertView);

        DashboardViewUtils.bindCommonViews(convertView, item);

        // Header
        View footerView = convertView.findViewById(R.id.feed_item_header);
        TextView headerTextView = (com.ua.telrovik.ui.widget.TextView) footerView.findViewById(R.id.feed_item_footer_challenge_title);
        // The header title shows the actor's name. It is looked up inside the header container
        // each time.
        headerTextView.setText(item.getActorName());
        convertView.setOnClickListener(getContentClickListener());
    }

    @Override
    protected void bindItemView(Context context, View convertView) {
        ChallengeUpdateHolder holder = (ChallengeUpdateHolder) convertView.getTag(R.id.FEED_BODY_KEY_TAG);
        // The update body is filled through bindItem, whereas the ended and invite bodies use
        // bind.
        holder.body.bindItem(context, item);
    }

    @Override
    public int getViewType() {
        // Rows with this ordinal may share recycled views, so it must stay specific to this
        // layout.
        return FeedType.CHALLENGE_UPDATE.ordinal();
    }
}
