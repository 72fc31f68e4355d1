package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.zenvenix.page.Page;

public interface PageLoader {

    void onPageLoaded(Page page);

    void onLoadFailed(Exception exception);
}
