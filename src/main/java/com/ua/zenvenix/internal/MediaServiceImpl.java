package com.ua.zenvenix.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.util.Streams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * POSTs the media's bytes, user-signed, to /v7.1/media/?target={the entity's href}, with the
 * media's content type (image/jpeg when the provider names none), and expects 200 or 201. The
 * callback hears PREPARING while the media is opened, UPLOADING as bytes go out and PROCESSING
 * while the server answers.
 */
public class MediaServiceImpl<T extends Resource> implements MediaService<T> {

    public static final String MEDIA = "/v7.1/media/";

    private static final int CHUNK = 16 * 1024;

    private final ConnectionFactory connFactory;
    private final AuthenticationManager authManager;
    private final UrlBuilder urlBuilder;
    private final Context context;

    public MediaServiceImpl(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                            Context context) {
        this.connFactory = connFactory;
        this.authManager = authManager;
        this.urlBuilder = urlBuilder;
        this.context = context;
    }

    @Override
    public void upload(T entity, Uri media, UploadCallback<T> callback) throws UaException {
        Precondition.isNotNull(entity, "entity");
        Precondition.isNotNull(media, "media");
        Precondition.isNotNullAndValidHref(entity.getRef(), "entity ref");
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(media);
        if (type == null && media.getPath() != null) {
            // A file (the app's cached copy of picked media) has no provider to name its type.
            type = URLConnection.guessContentTypeFromName(media.getPath());
        }
        // The media streams from its file; only a provider that can't tell the length is read whole first.
        InputStream in;
        long length;
        try {
            if (callback != null) {
                callback.onProgress(UploadCallback.UploadStage.PREPARING, 0, 0);
            }
            AssetFileDescriptor file = resolver.openAssetFileDescriptor(media, "r");
            if (file == null) {
                throw new IOException("No stream.");
            }
            in = file.createInputStream();
            length = file.getLength();
            if (length < 0) {
                byte[] bytes = Streams.readBytes(in);
                in = new ByteArrayInputStream(bytes);
                length = bytes.length;
            }
        } catch (IOException e) {
            throw new UaException("Unable to read the media.", e);
        }
        BaseReferenceBuilder target = new BaseReferenceBuilder(MEDIA);
        target.setParam("target", entity.getRef().getHref());
        try {
            Connection conn = connFactory.getSslConnection(urlBuilder.getUrl(null, urlBuilder.getBaseUrl(), target.getHref()));
            try {
                authManager.signAsUser(conn);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", type == null ? "image/jpeg" : type);
                conn.setFixedLengthStreamingMode((int) length);
                OutputStream out = conn.getOutputStream();
                try {
                    byte[] chunk = new byte[CHUNK];
                    long sent = 0;
                    for (int read; (read = in.read(chunk)) != -1; ) {
                        out.write(chunk, 0, read);
                        sent += read;
                        if (callback != null) {
                            callback.onProgress(UploadCallback.UploadStage.UPLOADING, sent, length);
                        }
                    }
                } finally {
                    out.close();
                }
                if (callback != null) {
                    callback.onProgress(UploadCallback.UploadStage.PROCESSING, length, length);
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED) {
                    throw new NetworkError(code, conn);
                }
            } finally {
                conn.disconnect();
                in.close();
            }
        } catch (IOException e) {
            throw AbstractResourceService.toUaException(e);
        }
    }
}
