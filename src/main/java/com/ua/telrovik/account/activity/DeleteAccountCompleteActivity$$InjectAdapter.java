package com.ua.telrovik.account.activity;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DeleteAccountCompleteActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including: -
 * Injecting the members of DeleteAccountCompleteActivity with {@code Binding<T>}s.
 * Implementing Provider<T> to inject DeleteAccountCompleteActivity.
 * Making members available to be {@code learned} if needed.
 * Preserving the scope of members' dependencies if requested.
 */
public final class DeleteAccountCompleteActivity$$InjectAdapter
		extends Binding<DeleteAccountCompleteActivity>
		implements Provider<DeleteAccountCompleteActivity>, MembersInjector<DeleteAccountCompleteActivity>
{
	private Binding<UserDeactivationManager> userDeactivationManager;
	private Binding<UserManager> userManager;
	private Binding<BaseAppCompatActivity> supertype;

	public DeleteAccountCompleteActivity$$InjectAdapter()
	{
		// Arguments are the provide key, the members key, false for not a singleton, and the
		// requiring class. Each get() therefore builds a new instance.
		super( "com.ua.telrovik.account.activity.DeleteAccountCompleteActivity", "members/com.ua.telrovik.account.activity.DeleteAccountCompleteActivity", false, DeleteAccountCompleteActivity.class );
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings( "unchecked" )
	public void attach( Linker linker )
	{
		userDeactivationManager = (Binding<UserDeactivationManager>) linker.requestBinding( "com.ua.zenvenix.user.deactivation.UserDeactivationManager", DeleteAccountCompleteActivity.class, getClass().getClassLoader() );
		userManager = (Binding<UserManager>) linker.requestBinding( "com.ua.zenvenix.user.UserManager", DeleteAccountCompleteActivity.class, getClass().getClassLoader() );
		// The base class is requested by its members key, so its own injected fields are filled in
		// too. It is not required to declare any injections.
		supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding( "members/com.ua.telrovik.config.BaseAppCompatActivity", DeleteAccountCompleteActivity.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true );
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graphs.
	 */
	@Override
	public void getDependencies( Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings )
	{
		// All three are members-injection dependencies, because the activity is built with its
		// no-arg constructor and only its fields are injected.
		injectMembersBindings.add( userDeactivationManager );
		injectMembersBindings.add( userManager );
		injectMembersBindings.add( supertype );
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<DeleteAccountCompleteActivity>}.
	 */
	@Override
	public DeleteAccountCompleteActivity get()
	{
		DeleteAccountCompleteActivity result = new DeleteAccountCompleteActivity();
		injectMembers( result );
		return result;
	}

	/**
	 * Injects any member fields annotated with Dagger annotations.
	 */
	@Override
	public void injectMembers( DeleteAccountCompleteActivity object )
	{
		// This class's fields are set first. The base class members are then injected through
		// supertype.
		object.userDeactivationManager = userDeactivationManager.get();
		object.userManager = userManager.get();
		supertype.injectMembers( object );
	}

}
