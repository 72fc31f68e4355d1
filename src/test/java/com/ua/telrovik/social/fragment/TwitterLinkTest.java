package com.ua.telrovik.social.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.social.activity.TwitterWebViewActivity;
import com.ua.telrovik.social.storage.TwitterTokenStore;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

/**
 * Linking Twitter for sharing from the post screen: the share toggle asks to sign in, the
 * OAuth callback turns sharing on and asks the web service to link the account; the service
 * refuses (the providers are stand-ins), so the screen signs out of Twitter and turns sharing off.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TwitterLinkTest {
    private LocalWebService service;

    @After
    public void stop() {
        if (service != null) {
            service.stop();
        }
    }

    @Test
    public void theOauthCallbackTurnsSharingOnUntilTheServiceRefusesTheLink() throws Exception {
        service = LocalWebService.start("twitter-link");
        service.signUp("ann@example.com", "secret-a");
        LocalWebService.logIn("ann@example.com", "secret-a");
        CreatePostActivity screen = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        CreatePostFragment post = (CreatePostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.posting_fragment);

        screen.findViewById(R.id.write_post_twitter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dialog_twitter_login_confirmation"));

        post.onActivityResult(TwitterWebViewActivity.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(TwitterWebViewActivity.callbackParam, "uarecord://oauth?oauth_token=tok&oauth_token_secret=sec"));
        assertTrue(post.twitterEnabled);
        assertEquals("tok", TwitterTokenStore.get(screen).getString(TwitterTokenStore.TOKEN, null));
        assertEquals(1f, screen.findViewById(R.id.write_post_twitter_button).getAlpha(), 0f);

        for (int i = 0; i < 1000 && post.twitterEnabled; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(post.twitterEnabled);
        assertFalse(post.twitterSynced);
        assertNull(TwitterTokenStore.get(screen).getString(TwitterTokenStore.TOKEN, null));
    }

    /** Coming back to the sign-in page keeps the page the user had reached instead of starting over. */
    @Test
    public void theSignInPageSurvivesLeavingTheScreen() {
        ActivityController<TwitterWebViewActivity> controller = Robolectric.buildActivity(TwitterWebViewActivity.class,
                new Intent().putExtra("URL", "https://example.com/oauth/authorize")).setup();
        WebView page = (WebView) ((ViewGroup) controller.get().findViewById(R.id.webviewContainer)).getChildAt(0);
        page.loadUrl("https://example.com/oauth/login");
        controller.pause().stop().restart().start().resume();
        assertEquals("https://example.com/oauth/login", page.getUrl());
    }
}
