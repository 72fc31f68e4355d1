/*
 * Creates Connection objects for URLs, checking network connectivity first unless told not to.
 * Every connection gets the client's Api-Key header and, when the locale manager supplies one, an
 * Accept-Language header. The overloads funnel into two methods that differ only in whether HTTPS
 * is used and whether redaction of logged bodies is requested. Each connection takes its tag from
 * one shared atomic counter, so log lines from concurrent requests can be told apart.
 */
package com.ua.zenvenix.internal;

import android.content.Context;

import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionFactory {

    /**
     * Shared by every connection this factory makes; getAndIncrement hands out 0, 1, 2, ... safely
     * across threads.
     */
    private final AtomicInteger connectionIdFactory = new AtomicInteger();
    
    protected final Context context;
    protected final String clientId;
    protected final LocaleManager localeManager;

    public ConnectionFactory(Context context, String clientId, LocaleManager localeManager) {
        this.context = Precondition.isNotNull(context, "context");
        this.clientId = Precondition.isNotNull(clientId, "clientId");
        this.localeManager = Precondition.isNotNull(localeManager, "localeManager");
    }

    public Connection getSslConnection(URL url) throws IOException, UaException {
        return getSslConnection(url, true, false);
    }
    
    public Connection getSslConnection(URL url, boolean hasSensitiveData) throws IOException, UaException {
        return getSslConnection(url, true, hasSensitiveData);
    }
    
    /**
     * When requireConnection is true, Precondition.isConnected is consulted before any connection
     * is opened.
     */
    public Connection getSslConnection(URL url, boolean requireConnection, boolean hasSensitiveData) throws IOException, UaException {
        if(requireConnection) {
            Precondition.isConnected(context);
        }
        Connection connection = new ConnectionImpl(url, true, connectionIdFactory.getAndIncrement(), hasSensitiveData);
        return addProperties(connection);
    }

    public Connection getConnection(URL url) throws IOException, UaException  {
        return getConnection(url, true);
    }
    
    public Connection getConnection(URL url, boolean requireConnection) throws IOException, UaException  {
        if(requireConnection) {
            Precondition.isConnected(context);
        }
        Connection connection = new ConnectionImpl(url, false, connectionIdFactory.getAndIncrement(), false);
        return addProperties(connection);
    }
    
    /**
     * Works on any Connection, not only ones built here; Accept-Language is left unset when
     * getRequestLanguageCode returns null.
     */
    public Connection addProperties(Connection connection) {
        connection.setRequestProperty("Api-Key", clientId);
        String requestLanguage = localeManager.getRequestLanguageCode();
        if(requestLanguage != null) {
            connection.setRequestProperty("Accept-Language", requestLanguage);
        }
        return connection;
    }
}
