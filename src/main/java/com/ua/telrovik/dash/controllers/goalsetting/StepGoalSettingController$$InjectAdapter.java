/*
 * Dagger 1 binding that creates and injects StepGoalSettingController. attach fetches the members
 * binding for BaseGoalSettingController. get uses the controller's no-argument constructor and
 * then hands the instance to that binding, so the only injected state comes from the superclass.
 * The linker has to call attach before get or injectMembers, since both use baseControllerAdapter.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StepGoalSettingController$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<BaseGoalSettingController> baseControllerAdapter;

	public Object get() {
		return this.createController();
	}

	public void injectMembers(final Object object) {
		this.injectControllerMembers((StepGoalSettingController) object);
	}

	public StepGoalSettingController$$InjectAdapter() {
		// The provide and members keys use the plain and "members/"-prefixed class names, and
		// false keeps the binding non-singleton.
		super("com.ua.telrovik.dash.controllers.goalsetting.StepGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.StepGoalSettingController", false, StepGoalSettingController.class);
	}

	public void attach(final Linker linker) {
		this.baseControllerAdapter = ((Binding<BaseGoalSettingController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", StepGoalSettingController.class, getClass().getClassLoader(), false, true));
	}

	public void getDependencies(final Set set, final Set set2) {
		// The constructor has no parameters, so only the members set receives an entry.
		set2.add(this.baseControllerAdapter);
	}

	public StepGoalSettingController createController() {
		final StepGoalSettingController stepGoalSettingController = new StepGoalSettingController();
		this.injectControllerMembers(stepGoalSettingController);
		return stepGoalSettingController;
	}

	public void injectControllerMembers(final StepGoalSettingController stepGoalSettingController) {
		this.baseControllerAdapter.injectMembers(stepGoalSettingController);
	}
}
