/*
 * Row contract for list adapters: createView builds a row view, bindView fills a new or reused
 * one, and the other two methods report selectability and the reuse type.
 */
package com.ua.telrovik.dashboard.adapters.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListItem {

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindView(Context context, View convertView);

    public abstract boolean isSelectable();

    public abstract int getViewType();

}
