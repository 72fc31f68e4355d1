package com.ua.telrovik.social.fragment;

import android.content.DialogInterface;

/**
 * "No" to posting a private post that mentions people: nothing is sent and the post can be
 * edited and submitted again.
 */
class PrivateMentionsCancelListener implements DialogInterface.OnClickListener {

    private final CreatePostFragment fragment;

    PrivateMentionsCancelListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.posting = false;
        fragment.hideSpinner();
    }
}
