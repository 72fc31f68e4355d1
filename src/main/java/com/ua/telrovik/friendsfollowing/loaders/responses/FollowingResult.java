package com.ua.telrovik.friendsfollowing.loaders.responses;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.follow.PageFollow;

import java.util.List;

/**
 * The pages a user follows, with the follow list that they came from for paging on.
 */
public class FollowingResult {

    public final List<Page> pages;
    public final EntityList<PageFollow> follows;

    public FollowingResult(List<Page> pages, EntityList<PageFollow> follows) {
        this.pages = pages;
        this.follows = follows;
    }
}
