/*
 * Dagger members injector for the abstract height-and-weight fragment. It fills the user, Petra,
 * promotional, ToS-preference and ToS-observable-provider fields, then the inherited BaseFragment
 * fields. attach must run before injectMembers, which reads the bindings it stores. It never
 * constructs an instance, so an existing fragment of some subclass must be passed in.
 */
package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.rx.observable.AcceptTosObservable;
import com.ua.telrovik.util.sharedpref.TosPref;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter that injects the members of {@link BaseSetHeightAndWeightFragment}.
 */
public final class BaseSetHeightAndWeightFragment$$InjectAdapter extends Binding
		implements MembersInjector {
	private Binding<UserManager> userManagerAdapter;
	private Binding<PetraManager> petraManagerAdapter;
	private Binding<PromotionalManager> promotionalManagerAdapter;
	private Binding<TosPref> tosPrefAdapter;
	private Binding<Provider<AcceptTosObservable>> acceptTosProviderAdapter;
	private Binding<BaseFragment> baseFragmentAdapter;

	/**
	 * The cast is unchecked, so passing anything other than a BaseSetHeightAndWeightFragment or a
	 * subclass throws ClassCastException.
	 */
	@Override public void injectMembers(Object t) {
		injectFields((BaseSetHeightAndWeightFragment) t);
	}

	/**
	 * Constructs a new instance of {@link BaseSetHeightAndWeightFragment$$InjectAdapter}.
	 */
	public BaseSetHeightAndWeightFragment$$InjectAdapter() {
		// The null provide key means this type cannot be requested directly, only injected into,
		// which fits an abstract class.
		super(null, "members/com.ua.telrovik.settings.fragments.BaseSetHeightAndWeightFragment",
				false, BaseSetHeightAndWeightFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		userManagerAdapter = (Binding<UserManager>) linker
				.requestBinding("com.ua.zenvenix.user.UserManager",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader());
		petraManagerAdapter = (Binding<PetraManager>) linker
				.requestBinding("com.ua.telrovik.petra.PetraManager",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader());
		promotionalManagerAdapter = (Binding<PromotionalManager>) linker
				.requestBinding("com.ua.zenvenix.internal.promotional.PromotionalManager",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader());
		tosPrefAdapter = (Binding<TosPref>) linker
				.requestBinding("com.ua.telrovik.util.sharedpref.TosPref",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader());
		// The key asks for a Provider, so the field receives a factory. The observable itself is
		// resolved each time the fragment calls get on it, not during injection.
		acceptTosProviderAdapter = (Binding<Provider<AcceptTosObservable>>) linker
				.requestBinding("javax.inject.Provider<com.ua.telrovik.rx.observable.AcceptTosObservable>",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader());
		baseFragmentAdapter = (Binding<BaseFragment>) linker
				.requestBinding("members/com.ua.telrovik.config.BaseFragment",
				BaseSetHeightAndWeightFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * All six bindings are members dependencies. There is no constructor to inject, so getBindings
	 * stays untouched.
	 */
	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		injectMembersBindings.add(userManagerAdapter);
		injectMembersBindings.add(petraManagerAdapter);
		injectMembersBindings.add(promotionalManagerAdapter);
		injectMembersBindings.add(tosPrefAdapter);
		injectMembersBindings.add(acceptTosProviderAdapter);
		injectMembersBindings.add(baseFragmentAdapter);
	}

	public void injectFields(BaseSetHeightAndWeightFragment object) {
		object.userManager = userManagerAdapter.get();
		object.petraManager = petraManagerAdapter.get();
		object.promotionalManager = promotionalManagerAdapter.get();
		object.tosPref = tosPrefAdapter.get();
		object.acceptTosObservableProvider = acceptTosProviderAdapter.get();
		// Runs after the five declared fields, delegating the inherited BaseFragment fields to the
		// supertype's binding.
		baseFragmentAdapter.injectMembers(object);
	}

}
