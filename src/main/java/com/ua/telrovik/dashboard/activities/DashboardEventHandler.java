package com.ua.telrovik.dashboard.activities;

/**
 * The about screen's mode: which action bar items it shows. EDIT, CANCEL and SAVE are for the
 * current user's own about text; FRIEND, ADD_FRIEND and FRIEND_REQUESTED for another user;
 * FOLLOW and FOLLOWING for a page.
 */
enum DashboardEventHandler {
    HIDDEN, EDIT, CANCEL, SAVE, FRIEND, ADD_FRIEND, FRIEND_REQUESTED, FOLLOW, FOLLOWING
}
