/*
 * Premium provider that builds each manager lazily. A getter creates its manager on the first call
 * from the inherited connection factory, executor, parsers and caches, then returns that same
 * instance on later calls. The authentication manager and the internal token credential manager
 * need each other during setup. Each of the two getters therefore caches its instance before
 * running init, so the re-entrant call back into it returns that instance instead of recursing.
 */
package com.ua.zenvenix.premium;

import android.content.Context;

import com.ua.zenvenix.authentication.InternalTokenCredential;
import com.ua.zenvenix.authentication.InternalTokenCredentialManager;
import com.ua.zenvenix.authentication.InternalTokenCredentialManagerImpl;
import com.ua.zenvenix.authentication.InternalTokenCredentialService;
import com.ua.zenvenix.authentication.InternalTokenCredentialWriter;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.UaProviderImpl;
import com.ua.zenvenix.premium.authentication.AuthenticationManager;
import com.ua.zenvenix.premium.authentication.AuthenticationManagerImpl;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;
import com.ua.zenvenix.premium.tos.TosEntityListJsonParser;
import com.ua.zenvenix.premium.tos.TosJsonParser;
import com.ua.zenvenix.premium.tos.TosManager;
import com.ua.zenvenix.premium.tos.TosManagerImpl;
import com.ua.zenvenix.premium.tos.TosService;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.premium.user.UserManagerImpl;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceJsonParser;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceJsonWriter;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManager;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceManagerImpl;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceService;
import com.ua.zenvenix.user.UserService;

public class UaProviderPremiumImpl extends UaProviderImpl implements UaProviderPremium{

	/**
	 * Created on the first getUrlBuilder call; that override narrows the return type to the
	 * premium builder.
	 */
	private UrlBuilderImpl urlBuilder;
	
	/**
	 * Each of these fields stays null until its getter first runs, so other code should read them
	 * through the getters, not directly.
	 */
	private InternalTokenCredentialManager internalTokenCredentialManager = null;

    private JsonWriter<InternalTokenCredential> internalTokenCredentialJsonWriter = null;
	private AuthenticationManager authManager = null;
	private TosManager tosManager;
	private UserTosAcceptanceManager userTosAcceptanceManager;
	private UserManager userManager;

	public UaProviderPremiumImpl(String clientKey, String clientSecret, Context context, boolean enableLogging) {
		super(clientKey, clientSecret, context, enableLogging);
	}

	@Override
	public UrlBuilderImpl getUrlBuilder() {
		if(urlBuilder == null){
			urlBuilder = new UrlBuilderImpl();
		}
		return urlBuilder;
	}

    private JsonWriter<InternalTokenCredential> getInternalTokenCredentialJsonWriter() {
        if (internalTokenCredentialJsonWriter == null) {
            // Built once with the provider's shared Gson and passed through getWriter before being
            // cached.
            internalTokenCredentialJsonWriter = getWriter(new InternalTokenCredentialWriter(getGson()));
        }
        return internalTokenCredentialJsonWriter;
    }

	private InternalTokenCredentialManager getInternalTokenCredentialManager(){
		if (internalTokenCredentialManager == null) {
			InternalTokenCredentialService service = new InternalTokenCredentialService();
			internalTokenCredentialManager = new InternalTokenCredentialManagerImpl(service, getExecutionService());
			// This runs after the manager is stored. service.init calls getAuthenticationManager,
			// which on its first use calls back into this method. That call then gets the cached
			// manager instead of starting a second construction. Without the early assignment the
			// two getters would recurse without end.
			service.init(getConnectionFactory(), getUrlBuilder(), getAuthenticationManager(), getOAuth2Parser(), getInternalTokenCredentialJsonWriter());
		}
		return internalTokenCredentialManager;
	}

	/**
	 * Create an {@link AuthenticationManagerImpl}. Subclasses may override this.
	 */
	@Override
	protected AuthenticationManagerImpl createAuthenticationManagerImpl(){
		return new AuthenticationManagerImpl();
	}
	
	@Override
	public AuthenticationManager getAuthenticationManager() {
		if (authManager == null) {
			AuthenticationManagerImpl authImpl = createAuthenticationManagerImpl();
			// assigned before init, since init calls back into getAuthenticationManager()
			authManager = authImpl;
			authImpl.init(getInternalTokenCredentialManager(), getAuthenticationService(), getExecutionService(), getSharedPreferences());
		}
		return authManager;
	}

	@Override
	public TosManager getTosManager() {
		if (tosManager == null) {
			TosService service = new TosService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(), getParser(new TosJsonParser()), getParser(new TosEntityListJsonParser()));
			// Terms-of-service entities are fetched network-only, yet the manager still gets the
			// shared memory cache, with no disk cache.
			tosManager = new TosManagerImpl(new CacheSettings(CachePolicy.NETWORK_ONLY, 0), memCache, null, service, getExecutionService());
		}
		return tosManager;
	}

	@Override
	public UserTosAcceptanceManager getUserTosAcceptanceManager() {
		if (userTosAcceptanceManager == null) {
			UserTosAcceptanceService service =  new UserTosAcceptanceService(getConnectionFactory(), 
				getAuthenticationManager(), getUrlBuilder(), 
				getParser(new UserTosAcceptanceJsonParser()), 
				getWriter(new UserTosAcceptanceJsonWriter()));
			// Same cache wiring as the terms manager: network-only, shared memory cache, no disk
			// cache.
			userTosAcceptanceManager =  new UserTosAcceptanceManagerImpl(new CacheSettings(CachePolicy.NETWORK_ONLY, 0), memCache, null, service, getExecutionService());
		}
		return userTosAcceptanceManager;
	}

	@Override
	public UserManager getUserManager() {
		if (userManager == null) {
			// The user service and manager reuse the base provider's user parsers, writer, cache
			// settings, disk cache, photo manager and autocomplete database. They take the
			// authentication manager and URL builder from this class's overriding getters.
			UserService userService = new UserService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(), 
                getUserParser(), getUserWriter(), getUserPageParser());
			userManager = new UserManagerImpl(
				getUserCacheSettings(), memCache, getUserDiskCache(), userService,
	            getExecutionService(), getAuthenticationManager(),
	            getUserProfilePhotoManager(), getSharedPreferences(),
	            getUserAutoCompleteDatabase());
		}
		return userManager;
	}
}
