package com.ua.telrovik.social.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.ua.telrovik.config.BaseApplication;

/**
 * The confirming button of the discard dialogs: the post is dropped and the screen closes. A
 * workout that the recorder is still holding (a post started from a recording) is ended too.
 */
class CancelPostDialogListener implements DialogInterface.OnClickListener {

    private final CreatePostFragment fragment;

    CancelPostDialogListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseApplication.getInstance().trackAction("cancel_post");
        if (fragment.activityTypeRef != null) {
            fragment.endWorkoutService();
        }
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }
}
