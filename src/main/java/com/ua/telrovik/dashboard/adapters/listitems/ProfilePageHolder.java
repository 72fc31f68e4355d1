package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

/**
 * The views of a profile list row for a page: photo, name and location.
 */
class ProfilePageHolder {
    ImageView image;
    TextView name;
    TextView location;
}
