package com.ua.telrovik.dash.controllers;

import android.content.Context;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} type-safe injection manager for
 * {@link SelfAssessmentController} type. This class instantiates
 * type objects and manages dependency injection between object members
 * that are annotated by the {@code Inject} qualifier.
 *
 */
public final class SelfAssessmentController$$InjectAdapter extends Binding<SelfAssessmentController> implements MembersInjector<SelfAssessmentController>, Provider<SelfAssessmentController> {

	/**
	 * These are null until attach runs; get and injectMembers need attach to have run first.
	 */
	private Binding<Context> contextBinding;
	private Binding<UserManager> userManagerBinding;
	private Binding<DataSeriesManager> dataSeriesManagerBinding;
	private Binding<ActigraphyCacheManager> actigraphyCacheManagerBinding;

	/**
	 * Creates the binding for {@code com.ua.telrovik.dash.controllers.SelfAssessmentController}
	 */
	public SelfAssessmentController$$InjectAdapter() {
		// The third argument is false, so the binding is not a singleton and each get() builds a
		// new controller.
		super("com.ua.telrovik.dash.controllers.SelfAssessmentController", "members/com.ua.telrovik.dash.controllers.SelfAssessmentController", false, SelfAssessmentController.class);
	}

    /**
     * Attach method initializes current class binding members.
     *
     * @param linker - {@code dagger.internal.Linker} object
     */
	@Override
	public void attach(Linker linker) {
		// The key carries the ForApplication qualifier, so the application Context is bound. It
		// must match the annotation on the field.
		contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SelfAssessmentController.class, getClass().getClassLoader());
		userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", SelfAssessmentController.class, getClass().getClassLoader());
		dataSeriesManagerBinding = (Binding<DataSeriesManager>) linker.requestBinding("com.ua.zenvenix.dataseries.DataSeriesManager", SelfAssessmentController.class, getClass().getClassLoader());
		actigraphyCacheManagerBinding = (Binding<ActigraphyCacheManager>) linker.requestBinding("com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", SelfAssessmentController.class, getClass().getClassLoader());
	}

    /**
     * Injects class members and returns the injected instance of the {@code com.ua.telrovik.dash.controllers.SelfAssessmentController}
     *
     * @return injected instance of the {@code com.ua.telrovik.dash.controllers.SelfAssessmentController} 
     */
	@Override
	public SelfAssessmentController get() {
		// The constructor already calls BaseApplication.inject; injectMembers then assigns the
		// same four fields from these bindings.
		SelfAssessmentController result = new SelfAssessmentController();
		injectMembers(result);
		return result;
	}

    /**
     * Injects object members.
     *
     * @param object type of {@code com.ua.telrovik.dash.controllers.SelfAssessmentController}
     */
	@Override
	public void injectMembers(SelfAssessmentController object) {
		// Direct assignment works only because the fields are package-private and the adapter is
		// in the same package.
		object.context = contextBinding.get();
		object.userManager = userManagerBinding.get();
		object.dataSeriesManager = dataSeriesManagerBinding.get();
		object.actigraphyCacheManager = actigraphyCacheManagerBinding.get();
	}

    /**
     * Adds class members as dependencies to dagger's Linker.
     *
     * @param getBindings - a set of dependencies
     * @param injectMembersBindings - a set of injected class members.
     */
	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		// All four are member bindings and the constructor takes no arguments, so getBindings
		// stays empty.
		injectMembersBindings.add(contextBinding);
		injectMembersBindings.add(userManagerBinding);
		injectMembersBindings.add(dataSeriesManagerBinding);
		injectMembersBindings.add(actigraphyCacheManagerBinding);
	}

}
