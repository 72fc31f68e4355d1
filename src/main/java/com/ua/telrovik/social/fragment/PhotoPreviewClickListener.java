package com.ua.telrovik.social.fragment;

import android.view.View;

import com.ua.telrovik.social.activity.CreatePostActivity;

/**
 * A tap on the attached photo shows it full size in the create-post screen's preview.
 */
class PhotoPreviewClickListener implements View.OnClickListener {

    private final CreatePostFragment fragment;

    PhotoPreviewClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((CreatePostActivity) fragment.getActivity()).showAttachmentPreview(null, fragment.photoFile);
    }
}
