package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding which performs member injection of {@link BaseFeedItem}.
 * 
 */
public final class BaseFeedItem$$InjectAdapter extends Binding implements MembersInjector {

	/** Bindings for the injected fields. */
	private Binding<SharedPreferencesUtils> sharedPrefUtilAdapter;
	private Binding<UserManager> userManagerAdapter;
	
	@Override
	public void injectMembers(Object object) {
		injectFields((BaseFeedItem) object);
	}
	
	/**
	 * Constructs adapter instance.
     * 
     */
	public BaseFeedItem$$InjectAdapter() {
		// No provide key is passed: the class is abstract, so this binding only injects members of
		// existing instances.
		super(null, "members/com.ua.telrovik.dashboard.model.BaseFeedItem", false, BaseFeedItem.class);
	}
	
	/**
	 * Requests the bindings for the injected fields.
	 */
	@Override
	public void attach(final Linker linker) {
		// The string keys must match the fully qualified names of the bound types, or linking
		// cannot find the bindings.
		sharedPrefUtilAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding(
				"com.ua.telrovik.util.SharedPreferencesUtils", BaseFeedItem.class, getClass().getClassLoader());
		userManagerAdapter = (Binding<UserManager>) linker.requestBinding(
				"com.ua.zenvenix.user.UserManager", BaseFeedItem.class, getClass().getClassLoader());
	}
	
	/**
	 * Adds the field bindings to the set of member-injection dependencies.
	 */
	@Override
	public void getDependencies(final Set set, final Set set1) {
		// Both fields are member-injection dependencies, so they go into the second set; the first
		// set is left untouched.
		set1.add(sharedPrefUtilAdapter);
		set1.add(userManagerAdapter);
	}
	
	/**
	 * Injects the class' fields.
	 */
	public void injectFields(final BaseFeedItem object) {
		// Each call fetches fresh values from the bindings and overwrites what the fields held.
		object.mSharedPrefUtil = sharedPrefUtilAdapter.get();
		object.mUserManager = userManagerAdapter.get();
	}
	
}
