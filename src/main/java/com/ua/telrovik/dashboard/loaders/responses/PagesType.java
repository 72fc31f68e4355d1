package com.ua.telrovik.dashboard.loaders.responses;

/**
 * Which pages a pages load lists: those a user follows, or those associated with a page.
 */
public enum PagesType {
    FOLLOW, ASSOCIATION
}
