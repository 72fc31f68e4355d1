/*
 * Network helpers: a main-thread check, a connectivity check, a toast for network errors, and two
 * blocking OkHttp calls. sendRequest POSTs a string or file body with 30-second timeouts and
 * optional Basic authorization. sendRequestWithHeaders sends a bodiless request with the given
 * headers, which OkHttp's builder makes a GET. Each send returns an HttpResponse carrying the
 * status code and, only for 2xx responses, the body read as UTF-8 text.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class NetworkUtils {

    /**
     * Floor for the response buffer's starting size, used when available() reports fewer bytes.
     */
    private static final int MINIMUM_INITIAL_CAPACITY = 1024;

    public NetworkUtils() {
        // Has the application's object graph inject this instance.
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    /**
     * Network calls block: they must not run on the main thread.
     */
    public static void assertBackgroundThread() {
        // Compares the current thread's looper with the main looper; a thread with no looper gets
        // null and passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Network call on the main thread");
        }
    }

    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showGenericCreationNetworkError(Context context) {
        Toast.makeText(context, R.string.error_network, Toast.LENGTH_SHORT).show();
    }

    /**
     * This method sends out a request with the given request object
     * @param request the request to send
     * @return http response
     * @throws IOException
     */
    public HttpResponse sendRequest(HttpRequest request) throws IOException {
        HttpResponse result = new HttpResponse();
        result.success = false;
        result.statusCode = -1;
        result.body = null;

        com.squareup.okhttp.MediaType mediaType;
        com.squareup.okhttp.RequestBody requestBody = null;

        // The file is sent only when content is null and a file is set; in every other case
        // content is sent, with "; charset=utf-8" added to the content type.
        if (request.content == null && request.file != null) {
            mediaType = com.squareup.okhttp.MediaType.parse(request.contentType);
            requestBody = com.squareup.okhttp.RequestBody.create(mediaType, request.file);
        } else {
            mediaType = com.squareup.okhttp.MediaType.parse(request.contentType+ "; charset=utf-8");
            requestBody = com.squareup.okhttp.RequestBody.create(mediaType, request.content);
        }
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        client.setConnectTimeout(30000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000L, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder()
                .url(request.url)
                .post(requestBody);
        if (request.authorization != null) {
            // The authorization value is placed after "Basic " unchanged.
            requestBuilder.addHeader("Authorization", "Basic " + request.authorization);
        }

        // execute blocks until the response arrives; IO failures are thrown to the caller.
        com.squareup.okhttp.Response response = client.newCall(requestBuilder.build()).execute();
        try {
            result.statusCode = response.code();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF8");
                // Reads 4096 characters (1 << 12) at a time until the reader reports end of
                // stream.
                char [] buffer = new char[1 << 12];
                StringWriter stringWriter = new StringWriter(Math.max(inputStream.available(), MINIMUM_INITIAL_CAPACITY));
                int count = 0;
                while (-1 != (count = inputStreamReader.read(buffer))) {
                    stringWriter.write(buffer, 0, count);
                }
                result.body = stringWriter.toString();
            }
        } finally {
            // The body is closed in finally, so it is released even when reading fails.
            response.body().close();
        }
        // Reached for any response that arrives, including non-2xx ones, so callers must check
        // statusCode; success is never returned as false.
        result.success = true;
        return result;
    }

    /**
     * Unlike sendRequest, this sends no body and keeps the client's default timeouts.
     */
    public HttpResponse sendRequestWithHeaders(HttpRequest request) throws IOException {
        HttpResponse result = new HttpResponse();
        result.success = false;
        result.statusCode = -1;
        result.body = null;

        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();

        com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder()
                .url(request.url);

        // request.headers must not be null; each entry is added as it stands, so a repeated name
        // gives repeated headers.
        if (request.headers.size() > 0) {
            for (HttpHeader header : request.headers) {
                requestBuilder.addHeader(header.name, header.value);
            }
        }

        com.squareup.okhttp.Response response = client.newCall(requestBuilder.build()).execute();
        try {
            result.statusCode = response.code();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF8");
                char [] buffer = new char[1 << 12];
                StringWriter stringWriter = new StringWriter(Math.max(inputStream.available(), MINIMUM_INITIAL_CAPACITY));
                int count = 0;
                while (-1 != (count = inputStreamReader.read(buffer))) {
                    stringWriter.write(buffer, 0, count);
                }
                result.body = stringWriter.toString();
            }
        } finally {
            response.body().close();
        }
        // As in sendRequest, success is true for any response that arrives, whatever its status
        // code.
        result.success = true;
        return result;
    }
}
