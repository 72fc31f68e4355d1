package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding which creates {@link ChallengeNagFeedItem} instances and performs their member injection.
 * 
 */
public final class ChallengeNagFeedItem$$InjectAdapter extends Binding implements MembersInjector, Provider {

	/** Bindings for the injected fields. */
	private Binding<ILogWorkoutParser> workoutParserAdapter;
	private Binding<UserManager> userManagerAdapter;
	
	/** Member-injection binding of the supertype. */
	private Binding<BaseFeedItem> baseFeedItemAdapter;
	
	@Override
	public Object get() {
		return createInstance();
	}

	@Override
	public void injectMembers(Object object) {
		injectFields((ChallengeNagFeedItem) object);
	}
	
	/**
	 * Constructs adapter instance.
	 * 
	 */
	public ChallengeNagFeedItem$$InjectAdapter() {
		// Unlike BaseFeedItem's adapter, this one also passes a provide key, since this class is
		// concrete and can be created through get().
		super("com.ua.telrovik.dashboard.model.ChallengeNagFeedItem", 
				"members/com.ua.telrovik.dashboard.model.ChallengeNagFeedItem", false, ChallengeNagFeedItem.class);
	}
	
	/**
	 * Requests the bindings for the injected fields and the supertype.
	 */
	@Override
	public void attach(final Linker linker) {
		workoutParserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding(
				"com.ua.telrovik.logworkout.parser.ILogWorkoutParser", ChallengeNagFeedItem.class, getClass().getClassLoader());
		userManagerAdapter = (Binding<UserManager>) linker.requestBinding(
				"com.ua.zenvenix.user.UserManager", ChallengeNagFeedItem.class, getClass().getClassLoader());
		
		// Binding the supertype's members lets injectFields fill BaseFeedItem's fields too,
		// including the mUserManager hidden by this class's own field.
		baseFeedItemAdapter = (Binding<BaseFeedItem>) linker.requestBinding(
				"members/com.ua.telrovik.dashboard.model.BaseFeedItem", ChallengeNagFeedItem.class, 
				getClass().getClassLoader(), false, true);
	}
	
	/**
	 * Adds the field and supertype bindings to the set of member-injection dependencies.
	 */
	@Override
	public void getDependencies(final Set set, final Set set1) {
		set1.add(workoutParserAdapter);
		set1.add(userManagerAdapter);
		
		set1.add(baseFeedItemAdapter);
	}
	
	/**
	 * Creates a new instance and injects fields.
	 */
	public ChallengeNagFeedItem createInstance() {
		// The constructor runs before injectFields. Fields the constructor reads are not set by
		// this call.
		ChallengeNagFeedItem object = new ChallengeNagFeedItem();
		injectFields(object);
		return object;
	}
	
	/**
	 * Injects the fields, including supertype's.
	 */
	public void injectFields(final ChallengeNagFeedItem object) {
		object.mWorkoutParser = workoutParserAdapter.get();
		object.mUserManager = userManagerAdapter.get();
		
		// Supertype fields are injected last. They are separate fields, so this order does not
		// overwrite the subclass fields set above.
		baseFeedItemAdapter.injectMembers(object);
	}
}
