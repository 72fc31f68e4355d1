package com.ua.zenvenix.user.profilephoto;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.util.Streams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * GETs a photo from /v7.1/user_profile_photo/{user id}/ and replaces it with a PUT of the image's
 * bytes (Content-Type image/jpeg); both answer with the photo.
 */
public class UserProfilePhotoManagerImpl implements UserProfilePhotoManager {

    private final ConnectionFactory connFactory;
    private final AuthenticationManager authManager;
    private final UrlBuilder urlBuilder;
    private final Context context;
    private final ExecutorService executor;
    private final JsonParser<UserProfilePhoto> parser;

    public UserProfilePhotoManagerImpl(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                                       Context context, ExecutorService executor, Gson gson) {
        this.connFactory = connFactory;
        this.authManager = authManager;
        this.urlBuilder = urlBuilder;
        this.context = context;
        this.executor = executor;
        this.parser = new AbstractGsonParser<UserProfilePhoto>(gson) {
            @Override
            protected UserProfilePhoto read(Gson gson, JsonReader reader) throws UaException {
                return gson.fromJson(reader, UserProfilePhotoImpl.class);
            }
        };
    }

    @Override
    public UserProfilePhoto fetchCurrentProfilePhoto(Reference ref) throws UaException {
        Precondition.isNotNull(ref, "ref");
        return exchange(urlBuilder.buildGetUserProfilePhotoUrl(ref), "GET", null);
    }

    @Override
    public Request fetchCurrentProfilePhoto(final Reference ref, FetchCallback<UserProfilePhoto> callback) {
        final FetchRequest<UserProfilePhoto> request = new FetchRequest<UserProfilePhoto>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(fetchCurrentProfilePhoto(ref), null);
                } catch (UaException e) {
                    UaLog.error("Failed to fetch the profile photo.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public UserProfilePhoto updateUserProfilePhoto(Uri image, UserProfilePhoto photo) throws UaException {
        Precondition.isNotNull(image, "image");
        Precondition.isNotNull(photo, "photo");
        Precondition.isNotNull(photo.getRef(), "photo ref");
        byte[] bytes;
        try {
            bytes = Streams.readBytes(context.getContentResolver().openInputStream(image));
        } catch (IOException e) {
            throw new UaException("Unable to read the image.", e);
        }
        return exchange(urlBuilder.buildGetUserProfilePhotoUrl(photo.getRef()), "PUT", bytes);
    }

    private UserProfilePhoto exchange(URL url, String method, byte[] body) throws UaException {
        try {
            Connection conn = connFactory.getSslConnection(url);
            try {
                authManager.signAsUser(conn);
                conn.setRequestMethod(method);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "image/jpeg");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new NetworkError(code, conn);
                }
                return conn.parse(parser);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            throw AbstractResourceService.toUaException(e);
        }
    }
}
