package com.ua.telrovik.dashboard.adapters.listitems;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a likes dialog row, kept on the row.
 */
class LikeActorHolder {

    TextView topText;
    ImageView profileImage;
}
