package com.ua.telrovik.logworkout.views;

/**
 * Told when a row of a log list (a weight or a sleep entry) or its "add new" row is tapped.
 */
public interface LogListItemListener {

    /**
     * @param id the position of the tapped entry, or -1 when it can't be found
     */
    void onItemClick(int id);

    void onAddClick();
}
