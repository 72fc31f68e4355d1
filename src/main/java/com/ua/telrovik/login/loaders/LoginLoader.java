/*
 * Background loader that logs in either with a username and password or with a Facebook access
 * token, and returns a LoginResponse. The SDK login calls report through listener objects that are
 * given this loader. login therefore takes the semaphore's single permit and waits on a second
 * acquire until the permit comes back. On a correct login it starts ConnectToGcmService before
 * returning.
 */
package com.ua.telrovik.login.loaders;

import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.gcm.ConnectToGcmService;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;

import io.uacf.core.app.UacfSocialNetworkProvider;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;

public class LoginLoader extends BaseLoader {

    @Inject Ua mUaSdk;

    /**
     * The semaphore has one permit: the first acquire in login takes it, and the second acquire
     * can pass only after a release.
     */
    Semaphore semaphore = new Semaphore(1);
    private String username;
    private String password;
    private String accessToken;
    private UacfSocialNetworkProvider provider;
    /**
     * Written by the branches in login and readable by classes in this package; it is read after
     * the second acquire.
     */
    LoginResponse loginResponse;

    public LoginLoader(final Context context, final String username, final String password, final String accessToken) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.username = username;
        this.password = password;
        this.accessToken = accessToken;
    }

    public LoginLoader(final Context context, final String username, final String password, final String accessToken,
            final UacfSocialNetworkProvider provider) {
        this(context, username, password, accessToken);
        this.provider = provider;
    }

    @Override
    protected Object loadData() {
        return login();
    }

    protected LoginResponse login() {
        // When both username and accessToken are null there is nothing to try, so an empty
        // response comes back without touching the semaphore.
        if (null == username && null == accessToken) {
            return LoginResponse.createEmpty();
        }

        try {
            semaphore.acquire();
            // Credentials take priority over a token: username "a" with password "b" logs in by
            // password even when a token is present. An empty password with a token falls through
            // to the token branches, and a GOOGLE token is refused without any network call.
            if (null != username && !username.isEmpty() && null != password && !password.isEmpty()) {
                mUaSdk.login(username, password, new LoginListener(this));
            } else if (null != accessToken && !accessToken.isEmpty() && provider == UacfSocialNetworkProvider.GOOGLE) {
                // The web service exchanges Facebook tokens only.
                loginResponse = new LoginResponse(LoginStatus.INVALID_FACEBOOK_CREDS);
                semaphore.release();
            } else if (null != accessToken && !accessToken.isEmpty()) {
                mUaSdk.loginWithFacebook(accessToken, new FacebookLoginListener2(this));
            } else {
                loginResponse = LoginResponse.createEmpty();
                semaphore.release();
            }
            // Second acquire waits until the login listener releases the permit
            semaphore.acquire();

            if (loginResponse.getStatus() == LoginStatus.CORRECT) {
                final Intent connectToGcmIntent = new Intent(getContext(), ConnectToGcmService.class);
                getContext().startService(connectToGcmIntent);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            UaLog.error("Error fetching LoginResponse", e);
            return LoginResponse.createEmpty();
        }
        // Returning the permit leaves the semaphore at one permit after a completed login.
        semaphore.release();
        return loginResponse;
    }

}
