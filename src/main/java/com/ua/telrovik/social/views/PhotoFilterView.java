/*
 * Shows one photo thumbnail with a checkmark on top, inflated from a layout into this frame;
 * populateView sets the image and shows or hides the checkmark for the selected state.
 */
package com.ua.telrovik.social.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ua.telrovik.R;

public class PhotoFilterView extends FrameLayout{

	ImageView mPhotoView;
	ImageView mCheckmarkView;
	
	public PhotoFilterView(Context context) {
		super(context);
		
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(infService);
		inflater.inflate(R.layout.view_photo_effect, this, true);
		
		mPhotoView = (ImageView)findViewById(R.id.photo_effect);
		mCheckmarkView = (ImageView)findViewById(R.id.photo_filter_checkmark);
	}

	/**
	 * The checkmark is made INVISIBLE rather than GONE, so it still takes its space and the layout
	 * keeps the same size whether the photo is selected or not.
	 */
	public void populateView(Bitmap bitmap, boolean isSelected){
		if(isSelected){
			mCheckmarkView.setVisibility(View.VISIBLE);
		}else{
			mCheckmarkView.setVisibility(View.INVISIBLE);
		}
		mPhotoView.setImageBitmap(bitmap);
	}
}
