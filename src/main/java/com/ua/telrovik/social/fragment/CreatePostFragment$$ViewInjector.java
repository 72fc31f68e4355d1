/*
 * Binds CreatePostFragment's view fields to the views in its layout and wires click handlers on
 * four of them. inject looks up each view by resource id through ButterKnife's Finder, casts it to
 * the field's type and stores it on the target. reset sets the same sixteen fields back to null so
 * the fragment drops its view references.
 */
package com.ua.telrovik.social.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.ui.widget.MentionEditText;
import com.ua.telrovik.ui.widget.TextView;

public class CreatePostFragment$$ViewInjector {
	/**
	 * source is whatever the Finder searches, such as the fragment's root view; findRequiredView
	 * throws, naming the quoted field and method, if an id is absent, so every id here must exist
	 * in the layout.
	 */
	public static void inject(Finder finder, final CreatePostFragment target, Object source) {
		// Each cast assumes the layout declares that id with a compatible view class; a mismatch
		// throws ClassCastException at this point.
		target.mStatusEditText = (MentionEditText) finder.findRequiredView(source, R.id.write_post_edit_text, "field 'mStatusEditText'");
		View view;
		// Views that also get a click handler are held in a local so they can be both assigned and
		// given their listener; each listener object is built with the target fragment.
		view = finder.findRequiredView(source, R.id.write_post_facebook_button, "field 'mEnablePostToFacebookButton' and method 'onFacebookButtonPressed'");
		target.mEnablePostToFacebookButton = (ImageButton) view;
		view.setOnClickListener(new FacebookButtonClickListener(target));
		view = finder.findRequiredView(source, R.id.write_post_twitter_button, "field 'mEnablePostToTwitterButton' and method 'onTwitterButtonPressed'");
		target.mEnablePostToTwitterButton = (ImageButton) view;
		view.setOnClickListener(new TwitterButtonClickListener(target));
		target.mAttachmentContainer = (FrameLayout) finder.findRequiredView(source, R.id.write_post_thumbnail_view_container, "field 'mAttachmentContainer'");
		view = finder.findRequiredView(source, R.id.write_post_remove_button, "field 'mRemoveTextView' and method 'onRemoveButtonClicked'");
		target.mRemoveTextView = (TextView) view;
		view.setOnClickListener(new RemoveButtonClickListener(target));
		target.mCameraImageView = (ImageView) finder.findRequiredView(source, R.id.write_post_image_view, "field 'mCameraImageView'");
		target.mVideoThumbnailView = (ImageView) finder.findRequiredView(source, R.id.write_post_video_image_view, "field 'mVideoThumbnailView'");
		view = finder.findRequiredView(source, R.id.write_post_add_picture_button, "field 'mAddPictureButton' and method 'getPicture'");
		target.mAddPictureButton = (ImageButton) view;
		view.setOnClickListener(new AddPictureButtonClickListener(target));
		target.mCharacterCount = (TextView) finder.findRequiredView(source, R.id.write_post_character_count, "field 'mCharacterCount'");
		target.mPrivacySpinner = (Spinner) finder.findRequiredView(source, R.id.write_post_privacy_level, "field 'mPrivacySpinner'");
		target.mWritePostSpinner = (FrameLayout) finder.findRequiredView(source, R.id.write_post_spinner, "field 'mWritePostSpinner'");
		target.mRepostContainer = (RelativeLayout) finder.findRequiredView(source, R.id.repost_container, "field 'mRepostContainer'");
		target.mRepostImage = (ImageView) finder.findRequiredView(source, R.id.repost_image, "field 'mRepostImage'");
		target.mRepostTitle = (TextView) finder.findRequiredView(source, R.id.repost_title, "field 'mRepostTitle'");
		target.mRepostDescription = (TextView) finder.findRequiredView(source, R.id.repost_description, "field 'mRepostDescription'");
		target.mWorkoutDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.create_post_workout_data_layout, "field 'mWorkoutDataLayout'");
	}

	/**
	 * Only clears the fields; the click listeners set in inject stay on the views themselves.
	 */
	public static void reset(CreatePostFragment target) {
		target.mStatusEditText = null;
		target.mEnablePostToFacebookButton = null;
		target.mEnablePostToTwitterButton = null;
		target.mAttachmentContainer = null;
		target.mRemoveTextView = null;
		target.mCameraImageView = null;
		target.mVideoThumbnailView = null;
		target.mAddPictureButton = null;
		target.mCharacterCount = null;
		target.mPrivacySpinner = null;
		target.mWritePostSpinner = null;
		target.mRepostContainer = null;
		target.mRepostImage = null;
		target.mRepostTitle = null;
		target.mRepostDescription = null;
		target.mWorkoutDataLayout = null;
	}
}
