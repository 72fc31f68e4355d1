package com.ua.telrovik.dashboard.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;
import com.ua.telrovik.dashboard.views.FeedUaShopNagHeaderView;
import com.ua.zenvenix.place.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the nag card that the feed shows, and builds the parts that the nag cards share.
 */
public final class NagTypeUtils {

    private NagTypeUtils() {
    }

    /**
     * The nags that the user's data calls for: friends when nobody follows the user, a profile
     * picture when there is none, follows when pages are suggested, and a challenge when the user
     * is in none.
     */
    public static List<NagType> getNagTypes(NagDataResponse data) {
        List<NagType> nagTypes = new ArrayList<NagType>();
        if (data.followersCount == 0) {
            nagTypes.add(NagType.NAG_FRIENDS);
        }
        if (data.profilePhotoUrl == null) {
            nagTypes.add(NagType.NAG_PROFILE);
        }
        if (data.suggestedPagesCount > 0) {
            nagTypes.add(NagType.NAG_FOLLOWS);
        }
        if (data.inProgressGroupsCount == 0) {
            nagTypes.add(NagType.NAG_CHALLENGE);
        }
        return nagTypes;
    }

    /**
     * Picks one of the types with a random number in [0, 1): each type is equally likely. An
     * empty list gives NAG_NONE.
     */
    public static NagType pickNagType(List<NagType> nagTypes, double random) {
        if (nagTypes.isEmpty()) {
            return NagType.NAG_NONE;
        }
        return nagTypes.get(Math.min((int) (random * nagTypes.size()), nagTypes.size() - 1));
    }

    /**
     * A post's text followed by the place it was written at, when it names one.
     */
    public static String formatWithPlace(Context context, String text, Place place) {
        if (place == null || TextUtils.isEmpty(place.getName())) {
            return text;
        }
        return context.getString(R.string.feed_text_at_place, text, place.getName());
    }

    /**
     * Puts the shop nag's header (its close button) above the card's body, once.
     */
    public static void initCommonViews(View card) {
        if (card.findViewById(R.id.feed_item_story_header) == null) {
            FeedUaShopNagHeaderView header = new FeedUaShopNagHeaderView(card.getContext());
            header.setId(R.id.feed_item_story_header);
            ((ViewGroup) card).addView(header, 0);
        }
    }

    public static void bindCommonViews(Context context, View card, BaseFeedItem feedItem) {
        ((FeedUaShopNagHeaderView) card.findViewById(R.id.feed_item_story_header))
                .populateHeaderView(context, feedItem, false, null);
    }
}
