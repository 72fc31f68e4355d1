/*
 * A feed item backed by a new NagActivityStory that returns a fresh UaShopNagFeedListItem wrapping
 * itself each time createListItem is called.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.UaShopNagFeedListItem;

public class UaShopNagFeedItem extends BaseFeedItem
{
    public UaShopNagFeedItem()
    {
        super(new NagActivityStory());
    }

    @Override
    public BaseFeedListItem createListItem(Context context)
    {
        return new UaShopNagFeedListItem(this);
    }
}
