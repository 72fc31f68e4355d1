package com.ua.telrovik.social.fragment;

import android.content.DialogInterface;

/**
 * The confirming button of the remove-attachment dialog: drops the photo or video from the post.
 */
class RemoveAttachmentDialogListener implements DialogInterface.OnClickListener {

    private final CreatePostFragment fragment;

    RemoveAttachmentDialogListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.resetPost();
    }
}
