/*
 * Shows a preview of a picked file as either an image or a video. The two-argument constructor
 * stores the file and a video flag in the arguments bundle, and onCreateViewSafe reads them back
 * and fills the matching preview view. onDestroySafe then drops the completion listener.
 */
package com.ua.telrovik.social.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.BitmapDecoder;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.zenvenix.UaLog;

import java.io.File;
import java.io.IOException;

public class CreatePostPreviewFragment extends BaseFragment {

    @InjectView(R.id.create_post_preview_imageview)
    ImageView mImagePreview;

    @InjectView(R.id.create_post_preview_videoview)
    VideoView mVideoPreview;

    File file;
    boolean isVideo;
    private MediaPlayer.OnCompletionListener completionListener;

    public CreatePostPreviewFragment() {
        // Required Empty Constructor
    }

    public CreatePostPreviewFragment(File file, MediaPlayer.OnCompletionListener completionListener) {
        Bundle args = new Bundle();
        args.putSerializable("key_preview_file", file);
        // Whether the file is a video depends only on the listener: passing null previews the file
        // as an image, and any listener previews it as a video.
        args.putBoolean("key_preview_is_video", completionListener != null);
        setArguments(args);
        this.completionListener = completionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_post_preview;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.onCreateViewSafe(inflater, container, savedInstanceState);
        // The preview views must already be bound when super.onCreateViewSafe returns, since both
        // branches below use them directly.
        file = (File) getArguments().getSerializable("key_preview_file");
        isVideo = getArguments().getBoolean("key_preview_is_video");

        if (isVideo) {
            mVideoPreview.setVisibility(View.VISIBLE);
            mVideoPreview.setVideoPath(file.getPath());
            // The completion listener given at construction goes to the VideoView, and the
            // prepared listener is built around this fragment.
            showSpinner();
            mVideoPreview.setOnCompletionListener(completionListener);
            mVideoPreview.setOnPreparedListener(new VideoPreparedListener(this));

        } else {
            mImagePreview.setVisibility(View.VISIBLE);
            try {
                // Decodes the file against the screen width and height; on IOException the error
                // is logged and the ImageView is left without a bitmap.
                mImagePreview.setImageBitmap(BitmapDecoder.decodeFile(file, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()));
            } catch (IOException e) {
                UaLog.error("setImageViewContent error", e);
            }
        }

        return v;
    }

    @Override
    public void onDestroySafe() {
        super.onDestroySafe();

        // Releases the caller's listener so the fragment no longer holds it after destruction.
        completionListener = null;
    }
}
