package com.ua.telrovik.social.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ua.telrovik.R;
import com.ua.telrovik.social.fragment.CreatePostFragment;

import java.io.File;

/**
 * The create-post screen's confirmation dialogs and attachment previews. Each dialog calls the
 * given listener from its confirming button only; its other button just closes it.
 */
public class SocialPostUtils {

    public static void showRemoveAttachmentDialog(FragmentActivity activity, DialogInterface.OnClickListener removeListener) {
        showConfirmation(activity, R.string.write_post_remove_attachment, R.string.write_post_remove, removeListener);
    }

    public static void showDiscardPostDialog(FragmentActivity activity, DialogInterface.OnClickListener discardListener) {
        showConfirmation(activity, R.string.write_post_discard_post, R.string.write_post_discard, discardListener);
    }

    public static void showDiscardWorkoutDialog(FragmentActivity activity, DialogInterface.OnClickListener discardListener) {
        showConfirmation(activity, R.string.write_post_discard_workout, R.string.write_post_discard, discardListener);
    }

    private static void showConfirmation(FragmentActivity activity, int messageResId, int confirmResId,
                                         DialogInterface.OnClickListener confirmListener) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(confirmResId, confirmListener)
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    public static void loadPhoto(CreatePostFragment fragment, File photo, ImageView into) {
        Picasso.with(fragment.getContext()).load(photo).fit().centerCrop().into(into);
    }

    public static void loadThumbnail(CreatePostFragment fragment, Bitmap thumbnail, ImageView into) {
        into.setImageBitmap(thumbnail);
    }
}
