package com.ua.telrovik.social.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.social.ShownViews;
import com.ua.telrovik.social.services.PostStatusToUaService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Text shared from another app opens the post screen with it and its Post button, and posting hands it to the upload service. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    @Test
    public void sharedTextBecomesThePostThatIsSent() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this route");
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, share).setup().get();
        assertEquals("Look at this route", ((TextView) activity.findViewById(R.id.write_post_edit_text)).getText().toString());
        ShownViews.assertLabelled("the Post button", activity.menu.findItem(R.id.post).getActionView());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.post));
        Intent post = shadowOf(activity).getNextStartedService();
        assertEquals(PostStatusToUaService.class.getName(), post.getComponent().getClassName());
        assertEquals("Look at this route", post.getStringExtra("statusTextKey"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** With no text the Post button is disabled: a tap on it sends nothing and the screen stays. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void emptyPostIsNotSent() throws Exception {
        LocalWebService service = LocalWebService.start("create-post");
        try {
            service.signUp("ann@example.com", "secret-a");
            LocalWebService.logInThroughApp("ann@example.com", "secret-a");
            CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
            activity.menu.findItem(R.id.post).getActionView().performClick();
            for (Intent started = shadowOf(activity).getNextStartedService(); started != null; started = shadowOf(activity).getNextStartedService()) {
                assertNotEquals(PostStatusToUaService.class.getName(), started.getComponent().getClassName());
            }
            assertFalse(activity.isFinishing());
        } finally {
            service.stop();
        }
    }

    /**
     * The phone turns while a photo is previewed, on an Android that saves the screen before it stops
     * (before 9): the photo shows again, and back closes it and returns to the post.
     */
    @Test
    public void thePreviewedPhotoStaysWhenTheScreenTurns() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<CreatePostActivity> screen = Robolectric.buildActivity(CreatePostActivity.class).setup();
        shadowOf(screen.get()).setCurrentFocus(screen.get().findViewById(R.id.write_post_edit_text));
        screen.get().showAttachmentPreview(null, photo);
        shadowOf(Looper.getMainLooper()).idle();

        Bundle state = new Bundle();
        screen.pause().saveInstanceState(state).stop().destroy();
        CreatePostActivity turned = Robolectric.buildActivity(CreatePostActivity.class).setup(state).get();
        ImageView shown = (ImageView) turned.findViewById(R.id.create_post_preview_imageview);
        assertNotNull("the previewed photo", shown);
        assertNotNull("the previewed photo", shown.getDrawable());
        assertFalse(turned.getSupportActionBar().isShowing());

        turned.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.findViewById(R.id.create_post_preview_imageview));
        assertTrue(turned.getSupportActionBar().isShowing());
    }

    /** The attachment dialog offers the camera and the gallery, and a gallery row opens the picker. */
    @Test
    public void attachmentDialogOffersCameraAndGallery() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.startWithAttachmentDialog(caller, true);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView options = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        assertEquals(4, options.getCount());

        shadowOf(options).performItemClick(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
