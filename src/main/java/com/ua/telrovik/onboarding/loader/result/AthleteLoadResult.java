package com.ua.telrovik.onboarding.loader.result;

import com.ua.zenvenix.page.Page;

import java.util.List;

/**
 * A page of suggested athletes: the pages, the offset of the next page, and whether there are more.
 */
public class AthleteLoadResult {
    public final List<Page> pages;
    public final int offset;
    public final boolean hasMore;

    public AthleteLoadResult(List<Page> pages, int offset, boolean hasMore) {
        this.pages = pages;
        this.offset = offset;
        this.hasMore = hasMore;
    }
}
