package com.ua.telrovik.friendsfollowing.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ua.telrovik.config.LocalWebService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The app's user searches people by name and finds the one account that matches. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FriendsSearchActivityTest {
    private LocalWebService service;

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void searchFindsThePersonByName() throws Exception {
        service = LocalWebService.start("friends-search");
        service.signUp("ann.river@example.com", "secret-a");
        service.signUp("bob@example.com", "secret-b");
        LocalWebService.logIn("bob@example.com", "secret-b");
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        FriendsSearchActivity.start(caller, "river");
        FriendsSearchActivity screen = Robolectric.buildActivity(FriendsSearchActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 1000 && screen.adapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, screen.adapter.getCount());
        View row = screen.adapter.getView(0, null, new FrameLayout(screen));
        assertTrue(texts(row).toString(), texts(row).contains("Ann"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
