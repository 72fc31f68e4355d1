/*
 * Bus event naming a grid position; MainActivity scrolls its pager to this row and column.
 */
package com.ua.telrovik.wear.event;

public class ChangePageEvent {
    public final int row;
    public final int column;

    public ChangePageEvent(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
