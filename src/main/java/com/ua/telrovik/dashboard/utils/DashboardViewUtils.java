package com.ua.telrovik.dashboard.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.views.FeedFooterView;
import com.ua.telrovik.dashboard.views.FeedHeaderView;
import com.ua.telrovik.dashboard.views.FeedNagHeaderView;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * Builds and binds the parts that every feed card shares around its own body: the story header
 * (author, time, privacy, options) above it and the social footer (likes, comments, reposts and
 * the comment previews) below it. A nag card gets the nag's header and no social footer.
 */
public final class DashboardViewUtils {

    private DashboardViewUtils() {
    }

    /**
     * Puts the story header (a nag card's: the nag header) above the card's body, once.
     */
    public static void addContentView(View card) {
        if (card.findViewById(R.id.feed_item_story_header) == null) {
            View header = isNagCard(card) ? new FeedNagHeaderView(card.getContext()) : new FeedHeaderView(card.getContext());
            header.setId(R.id.feed_item_story_header);
            ((ViewGroup) card).addView(header, 0);
        }
    }

    /**
     * Puts the social footer below the card's body, once.
     */
    public static void addActionsView(View card) {
        if (!isNagCard(card) && card.findViewById(R.id.feed_item_social_footer) == null) {
            FeedFooterView footer = new FeedFooterView(card.getContext());
            footer.setId(R.id.feed_item_social_footer);
            ((ViewGroup) card).addView(footer);
        }
    }

    /**
     * Shows the footer's comment previews.
     */
    public static void addCommentField(View card) {
        View comments = card.findViewById(R.id.feed_item_comments_view);
        if (comments != null) {
            comments.setVisibility(View.VISIBLE);
        }
    }

    public static void initChallengeHeader(View card) {
        addContentView(card);
    }

    public static void initChallengeInviteHeader(View card) {
        addContentView(card);
    }

    public static void initFooter(View card) {
        addActionsView(card);
    }

    public static <T extends BaseFeedItem> void bindStoryView(Context context, View card, T item) {
        View header = card.findViewById(R.id.feed_item_story_header);
        if (header instanceof FeedHeaderView) {
            ((FeedHeaderView) header).bindItem(context, item, false);
        }
    }

    /**
     * A card that was dismissed (reposted) is shown on the repost background.
     */
    public static <T extends BaseFeedItem> void bindFeedItemView(View card, T item) {
        card.setBackgroundColor(item.isHidden()
                ? card.getResources().getColor(R.color.feed_repost_background) : 0);
    }

    public static <T extends BaseFeedItem> void bindActionsView(Context context, View card, T item,
            View.OnClickListener likeClickListener, View.OnClickListener actionClickListener,
            View.OnClickListener commentClickListener, EntityRef<User> currentUserRef) {
        FeedFooterView footer = (FeedFooterView) card.findViewById(R.id.feed_item_social_footer);
        if (footer != null) {
            footer.bindItem(context, item, commentClickListener, likeClickListener, actionClickListener, true,
                    currentUserRef);
        }
    }

    public static <T extends BaseFeedItem> void bindSocialActions(Context context, View card, T item,
            View.OnClickListener likeClickListener, View.OnClickListener actionClickListener,
            View.OnClickListener commentClickListener, EntityRef<User> currentUserRef) {
        bindActionsView(context, card, item, likeClickListener, actionClickListener, commentClickListener,
                currentUserRef);
    }

    /**
     * An invite answers through its own join button: the footer shows no like, comment or repost
     * buttons.
     */
    public static <T extends BaseFeedItem> void bindInviteActions(Context context, View card, T item) {
        FeedFooterView footer = (FeedFooterView) card.findViewById(R.id.feed_item_social_footer);
        footer.bindItem(context, item, null, null, null, false, null);
        footer.setSocialIconsVisibility(false);
    }

    private static boolean isNagCard(View card) {
        return card.findViewById(R.id.feed_item_nag) != null;
    }

    public static <T extends BaseFeedItem> void bindCommonViews(View card, T item) {
        bindStoryView(card.getContext(), card, item);
        bindFeedItemView(card, item);
    }
}
