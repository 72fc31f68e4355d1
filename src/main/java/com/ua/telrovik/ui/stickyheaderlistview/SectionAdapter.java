package com.ua.telrovik.ui.stickyheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list made of sections, each an optional header followed by its rows. Subclasses give the
 * sections, their rows and views; positions in the list are worked out here.
 */
public abstract class SectionAdapter extends BaseAdapter {

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract Object getRowItem(int section, int row);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public int getRowViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    public int getRowViewType(int section, int row) {
        return 0;
    }

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    /**
     * Called when a row, not a header, is tapped.
     */
    public void onRowItemClick(int section, int row, View view) {
    }

    private int sectionSize(int section) {
        return numberOfRows(section) + (hasSectionHeaderView(section) ? 1 : 0);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < numberOfSections(); section++) {
            count += sectionSize(section);
        }
        return count;
    }

    /**
     * The section that the list position falls in, or -1 past the end.
     */
    public int getSection(int position) {
        for (int section = 0; section < numberOfSections(); section++) {
            int size = sectionSize(section);
            if (position < size) {
                return section;
            }
            position -= size;
        }
        return -1;
    }

    /**
     * The row within its section of a list position; -1 for a section header.
     */
    public int getRow(int position) {
        for (int section = 0; section < numberOfSections(); section++) {
            int size = sectionSize(section);
            if (position < size) {
                return hasSectionHeaderView(section) ? position - 1 : position;
            }
            position -= size;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getSection(position) >= 0 && getRow(position) < 0;
    }

    @Override
    public Object getItem(int position) {
        int section = getSection(position);
        int row = getRow(position);
        return section < 0 || row < 0 ? null : getRowItem(section, row);
    }

    @Override
    public int getViewTypeCount() {
        return getRowViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSection(position);
        int row = getRow(position);
        return row < 0 ? getRowViewTypeCount() + getSectionHeaderViewType(section) : getRowViewType(section, row);
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSection(position);
        int row = getRow(position);
        return row < 0 ? getSectionHeaderView(section, convertView, parent) : getRowView(section, row, convertView, parent);
    }
}
