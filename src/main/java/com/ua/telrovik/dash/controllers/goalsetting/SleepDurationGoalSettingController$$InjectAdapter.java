/*
 * Dagger 1 binding for SleepDurationGoalSettingController that has the same shape as the other
 * goal-setting adapters. attach looks up the members binding of BaseGoalSettingController. get
 * constructs the controller with no arguments and then delegates field injection to that base
 * binding, because the subclass adds no injected fields. The linker must call attach before get or
 * injectMembers, otherwise baseControllerAdapter is still null when they use it.
 */
package com.ua.telrovik.dash.controllers.goalsetting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SleepDurationGoalSettingController$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<BaseGoalSettingController> baseControllerAdapter;

	public Object get() {
		return this.createController();
	}

	public void injectMembers(final Object object) {
		this.injectControllerMembers((SleepDurationGoalSettingController) object);
	}

	public SleepDurationGoalSettingController$$InjectAdapter() {
		// The provide key is the class name and the members key carries the "members/" prefix;
		// false means the binding is not a singleton, so each get returns a fresh controller.
		super("com.ua.telrovik.dash.controllers.goalsetting.SleepDurationGoalSettingController", "members/com.ua.telrovik.dash.controllers.goalsetting.SleepDurationGoalSettingController", false, SleepDurationGoalSettingController.class);
	}

	public void attach(final Linker linker) {
		this.baseControllerAdapter = ((Binding<BaseGoalSettingController>)linker.requestBinding("members/com.ua.telrovik.dash.controllers.goalsetting.BaseGoalSettingController", SleepDurationGoalSettingController.class, getClass().getClassLoader(), false, true));
	}

	public void getDependencies(final Set set, final Set set2) {
		// The first set, for constructor dependencies, stays empty; the base binding goes into the
		// members set only.
		set2.add(this.baseControllerAdapter);
	}

	public SleepDurationGoalSettingController createController() {
		final SleepDurationGoalSettingController sleepDurationGoalSettingController = new SleepDurationGoalSettingController();
		this.injectControllerMembers(sleepDurationGoalSettingController);
		return sleepDurationGoalSettingController;
	}

	public void injectControllerMembers(final SleepDurationGoalSettingController sleepDurationGoalSettingController) {
		this.baseControllerAdapter.injectMembers(sleepDurationGoalSettingController);
	}
}
