package com.ua.telrovik.dashboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** A tap on an opened post's photo shows it full screen; on its video, plays the video. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PostMediaTest {
    private LocalWebService service;

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void tappingAPostsMediaShowsThePhotoOrPlaysTheVideo() throws Exception {
        service = LocalWebService.start("post-media");
        Ua phone = service.signUp("ann@example.com", "secret-a");
        phone.login("ann@example.com", "secret-a");
        ActivityStory photo = phone.getActivityStoryManager().createStatusWithImage("Summit", Privacy.Level.PUBLIC, null, null, null, null);
        upload(phone, photo, "summit.jpg");
        ActivityStory video = phone.getActivityStoryManager().createStatusWithVideo("Sprint", Privacy.Level.PUBLIC, null, null, null, null);
        upload(phone, video, "sprint.mp4");
        // The app's start loads the signed-in user after the login.
        LocalWebService.logInThroughApp("ann@example.com", "secret-a");

        SinglePostActivity photoScreen = open(photo);
        photoScreen.feedView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(photoScreen.getSupportFragmentManager().findFragmentByTag("PhotoFragmentDialog"));

        SinglePostActivity videoScreen = open(video);
        videoScreen.feedView.performClick();
        Intent play = shadowOf(videoScreen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(play.getStringExtra("video_provider_id"));
        // The player is a stand-in that loads no video: the screen opens and stays open.
        assertFalse(Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get().isFinishing());
    }

    private static SinglePostActivity open(ActivityStory story) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SinglePostActivity.startWithStoryId(caller, story.getId());
        SinglePostActivity screen = Robolectric.buildActivity(SinglePostActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 1000 && (screen.feedView == null || !screen.feedView.hasOnClickListeners()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return screen;
    }

    private static void upload(Ua phone, ActivityStory story, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        final Exception[] error = {null};
        final boolean[] done = {false};
        UploadCallback<ActivityStory> callback = new UploadCallback<ActivityStory>() {
            @Override
            public void onProgress(UploadStage stage, long bytesSent, long totalBytes) {
            }

            @Override
            public void onSuccess(ActivityStory entity) {
                done[0] = true;
            }

            @Override
            public void onError(UaException exception) {
                error[0] = exception;
                done[0] = true;
            }
        };
        if (name.endsWith(".mp4")) {
            phone.getActivityStoryManager().attachVideoWithStatus(story, Uri.fromFile(file), callback);
        } else {
            phone.getActivityStoryManager().attachImageWithStatus(story, Uri.fromFile(file), callback);
        }
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error[0] != null) {
            throw error[0];
        }
    }
}
