package com.ua.zenvenix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ua.zenvenix.friendship.Friendship;
import com.ua.zenvenix.friendship.FriendshipRef;
import com.ua.zenvenix.internal.UaProviderInternalImpl;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.WebService;

/**
 * Test base: the SDK (internal.Ua, as the app builds it) against the web service replacement over
 * HTTPS, with users who sign up and take turns signing in.
 */
public abstract class LocalService {
    protected WebService service;
    protected com.ua.zenvenix.internal.Ua ua;

    @Before
    public void startService() throws Exception {
        service = WebService.start(0, new File("target/" + getClass().getSimpleName()));
        service.trustInThisJvm();
        ua = com.ua.zenvenix.internal.Ua.getBuilder().setClientId("id").setClientSecret("secret")
                .setContext(RuntimeEnvironment.getApplication())
                .setProvider(new UaProviderInternalImpl("id", "secret",
                        new UrlBuilderInternalImpl(service.getBaseUrl(), service.getBaseUrl()), RuntimeEnvironment.getApplication(), false))
                .build();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Signs a new user up (first name = name) and leaves them signed in. */
    protected User signUp(String name) throws UaException {
        ua.getUserManager().createUser(name + "@example.com", "pw-" + name,
                new UserBuilderImpl().setEmail(name + "@example.com").setFirstName(name).build());
        return signIn(name);
    }

    protected User signIn(String name) throws UaException {
        if (ua.isAuthenticated()) {
            ua.logout();
        }
        ua.login(name + "@example.com", "pw-" + name);
        return ua.getUserManager().getCurrentUser();
    }

    /** from sends a friend request to to, who approves it. */
    protected void befriend(String from, User to) throws Exception {
        User me = signIn(from);
        ua.getFriendshipManager().createNewFriendRequests(Collections.<EntityRef<User>>singletonList(to.getRef()), "hi");
        signIn(to.getFirstName());
        Wait<Friendship> approved = new Wait<>();
        ua.getFriendshipManager().approvePendingFriendRequest(
                FriendshipRef.getBuilder().setFromUser(me.getRef()).setToUser(to.getRef()).build(), approved);
        approved.get();
    }

    /** Waits for an asynchronous call's callback (run on the main looper) and returns its result or throws its error. */
    public static class Wait<T extends Resource> implements CreateCallback<T>, SaveCallback<T>, FetchCallback<T> {
        private boolean done;
        private T result;
        private UaException error;

        @Override
        public void onCreated(T entity, UaException exception) {
            finish(entity, exception);
        }

        @Override
        public void onSaved(T entity, UaException exception) {
            finish(entity, exception);
        }

        @Override
        public void onFetched(T entity, UaException exception) {
            finish(entity, exception);
        }

        void finish(T entity, UaException exception) {
            result = entity;
            error = exception;
            done = true;
        }

        public T get() throws Exception {
            for (int i = 0; !done && i < 2000; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (error != null) {
                throw error;
            }
            return result;
        }
    }
}
