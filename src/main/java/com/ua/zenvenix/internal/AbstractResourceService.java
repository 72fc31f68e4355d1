package com.ua.zenvenix.internal;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.cache.HttpCachePolicy;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * The HTTP verbs for one resource type, over the SDK's connections: fetch and fetchPage GET,
 * create POST, save PUT, patch POST with X-HTTP-Method-Override: PATCH (HttpURLConnection has no
 * PATCH), delete DELETE. Bodies are JSON. Every call is signed; creation as
 * getCreateAuthenticationType says, the rest as the user. Subclasses give the URLs.
 */
public abstract class AbstractResourceService<T extends Resource> implements EntityService<T> {

    protected static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    protected final ConnectionFactory connFactory;
    protected final AuthenticationManager authManager;
    protected final UrlBuilder urlBuilder;
    protected final JsonParser<T> jsonParser;
    protected final JsonWriter<T> jsonWriter;
    protected final JsonParser<? extends EntityList<T>> jsonPageParser;

    protected AbstractResourceService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                                      JsonParser<T> jsonParser, JsonWriter<T> jsonWriter,
                                      JsonParser<? extends EntityList<T>> jsonPageParser) {
        this.connFactory = connFactory;
        this.authManager = authManager;
        this.urlBuilder = urlBuilder;
        this.jsonParser = jsonParser;
        this.jsonWriter = jsonWriter;
        this.jsonPageParser = jsonPageParser;
    }

    protected abstract URL getCreateUrl();

    protected abstract URL getFetchUrl(Reference ref);

    protected abstract URL getSaveUrl(T resource);

    protected abstract URL getDeleteUrl(Reference ref);

    protected abstract URL getPatchUrl(Reference ref);

    protected abstract URL getFetchPageUrl(EntityListRef<T> ref);

    /**
     * How a create is signed: as the user by default.
     */
    protected AuthenticationManager.AuthenticationType getCreateAuthenticationType() {
        return AuthenticationManager.AuthenticationType.USER;
    }

    /**
     * How fetches, saves, patches and deletes are signed: as the user by default.
     */
    protected AuthenticationManager.AuthenticationType getAuthenticationType() {
        return AuthenticationManager.AuthenticationType.USER;
    }

    @Override
    public T fetch(Reference ref) throws UaException {
        return fetch(ref, HttpCachePolicy.USE_CACHE);
    }

    @Override
    public T fetch(final Reference ref, final HttpCachePolicy cachePolicy) throws UaException {
        Precondition.isNotNull(ref, "ref");
        Precondition.isNotNull(jsonParser, "jsonParser");
        return call(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Connection conn = open(getFetchUrl(ref), getAuthenticationType());
                try {
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(cachePolicy != HttpCachePolicy.IGNORE_CACHE);
                    Precondition.isExpectedResponse(conn, HttpURLConnection.HTTP_OK);
                    return conn.parse(jsonParser);
                } finally {
                    conn.disconnect();
                }
            }
        });
    }

    @Override
    public EntityList<T> fetchPage(EntityListRef<T> listRef) throws UaException {
        return fetchPage(listRef, HttpCachePolicy.USE_CACHE);
    }

    @Override
    public EntityList<T> fetchPage(final EntityListRef<T> listRef, final HttpCachePolicy cachePolicy) throws UaException {
        Precondition.isNotNull(listRef, "listRef");
        Precondition.isNotNull(jsonPageParser, "jsonPageParser");
        return call(new Callable<EntityList<T>>() {
            @Override
            public EntityList<T> call() throws Exception {
                Connection conn = open(getFetchPageUrl(listRef), getAuthenticationType());
                try {
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(cachePolicy != HttpCachePolicy.IGNORE_CACHE);
                    Precondition.isExpectedResponse(conn, HttpURLConnection.HTTP_OK);
                    return jsonPageParser.parse(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
            }
        });
    }

    @Override
    public T create(T entity) throws UaException {
        Precondition.isNotNull(entity, "entity");
        return call(getCreateCallable(entity));
    }

    /**
     * The create call: POST the entity, expect 201 (or 200), read the created entity back.
     */
    protected Callable<T> getCreateCallable(final T resource) throws UaException {
        Precondition.isNotNull(jsonWriter, "jsonWriter");
        Precondition.isNotNull(jsonParser, "jsonParser");
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                return send(getCreateUrl(), "POST", null, resource, getCreateAuthenticationType());
            }
        };
    }

    @Override
    public T save(final T entity) throws UaException {
        Precondition.isNotNull(entity, "entity");
        Precondition.isNotNull(jsonWriter, "jsonWriter");
        Precondition.isNotNull(jsonParser, "jsonParser");
        return call(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return send(getSaveUrl(entity), "PUT", null, entity, getAuthenticationType());
            }
        });
    }

    @Override
    public T patch(final T entity, final Reference ref) throws UaException {
        Precondition.isNotNull(entity, "entity");
        Precondition.isNotNull(jsonWriter, "jsonWriter");
        Precondition.isNotNull(jsonParser, "jsonParser");
        return call(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return send(getPatchUrl(ref), "POST", "PATCH", entity, getAuthenticationType());
            }
        });
    }

    @Override
    public void delete(final Reference ref) throws UaException {
        Precondition.isNotNull(ref, "ref");
        call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Connection conn = open(getDeleteUrl(ref), getAuthenticationType());
                try {
                    conn.setRequestMethod("DELETE");
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_NO_CONTENT && code != HttpURLConnection.HTTP_OK) {
                        throw new com.ua.zenvenix.NetworkError(code, conn);
                    }
                    return null;
                } finally {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Opens a signed HTTPS connection.
     */
    protected Connection open(URL url, AuthenticationManager.AuthenticationType authType) throws IOException, UaException {
        Connection conn = connFactory.getSslConnection(url);
        authManager.sign(conn, authType);
        return conn;
    }

    /**
     * Writes the entity as JSON with the given method and reads the answer, 200 or 201.
     */
    protected T send(URL url, String method, String methodOverride, T entity,
                     AuthenticationManager.AuthenticationType authType) throws IOException, UaException {
        Connection conn = open(url, authType);
        try {
            conn.setRequestMethod(method);
            if (methodOverride != null) {
                conn.setRequestProperty("X-HTTP-Method-Override", methodOverride);
            }
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", CONTENT_TYPE_JSON);
            conn.write(jsonWriter, entity);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED) {
                throw new com.ua.zenvenix.NetworkError(code, conn);
            }
            return conn.parse(jsonParser);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A failed request's I/O error as a UaException: a timeout is TIMEOUT, an interrupted read
     * CANCELED, another I/O failure NETWORK.
     */
    public static UaException toUaException(IOException e) {
        if (e instanceof java.net.SocketTimeoutException) {
            return new UaException(UaException.Code.TIMEOUT, e);
        }
        if (e instanceof InterruptedIOException) {
            return new UaException(UaException.Code.CANCELED, e);
        }
        return new UaException(UaException.Code.NETWORK, e);
    }

    /**
     * Runs the call here, turning what it throws into a UaException, I/O errors by toUaException.
     */
    protected <R> R call(Callable<R> callable) throws UaException {
        try {
            return callable.call();
        } catch (UaException e) {
            throw e;
        } catch (IOException e) {
            throw toUaException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new UaException(e);
        }
    }
}
