package com.ua.telrovik.util;

import com.ua.telrovik.config.BaseService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Injection Adapter for the {@link WorkoutExtensionMigrationUtils WorkoutExtensionMigrationUtils}
 */
public final class WorkoutExtensionMigrationUtils$$InjectAdapter extends Binding<WorkoutExtensionMigrationUtils> implements MembersInjector<WorkoutExtensionMigrationUtils>, Provider<WorkoutExtensionMigrationUtils> {
	private Binding<Ua> mUaSdk;
	private Binding<UserManager> mUserManager;
	private Binding<BaseService> supertype;

	/**
	 * Constructor for the {@link WorkoutExtensionMigrationUtils} Dagger injector
	 */
	public WorkoutExtensionMigrationUtils$$InjectAdapter() {
		// Arguments are the provide key, the members key, singleton false, and the class that
		// requires the binding.
		super("com.ua.telrovik.util.WorkoutExtensionMigrationUtils", "members/com.ua.telrovik.util.WorkoutExtensionMigrationUtils", false, WorkoutExtensionMigrationUtils.class);
	}

	/**
	 * Called by Dagger, offers linking of bindings to constructors and fields
	 */
	@Override
	public void attach(Linker linker) {
		mUaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", WorkoutExtensionMigrationUtils.class, getClass().getClassLoader());
		mUserManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", WorkoutExtensionMigrationUtils.class, getClass().getClassLoader());
		// Links BaseService's own injected members. The flags mean BaseService does not have to
		// declare any injections.
		supertype = (Binding<BaseService>) linker.requestBinding("members/com.ua.telrovik.config.BaseService", WorkoutExtensionMigrationUtils.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Called by Dagger, retrieves all of the Bindings required to inject the entire graph
	 */
	@Override
	public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
		// All three are member dependencies only, because the instance is built with the
		// no-argument constructor.
		set1.add(mUaSdk);
		set1.add(mUserManager);
		set1.add(supertype);
	}

	/**
	 * Called by Dagger, initializes instance of {@link WorkoutExtensionMigrationUtils}
	 */
	@Override
	public WorkoutExtensionMigrationUtils get() {
		WorkoutExtensionMigrationUtils result = new WorkoutExtensionMigrationUtils();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects dependencies into the {@link WorkoutExtensionMigrationUtils} instance
	 */
	@Override
	public void injectMembers(WorkoutExtensionMigrationUtils object) {
		// Fills this class's fields first, then BaseService's. Both must be done before the
		// service uses them.
		object.mUaSdk = mUaSdk.get();
		object.mUserManager = mUserManager.get();
		supertype.injectMembers(object);
	}
}
