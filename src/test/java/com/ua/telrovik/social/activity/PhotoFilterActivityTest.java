package com.ua.telrovik.social.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.ua.telrovik.R;
import com.ua.telrovik.social.ShownViews;
import com.ua.telrovik.social.services.PostStatusToUaService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/**
 * A photo shared to the post screen opens the filter screen, which hands the saved photo
 * back to the post, or, on "retake", sends the user back to where the photo came from.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFilterActivityTest {
    private CreatePostActivity post;
    private ShadowActivity.IntentForResult toFilter;

    /** Shares a photo to the post screen and opens the filter screen that it starts, photo loaded. */
    private PhotoFilterActivity openFilter() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        post = Robolectric.buildActivity(CreatePostActivity.class, share).setup().get();
        for (int i = 0; i < 500 && toFilter == null; i++) { // the post screen copies the photo first
            shadowOf(Looper.getMainLooper()).idle();
            toFilter = shadowOf(post).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertEquals(PhotoFilterActivity.class.getName(), toFilter.intent.getComponent().getClassName());
        PhotoFilterActivity filter = Robolectric.buildActivity(PhotoFilterActivity.class, toFilter.intent).setup().get();
        for (int i = 0; i < 500 && !filter.doneEnabled; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso hands results on in 200 ms batches
            Thread.sleep(10);
        }
        return filter;
    }

    @Test
    public void theFilteredPhotoIsHandedBackToThePost() throws Exception {
        PhotoFilterActivity filter = openFilter();
        ShownViews.assertShown("the photo", filter.findViewById(R.id.photo_filter_image), null);
        View filters = filter.findViewById(R.id.photo_filter_collapse_filters_button);
        ShownViews.assertLabelled("the filters button", filters);
        filters.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list grows open
        ShownViews.assertShown("the filter list", filter.findViewById(R.id.photo_filter_selector), null);
        filters.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and collapses again
        assertEquals(0, filter.findViewById(R.id.photo_filter_selector).getHeight());
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.done_filters));
        for (int i = 0; i < 500 && !filter.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        String filtered = shadowOf(filter).getResultIntent().getStringExtra("key_filtered_photo_file");
        assertTrue(new File(filtered).exists());

        shadowOf(post).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        post.onOptionsItemSelected(new RoboMenuItem(R.id.post));
        Intent sent = shadowOf(post).getNextStartedService();
        assertEquals(PostStatusToUaService.class.getName(), sent.getComponent().getClassName());
        assertEquals(filtered, ((File) sent.getSerializableExtra("photoAttachmentKey")).getPath());
    }

    /** A shared photo counts as picked from the gallery: "retake" opens the gallery again. */
    @Test
    public void retakeReopensTheGallery() throws Exception {
        PhotoFilterActivity filter = openFilter();
        for (int i = 0; i < filter.toolbar.getChildCount(); i++) {
            View child = filter.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick(); // the navigation icon
            }
        }
        assertTrue(filter.isFinishing());
        shadowOf(post).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Intent chooser = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
