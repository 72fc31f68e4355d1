package com.ua.telrovik.login.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.telrovik.onboarding.activities.ChooseInterestsActivity;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.zenvenix.internal.Ua;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Personalize: a photo picked from the device becomes the account's profile photo, then interests come next. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PersonalizeActivityTest {
    private LocalWebService service;
    private String userId;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("personalize");
        final Ua other = service.signUp("ann@example.com", "secret-1");
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "secret-1", null);
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                other.login("ann@example.com", "secret-1");
                userId = other.getUserManager().getCurrentUser().getId();
                return login.loadInBackground();
            }
        });
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void pickedPhotoIsSavedOnTheAccountThenInterestsAreNext() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).get();
        PersonalizeActivity.start(login, false);
        PersonalizeActivity screen = Robolectric.buildActivity(PersonalizeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        idle(50);

        screen.findViewById(R.id.edit_profile_photo_container).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        idle(200);

        screen.findViewById(R.id.personalize_save_button).performClick();
        assertEquals(ChooseInterestsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent save = shadowOf(screen).getNextStartedService();
        while (!save.getComponent().getClassName().equals(SaveUserProfileService.class.getName())) {
            save = shadowOf(screen).getNextStartedService();
        }
        Robolectric.buildIntentService(SaveUserProfileService.class, save).create().handleIntent();

        URL media = new URL(System.getProperty(ServerHost.LOCAL_URL_PROPERTY) + "/media/profile_photo/" + userId + ".jpg");
        int served = 404;
        for (int i = 0; i < 100 && served != 200; i++) {
            idle(5);
            served = ((HttpURLConnection) media.openConnection()).getResponseCode();
        }
        assertEquals("the account's photo is served", 200, served);
    }

    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
