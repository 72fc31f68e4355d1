package com.ua.telrovik.analytic;

import android.content.Context;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import io.uacf.clientevents.sdk.UacfClientEventsSdk;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ClientEventsAnalyticsManager>} implementation which satisfies
 * Dagger's infrastructure requirements including: -
 * Injecting the members of ClientEventsAnalyticsManager with {@code Binding<T>}s.
 * Implementing Provider<T> to inject ClientEventsAnalyticsManager.
 * Making members available to be {@code learned} if needed.
 * Preserving the scope of members' dependencies if requested.
 */
public final class ClientEventsAnalyticsManager$$InjectAdapter
		extends Binding<ClientEventsAnalyticsManager>
		implements Provider<ClientEventsAnalyticsManager>, MembersInjector<ClientEventsAnalyticsManager>
{
	private Binding<Context> context;
	private Binding<SharedPreferencesUtils> sharedPreferences;
	private Binding<AnalyticsManager> analyticsManager;
	private Binding<UacfClientEventsSdk> uacfClientEventsSdk;

	public ClientEventsAnalyticsManager$$InjectAdapter()
	{
		// True marks this binding as a singleton, matching @Singleton, so one instance is shared.
		super( "com.ua.telrovik.analytic.ClientEventsAnalyticsManager", "members/com.ua.telrovik.analytic.ClientEventsAnalyticsManager", true, ClientEventsAnalyticsManager.class );
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings( "unchecked" )
	public void attach( Linker linker )
	{
		// The key carries the ForApplication qualifier, so the application-level Context is
		// injected rather than an activity.
		context = (Binding<Context>) linker.requestBinding( "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", ClientEventsAnalyticsManager.class, getClass().getClassLoader() );
		sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding( "com.ua.telrovik.util.SharedPreferencesUtils", ClientEventsAnalyticsManager.class, getClass().getClassLoader() );
		analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding( "com.ua.telrovik.analytic.AnalyticsManager", ClientEventsAnalyticsManager.class, getClass().getClassLoader() );
		uacfClientEventsSdk = (Binding<UacfClientEventsSdk>) linker.requestBinding( "io.uacf.clientevents.sdk.UacfClientEventsSdk", ClientEventsAnalyticsManager.class, getClass().getClassLoader() );
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graphs.
	 */
	@Override
	public void getDependencies( Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings )
	{
		// Every dependency is field-injected. Nothing is passed to the constructor.
		injectMembersBindings.add( context );
		injectMembersBindings.add( sharedPreferences );
		injectMembersBindings.add( analyticsManager );
		injectMembersBindings.add( uacfClientEventsSdk );
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<ClientEventsAnalyticsManager>}.
	 */
	@Override
	public ClientEventsAnalyticsManager get()
	{
		// The no-arg constructor leaves every field null until injectMembers runs.
		ClientEventsAnalyticsManager result = new ClientEventsAnalyticsManager();
		injectMembers( result );
		return result;
	}

	/**
	 * Injects any member fields annotated with Dagger annotations.
	 */
	@Override
	public void injectMembers( ClientEventsAnalyticsManager object )
	{
		// Only the four injected fields are set here. The handler and runnable are created later
		// by start().
		object.context = context.get();
		object.sharedPreferences = sharedPreferences.get();
		object.analyticsManager = analyticsManager.get();
		object.uacfClientEventsSdk = uacfClientEventsSdk.get();
	}

}
