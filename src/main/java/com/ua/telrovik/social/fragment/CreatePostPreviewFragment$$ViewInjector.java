/*
 * Binds the preview fragment's image and video views by id from an inflated source, with each
 * lookup marked required so a missing view fails; reset clears both fields so the fragment stops
 * referencing the views.
 */
package com.ua.telrovik.social.fragment;

import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;

public class CreatePostPreviewFragment$$ViewInjector {
  public static void inject(Finder finder, final com.ua.telrovik.social.fragment.CreatePostPreviewFragment target, Object source) {
    target.mImagePreview = (ImageView) finder.findRequiredView(source, R.id.create_post_preview_imageview, "field 'mImagePreview'");
    target.mVideoPreview = (VideoView) finder.findRequiredView(source, R.id.create_post_preview_videoview, "field 'mVideoPreview'");
  }

  public static void reset(com.ua.telrovik.social.fragment.CreatePostPreviewFragment target) {
    target.mImagePreview = null;
    target.mVideoPreview = null;
  }
}
