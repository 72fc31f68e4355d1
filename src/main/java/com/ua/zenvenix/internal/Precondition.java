package com.ua.zenvenix.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Checks that throw at once when an argument, the network or a response is not as expected.
 */
public class Precondition {

    private Precondition() {
    }

    public static <T> T isNotNull(T object) {
        return isNotNull(object, "object");
    }

    public static <T> T isNotNull(T object, String name) {
        if (object == null) {
            throw new NullPointerException(name + " must not be null.");
        }
        return object;
    }

    /**
     * The reference must be there and carry an href.
     */
    public static <T extends Reference> T isNotNullAndValidHref(T ref, String name) {
        isNotNull(ref, name);
        if (ref.getHref() == null || ref.getHref().length() == 0) {
            throw new IllegalArgumentException(name + " must have an href.");
        }
        return ref;
    }

    /**
     * Throws NOT_CONNECTED when the device has no active network.
     */
    public static void isConnected(Context context) throws UaException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new UaException(UaException.Code.NOT_CONNECTED);
        }
    }

    /**
     * Throws when called on the main thread.
     */
    public static void isInBackground() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("This call must not run on the main thread.");
        }
    }

    /**
     * Throws a NetworkError, with the error body, unless the response has the expected code.
     */
    public static void isExpectedResponse(Connection conn, int expected) throws IOException, UaException {
        int code = conn.getResponseCode();
        if (code != expected) {
            throw new NetworkError(code, conn);
        }
    }

    /**
     * Throws a NetworkError unless the response code is 2xx.
     */
    public static void isResponseSuccess(HttpURLConnection conn) throws IOException, UaException {
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new NetworkError(code);
        }
    }

    public static void isResponseSuccess(Connection conn) throws IOException, UaException {
        int code = conn.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new NetworkError(code, conn);
        }
    }
}
