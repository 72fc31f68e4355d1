package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.friendsfollowing.loaders.result.PagesResult;

/**
 * Receives the suggested pages to follow.
 */
public interface SuggestionsLoader {

    void deliverResult(PagesResult result);

    void onLoadError(Exception exception);
}
