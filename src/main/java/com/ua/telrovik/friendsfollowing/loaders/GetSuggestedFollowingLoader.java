/*
 * Loads one batch of suggested pages to follow in the background and wraps them, with the fetched
 * list, in a PagesResult. With no list ref it asks the page manager for the SUGGESTED page list;
 * with a ref it fetches that list instead, which lets the callbacks move through the feed. Each
 * page becomes a FollowSuggestion with a flag taken from whether it has an unfollow ref.
 */
package com.ua.telrovik.friendsfollowing.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;
import com.ua.telrovik.friendsfollowing.loaders.result.PagesResult;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageListViewEnum;
import com.ua.zenvenix.page.PagesRef;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetSuggestedFollowingLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    private final EntityListRef<Page> listRef;

    public GetSuggestedFollowingLoader(Context context, EntityListRef<Page> listRef) {
        super(context);
        // Injection runs in the constructor so mUaSdk is set before loadData uses it.
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.listRef = listRef;
    }

    @Override
    protected Object loadData() {
        return buildResult();
    }

    protected PagesResult buildResult() {
        EntityList<Page> list;
        if (listRef == null) {
            PagesRef ref = PagesRef.getBuilder()
                    .setPageListView(PageListViewEnum.SUGGESTED)
                    .build();
            list = mUaSdk.getPageManager().fetchPageList(ref);
        } else {
            list = mUaSdk.getPageManager().fetchPageList(listRef);
        }
        List<FollowSuggestion> items = toPageItems(list);
        return new PagesResult(items, list);
    }

    private List<FollowSuggestion> toPageItems(EntityList<Page> list) {
        List<FollowSuggestion> items = new ArrayList<FollowSuggestion>();
        for (Page page : list.getAll()) {
            // The flag is true exactly when the page has no unfollow ref.
            items.add(new FollowSuggestion(page, (page.getPageUnfollowRef() == null)));
        }
        return items;
    }
}
