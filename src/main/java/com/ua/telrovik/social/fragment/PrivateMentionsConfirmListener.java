package com.ua.telrovik.social.fragment;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" to posting a private post that mentions people: the post starts as submitPost would
 * start it, and the screen closes.
 */
class PrivateMentionsConfirmListener implements DialogInterface.OnClickListener {

    private final CreatePostFragment fragment;

    PrivateMentionsConfirmListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().startService(fragment.buildPostIntent());
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
