package com.ua.telrovik.social.fragment;

import android.net.Uri;
import android.view.View;

import com.ua.telrovik.R;
import com.ua.telrovik.util.CacheFileCallback;
import com.ua.telrovik.util.ShareUtils;

import java.io.File;

/**
 * Takes the local copy of picked or shared media: a video type (by the picked uri's extension)
 * is attached as a video, anything else goes through the photo path and its filter.
 */
class PostCacheFileListener implements CacheFileCallback {

    private final CreatePostFragment fragment;

    PostCacheFileListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileCached(Uri uri, File file) {
        fragment.mWritePostSpinner.setVisibility(View.GONE);
        String extension = uri == null ? null : ShareUtils.getExtensionFromUri(fragment.getContext(), uri);
        if (ShareUtils.isSupportedVideoType(extension)) {
            fragment.onVideoPicked(Uri.fromFile(file));
        } else {
            fragment.onPhotoPicked(Uri.fromFile(file));
        }
    }

    @Override
    public void onError(Exception e) {
        fragment.mWritePostSpinner.setVisibility(View.GONE);
        fragment.showToast(R.string.write_post_could_not_attach_media);
    }
}
