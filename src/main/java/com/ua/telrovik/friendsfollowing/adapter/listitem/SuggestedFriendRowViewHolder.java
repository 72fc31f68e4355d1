package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ua.telrovik.ui.widget.TextView;

class SuggestedFriendRowViewHolder {

    RelativeLayout leftLayout;
    ImageView leftImage;
    TextView leftName;
    TextView leftLocation;
    ImageView leftAdd;
    RelativeLayout rightLayout;
    ImageView rightImage;
    TextView rightName;
    TextView rightLocation;
    ImageView rightAdd;
}
