package com.ua.zenvenix.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.authentication.AuthenticationManagerImpl;
import com.ua.zenvenix.authentication.AuthenticationService;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.authentication.OAuth2CredentialsParser;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.net.v7.UrlBuilderImpl;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.user.AutocompleteDatabase;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserJsonParser;
import com.ua.zenvenix.user.UserJsonWriter;
import com.ua.zenvenix.user.UserList;
import com.ua.zenvenix.user.UserListJsonParser;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.UserManagerImpl;
import com.ua.zenvenix.user.UserService;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManagerImpl;
import com.ua.zenvenix.util.TimeSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The default provider. Every part is made on first use and kept; the parts share one executor,
 * one connection factory, one memory cache and the preferences file mmdk_sdk.
 */
public class UaProviderImpl implements UaProvider {

    private static final String PREFERENCES = "mmdk_sdk";
    private static final int THREADS = 4;

    protected final String clientId;
    protected final String clientSecret;
    protected final Context context;
    protected final boolean enableLogging;

    protected final Cache memCache = new Cache();

    private UrlBuilderImpl urlBuilder;
    private ExecutorService executorService;
    private ConnectionFactory connectionFactory;
    private TimeSource timeSource;
    private Gson gson;
    private JsonParser<OAuth2Credentials> oAuth2Parser;
    private AuthenticationService authenticationService;
    private AuthenticationManager authenticationManager;
    private UserManager userManager;
    private UserProfilePhotoManager userProfilePhotoManager;

    public UaProviderImpl(String clientId, String clientSecret, Context context, boolean enableLogging) {
        this.clientId = Precondition.isNotNull(clientId, "clientId");
        this.clientSecret = Precondition.isNotNull(clientSecret, "clientSecret");
        this.context = Precondition.isNotNull(context, "context").getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.enableLogging = enableLogging;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public UrlBuilderImpl getUrlBuilder() {
        if (urlBuilder == null) {
            urlBuilder = new UrlBuilderImpl();
        }
        return urlBuilder;
    }

    @Override
    public synchronized ExecutorService getExecutionService() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(THREADS);
        }
        return executorService;
    }

    @Override
    public synchronized ConnectionFactory getConnectionFactory() {
        if (connectionFactory == null) {
            connectionFactory = new ConnectionFactory(context, clientId, new LocaleManager());
        }
        return connectionFactory;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public synchronized TimeSource getTimeSource() {
        if (timeSource == null) {
            timeSource = new TimeSource();
        }
        return timeSource;
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            gson = GsonFactory.newInstance();
        }
        return gson;
    }

    /**
     * The parser as given; bodies are logged by the connection itself.
     */
    public <T> JsonParser<T> getParser(JsonParser<T> parser) {
        return parser;
    }

    /**
     * The writer, which logs each request body when logging is on.
     */
    public <T> JsonWriter<T> getWriter(JsonWriter<T> writer) {
        return enableLogging ? new DebugJsonWriter<T>(writer) : writer;
    }

    public synchronized JsonParser<OAuth2Credentials> getOAuth2Parser() {
        if (oAuth2Parser == null) {
            oAuth2Parser = new OAuth2CredentialsParser(getGson(), getTimeSource());
        }
        return oAuth2Parser;
    }

    public synchronized AuthenticationService getAuthenticationService() {
        if (authenticationService == null) {
            authenticationService = new AuthenticationService(getConnectionFactory(), getUrlBuilder(), getOAuth2Parser(),
                    clientId, clientSecret);
        }
        return authenticationService;
    }

    protected AuthenticationManagerImpl createAuthenticationManagerImpl() {
        return new AuthenticationManagerImpl();
    }

    @Override
    public synchronized AuthenticationManager getAuthenticationManager() {
        if (authenticationManager == null) {
            AuthenticationManagerImpl impl = createAuthenticationManagerImpl();
            impl.init(getAuthenticationService(), getExecutionService(), getSharedPreferences());
            authenticationManager = impl;
        }
        return authenticationManager;
    }

    /**
     * Users are read again after five minutes.
     */
    public CacheSettings getUserCacheSettings() {
        return new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK, TimeUnit.MINUTES.toMillis(5));
    }

    /**
     * None: the signed-in user is kept in the preferences and other users in the memory cache.
     */
    public DiskCache<User> getUserDiskCache() {
        return null;
    }

    public JsonParser<User> getUserParser() {
        return getParser(new UserJsonParser(GsonFactory.newUserInstance()));
    }

    public JsonWriter<User> getUserWriter() {
        return getWriter(new UserJsonWriter(GsonFactory.newUserInstance()));
    }

    public JsonParser<UserList> getUserPageParser() {
        return getParser(new UserListJsonParser(GsonFactory.newUserInstance()));
    }

    public AutocompleteDatabase getUserAutoCompleteDatabase() {
        return AutocompleteDatabase.getInstance(context);
    }

    @Override
    public synchronized UserProfilePhotoManager getUserProfilePhotoManager() {
        if (userProfilePhotoManager == null) {
            userProfilePhotoManager = new UserProfilePhotoManagerImpl(getConnectionFactory(), getAuthenticationManager(),
                    getUrlBuilder(), context, getExecutionService(), getGson());
        }
        return userProfilePhotoManager;
    }

    @Override
    public synchronized UserManager getUserManager() {
        if (userManager == null) {
            UserService service = new UserService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getUserParser(), getUserWriter(), getUserPageParser());
            userManager = new UserManagerImpl(getUserCacheSettings(), memCache, getUserDiskCache(), service,
                    getExecutionService(), getAuthenticationManager(), getUserProfilePhotoManager(), getSharedPreferences(),
                    getUserAutoCompleteDatabase());
        }
        return userManager;
    }

}
