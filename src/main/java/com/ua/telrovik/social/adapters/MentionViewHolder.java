package com.ua.telrovik.social.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one mention suggestion row.
 */
class MentionViewHolder {
    TextView nameView;
    ImageView imageView;
}
