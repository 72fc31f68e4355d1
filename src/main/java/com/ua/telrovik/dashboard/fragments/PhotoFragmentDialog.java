/*
 * Full-screen dialog that shows one photo loaded with Picasso. Callers set the image through the
 * chained setImageUrl or setImageUri before the view is created. onCreateViewSafe then installs a
 * back-key handler and starts the load into PhotoLoadCallback. A tap on the image or the back key
 * dismisses the dialog, and every dismissal posts a PhotoDialogShownEvent(false) on the event bus.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseDialogFragment;
import com.ua.telrovik.dashboard.activities.events.PhotoDialogShownEvent;
import com.ua.telrovik.dashboard.widgets.ZoomableImageView;
import com.ua.telrovik.util.DisplayUtils;

public class PhotoFragmentDialog extends BaseDialogFragment {

    @InjectView(R.id.profile_photo_image_view)
    ZoomableImageView mProfilePhotoView;

    /**
     * Read in loadImage during view creation, so it must be set before the dialog is shown.
     */
    protected Uri imageUri;

    /**
     * Kept in a field because Picasso keeps its targets only weakly; if it were a local, the load
     * result could be lost.
     */
    protected Target imageCallback = new PhotoLoadCallback(this);

    @OnClick(R.id.profile_photo_image_view)
    public void onResumeBase() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_profile_photo;
    }

    @Override
    public Dialog onCreateDialogSafe(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialogSafe(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.transparent)));
        return dialog;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // getDialog is used inside setupKeyListener, so this step relies on the dialog being
        // created before the view.
        setupKeyListener();
        loadImage();
        return v;
    }

    protected void loadImage() {
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int screenHeight = DisplayUtils.getScreenHeight(getActivity());
        // The view is set to at least screen size, so it fills the dialog even before the bitmap
        // arrives.
        mProfilePhotoView.setMinimumWidth(screenWidth);
        mProfilePhotoView.setMinimumHeight(screenHeight);

        // The image is scaled to fit inside the screen with its aspect ratio kept, but is never
        // enlarged. For example, a 2000x1000 image on a 1080x1920 screen becomes 1080x540, while
        // an 800x600 image stays 800x600.
        Picasso.with(getAppContext()).load(imageUri).resize(screenWidth, screenHeight).centerInside()
                .onlyScaleDown().into(imageCallback);
    }

    public PhotoFragmentDialog setImageUrl(String url) {
        imageUri = Uri.parse(url);
        return this;
    }

    public PhotoFragmentDialog setImageUri(Uri uri) {
        imageUri = uri;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sends PhotoDialogShownEvent(false) to mEventBus.post on every dismissal, before the base
        // class handles it.
        mEventBus.post(new PhotoDialogShownEvent(false));
        super.onDismiss(dialog);
    }

    protected void setupKeyListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps the matching key-up from dismissing a second
                // time. Returning true consumes the back key.
                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
