/*
 * Stand-in for a Google Play services API client (play-services-auth and -fitness are not served).
 * The served GoogleApiClient connects through it; it answers as a device with no Google account:
 * every connection attempt fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public class SignedOutClient implements Api.Client {

    private final Handler handler;

    SignedOutClient(Looper looper) {
        handler = new Handler(looper);
    }

    /** An Api whose clients are SignedOutClients. */
    public static <O extends Api.ApiOptions> Api<O> api(String name) {
        return new Api<O>(name, new Api.AbstractClientBuilder<SignedOutClient, O>() {
            @Override
            public SignedOutClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                    GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                return new SignedOutClient(looper);
            }

            @Override
            public SignedOutClient buildClient(Context context, Looper looper, ClientSettings settings, O options,
                    com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                    com.google.android.gms.common.api.internal.OnConnectionFailedListener listener) {
                return new SignedOutClient(looper);
            }
        }, new Api.ClientKey<SignedOutClient>());
    }

    @Override public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        handler.post(new Runnable() {
            @Override public void run() {
                callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            }
        });
    }

    @Override public void disconnect() {}
    @Override public void disconnect(String reason) {}
    @Override public boolean isConnected() { return false; }
    @Override public boolean isConnecting() { return false; }
    @Override public int getMinApkVersion() { return 0; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
    @Override public String getLastDisconnectMessage() { return null; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {}
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
    @Override public boolean providesSignIn() { return false; }
    @Override public boolean requiresAccount() { return false; }
    @Override public boolean requiresGooglePlayServices() { return false; }
    @Override public boolean requiresSignIn() { return false; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
}
