package com.ua.telrovik.social.fragment;

import android.content.DialogInterface;

import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.ShareUtils;

/**
 * The attachment dialog's rows, in the order of R.array.write_post_attachment_options: take a
 * photo, record a video, pick a photo, pick a video. A row is handled by its position, so the
 * KitKat list keeps the same order for the rows that it has.
 */
class AttachmentOptionClickListener implements DialogInterface.OnClickListener {

    private final CreatePostFragment fragment;

    AttachmentOptionClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                fragment.takePhoto();
                break;
            case 1:
                fragment.recordVideo();
                break;
            case 2:
                ActivityShareUtils.pickPhotoFromGallery(fragment.getActivity(), CreatePostFragment.selectPictureCode);
                break;
            case 3:
                ShareUtils.invokeVideoGallery(fragment.getActivity(), CreatePostFragment.selectVideoCode);
                break;
            default:
                break;
        }
    }
}
