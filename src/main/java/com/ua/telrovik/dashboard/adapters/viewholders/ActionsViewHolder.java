package com.ua.telrovik.dashboard.adapters.viewholders;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.Button;

/**
 * The views of a profile's actions header: its two buttons, the picture beside them and the mark
 * beside the left button, which also divides the header from what follows.
 */
public class ActionsViewHolder {

    public final Button leftButton;
    public final Button rightButton;
    public final ImageView profileImage;
    public final ImageView divider;

    public ActionsViewHolder(Button leftButton, Button rightButton, ImageView profileImage, ImageView divider) {
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.profileImage = profileImage;
        this.divider = divider;
    }
}
