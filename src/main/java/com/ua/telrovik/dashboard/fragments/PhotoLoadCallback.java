package com.ua.telrovik.dashboard.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Shows the loaded photo full screen; a photo that cannot be loaded closes the dialog.
 */
class PhotoLoadCallback implements Target {

    private final PhotoFragmentDialog dialog;

    PhotoLoadCallback(PhotoFragmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (dialog.mProfilePhotoView != null) {
            dialog.mProfilePhotoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (dialog.getDialog() != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
